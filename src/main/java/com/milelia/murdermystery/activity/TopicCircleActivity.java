/*
 * Shows a topic's circle page. start passes a topic id and name, and both createViewModel and
 * setTitleName read each value with a fallback to the camel-case keys "topicId" and "topicTitle"
 * when the first key gives null or empty, so an intent using either naming opens the same topic.
 * initView registers the view model's events and onDestroy unregisters them before the base
 * teardown.
 */
package com.milelia.murdermystery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.vm.TopicCircleVM;
import com.milelia.murdermystery.databinding.ActivityTopicCircleBinding;

public class TopicCircleActivity extends BaseAppCompatActivity<ActivityTopicCircleBinding, TopicCircleVM> {
    private static final String EXTRA_TOPIC_ID = "topic_id";
    private static final String EXTRA_TOPIC_NAME = "topic_name";
    private static final String EXTRA_TOPIC_ID_CAMEL = "topicId";
    private static final String EXTRA_TOPIC_TITLE = "topicTitle";

    public static void start(Context context, String topicId, String topicName) {
        Intent intent = new Intent(context, TopicCircleActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TOPIC_NAME, topicName);
        context.startActivity(intent);
    }

    @Override
    protected TopicCircleVM createViewModel() {
        // The empty defaults stay only without an intent; when neither key holds a value, null is
        // passed on.
        String topicId = "";
        String topicName = "";

        if (getIntent() != null) {
            topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
            if (TextUtils.isEmpty(topicId)) {
                // An intent holding only "topicId" = "42" yields "42", because the absent
                // "topic_id" reads as empty.
                topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID_CAMEL);
            }
        }

        if (getIntent() != null) {
            topicName = getIntent().getStringExtra(EXTRA_TOPIC_NAME);
            if (TextUtils.isEmpty(topicName)) {
                topicName = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
            }
        }

        return new TopicCircleVM(this, cvb, topicId, topicName);
    }

    @Override
    protected int getLayoutResId() {
        isShowToolBar = true;
        return R.layout.activity_topic_circle;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getToolBar().setBackgroundColor(0xFF15181B);
        getToolBar().setBackIcon(R.mipmap.ic_back);
        getToolBar().setTitleTextColor(0xFFFFFFFF);
        getToolBar().setBackVisible(true);
        StatusBarUtil.setColor(mActivity, 0xFF15181B);
        StatusBarUtil.setLightMode(mActivity, false);
        if (viewModel != null) {
            // Paired with unregisterEvents in onDestroy; the two calls must stay balanced.
            viewModel.registerEvents();
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.unregisterEvents();
        }
        super.onDestroy();
    }

    @Override
    public String setTitleName() {
        String topicName = "";
        // The title reads "topic_name" and falls back to "topicTitle", as the view model does.
        // For example, "Mystery" gives "#Mystery".
        if (getIntent() != null) {
            topicName = getIntent().getStringExtra(EXTRA_TOPIC_NAME);
            if (TextUtils.isEmpty(topicName)) {
                topicName = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
            }
        }
        // A name that is null or empty under both keys gives the default topic string, without the
        // "#".
        if (TextUtils.isEmpty(topicName)) {
            return getString(R.string.str_default_topic);
        } else {
            return "#" + topicName;
        }
    }

}
