/*
 * Runs the post-composing screen. It collects text, up to six images, one recorded video with its
 * cover, or one voice clip, plus up to five topics. It then uploads the chosen media to object
 * storage and sends the publish request. publish() picks a single media branch in the order video,
 * images, audio, then text. Each upload path first asks CommonEngine for a storage signature,
 * uploads, writes fileType, fileUrl and related fields into the shared publishRequest, and ends in
 * submitPublish(), which adds topic ids and content, posts the request and, on success, finishes
 * the activity. initView() must run before selectTopic() because it creates publishAdapter.
 */
package com.milelia.murdermystery.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nanchen.compresshelper.CompressHelper;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.norvedor.album.Album;
import com.norvedor.album.app.album.VideoPlayerActivity;
import com.norvedor.album.model.AlbumFilterFileTypeNotify;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.manager.audio.AudioRecorder;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.utils.StringUtil;
import com.syritec.common.widgets.CustomRecordButton;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.adapter.PublishTopicAdapter;
import com.milelia.murdermystery.adapter.TopicListAdapter;
import com.milelia.murdermystery.api.PublishCircleRequest;
import com.milelia.murdermystery.api.TopicListRequest;
import com.milelia.murdermystery.api.oss.OssClient;
import com.milelia.murdermystery.network.oss.OssManager;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.data.PublishSuccessEvent;
import com.milelia.murdermystery.databinding.ActivityPublishTopicBinding;
import com.milelia.murdermystery.model.FriendCircleTopicModel;
import com.milelia.murdermystery.model.OssSignModel;
import com.milelia.murdermystery.model.PublishCircleResultModel;
import com.milelia.murdermystery.model.req.ReqPublishCircleModel;
import com.milelia.murdermystery.module.circle.activity.PublishTopicActivity;
import com.milelia.murdermystery.module.circle.activity.RecordVideoActivity;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CacheSizeUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.utils.ImageRotator;
import com.milelia.murdermystery.utils.ImageUtils;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View model for the publish screen. mActivity and mBinding come from BaseViewModel through the
 * constructor's super call, and every method here reads the views through mBinding.
 */
public class PublishTopicVM extends BaseViewModel<ActivityPublishTopicBinding> {
    /**
     * Created in initView over the same selectedTopics list, so selectTopic can notify it using
     * indices of that list.
     */
    private PublishTopicAdapter publishAdapter;
    /**
     * Filled step by step by the upload callbacks before submitPublish sends it. fileType is set
     * to 0 for text, 1 for images, 2 for video and 3 for audio.
     */
    public ReqPublishCircleModel publishRequest;
    /**
     * Set by setVideo and cleared to "" by the video delete button. While it is non-empty, publish
     * takes the video branch and startRecordVideo refuses to open.
     */
    String videoPath;
    /**
     * Base name of the current recording, without directory or ".mp3". It starts null.
     * TextUtils.isEmpty treats null and "" alike as meaning there is no recording.
     */
    String audioName;
    /**
     * Holds the ivAudioAnim drawable while a clip plays. stopAudio only stops playback when this
     * is non-null.
     */
    private AnimationDrawable audioAnimation;
    /**
     * 1024 * 1024 = 1,048,576 bytes. Images whose re-saved file is larger than this are
     * recompressed before upload.
     */
    private static final Long MAX_UPLOAD_SIZE = 1024 * 1024L;
    /**
     * Recording length in whole seconds, rounded up in onRecordComplete. It is sent as fileSize
     * for audio posts.
     */
    private int audioDuration;
    /**
     * An empty topicId means no preselected topic. A non-empty value must parse as a long in
     * initView.
     */
    String topicId = "";
    String topicTitle = "";
    String initialImagePath = "";
    String initialContent = "";
    /**
     * Local path of the video cover image. uploadCover uploads it after the video itself.
     */
    private String videoCoverPath;
    /**
     * Replaced by the photo layout's data list in publish() just before uploadImages reads it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Shared with publishAdapter, so every add or remove here is followed by a matching adapter
     * notification. selectTopic keeps it at five entries or fewer.
     */
    private List<FriendCircleTopicModel> selectedTopics = new ArrayList<>();
    /**
     * Cache of topics from the server. It is fetched once and reused for later popups until a
     * fetch fails.
     */
    private List<FriendCircleTopicModel> topicList = new ArrayList<>();
    /**
     * Passed to FileUtils2.createImageFile when images are re-saved. It is updated by the
     * permission callbacks in requestPermissionsThenPick.
     */
    private boolean storageGranted = false;

    /**
     * Keeps the screen's start values for initView and creates an empty request that the upload
     * steps fill in later.
     */
    public PublishTopicVM(AppCompatActivity context, ActivityPublishTopicBinding binding, String topicId, String topicTitle, String initialImagePath, String initialContent) {
        super(context, binding);
        this.topicId = topicId;
        this.topicTitle = topicTitle;
        this.initialImagePath = initialImagePath;
        this.initialContent = initialContent;
        publishRequest = new ReqPublishCircleModel();
    }

    /**
     * Plays the confirmed recording from the recorder directory and animates ivAudioAnim. The
     * completion listener stops the animation and drops the reference, so the next play fetches
     * the drawable again.
     */
    private void playAudio() {
        if (!hasAudioRecord()) {
            return;
        }
        // Stops a clip left over from an earlier tap before the same file is prepared again. This
        // only acts when an animation is still held.
        stopAudio();
        AudioPlayer.getInstance().prepare(AudioRecorder.getInstance().getRecordDir()
                        + "/" + audioName + ".mp3",
                mp -> {
                    stopAudio();
                    audioAnimation = null;
                });
        AudioPlayer.getInstance().start();
        // The drawable is read after start(). If the image view holds no drawable, playback
        // continues without animation.
        audioAnimation = (AnimationDrawable) mBinding.ivAudioAnim.getDrawable();
        if (audioAnimation != null) {
            audioAnimation.start();
        }
    }

    /**
     * Asks for a signature under "dynamic/audio" and uploads the recording. On success it records
     * the URL and duration, then submits. Both failure paths hide the loading dialog that publish
     * showed and show an upload-error toast.
     */
    private void uploadAudio(File file) {
        EngineFactory.getInstance().create(CommonEngine.class).getOssSign2("dynamic/audio",new ResponseCallback<OssSignModel>() {
            @Override
            public void onResponse(OssSignModel ossSignModel) {
                String bucketName = ossSignModel.data.bucketName;
                String endpoint = ossSignModel.data.endpoint;
                long time = System.currentTimeMillis();
                OssClient client = OssManager.getInstance().createClient(mActivity, endpoint, bucketName);
                // Keeps the extension of the recorded file, for example "voice_123.mp3" gives
                // ".mp3".
                String extension = "." + CommonUtil.getFileExtension(file.getName());
                // The object key is dir + hash(file name + current millis) + extension, so
                // repeated uploads of one name get distinct keys. Width and height are 0 because
                // audio has no dimensions.
                client.asyncUpload(new OssClient.UploadFile(
                                ossSignModel.data.dir + StringUtil.hash(file.getName() + time) + extension,
                                file.getPath(),
                                0, 0, ossSignModel.data.host),
                        result -> {
                            if (result != null && result.isSuccess()) {
                                publishRequest.fileType = 3;
                                publishRequest.fileUrl = result.getUrl();
                                // Duration goes into fileSize as text, for example 8 seconds
                                // becomes "8".
                                publishRequest.fileSize = "" + audioDuration;
                                ScriptLog.getInstance().debug(PublishTopicActivity.class, "上传音频数据");
                                submitPublish();
                            } else {
                                ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                                ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_voice_error), Toast.LENGTH_SHORT);
                            }
                        });
            }

            @Override
            public void onError(Throwable t) {
                ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_voice_error), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Precondition: publish only calls this with a non-empty imagePaths. The empty check returns
     * without hiding any dialog.
     */
    private void uploadImages() {
        if (null == imagePaths || imagePaths.isEmpty()) {
            return;
        }
        EngineFactory.getInstance().create(CommonEngine.class).getOssSign2("image", new ResponseCallback<OssSignModel>() {
            @Override
            public void onResponse(OssSignModel ossSignModel) {
                String host = ossSignModel.data.host;
                String dir = ossSignModel.data.dir;
                String bucketName = ossSignModel.data.bucketName;
                String endpoint = ossSignModel.data.endpoint;
                List<OssClient.UploadFile> witnessFiles = new ArrayList<>();
                // Each path is decoded, re-saved, orientation-corrected, compressed when too
                // large, and queued with its decoded width and height.
                for (String path : imagePaths) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // Falls back to ImageUtils when BitmapFactory cannot decode the file.
                        if (bitmap == null) {
                            bitmap = ImageUtils.loadBitmapFromPath(path);
                        }
                        //接受的参数不附带mp4
                        if (path.contains(".mp4")) {
                            ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_image_format_error), Toast.LENGTH_SHORT);
                            ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                            // Returning here leaves the whole signature callback, so no image from
                            // this batch is uploaded and nothing is submitted.
                            return;
                        }
                        if (null != bitmap) {
                            // 压缩之前先校正方向
                            File f = FileUtils2.createImageFile(new File(path).getName(), storageGranted);
                            ImageUtils.saveBitmapAsPng(bitmap, f);
                            ImageRotator.INSTANCE.rotateImageFile(path, f);
                            // size[0] and size[1] are the decoded bitmap's width and height. They
                            // bound the compression and are reported to the server.
                            int[] size = ImageUtils.getBitmapSize(bitmap);
                            // For example, a re-saved file of 3 MB is over 1,048,576 bytes, so it
                            // is recompressed to JPEG, bounded by its own decoded size.
                            if (f.length() > MAX_UPLOAD_SIZE) {
                                f = compressImage(f.getAbsolutePath(), size[0], size[1]);
                            }
                            File file = new File(f.getPath());
                            // Key pattern matches uploadAudio: dir + hash(name + millis) + the
                            // extension of the file actually being uploaded.
                            String fileName = dir + StringUtil.hash(file.getName() + System.currentTimeMillis()) + "." + CommonUtil.getFileExtension(file.getName());
                            witnessFiles.add(new OssClient.UploadFile(fileName, f.getPath(), size[0], size[1], host));
                        } else {
                            // An undecodable path hides the dialog and shows the error toast,
                            // while the loop goes on with the next path.
                            onError(new Throwable());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Exceptions take the same route as an undecodable image, passing the
                        // exception's cause to onError.
                        onError(ex.getCause());
                    }
                }

                // All queued files go up in one batch. The callback receives the per-file results
                // in a list.
                OssManager.getInstance().createClient(mActivity, endpoint, bucketName).asyncUploadMulti(witnessFiles, results -> {
                    if (results != null && !results.isEmpty()) {
                        // Joins URLs and sizes with ";". For example, two results give "u1;u2" and
                        // "1080x1920;720x1280".
                        StringBuilder imagePath = new StringBuilder();
                        StringBuilder imageSize = new StringBuilder();
                        for (OssClient.UploadFile result : results) {
                            if (!TextUtils.isEmpty(imagePath)) {
                                imagePath.append(";");
                                imageSize.append(";");
                            }
                            if (result != null) {
                                imagePath.append(result.getUrl());
                                imageSize.append(result.getWidth() + "x" + result.getHeight());
                            }
                        }
                        // Image posts send the joined URLs in fileUrl and the matching "WxH" list
                        // in fileSize.
                        publishRequest.fileType = 1;
                        publishRequest.fileSize = imageSize.toString();
                        publishRequest.fileUrl = imagePath.toString();
                        submitPublish();
                    } else {
                        ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                        ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_image_error), Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_image_error), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * oss存储视频
     */
    private void uploadMedia(String type, File file) {
        // Serves both steps of a video post. "video" uploads videoPath, then uploadCover calls it
        // again with "image" to upload videoCoverPath. The key is built from the passed file's
        // name, but the bytes come from those fields. Any other type does nothing after the
        // signature arrives.
        EngineFactory.getInstance().create(CommonEngine.class).getOssSign2(type, new ResponseCallback<OssSignModel>() {
            @Override
            public void onResponse(OssSignModel ossSignModel) {
                String host = ossSignModel.data.host;
                String dir = ossSignModel.data.dir;
                String bucketName = ossSignModel.data.bucketName;
                String endpoint = ossSignModel.data.endpoint;
                long time = System.currentTimeMillis();
                OssClient client = OssManager.getInstance().createClient(mActivity, endpoint, bucketName);
                String extension = "." + CommonUtil.getFileExtension(file.getName());
                // The cover step finishes a video post. fileUrl already holds the video URL from
                // uploadCover, and the cover URL goes into minFileUrl.
                if (type.equals("image")) {
                    client.asyncUpload(new OssClient.UploadFile(
                                    dir + StringUtil.hash(file.getName() + time) + extension,
                                    videoCoverPath,
                                    0, 0, host),
                            result -> {
                                if (result != null && result.isSuccess()) {
                                    publishRequest.fileType = 2;
                                    publishRequest.minFileUrl = result.getUrl();
                                    ScriptLog.getInstance().debug(PublishTopicActivity.class, "上传视频数据");
                                    submitPublish();
                                } else {
                                    ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                                    ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_video_error), Toast.LENGTH_SHORT);
                                }
                            });
                } else if (type.equals("video")) {
                    client.asyncUpload(new OssClient.UploadFile(
                                    dir + StringUtil.hash(file.getName() + time) + extension,
                                    videoPath,
                                    0, 0, host),
                            result -> {
                                if (result != null && result.isSuccess()) {
                                    ScriptLog.getInstance().debug(PublishTopicActivity.class, "上传视频预览图");
                                    // The video step does not submit. It hands the video URL to
                                    // uploadCover, which starts the cover upload.
                                    uploadCover(result.getUrl());
                                } else {
                                    ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                                    ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_video_error), Toast.LENGTH_SHORT);
                                }
                            });
                }
            }

            @Override
            public void onError(Throwable t) {
                ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.upload_video_error), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Clears the recording state and returns the record button to status 0. The recorded file
     * itself is not deleted here.
     */
    private void resetAudioRecord() {
        audioName = "";
        audioDuration = 0;
        mBinding.recordButton.setRecordStatus(0);
        mBinding.llRecordAction.setVisibility(View.GONE);
        mBinding.tvRecordTime.setText("0s");
        mBinding.tvRecordHint.setText(mActivity.getString(R.string.click_audio_record));
    }

    /**
     * Writes a JPEG at quality 100 with a random file name into the image cache directory, limited
     * to the given width and height.
     */
    private File compressImage(String path, int width, int height) {
        return new CompressHelper.Builder(mActivity)
                .setMaxWidth(width)
                .setMaxHeight(height)
                .setQuality(100)
                .setFileName(CommonUtil.generateRandomId())
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(getImageCacheDir())
                .build()
                .compressToFile(new File(path));
    }

    /**
     * Opens the video recorder unless a voice clip or video already exists. With images present,
     * it refuses at six or more. is_can_record_video is true only when there are no images and
     * RECORD_AUDIO is granted. For example, with three images it opens with false. The result
     * comes back to the activity under REQUEST_CODE_CAPTURE.
     */
    private void startRecordVideo() {
        if (!TextUtils.isEmpty(audioName) || !TextUtils.isEmpty(videoPath)) {
            ToastUtils.showShort(mActivity.getString(R.string.publish_select_file_hint));
            return;
        }
        boolean is_can_record_video = false;
        if (mBinding.photoLayout.getData().size() > 0) {
            if (mBinding.photoLayout.getData().size() >= 6){
                ToastUtils.showShort(mActivity.getString(R.string.tip_upload_pic_less_than_six));
                return;
            }
        } else {
            is_can_record_video = XXPermissions.isGranted(mActivity, "android.permission.RECORD_AUDIO");
        }
        Intent recordIntent = new Intent(mActivity, RecordVideoActivity.class);
        recordIntent.putExtra("is_can_record_video", is_can_record_video);
        mActivity.startActivityForResult(recordIntent, PublishTopicActivity.REQUEST_CODE_CAPTURE);
    }

    /**
     * Returns the path of <cache root>/murdermystery/image, creating each directory level when it
     * does not exist.
     */
    private String getImageCacheDir() {
        File rootDir = FileUtils2.getCacheDir(mActivity, "murdermystery");

        if (!rootDir.exists()) {

            rootDir.mkdir();
        }
        File cropImg = null;
        if (rootDir.exists()) {
            cropImg = new File(rootDir.getAbsolutePath(), "image");
            if (!cropImg.exists()) {
                cropImg.mkdir();
            }
        }
        return cropImg.getAbsolutePath();
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests storage permission, then opens the recorder. When granted, storageGranted is true.
     * When denied with b false, a dialog offers to ask again. When denied with b true, the
     * recorder opens anyway with storageGranted false.
     */
    final void requestPermissionsThenPick() {
        PermissionHelper.requestSavePicture(mActivity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean b) {
                storageGranted = true;
                startRecordVideo();
            }

            @Override
            public void onDenied(List<String> list, boolean b) {
                storageGranted = false;
                if (!b) {
                    showPermissionDeniedDialog(list, mActivity.getString(R.string.permissions_save_picture), mActivity);
                }else{
                    startRecordVideo();
                }
            }
        });
    }

    /**
     * Shows the cached topics at once. Otherwise it fetches them, and only a non-empty result
     * opens the popup.
     */
    private void loadTopicsAndShow() {
        if (null != topicList && !topicList.isEmpty()) {
            showTopicPopup();
        } else {
            TopicListRequest request = new TopicListRequest();
            request.bind((RxAppCompatActivity) mActivity).getNetFlowable()
                    .subscribe(new ResultSubscriber<List<FriendCircleTopicModel>>() {
                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            // Clearing on failure keeps the cache empty, so the next tap fetches
                            // again.
                            topicList.clear();
                            ToastUtil.showMessageToast(throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(List<FriendCircleTopicModel> dataList) {
                            if (dataList != null && !dataList.isEmpty()) {
                                topicList.clear();
                                topicList.addAll(dataList);
                                showTopicPopup();
                            }
                        }
                    });
        }
    }

    /**
     * Posts sticky filter notices for the album screen before it opens. With hasCover false and no
     * photos, both are posted. EventBus keeps only the latest sticky event per class, so the true
     * notice is the one left.
     */
    final void openAlbum(boolean hasCover) {
        if (!hasCover) {
            AlbumFilterFileTypeNotify msg = new AlbumFilterFileTypeNotify(false);
            EventBus.getDefault().postSticky(msg);
        }
        if (mBinding.photoLayout.getData() != null && mBinding.photoLayout.getData().size() == 0) {
            AlbumFilterFileTypeNotify msg = new AlbumFilterFileTypeNotify(true);
            EventBus.getDefault().postSticky(msg);
        }

        Album.album(mActivity)
                .multipleChoice()
                .columnCount(3)
                .selectCount(6 - mBinding.photoLayout.getData().size())
                .camera(false)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(Long.MAX_VALUE)
                .cameraVideoLimitBytes(Long.MAX_VALUE)
                .checkedList(null)
                .filterSize(size -> size > 20 * 1024 * 1024)
                .filterDuration(duration -> duration > 10 * 1000)
                .afterFilterVisibility(false)
                .filterMimeType(mimeType -> {
                    return false;
                })
                .onResult(result -> {
                    LogUtil.i("onResult");
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        images.add(result.get(i).getPath());
                    }
                    // Appends the picked paths to the layout, then shows it only when it holds at
                    // least one path.
                    mBinding.photoLayout.addMoreData(images);

                    if (mBinding.photoLayout.getData().size() > 0) {
                        mBinding.photoLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.photoLayout.setVisibility(View.GONE);
                    }
                })
                .onCancel(result -> {
                    LogUtil.i("onCancel");
                }).start();
    }

    /**
     * An empty path returns before any signature request is made.
     */
    private void uploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        uploadMedia("video", new File(path));
    }

    @SuppressLint("CheckResult")
    private void showTopicPopup() {
        if (topicList == null || topicList.isEmpty()) {
            return;
        }
        for (FriendCircleTopicModel topic : topicList) {
            topic.isSelected = false;
            if (selectedTopics == null || selectedTopics.isEmpty()) {
                continue;
            }
            for (FriendCircleTopicModel selected : selectedTopics) {
                if (topic == null || selected == null) {
                    continue;
                }
                if (topic.topicId == selected.topicId) {
                    topic.isSelected = true;
                    break;
                }
            }
        }

        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_friend_circle_topic, null);
        // measure(0, 0) passes an unspecified spec for both sides, giving the popup's natural
        // height before it is placed.
        popView.measure(0, 0);
        int popHeight = popView.getMeasuredHeight();
        int[] location = new int[2];
        mBinding.llTopic.getLocationOnScreen(location);
        // y is computed as the row's screen top minus its height, the popup height and 15dp. For
        // example, 1500 - 100 - 400 - 45 gives 955 at density 3.
        DropPopHelper.getInstance().showAtLocation(mActivity, popView, mBinding.llTopic, 0, location[1] - mBinding.llTopic.getMeasuredHeight() - popHeight - DimensionUtils.dpToPxInt(15));

        RecyclerView rvTopic = popView.findViewById(R.id.rv_topic);
        // Topics flow left to right and wrap onto new lines, with 6dp below and 25dp after each
        // chip.
        rvTopic.setLayoutManager(new FlexboxLayoutManager(mActivity, FlexDirection.ROW, FlexWrap.WRAP));
        rvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DimensionUtils.dpToPxInt(6);
                outRect.right = DimensionUtils.dpToPxInt(25);
            }
        });
        TopicListAdapter topicAdapter = new TopicListAdapter(mActivity, topicList);
        topicAdapter.setOnItemClickCallback(new PublishTopicItemClickListener(this, topicAdapter));
        rvTopic.setAdapter(topicAdapter);
    }

    /**
     * Resets the animation to its first frame and stops both it and the player. When no animation
     * is held, nothing is stopped.
     */
    public void stopAudio() {
        if (audioAnimation != null) {
            // 回到第一帧并停止动画
            audioAnimation.selectDrawable(0);
            audioAnimation.stop();
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * Appends directly to the layout's own data list, refreshes the whole adapter, and shows the
     * layout when it is non-empty.
     */
    public void addImage(String path) {
        mBinding.photoLayout.getData().add(path);
        mBinding.photoLayout.getAdapter().notifyDataSetChanged();
        if (mBinding.photoLayout.getData() != null && mBinding.photoLayout.getData().size() > 0) {
            mBinding.photoLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.photoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the cover and hides the audio and photo views. Picked images stay in the layout's
     * data, but publish checks videoPath first.
     */
    public void setVideo(String videoPath, String coverPath) {
        this.videoPath = videoPath;
        this.videoCoverPath = coverPath;
        mBinding.ivVideoCover.setImageURI(Uri.parse(coverPath));
        mBinding.flVideo.setVisibility(View.VISIBLE);
        mBinding.llAudio.setVisibility(View.GONE);
        mBinding.photoLayout.setVisibility(View.GONE);
    }

    /**
     * Status 4 is treated as playback, so the player is stopped and released. In any other status
     * the recorder is stopped. Either way, the file named audioName is deleted and the state is
     * cleared.
     */
    public void deleteAudioRecord() {
        if (mBinding.recordButton.getCurrentStatus() == 4) {
            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().reset();
            AudioPlayer.getInstance().release();
        } else {
            AudioRecorder.getInstance().stopRecord();
        }
        AudioRecorder.getInstance().deleteRecord(audioName);
        resetAudioRecord();
    }

    /**
     * Toggles a topic from the popup. At five selected topics, only deselecting is allowed:
     * tapping a sixth unselected topic shows the limit toast, while tapping a selected one removes
     * it.
     */
    public void selectTopic(TopicListAdapter adapter, Object model, int position) {
        if (selectedTopics != null && selectedTopics.size() >= 5
                && !(model instanceof FriendCircleTopicModel && ((FriendCircleTopicModel) model).isSelected)) {
            ToastUtils.showShort(mActivity.getString(R.string.topic_limit_tip));
            return;
        }
        if (model instanceof FriendCircleTopicModel) {
            FriendCircleTopicModel topic = (FriendCircleTopicModel) model;
            if (topic.isSelected) {
                // Removes the first entry with the same topicId. The strip is notified at that
                // index and the popup at the tapped position.
                int count = selectedTopics.size();
                for (int i = 0; i < count; i++) {
                    FriendCircleTopicModel topic1 = selectedTopics.get(i);
                    if (topic1 == null) {
                        continue;
                    }
                    if (topic1.topicId == topic.topicId) {
                        selectedTopics.remove(i);
                        publishAdapter.notifyItemRemoved(i);
                        topic.isSelected = false;
                        adapter.notifyItemChanged(position);
                        return;
                    }
                }
            } else {
                // count is the size before adding, so the new last item is announced at that
                // index. For example, with two selected, the insert is at 2.
                int count = 0;
                if (selectedTopics != null && !selectedTopics.isEmpty()) {
                    count = selectedTopics.size();
                }
                selectedTopics.add(topic);
                publishAdapter.notifyItemRangeInserted(count, 1);
                topic.isSelected = true;
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Sends the post. Selected topic ids are joined with ";", for example "12;34". topicIds is
     * left unchanged when none are selected. The editor text is sent untrimmed.
     */
    public void submitPublish() {
        if (selectedTopics != null && !selectedTopics.isEmpty()) {
            StringBuilder topicIds = new StringBuilder();
            for (FriendCircleTopicModel topic : selectedTopics) {
                if (!TextUtils.isEmpty(topicIds)) {
                    topicIds.append(";");
                }
                if (topic != null) {
                    topicIds.append(topic.topicId);
                }
            }
            publishRequest.topicIds = topicIds.toString();
        }
        publishRequest.content = mBinding.etContent.getText().toString();
        PublishCircleRequest request = new PublishCircleRequest(publishRequest);
        request.bind((RxAppCompatActivity) mActivity).getNetFlowable()
                .subscribe(new ResultSubscriber<PublishCircleResultModel>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        // Failure hides the loading dialog and keeps the screen open, so the user
                        // can publish again.
                        ToastUtils.showShort(throwable.getMessage());
                        ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(PublishCircleResultModel resultModel) {
                        // Success broadcasts PublishSuccessEvent on RxBus, dismisses the dialog,
                        // shows the success toast and closes the activity.
                        RxBus.getInstance().post(new PublishSuccessEvent());
                        ((BaseAppCompatActivity) mActivity).hideLoadingDialog();
                        ToastUtil.showToastWithDuration(R.string.publish_success, Toast.LENGTH_SHORT);
                        mActivity.finish();
                    }
                });
    }

    /**
     * True while a recording name is held. This includes a recording still in progress.
     */
    public boolean hasAudioRecord() {
        return !TextUtils.isEmpty(audioName);
    }

    /**
     * Applies the start values, builds the selected-topic strip and wires every click, text and
     * record callback on the screen.
     */
    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(topicId)) {
            FriendCircleTopicModel selected = new FriendCircleTopicModel();
            // A non-numeric, non-empty topicId makes Long.parseLong throw NumberFormatException
            // here.
            selected.topicId = Long.parseLong(topicId);
            selected.topicTitle = topicTitle;
            selectedTopics.add(selected);
        }
        if (!TextUtils.isEmpty(initialContent)) {
            mBinding.etContent.setText(initialContent);
            // 当设置完内容后，自动把光标移到末尾
            mBinding.etContent.setSelection(initialContent.length());
        }
        if (!TextUtils.isEmpty(initialImagePath)) {
            addImage(initialImagePath);
        }
        mBinding.rvSelectedTopic.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mBinding.rvSelectedTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    outRect.left = DimensionUtils.dpToPxInt(10);
                }
            }
        });
        // Assigning publishAdapter here is what selectTopic relies on. The strip and the
        // selectedTopics field share one list.
        mBinding.rvSelectedTopic.setAdapter(publishAdapter = new PublishTopicAdapter(mActivity, selectedTopics));
        SpannableStringBuilder builder = SpannableTextUtils.buildPublishHintText();
        mBinding.etContent.setHint(builder);

        //实现编辑框事件
        mBinding.etContent.setOnClickListener(view -> {
            // Tapping the editor closes the voice record panel and its action row.
            mBinding.llRecordPanel.setVisibility(View.GONE);
            mBinding.llRecordAction.setVisibility(View.GONE);
        });

        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refreshes the character counter after every edit, using the editor's full
                // length.
                SpannableStringBuilder builder = SpannableTextUtils.buildInputCountText(editable.length());
                mBinding.tvTextCount.setText(builder);
            }
        });

        SpannableStringBuilder builder1 = SpannableTextUtils.buildInputCountText(0);
        mBinding.tvTextCount.setText(builder1);

        mBinding.photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // The add tile opens the album with hasCover false.
                openAlbum(false);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removes the tapped item, then hides the layout once it is empty.
                mBinding.photoLayout.removeItem(position);
                if (mBinding.photoLayout.getData() != null && mBinding.photoLayout.getData().size() > 0) {
                    mBinding.photoLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.photoLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(mActivity)
                        .previewPhotos(models) // 当前预览的图片路径集合
                        .selectedPhotos(models) // 当前已选中的图片路径集合
                        .maxChooseCount(mBinding.photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                // The preview result comes back under REQUEST_CODE_PICK_PHOTO.
                mActivity.startActivityForResult(photoPickerPreviewIntent, PublishTopicActivity.REQUEST_CODE_PICK_PHOTO);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
                // Reorders are applied only when the gesture is not judged a fast repeat by
                // CommonUtil.isFastClick.
                if (!CommonUtil.isFastClick()) {
                    mBinding.photoLayout.setData(models);
                    if (models != null && models.size() > 0) {
                        mBinding.photoLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.photoLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Camera, picture and voice buttons each request their own permission first. The matching
        // listener object receives this view model.
        ClickThrottler.setClickListener(mBinding.ivCamera, v -> PermissionHelper.requestTakePicture(mActivity, new PublishTopicCameraPermissionListener(PublishTopicVM.this)));

        ClickThrottler.setClickListener(mBinding.ivPicture, v -> {
            PermissionHelper.requestReadPicture(mActivity, new PublishTopicSubmitPermissionListener(PublishTopicVM.this));
        });

        ClickThrottler.setClickListener(mBinding.tvTopic, v -> loadTopicsAndShow());

        ClickThrottler.setClickListener(mBinding.ivVoice, v ->
                PermissionHelper.requestPublishAudio(mActivity, new PublishTopicVoicePermissionListener(PublishTopicVM.this))
        );

        // Clearing both paths lets publish fall through to the image, audio or text branches and
        // lets startRecordVideo open again.
        ClickThrottler.setClickListener(mBinding.ivVideoDelete, v -> {
            videoPath = "";
            videoCoverPath = "";
            mBinding.flVideo.setVisibility(View.GONE);
        });

        ClickThrottler.setClickListener(mBinding.ivVideoCover, v -> {
            // Plays the local video file in the album library's player.
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent(mActivity, VideoPlayerActivity.class);
                intent.putExtra("EXTRA_URL", videoPath);
                mActivity.startActivity(intent);
            }
        });

        ClickThrottler.setClickListener(mBinding.llAudioPlay, v -> playAudio());

        ClickThrottler.setClickListener(mBinding.ivAudioDelete, v -> {
            stopAudio();
            deleteAudioRecord();
            mBinding.llAudio.setVisibility(View.GONE);
        });

        mBinding.recordButton.setStopPlayEnable(true);
        mBinding.recordButton.setCallback(new CustomRecordButton.RecordCallback() {
            @Override
            public void onStartRecord(int groupPosition) {
                // Refuses a second recording while one exists. The held state is reset instead,
                // and the earlier file is not deleted.
                if (!TextUtils.isEmpty(audioName)) {
                    resetAudioRecord();
                    ToastUtils.showShort(mActivity.getString(R.string.publish_record_audio_hint));
                    return;
                }
                // Names the recording "voice_" plus current millis. It is stored as
                // <recordDir>/<name>.mp3, the path used by play, upload and delete.
                audioName = "voice_" + System.currentTimeMillis();
                AudioRecorder.getInstance().startRecord(audioName);
                mBinding.llRecordAction.setVisibility(View.GONE);
            }

            @Override
            public void onRecordProgress(int progress, int curTime) {
                // Rounds elapsed milliseconds up. For example, 2300 ms shows "3s" and 0 ms shows
                // "0s".
                mBinding.tvRecordTime.setText((int) Math.ceil(curTime / 1000.0) + "s");
                mBinding.tvRecordHint.setText(mActivity.getString(R.string.audio_in_record));
            }

            @Override
            public void onRecordComplete(int progress, int curTime) {
                // The duration is rounded up the same way, for example 4001 ms gives 5 seconds.
                audioDuration = (int) Math.ceil(curTime / 1000.0);
                AudioRecorder.getInstance().stopRecord();
                mBinding.llRecordAction.setVisibility(View.VISIBLE);
                mBinding.tvRecordHint.setText(mActivity.getString(R.string.click_audio_to_play));
            }

            @Override
            public void stopPlay() {
                AudioPlayer.getInstance().stop();
                AudioPlayer.getInstance().reset();
                AudioPlayer.getInstance().release();
            }

            @Override
            public void onStartPlay(int progress) {
                mBinding.tvRecordHint.setText(mActivity.getString(R.string.click_audio_in_play));
                AudioPlayer.getInstance().prepare(AudioRecorder.getInstance().getRecordDir() + "/" + audioName + ".mp3",
                        mp -> {
                            // On playback completion the button goes to status 3 and the player is
                            // released.
                            mBinding.recordButton.setRecordStatus(3);
                            AudioPlayer.getInstance().stop();
                            AudioPlayer.getInstance().reset();
                            AudioPlayer.getInstance().release();
                        });
                AudioPlayer.getInstance().start();
            }

            @Override
            public void onRecordCancel() {
                // A cancelled recording is stopped, deleted and cleared, followed by the too-short
                // toast.
                AudioRecorder.getInstance().stopRecord();
                AudioRecorder.getInstance().deleteRecord(audioName);
                resetAudioRecord();
                ToastUtils.showShort(mActivity.getString(R.string.virtual_record_too_short_hint));
            }
        });

        mBinding.ivRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before deleting the recording from the record panel.
                new CommonAlertDialog.AlertBuilder(mActivity)
                        .setTitle(mActivity.getString(R.string.dialog_title_hint))
                        .setTitleSize(16.0F)
                        .setTitleColor(Color.BLACK)
                        .setMessage(mActivity.getString(R.string.dl_ok) + mActivity.getString(R.string.delete_voice) + "?")
                        .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                        .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                        .setCanceledOnTouchOutside(true)
                        .setNegativeText2(mActivity.getString(R.string.cancel))
                        .setPositiveText2(mActivity.getString(R.string.dialog_ok))
                        .setPositiveClickListener(((dialog, which) -> {
                            // Deletes only when a recording name is still held when the user
                            // confirms.
                            if (hasAudioRecord()) {
                                deleteAudioRecord();
                            }
                        }))
                        .create().show();
            }
        });

        ClickThrottler.setClickListener(mBinding.tvRecordConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming keeps audioName, so publish takes the audio branch. The record panel
                // closes and the audio row shows the duration.
                mBinding.llAudio.setVisibility(View.VISIBLE);
                mBinding.tvAudioDuration.setText(audioDuration + "s");
                mBinding.recordButton.setRecordStatus(0);
                mBinding.llRecordAction.setVisibility(View.GONE);
                mBinding.llRecordPanel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks the text, then takes the first media branch that applies: video, then images, then
     * recorded audio, then plain text. Each media branch shows the uploading dialog before its
     * upload starts.
     */
    public void publish() {
        KeyboardUtils.hideSoftInput(mActivity);

        // Whitespace-only text counts as empty for this check, but submitPublish later sends the
        // untrimmed text.
        String topicContent = mBinding.etContent.getText().toString().trim();
        String topicContentWithSpace = mBinding.etContent.getText().toString();
        if (TextUtils.isEmpty(topicContent)) {//动态输入数据
            ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.topic_content_empty_tip), Toast.LENGTH_SHORT);
            return;
        }

        if (!TextUtils.isEmpty(videoPath)) {
            // Refuses a video whose CacheSizeUtils size value in mode 3 is above 20, before any
            // metadata is read.
            double v = CacheSizeUtils.getFileSize(videoPath, 3);
            if (v > 20) {
                ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.video_max_length), Toast.LENGTH_SHORT);
                return;
            }
            // GINGERBREAD_MR1 is API level 10. Below it, the video branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                // Reads metadata from the local file. The retriever is released before the
                // duration string is used.
                retr.setDataSource(videoPath);
                String hasAudio = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                try {
                    retr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The duration metadata is in milliseconds. Anything under 11,000 ms uploads, so a
                // 10.9 s clip passes and an 11.0 s clip is refused. A clip without the metadata
                // uploads: the record screen stops at 10 s and the album leaves out longer videos.
                if (hasAudio == null || Integer.parseInt(hasAudio) < 11000) {
                    ((BaseAppCompatActivity) mActivity).showLoadingDialog(mActivity.getString(R.string.uploading));
                    uploadVideo(videoPath);
                } else {
                    ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.video_max_length), Toast.LENGTH_SHORT);
                }
            }
        } else {
            // Takes the photo layout's own list, so uploadImages works on what is currently shown.
            imagePaths = mBinding.photoLayout.getData();

            if (imagePaths != null && imagePaths.size() > 0) {//动态视频照片相关

                if (TextUtils.isEmpty(topicContentWithSpace)) {
                    ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.topic_empty_tip), Toast.LENGTH_SHORT);
                    return;
                }

                // More than six images only shows a toast, and no dialog or upload starts.
                if (imagePaths.size() > 6) {
                    ToastUtil.showMessageToast(mActivity.getString(R.string.tip_upload_pic_less_than_six));
                } else {
                    ((BaseAppCompatActivity) mActivity).showLoadingDialog(mActivity.getString(R.string.uploading));
                    uploadImages();
                }
            } else if (!TextUtils.isEmpty(audioName)) {

                // Builds the same <recordDir>/<audioName>.mp3 path used when recording.
                String path = AudioRecorder.getInstance().getRecordDir()
                        + "/" + audioName + ".mp3";
                ((BaseAppCompatActivity) mActivity).showLoadingDialog(mActivity.getString(R.string.uploading));
                uploadAudio(new File(path));
            } else if (!TextUtils.isEmpty(topicContentWithSpace)) {//动态只含文本数据
                // Text-only posts skip uploading and submit directly with fileType 0.
                publishRequest.fileType = 0;//text
                submitPublish();
            }
        }
    }


    /**
     * Stores the uploaded video URL in fileUrl, then uploads the cover. When videoCoverPath is
     * empty it returns after storing the URL, and submitPublish is not called from here.
     */
    public void uploadCover(String videoUrl) {
        if (publishRequest != null)
            publishRequest.fileUrl = videoUrl;
        if (TextUtils.isEmpty(videoCoverPath)) {
            return;
        }
        uploadMedia("image", new File(videoCoverPath));
    }

    /**
     * Explains a denied permission. The negative button opens the recorder without the permission.
     * The positive button starts the request again through requestPermissionsThenPick. A blank
     * 28dp view is added as spacing.
     */
    public void showPermissionDeniedDialog(final List<String> permissions, String message, final Context context) {
        BaseDialog baseDialog = new CommonAlertDialog.AlertBuilder(context)
                .setTitleVisible(true)
                .setTitle(context.getString(R.string.str_permission_tip))
                .setMessage(message)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCustomView(new View(context),
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setPositiveText2(context.getString(R.string.go_open_permission))
                .setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRecordVideo();
                    }
                }).setPositiveClickListener((dialog, which) -> {
                    requestPermissionsThenPick();
                })
                .create();
        // The dialog is shown unless it already reports itself as showing.
        if (!baseDialog.isShowing()) {
            baseDialog.show();
        }
    }
}
