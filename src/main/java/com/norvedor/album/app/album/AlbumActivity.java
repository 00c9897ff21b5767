/*
 * Shows the media of the current AlbumRequest in a square-cell grid, loading the list on a
 * background thread. Every tap goes through onItemClick. Disabled cells are ignored. With
 * videoByNotify, a video ends the choice as a ChooseVideoNotify. Single choice returns the file or
 * opens the crop. Multiple choice toggles checks up to limitCount. The camera button opens
 * CameraActivity with a fresh output file; a non-empty capture is added at the top and handled as
 * a tap. Back cancels the request, and Done delivers a copy of the checked files.
 */
package com.norvedor.album.app.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedor.album.Album;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.app.AlbumRequest;
import com.norvedor.album.app.camera.CameraActivity;
import com.norvedor.album.app.crop.CropActivity;
import com.norvedor.album.model.ChooseVideoNotify;
import com.syritec.common.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The album grid: single choice returns the tapped file (through the crop when asked), multiple
 * choice checks files up to the limit and returns them, in the order checked, on Done.
 */
public class AlbumActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final String CANCEL_REASON = "User canceled.";

    /**
     * A single background thread; onDestroy shuts it down with shutdownNow, which interrupts a
     * read in progress.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final List<AlbumFile> files = new ArrayList<>();
    /**
     * Files in the order they were checked; this is the order Done delivers.
     */
    private final ArrayList<AlbumFile> checked = new ArrayList<>();
    private AlbumRequest request;
    private MediaAdapter adapter;
    private TextView doneView;
    private TextView emptyView;
    /**
     * Set by startCamera and read in onActivityResult to build the new file.
     */
    private File cameraOutput;
    private boolean cameraVideo;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here makes this screen's resources load in the configured locale.
        super.attachBaseContext(Album.wrapLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = AlbumRequest.current();
        // Without a current request, for example after one was delivered or cancelled, there is
        // nothing to report to, so the screen closes.
        if (request == null) {
            finish();
            return;
        }
        setContentView(R.layout.album_activity_album);
        doneView = findViewById(R.id.album_done);
        emptyView = findViewById(R.id.album_empty);
        findViewById(R.id.album_back).setOnClickListener(v -> onBackPressed());
        View camera = findViewById(R.id.album_camera);
        camera.setVisibility(request.camera ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(v -> openCamera());
        doneView.setVisibility(request.choiceMode == AlbumRequest.MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        // Delivers a copy, so later changes to checked do not alter the delivered list.
        doneView.setOnClickListener(v -> finishWith(new ArrayList<>(checked)));
        RecyclerView list = findViewById(R.id.album_list);
        // The max guards against a column count of 0 or less.
        list.setLayoutManager(new GridLayoutManager(this, Math.max(1, request.columnCount)));
        adapter = new MediaAdapter();
        list.setAdapter(adapter);
        // Before loading finishes, this shows a count of 0 and a disabled Done.
        updateDone();
        // The lambda needs an effectively final local for the request.
        AlbumRequest loading = request;
        loader.execute(() -> {
            List<AlbumFile> read = new MediaReader(getContentResolver(), loading).read();
            // Back on the UI thread, because the lists and views are only touched there.
            runOnUiThread(() -> showFiles(read));
        });
    }

    private void showFiles(List<AlbumFile> read) {
        files.clear();
        files.addAll(read);
        // Items the reader already marked checked start the checked list, in list order.
        for (AlbumFile file : read) {
            if (file.isChecked()) {
                checked.add(file);
            }
        }
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    protected void onDestroy() {
        loader.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        request.cancel(CANCEL_REASON);
        finish();
    }

    private void updateDone() {
        // With no limit only the count is shown; with a limit of 9 and 2 checked, both 2 and 9 are
        // formatted.
        if (request.limitCount == Integer.MAX_VALUE) {
            doneView.setText(getString(R.string.album_done_plain, checked.size()));
        } else {
            doneView.setText(getString(R.string.album_done, checked.size(), request.limitCount));
        }
        // Done stays disabled while nothing is checked.
        doneView.setEnabled(!checked.isEmpty());
    }

    void onItemClick(AlbumFile file) {
        if (file.isDisable()) {
            return;
        }
        // The video case is tested first, so in either mode a video under videoByNotify goes back
        // alone.
        if (file.getMediaType() == AlbumFile.TYPE_VIDEO && request.videoByNotify) {
            chooseVideo(file);
        } else if (request.choiceMode == AlbumRequest.MODE_SINGLE) {
            choose(file);
        } else if (file.isChecked()) {
            file.setChecked(false);
            // Removes by identity, since AlbumFile does not override equals.
            checked.remove(file);
            adapter.notifyDataSetChanged();
            updateDone();
        } else if (checked.size() >= request.limitCount) {
            Toast.makeText(this, getString(R.string.album_limit, request.limitCount), Toast.LENGTH_SHORT).show();
        } else {
            file.setChecked(true);
            checked.add(file);
            adapter.notifyDataSetChanged();
            updateDone();
        }
    }

    private void choose(AlbumFile file) {
        // Only pictures are cropped. This screen finishes without delivering, so the request stays
        // current for the crop screen.
        if (request.crop && file.getMediaType() == AlbumFile.TYPE_IMAGE) {
            CropActivity.start(this, file.getPath());
            finish();
            return;
        }
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(file);
        finishWith(result);
    }

    private void finishWith(ArrayList<AlbumFile> result) {
        request.deliver(result);
        finish();
    }

    /** A video goes back alone, with a still of it, as a ChooseVideoNotify. */
    private void chooseVideo(AlbumFile file) {
        // Clears the request without calling result or cancel; the caller hears only through the
        // event.
        AlbumRequest.setCurrent(null);
        // The still's path is null when no thumbnail could be made or saved.
        EventBus.getDefault().post(new ChooseVideoNotify(file.getPath(), saveVideoStill(file.getPath())));
        finish();
    }

    private String saveVideoStill(String videoPath) {
        // Returns null when no frame can be read from the video.
        Bitmap still = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (still == null) {
            return null;
        }
        File out = CameraActivity.newOutputFile(this, ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            still.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void openCamera() {
        // With videos not listed, the photo camera opens directly; otherwise a dialog asks, and
        // item 1 means video.
        if (!request.listVideo) {
            startCamera(false);
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{getString(R.string.album_take_photo), getString(R.string.album_take_video)},
                        (dialog, which) -> startCamera(which == 1))
                .show();
    }

    private void startCamera(boolean video) {
        cameraVideo = video;
        cameraOutput = CameraActivity.newOutputFile(this, video ? ".mp4" : ".jpg");
        try {
            startActivityForResult(CameraActivity.captureIntent(this, cameraOutput, video, request), REQUEST_CAMERA);
        } catch (android.content.ActivityNotFoundException e) {
            // With no camera app, the output is cleared, so any later result is ignored.
            cameraOutput = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other requests, a cancelled capture, and an output file that is missing or empty.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || cameraOutput == null
                || !cameraOutput.isFile() || cameraOutput.length() == 0) {
            return;
        }
        AlbumFile file = new AlbumFile();
        file.setPath(cameraOutput.getAbsolutePath());
        file.setName(cameraOutput.getName());
        file.setMediaType(cameraVideo ? AlbumFile.TYPE_VIDEO : AlbumFile.TYPE_IMAGE);
        file.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(cameraVideo ? "mp4" : "jpg"));
        file.setSize(cameraOutput.length());
        file.setAddDate(System.currentTimeMillis() / 1000);
        // Added at the top without passing through the size, type or duration filters.
        files.add(0, file);
        emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // Handled as a tap: single choice returns or crops it at once, and multiple choice checks
        // it if the limit allows.
        onItemClick(file);
    }

    /** Minutes and seconds of a video length in milliseconds, e.g. 65000 gives 01:05. */
    static String formatDuration(long millis) {
        // For example, 65000 gives 65 seconds and "01:05"; 3725000 gives "62:05", since minutes
        // are not split into hours.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {
        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_media, parent, false);
            // Cells are square: the width divided by the columns, for example 1080 / 3 = 360. The
            // screen width is used before the list is measured.
            int side = parent.getMeasuredWidth() > 0
                    ? parent.getMeasuredWidth() / Math.max(1, request.columnCount)
                    : getResources().getDisplayMetrics().widthPixels / Math.max(1, request.columnCount);
            view.getLayoutParams().height = side;
            return new MediaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            AlbumFile file = files.get(position);
            Album.loadPreview(holder.image, file);
            boolean video = file.getMediaType() == AlbumFile.TYPE_VIDEO;
            holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
            holder.duration.setText(video ? formatDuration(file.getDuration()) : "");
            holder.mask.setVisibility(file.isDisable() ? View.VISIBLE : View.GONE);
            // The check box is hidden in single choice and on videos that go back by notify.
            holder.check.setVisibility(request.choiceMode == AlbumRequest.MODE_MULTIPLE
                    && !(video && request.videoByNotify) ? View.VISIBLE : View.GONE);
            holder.check.setChecked(file.isChecked());
            // Set on every bind, so a recycled cell acts on the file it now shows.
            holder.itemView.setOnClickListener(v -> onItemClick(file));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;
        final View mask;
        final CheckBox check;

        MediaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.album_item_image);
            duration = itemView.findViewById(R.id.album_item_duration);
            mask = itemView.findViewById(R.id.album_item_mask);
            check = itemView.findViewById(R.id.album_item_check);
        }
    }
}
