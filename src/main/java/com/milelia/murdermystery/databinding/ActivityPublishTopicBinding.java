/*
 * Exposes the views of the activity_publish_topic layout as public final fields. These include a
 * text editor with its count text, a sortable nine-photo grid, a video block with a cover and a
 * delete image, an audio row, a topic row with a list of chosen topics, picture, camera and voice
 * images, and a recording panel with its button and action row. The protected constructor takes 28
 * views, but three of them repeat earlier ones. Every inflate overload calls
 * ViewDataBinding.inflateInternal with R.layout.activity_publish_topic, and bind wraps a view
 * already inflated from that layout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.milelia.murdermystery.R;
import com.syritec.common.widgets.CustomRecordButton;

/**
 * Data-binding class for activity_publish_topic: one field per view the screen uses.
 */
public abstract class ActivityPublishTopicBinding extends ViewDataBinding {
  /**
   * The subclass fills this field from the view with id iv_back.
   */
  @NonNull
  public final ImageView i;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvTextCount;

  /**
   * q holds this same view, so a change made through either name acts on one grid.
   */
  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoDelete;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llAudioPlay;

  @NonNull
  public final ImageView ivAudioAnim;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final ImageView ivAudioDelete;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final RecyclerView rvSelectedTopic;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivVoice;

  /**
   * e holds this same panel, so hiding it through either name hides both.
   */
  @NonNull
  public final LinearLayout llRecordPanel;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final CustomRecordButton recordButton;

  /**
   * d holds this same row.
   */
  @NonNull
  public final LinearLayout llRecordAction;

  /** The same view as photoLayout: callers read it under both names. */
  @NonNull
  public final BGASortableNinePhotoLayout q;

  /** The same view as llRecordPanel: callers read it under both names. */
  @NonNull
  public final LinearLayout e;

  /** The same view as llRecordAction: callers read it under both names. */
  @NonNull
  public final LinearLayout d;

  @NonNull
  public final ImageView ivRecordDelete;

  @NonNull
  public final TextView tvRecordConfirm;

  /**
   * There are 28 parameters but only 25 distinct views. The order must match the subclass's
   * argument list exactly, because many neighbours share a type, and a swap between two ImageViews
   * or LinearLayouts would still compile.
   */
  protected ActivityPublishTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView i,
      EditText etContent,
      TextView tvTextCount,
      BGASortableNinePhotoLayout photoLayout,
      FrameLayout flVideo,
      ImageView ivVideoCover,
      ImageView ivVideoDelete,
      LinearLayout llAudio,
      LinearLayout llAudioPlay,
      ImageView ivAudioAnim,
      TextView tvAudioDuration,
      ImageView ivAudioDelete,
      LinearLayout llTopic,
      TextView tvTopic,
      RecyclerView rvSelectedTopic,
      ImageView ivPicture,
      ImageView ivCamera,
      ImageView ivVoice,
      LinearLayout llRecordPanel,
      TextView tvRecordHint,
      TextView tvRecordTime,
      CustomRecordButton recordButton,
      LinearLayout llRecordAction,
      BGASortableNinePhotoLayout q,
      LinearLayout e,
      LinearLayout d,
      ImageView ivRecordDelete,
      TextView tvRecordConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.i = i;
    this.etContent = etContent;
    this.tvTextCount = tvTextCount;
    this.photoLayout = photoLayout;
    this.flVideo = flVideo;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoDelete = ivVideoDelete;
    this.llAudio = llAudio;
    this.llAudioPlay = llAudioPlay;
    this.ivAudioAnim = ivAudioAnim;
    this.tvAudioDuration = tvAudioDuration;
    this.ivAudioDelete = ivAudioDelete;
    this.llTopic = llTopic;
    this.tvTopic = tvTopic;
    this.rvSelectedTopic = rvSelectedTopic;
    this.ivPicture = ivPicture;
    this.ivCamera = ivCamera;
    this.ivVoice = ivVoice;
    this.llRecordPanel = llRecordPanel;
    this.tvRecordHint = tvRecordHint;
    this.tvRecordTime = tvRecordTime;
    this.recordButton = recordButton;
    this.llRecordAction = llRecordAction;
    // When built by the subclass, q, e and d receive the same objects already stored in
    // photoLayout, llRecordPanel and llRecordAction, so these three stores add no new views.
    this.q = q;
    this.e = e;
    this.d = d;
    this.ivRecordDelete = ivRecordDelete;
    this.tvRecordConfirm = tvRecordConfirm;
  }

  @NonNull
  public static ActivityPublishTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, so the tree is inflated
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPublishTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityPublishTopicBinding>inflateInternal(inflater, R.layout.activity_publish_topic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPublishTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree for the caller to place.
    return ViewDataBinding.<ActivityPublishTopicBinding>inflateInternal(inflater, R.layout.activity_publish_topic, null, false, component);
  }

  public static ActivityPublishTopicBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_publish_topic tree.
    return (ActivityPublishTopicBinding)bind(component, view, R.layout.activity_publish_topic);
  }
}
