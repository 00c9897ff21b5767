/*
 * Hosts the detail screen of one dynamic (topic), with the work left to TopicDetailVM. The id
 * travels in the EXTRA_DYNAMIC_ID intent extra and reaches the view model in createViewModel.
 * initView styles the toolbar and status bar and adds a "more" icon that asks the view model to
 * show its menu, and onDestroy hands the teardown to the view model before the activity's own.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.TopicDetailVM;
import com.milelia.murdermystery.databinding.ActivityTopicDetailBinding;

public class TopicDetailActivity extends BaseAppCompatActivity<ActivityTopicDetailBinding, TopicDetailVM> {


    /**
     * start writes this key and createViewModel reads it, so both must use the same constant.
     */
    public static final String EXTRA_DYNAMIC_ID = "dynamicId";

    public static void start(Context context,String dynamicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected TopicDetailVM createViewModel() {
        // The "" default applies only when getIntent() is null; an intent without the extra yields
        // null.
        String dynamicId = "";
        if (getIntent() != null) {
            dynamicId = getIntent().getStringExtra(EXTRA_DYNAMIC_ID);
        }
        return new TopicDetailVM(this, cvb, dynamicId);
    }

    @Override
    protected int getLayoutResId() {
        // Set before the layout id is returned, so the toolbar configured in initView is shown.
        isShowToolBar = true;
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // ARGB with alpha 0xff, the same opaque dark color as the status bar below, so the two
        // blend.
        getToolBar().setBackgroundColor(0xff15181c);
        getToolBar().setBackIcon(R.drawable.ic_back);
        getToolBar().setTitleTextColor(0xffffffff);
        getToolBar().setTitleCentered(true);
        StatusBarUtil.setColor(mActivity,0xff15181c);
        StatusBarUtil.setLightMode(mActivity, false);
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(R.mipmap.ic_white_more);
        // 10 dp of padding on the left, top and bottom, and none on the right, so the icon sits
        // against the toolbar's edge.
        imageView.setPadding(DimensionUtils.dpToPxInt(10),
                DimensionUtils.dpToPxInt(10),
                0,
                DimensionUtils.dpToPxInt(10)
                );
        // Throttled, so repeated taps do not open the menu several times; the icon is passed so
        // the menu can anchor to it.
        ClickThrottler.setClickListener(imageView, v -> {
            if(viewModel != null){
                viewModel.showMoreMenu(imageView);
            }
        });
        getToolBar().addActionView(imageView);
    }

    @Override
    protected void onDestroy() {
        // The view model is torn down first, while the activity is still alive.
        if(viewModel != null){
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public String setTitleName() {
        return getString(R.string.topic_detail);
    }
}
