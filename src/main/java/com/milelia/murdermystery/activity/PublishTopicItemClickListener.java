/*
 * Adapts the topic list's ItemListener events for the publish-topic screen. onBind passes the
 * bound item and its position, together with the stored adapter, to the view model's selectTopic.
 * onData, onItemClick and onTextEvent forward to CallbackUtils with this listener as the first
 * argument.
 */
package com.milelia.murdermystery.activity;

import android.view.View;

import com.syritec.general.callback.CallbackUtils;
import com.syritec.general.callback.ItemListener;
import com.milelia.murdermystery.adapter.TopicListAdapter;

/**
 * 发布话题页面话题列表事件
 */
public final class PublishTopicItemClickListener implements ItemListener {
    /** 发布话题页面的 ViewModel */
    public final PublishTopicVM viewModel;

    /** 话题列表适配器 */
    public final TopicListAdapter topicAdapter;

    public PublishTopicItemClickListener(PublishTopicVM viewModel, TopicListAdapter topicAdapter) {
        this.viewModel = viewModel;
        this.topicAdapter = topicAdapter;
    }

    @Override
    public void onData(Object data) {
        CallbackUtils.onData(this, data);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        CallbackUtils.onItemClick(this, view, position, data);
    }

    @Override
    public final void onBind(Object data, int position) {
        // This runs on every bind, not on click, so selectTopic sees each row as it is bound.
        this.viewModel.selectTopic(this.topicAdapter, data, position);
    }

    @Override
    public void onTextEvent(String text, int position) {
        CallbackUtils.onTextEvent(this, text, position);
    }

}
