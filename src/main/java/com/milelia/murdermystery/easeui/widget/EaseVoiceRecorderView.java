/*
 * Turns the touch events of a hold-to-talk button into an AMR voice file and hands finished files
 * to a callback. The host forwards each MotionEvent of the button to onPressToSpeakBtnTouch. A
 * down starts a fresh recording and a move updates the hint. An up above the button's top edge
 * discards, any other up finishes, and any other action discards. The recorder and voiceFile
 * fields are the shared state: a non-null recorder means a recording is running, and
 * releaseRecorder always clears it. The view is visible only while a recording runs.
 */
package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.EaseWidgetVoiceRecorderBinding;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message while the hold-to-talk button is held: shown over the chat while
 * recording, with a hint that sliding up cancels. Letting go sends, letting go above the button
 * discards.
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    /** Shorter recordings are not sent. */
    static final int MIN_LENGTH_SECONDS = 1;

    /**
     * Receives the file's absolute path and its length in whole seconds, which is never below
     * MIN_LENGTH_SECONDS.
     */
    public interface VoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final EaseWidgetVoiceRecorderBinding binding;
    /**
     * Non-null only from a successful start until the next stop or release, so finishRecording and
     * discardRecording use it to tell whether a recording is running.
     */
    private MediaRecorder recorder;
    /**
     * Set to null once the file is deleted or handed to the callback, so deleteVoiceFile never
     * removes a file that was sent.
     */
    private File voiceFile;
    /**
     * Read from elapsedRealtime, which is monotonic, so changing the wall clock does not change a
     * recording's length.
     */
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EaseWidgetVoiceRecorderBinding.inflate(LayoutInflater.from(context), this, true);
        // Hidden until startRecording succeeds.
        setVisibility(View.GONE);
    }

    /**
     * v is the pressed button and i its label. Returning true for down, move and up keeps the rest
     * of the gesture coming to the caller; any other action returns false.
     */
    public boolean onPressToSpeakBtnTouch(View v, TextView i, MotionEvent event, VoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                i.setText(R.string.ease_button_pushtotalk_pressed);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the top edge of the touched view, which
                // is the same test the up branch uses to cancel.
                binding.recordingHint.setText(event.getY() < 0 ? R.string.ease_release_to_cancel : R.string.ease_move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                i.setText(R.string.ease_button_pushtotalk);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    finishRecording(callback);
                }
                return true;
            // Any other action, such as a cancel, drops the recording.
            default:
                v.setPressed(false);
                i.setText(R.string.ease_button_pushtotalk);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Clears a recording left from an earlier gesture, so only one recorder exists at a time.
        discardRecording();
        // The name is the current user id followed by the millisecond time, e.g. "u1" at
        // 1700000000000 gives "u11700000000000.amr".
        voiceFile = new File(PathUtil.getInstance().getVoicePath(),
                EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder settings, output file,
            // prepare, start. Out of order it throws IllegalStateException, which the
            // RuntimeException branch catches.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            voiceFile.delete();
            voiceFile = null;
            Toast.makeText(getContext(), R.string.ease_recording_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Timing starts only after start() succeeds, so setup time is not counted.
        startTime = SystemClock.elapsedRealtime();
        binding.recordingHint.setText(R.string.ease_move_up_to_cancel);
        setVisibility(View.VISIBLE);
    }

    /** Stops and hands the file on when it is long enough; else it is thrown away. */
    private void finishRecording(VoiceRecorderCallback callback) {
        if (recorder == null) {
            return;
        }
        // The length is taken before stopping and cut to whole seconds: 1999 ms gives 1, while 999
        // ms gives 0 and is dropped as too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean stopped = stopRecorder();
        setVisibility(View.GONE);
        if (!stopped) {
            deleteVoiceFile();
            Toast.makeText(getContext(), R.string.ease_recording_failed, Toast.LENGTH_SHORT).show();
        } else if (seconds < MIN_LENGTH_SECONDS) {
            deleteVoiceFile();
            Toast.makeText(getContext(), R.string.ease_recording_too_short, Toast.LENGTH_SHORT).show();
        } else {
            String path = voiceFile.getAbsolutePath();
            // The file is detached before the callback, so a later discard cannot delete the file
            // the callback now holds.
            voiceFile = null;
            callback.onVoiceRecordComplete(path, seconds);
        }
    }

    private void discardRecording() {
        // With no recorder running there is no file to delete, and only the view is hidden.
        if (recorder != null) {
            stopRecorder();
            deleteVoiceFile();
        }
        setVisibility(View.GONE);
    }

    /**
     * Requires a non-null recorder. Whether stop succeeds or not, the recorder is released and
     * nulled.
     */
    private boolean stopRecorder() {
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet.
            return false;
        } finally {
            releaseRecorder();
        }
    }

    /**
     * Nulling makes the recording-running test false for every later call.
     */
    private void releaseRecorder() {
        recorder.release();
        recorder = null;
    }

    private void deleteVoiceFile() {
        if (voiceFile != null) {
            //noinspection ResultOfMethodCallIgnored
            voiceFile.delete();
            voiceFile = null;
        }
    }
}
