/*
 * Ties the old Camera API to the screen's lifecycle. onResume opens the first camera with the
 * wanted facing, sets the display orientation and the preview's aspect, and starts the preview
 * once both the camera and the surface exist. onPause drops an unfinished recording and releases
 * the camera, so the camera is opened again on return. The shutter view's callbacks drive
 * takePhoto, startRecording and stopRecording. While recording, the camera is unlocked and lent to
 * MediaRecorder until releaseRecorder locks it back. Captures are written to the cache directory
 * and passed to RecordVideoActivity.showPreview.
 */
package com.milelia.murdermystery.module.circle.fragment;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentRecordVideoBinding;
import com.milelia.murdermystery.module.circle.activity.RecordVideoActivity;
import com.milelia.murdermystery.module.circle.view.RecordStartView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * The camera screen of RecordVideoActivity: a preview, a tap on it focuses there, the shutter
 * takes a photo or (held, when allowed) records a video, the switch button swaps front and back
 * cameras and the cross closes the screen. What is taken goes to the activity for preview.
 */
@SuppressWarnings("deprecation")
public class RecordVideoFragment extends Fragment implements SurfaceHolder.Callback {
    static final String ARG_VIDEO_ENABLED = "video_enabled";
    /**
     * Half the side of the focus area in camera units, which run from -1000 to 1000. A tap
     * therefore focuses a 200 by 200 square, a tenth of the sensor's width.
     */
    static final int FOCUS_AREA_HALF = 100;

    private FragmentRecordVideoBinding binding;
    private Camera camera;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Index of the open camera, or -1 when none has the wanted facing. CamcorderProfile.get reads
     * it when recording starts.
     */
    private int cameraId = -1;
    /**
     * Display orientation in degrees from displayOrientation. It is reused to rotate saved photos
     * and videos and to map taps to focus areas.
     */
    private int orientation;
    /**
     * Non-null from the start of startRecording until the recording is stopped or fails.
     * takePhoto, switchCamera and onPause check it.
     */
    private MediaRecorder recorder;
    /**
     * File being recorded. It is cleared once handed to the preview, so deleteVideoFile will not
     * remove a kept video.
     */
    private File videoFile;
    /**
     * Set by the surface callbacks. The camera and the surface can become ready in either order,
     * so startPreview runs from both places and waits for both.
     */
    private boolean surfaceReady;

    public static RecordVideoFragment newInstance(boolean videoEnabled) {
        RecordVideoFragment fragment = new RecordVideoFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_VIDEO_ENABLED, videoEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecordVideoBinding.inflate(inflater, container, false);
        // Missing arguments mean photo only.
        boolean videoEnabled = getArguments() != null && getArguments().getBoolean(ARG_VIDEO_ENABLED);
        binding.recordText.setText(videoEnabled ? R.string.circle_record_hint_video : R.string.circle_record_hint_photo);
        binding.recordButton.setVideoEnabled(videoEnabled);
        binding.recordButton.setOnRecordListener(new RecordStartView.OnRecordListener() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onRecordStart() {
                startRecording();
            }

            @Override
            public void onRecordEnd(long durationMs) {
                stopRecording();
            }
        });
        // Closing here sets no result, so the caller gets RESULT_CANCELED.
        binding.recorderCancel.setOnClickListener(v -> requireActivity().finish());
        binding.facingButton.setOnClickListener(v -> switchCamera());
        binding.focusView.setVisibility(View.INVISIBLE);
        binding.previewView.setOnTouchListener(this::onPreviewTouch);
        binding.previewView.getHolder().addCallback(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving mid-recording throws the partial video away. The recorder is released first so
        // the camera is locked back before releaseCamera.
        if (recorder != null) {
            releaseRecorder();
            deleteVideoFile();
        }
        releaseCamera();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Camera callbacks that arrive later check binding before touching views.
        binding = null;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void openCamera() {
        // An open camera is kept, so a second onResume does not reopen it.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        cameraId = -1;
        // Takes the first camera whose facing matches. info still holds that camera's data
        // afterwards because the loop breaks right after reading it.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                cameraId = i;
                break;
            }
        }
        try {
            if (cameraId < 0) {
                // Thrown so that a missing camera takes the same path as a failed Camera.open: a
                // toast, then the screen closes.
                throw new RuntimeException("no camera facing " + cameraFacing);
            }
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
            Toast.makeText(requireContext(), R.string.circle_camera_failed, Toast.LENGTH_SHORT).show();
            requireActivity().finish();
            return;
        }
        orientation = displayOrientation(info);
        camera.setDisplayOrientation(orientation);
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            // The preview is turned by the orientation, so a turned picture swaps its sides.
            boolean turned = orientation % 180 != 0;
            // For example, a 1280x720 preview at 90 degrees gives the view 720 wide by 1280 high.
            binding.previewView.setVideoDimension(turned ? size.height : size.width, turned ? size.width : size.height);
        }
        // Does nothing until the surface exists; surfaceCreated starts the preview then.
        startPreview();
    }

    /** Degrees to turn the camera picture so it stands upright on the screen. */
    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so the sum is negated. With sensor orientation 270 and
            // display rotation 0: (270 + 0) % 360 = 270, then 360 - 270 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // With a back sensor at 90 and the display turned to 90, this gives (90 - 90 + 360) % 360
        // = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /** Degrees to turn a saved photo or video, without the front camera's mirror correction. */
    private int sensorRotation() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // This undoes the mirror negation of displayOrientation. A front sensor at 270 with
            // display rotation 0 gives orientation 90, and 360 - 90 = 270, the sensor's own angle.
            return (360 - orientation) % 360;
        }
        return orientation;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady || binding == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(binding.previewView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(requireContext(), R.string.circle_camera_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void switchCamera() {
        // Refused while recording, because the recorder holds the unlocked camera.
        if (recorder != null) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    /** Focuses where the preview was tapped, with the focus square shown there meanwhile. */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onPreviewTouch(View view, MotionEvent event) {
        // Only the finger lift focuses, and every event is consumed, including those that do
        // nothing.
        if (event.getAction() != MotionEvent.ACTION_UP || camera == null) {
            return true;
        }
        View focus = binding.focusView;
        focus.setX(event.getX() - focus.getWidth() / 2f);
        focus.setY(event.getY() - focus.getHeight() / 2f);
        focus.setVisibility(View.VISIBLE);
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Devices without focus areas skip the area and only run autofocus.
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Camera areas run from -1000 to 1000 across the sensor, so the tap is turned back
                // from the preview's orientation (and mirror for the front camera).
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                // Builds the camera-to-view mapping: mirror for the front camera, rotate by
                // orientation, scale the 2000-unit range to the view's size, then move the origin
                // to the centre. Inverting it maps the tap back into camera units. Example: back
                // camera at 0 degrees, a 1000x2000 view, tap at (750,500): minus the centre
                // (500,1000) gives (250,-500), and scaling by 2 and 1 gives (500,-500).
                matrix.setScale(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
                matrix.postRotate(orientation);
                matrix.postScale(view.getWidth() / 2000f, view.getHeight() / 2000f);
                matrix.postTranslate(view.getWidth() / 2f, view.getHeight() / 2f);
                matrix.invert(matrix);
                float[] point = {event.getX(), event.getY()};
                matrix.mapPoints(point);
                int x = (int) point[0];
                int y = (int) point[1];
                // Clamped to the camera's range, so a tap near an edge gets a smaller area. For
                // example, x = 950 gives a right edge of 1000.
                android.graphics.Rect area = new android.graphics.Rect(
                        Math.max(-1000, x - FOCUS_AREA_HALF), Math.max(-1000, y - FOCUS_AREA_HALF),
                        Math.min(1000, x + FOCUS_AREA_HALF), Math.min(1000, y + FOCUS_AREA_HALF));
                // 1000 is the highest weight an area can have.
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(parameters);
            }
            // The square hides when autofocus finishes, whether it succeeded or not. binding is
            // checked because the view may be gone by then.
            camera.autoFocus((success, cam) -> {
                if (binding != null) {
                    binding.focusView.setVisibility(View.INVISIBLE);
                }
            });
        } catch (RuntimeException e) {
            // Devices can reject the parameters or autofocus with a RuntimeException. The tap is
            // then dropped and the square hidden.
            focus.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    private void takePhoto() {
        if (camera == null || recorder != null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Sets the rotation the JPEG is saved with, so the photo stands upright.
        parameters.setRotation(sensorRotation());
        camera.setParameters(parameters);
        // Only the JPEG callback is given. The preview stops after a picture, so the failure path
        // restarts it, while on success the preview fragment takes over.
        camera.takePicture(null, null, (data, cam) -> {
            // The millisecond timestamp keeps each capture from overwriting an earlier one.
            File photo = new File(requireContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(data);
            } catch (IOException e) {
                Toast.makeText(requireContext(), R.string.circle_camera_failed, Toast.LENGTH_SHORT).show();
                cam.startPreview();
                return;
            }
            ((RecordVideoActivity) requireActivity()).showPreview(photo.getAbsolutePath(), VideoPlayFragment.TYPE_PHOTO);
        });
    }

    private void startRecording() {
        if (camera == null || recorder != null) {
            return;
        }
        videoFile = new File(requireContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        // MediaRecorder can only use the camera once it is unlocked; releaseRecorder locks it
        // again.
        camera.unlock();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: sources before the profile, and the profile before
            // the orientation, output file and prepare. Calls out of order throw
            // IllegalStateException, which the catch handles.
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
            recorder.setOrientationHint(sensorRotation());
            // Same cap as the shutter view, which also ends the recording at that time.
            recorder.setMaxDuration((int) RecordStartView.MAX_DURATION_MS);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(binding.previewView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // On any failure the recorder is released and the camera relocked, the partial file is
            // deleted, and recorder is set back to null, so another press can try again.
            releaseRecorder();
            deleteVideoFile();
            Toast.makeText(requireContext(), R.string.circle_camera_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        boolean recorded;
        try {
            recorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            // stop() fails when the recording was too short to hold a frame.
            recorded = false;
        }
        // The recorder is released and the camera relocked before the preview is shown, whether or
        // not stop succeeded.
        releaseRecorder();
        if (recorded) {
            String path = videoFile.getAbsolutePath();
            // Cleared so the kept file is not deleted by a later onPause or failure.
            videoFile = null;
            ((RecordVideoActivity) requireActivity()).showPreview(path, VideoPlayFragment.TYPE_VIDEO);
        } else {
            deleteVideoFile();
            Toast.makeText(requireContext(), R.string.circle_record_too_short, Toast.LENGTH_SHORT).show();
        }
    }

    private void releaseRecorder() {
        recorder.reset();
        recorder.release();
        recorder = null;
        // Locking takes the camera back from the recorder. It is skipped when no camera is open.
        if (camera != null) {
            camera.lock();
        }
    }

    private void deleteVideoFile() {
        if (videoFile != null) {
            //noinspection ResultOfMethodCallIgnored
            videoFile.delete();
            videoFile = null;
        }
    }
}
