/*
 * Previews a just-recorded video or a chosen photo and reports the user's choice back to the
 * hosting RecordVideoActivity. onCreateView inflates the layout, and initView shows either the
 * VideoView or the ImageView according to the media type, then starts playback and restarts it on
 * each completion so the clip loops. The use button leads to confirmSelection: for a video it
 * writes a frame to a cache PNG and reports both paths, and for a photo it reports the path with
 * its index. The cancel button asks the activity to close the preview. The path, type and index
 * survive recreation through the saved-state Bundle.
 */
package com.milelia.murdermystery.module.circle.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseVisibleStatusFragment;
import com.milelia.murdermystery.module.circle.activity.RecordVideoActivity;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CacheDirUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The two constructors with arguments take the media path and type; the fields are never read
 * from an arguments Bundle. The system recreates the fragment with the no-argument constructor,
 * and onCreate takes the path, type and index back from the saved state.
 */
@SuppressLint("ValidFragment")
public class VideoPlayFragment extends BaseVisibleStatusFragment implements View.OnClickListener {
    //录制返回的视频
    public static final int TYPE_VIDEO = 0;
    //选择的已有的照片
    public static final int TYPE_PHOTO = 1;

    public static final String TAG = VideoPlayFragment.class.getSimpleName();

    private VideoView videoView;
    private String videoPath;
    /**
     * Expected to be TYPE_VIDEO or TYPE_PHOTO; any other value leaves both views at their layout
     * visibility, and confirmSelection treats it as a photo.
     */
    private int mediaType;
    private ImageView useButton;
    private ImageView photoPlay;

    private ImageView cancelButton;
    /**
     * Only forwarded to onPhotoSelected; it stays 0 when the two-argument constructor is used.
     */
    private int index;

    public VideoPlayFragment() {
    }

    @SuppressLint("ValidFragment")
    public VideoPlayFragment(String videoPath, int mediaType) {
        this.videoPath = videoPath;
        this.mediaType = mediaType;
    }

    @SuppressLint("ValidFragment")
    public VideoPlayFragment(String videoPath, int mediaType, int index){
        this.videoPath = videoPath;
        this.mediaType = mediaType;
        this.index = index;
    }

    /**
     * Called once from initView and again by the completion listener, so the video restarts from
     * the beginning each time it ends.
     */
    private void playVideo() {
        videoView.setVideoPath(this.videoPath);
        videoView.start();
    }

    private void initView(View view) {
        this.videoView  =  view.findViewById(R.id.video_play_activity_video_view);
        photoPlay = view.findViewById(R.id.photo_play);
        cancelButton = view.findViewById(R.id.iv_video_cancel);
        useButton  =  view.findViewById(R.id.iv_video_use);
        cancelButton.setOnClickListener(this);
        useButton.setOnClickListener(this);

        if(mediaType == TYPE_VIDEO) {
            videoView.setVisibility(View.VISIBLE);
            photoPlay.setVisibility(View.GONE);
        }else if (mediaType == TYPE_PHOTO){
            videoView.setVisibility(View.GONE);
            photoPlay.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), this.videoPath, photoPlay);
        }

        playVideo();
        // Registered after the first start; every completion re-enters playVideo, so playback
        // loops until the fragment is destroyed.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer arg0) {
                playVideo();
            }
        });

    }

    public String extractThumbnail(VideoView videoView) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this.videoPath);

        // The time is in microseconds, so 1000 asks for the frame nearest the first millisecond,
        // and OPTION_CLOSEST lets the frame come from any position rather than only a sync frame.
        Bitmap bitmap = retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap == null) {
            LogUtil.e(TAG, "bitmap is null");
        }
        // 将Bitmap保存到本地上
        File file = new File(CacheDirUtils.getCacheFilePath(getContext(), "videoimg.png"));
        // The cache file name is fixed, so each call overwrites the previous thumbnail.
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // With no frame the file is still opened and left empty, and its path is still
            // returned.
            if (bitmap != null) {
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90,
                        os);
            }
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "IOException");
            e.printStackTrace();
        }

        // Returned whether or not writing succeeded; on an exception the path may point to an
        // empty or missing file.
        String imgPath = file.getPath();
        return imgPath;
    }

    public void confirmSelection() {
        RecordVideoActivity mainActivity = (RecordVideoActivity) getHostActivity();
        // If the host is gone or finishing, nothing is reported to the activity.
        if (mainActivity == null || mainActivity.isFinishing()) {
            return;
        }

        if (mediaType == TYPE_VIDEO) {
            // The thumbnail is written synchronously, so the callback receives a path to a file
            // that has already been written.
            String imageUrl = extractThumbnail(videoView);
            mainActivity.onVideoRecorded(videoPath, imageUrl);
        } else {
            mainActivity.onPhotoSelected(videoPath, index);
        }
    }

    public void onCancel() {
        RecordVideoActivity mainActivity = (RecordVideoActivity) getHostActivity();
        mainActivity.cancelPreview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_use:
                confirmSelection();
                break;
            case R.id.iv_video_cancel:
                onCancel();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle means a fresh instance, which keeps the values set by the constructor.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString("videoPath");
            mediaType = savedInstanceState.getInt("mediaType");
            index = savedInstanceState.getInt("index");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the values fall back to null and 0
        // after recreation.
        outState.putString("videoPath", videoPath);
        outState.putInt("mediaType", mediaType);
        outState.putInt("index", index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is null if onCreateView never ran; suspend releases the underlying player.
        if (videoView != null) {
            videoView.suspend();
        }
    }
}
