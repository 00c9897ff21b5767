/*
 * Runs the screen for writing and sending a topic post, passing the launch extras (topic id, name,
 * screen picture URL, share description) to the PublishTopicVM that does the publishing. Results
 * from the photo picker and from RecordVideoActivity come back through onActivityResult and are
 * handed to the bound views or the view model. A video chosen elsewhere arrives as a
 * ChooseVideoNotify event, which the activity receives only while it is registered with EventBus
 * between initView and onDestroy.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.norvedor.album.AlbumFile;
import com.norvedor.album.model.ChooseVideoNotify;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.PublishTopicVM;
import com.milelia.murdermystery.databinding.ActivityPublishTopicBinding;
import com.milelia.murdermystery.view.DropPopHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发表话题 页面ui
 */
public class PublishTopicActivity extends BaseAppCompatActivity<ActivityPublishTopicBinding, PublishTopicVM> {


    /**
     * Intent extra keys written by startWithParams and read back in createViewModel, so the two
     * must stay in step.
     */
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_TOPIC_NAME = "topic_name";
    public static final String EXTRA_SCREEN_PIC_URL = "screen_pic_url";
    public static final String EXTRA_SHARE_DESCRIPTION = "share_description";

    /**
     * Request codes that route onActivityResult: the picker result is read with
     * BGAPhotoPickerPreviewActivity, and the capture result is split further by
     * RecordVideoActivity's result codes.
     */
    public final static int REQUEST_CODE_PICK_PHOTO = 2;

    public final static int REQUEST_CODE_CAPTURE = 200;

    private List<File> selectedFiles = new ArrayList<>();

    private ArrayList<String> photoPaths = new ArrayList<>();

    public static void start(Context context) {
        // Empty strings rather than nulls, so the view model sees "" for every field when no topic
        // is preset.
        startWithParams(context, "", "", "", "");
    }

    public static void startWithParams(Context context, String topicId,String topicName,String screenPicUrl, String shareDescription) {
        Intent intent = new Intent(context, PublishTopicActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID,topicId);
        intent.putExtra(EXTRA_TOPIC_NAME,topicName);
        intent.putExtra(EXTRA_SCREEN_PIC_URL,screenPicUrl);
        intent.putExtra(EXTRA_SHARE_DESCRIPTION,shareDescription);

        context.startActivity(intent);
    }


    /**
     * The defaults of "" apply only when getIntent() is null; an intent without a given extra
     * makes getStringExtra return null, and that null is what the view model receives.
     */
    @Override
    protected PublishTopicVM createViewModel() {
        String topicId = "";
        String topicName = "";
        String screenPicUrl = "";
        String shareDescription = "";
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
            topicName = getIntent().getStringExtra(EXTRA_TOPIC_NAME);
            screenPicUrl = getIntent().getStringExtra(EXTRA_SCREEN_PIC_URL);
            shareDescription = getIntent().getStringExtra(EXTRA_SHARE_DESCRIPTION);
        }
        return new PublishTopicVM(this, cvb,topicId,topicName,screenPicUrl,shareDescription);
    }



    @Override
    protected int getLayoutResId() {
        // Set before the layout id is returned so the base class shows the toolbar that initView
        // configures below.
        isShowToolBar = true;
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity,R.color.color_171824));
        StatusBarUtil.setLightMode(mActivity,false);
        getToolBar().setBackIcon(R.mipmap.ic_dialog_close);
        getToolBar().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_171824));
        getToolBar().setBackClickListener(v -> {
            onBackPressed();
        });
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        getToolBar().setTitleTextColor(-1);
        getToolBar().setTitleCentered(true);
        TextView textView = new TextView(mActivity);
        textView.setText(getString(R.string.send));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FBE2B4));
        textView.setTextSize(14f);
        // ClickThrottler wraps the listener so rapid taps on the send label do not each start a
        // publish.
        ClickThrottler.setClickListener(textView, v -> {
            if(viewModel != null){
                viewModel.publish();
            }
        });
        getToolBar().addActionView(textView);
        // Must stay paired with the unregister in onDestroy; without this registration
        // onEventMainThread never receives ChooseVideoNotify.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is handled without checking resultCode; a null intent or a null
        // selection ends handling and leaves the current grid as it was.
        if (requestCode == REQUEST_CODE_PICK_PHOTO) {
            if (data == null) {
                return;
            }
            ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            if (selectedPhotos == null) {
                return;
            }
            // The selection replaces the shown data, and visibility follows its size: three paths
            // make it VISIBLE, an empty list makes it GONE.
            cvb.q.setData(selectedPhotos);
            if (selectedPhotos.size() > 0) {
                cvb.q.setVisibility(View.VISIBLE);
            }
            else {
                cvb.q.setVisibility(View.GONE);
            }
        }
        else if (requestCode == REQUEST_CODE_CAPTURE) {
            // RESULT_VIDEO carries a video path and its image path. RESULT_PHOTO carries a single
            // photo path, which is added to the images.
            if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                // The video path and its cover image path are read from the result intent under
                // fixed string keys and passed together to the view model.
                if(viewModel != null){
                    viewModel.setVideo(data.getStringExtra("TAKE_VIDEO_PATH"), data.getStringExtra("TAKE_VIDEO_IMG_PATH"));
                }
            }
            else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                if(viewModel != null){
                    String path = data.getStringExtra("TAKE_PHOTO_PATH");
                    new AlbumFile().setPath(path);
                    viewModel.addImage(path);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The popup is dismissed first, and the guarded click runs before super.onBackPressed
        // finishes the activity, so both happen while the views still exist.
        DropPopHelper.getInstance().dismissPopup();
        if (viewModel != null) {
            cvb.i.performClick();
        }
        super.onBackPressed();
    }

    @Override
    public String setTitleName() {
        return getString(R.string.publish_dynamic);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread, so setVideo runs there whatever thread posted
     * the notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseVideoNotify notify) {
        if(viewModel != null){
            viewModel.setVideo(notify.getVideoPath(), notify.getVideoImgPath());
        }
    }
}
