/*
 * Wraps one shared MediaRecorder that writes microphone audio to a named file in the app's private
 * record folder. startRecord stops any running recording first, so the class holds at most one
 * recorder. stopRecord releases that recorder and clears the field.
 */
package com.syritec.common.manager.audio;

import android.media.MediaRecorder;

import com.syritec.general.utils.AppContext;

import java.io.File;

/** Records the microphone to getRecordDir()/name.mp3 until stopRecord(). */
public final class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private MediaRecorder recorder;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public String getRecordDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "record");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private File file(String name) {
        return new File(getRecordDir(), name + ".mp3");
    }

    /** Starts a new recording (a running one is stopped first); false if the recorder failed. */
    public synchronized boolean startRecord(String name) {
        // Releases the previous recorder before a new one takes the field.
        stopRecord();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs source, format, encoder and output set in this order before
            // prepare.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file(name).getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            // Frees the half-set-up recorder; null lets a later stopRecord skip it.
            recorder.release();
            recorder = null;
            return false;
        }
    }

    public synchronized void stopRecord() {
        if (recorder != null) {
            try {
                // stop throws when no valid audio was captured; release still runs afterwards.
                recorder.stop();
            } catch (RuntimeException tooShort) {
                // nothing was recorded
            }
            recorder.release();
            recorder = null;
        }
    }

    public boolean deleteRecord(String name) {
        return file(name).delete();
    }
}
