/*
 * Builds an ActivityPublishTopicBinding from an inflated activity_publish_topic tree. mapBindings
 * puts the root in slot 0 and each of the 25 ids in sViewsWithIds at its index in a 26-slot array.
 * The private constructor casts those slots into the base fields, and reads slots 4, 19 and 23
 * twice, so that photoLayout and q, llRecordPanel and e, and llRecordAction and d each hold one
 * view. Because the layout binds no variables, the dirty flag only tracks whether executeBindings
 * has run since the last invalidateAll.
 */
package com.milelia.murdermystery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milelia.murdermystery.R;

public class ActivityPublishTopicBindingImpl extends ActivityPublishTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // iv_back takes slot 1, which the constructor passes as the base field i.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.et_content, 2);
    sViewsWithIds.put(R.id.tv_text_count, 3);
    sViewsWithIds.put(R.id.photo_layout, 4);
    sViewsWithIds.put(R.id.fl_video, 5);
    sViewsWithIds.put(R.id.iv_video_cover, 6);
    sViewsWithIds.put(R.id.iv_video_delete, 7);
    sViewsWithIds.put(R.id.ll_audio, 8);
    sViewsWithIds.put(R.id.ll_audio_play, 9);
    sViewsWithIds.put(R.id.iv_audio_anim, 10);
    sViewsWithIds.put(R.id.tv_audio_duration, 11);
    sViewsWithIds.put(R.id.iv_audio_delete, 12);
    sViewsWithIds.put(R.id.ll_topic, 13);
    sViewsWithIds.put(R.id.tv_topic, 14);
    sViewsWithIds.put(R.id.rv_selected_topic, 15);
    sViewsWithIds.put(R.id.iv_picture, 16);
    sViewsWithIds.put(R.id.iv_camera, 17);
    sViewsWithIds.put(R.id.iv_voice, 18);
    sViewsWithIds.put(R.id.ll_record_panel, 19);
    sViewsWithIds.put(R.id.tv_record_hint, 20);
    sViewsWithIds.put(R.id.tv_record_time, 21);
    sViewsWithIds.put(R.id.record_button, 22);
    sViewsWithIds.put(R.id.ll_record_action, 23);
    sViewsWithIds.put(R.id.iv_record_delete, 24);
    // 25 is the highest index here, which is why the array passed below has 26 slots.
    sViewsWithIds.put(R.id.tv_record_confirm, 25);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPublishTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 26 is one past the highest index, 25, with slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivityPublishTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor, not the slot numbers. After slot 23 come
    // the repeated slots 4, 19 and 23, then 24 and 25. Moving one entry shifts every later field,
    // and a cast of equal type would still compile.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.syritec.common.widgets.CustomRecordButton) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.TextView) bindings[25]
        );
    // The root LinearLayout is slot 0, and no public field names it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag leaves this binding stored on the root
    // for later lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and asks for the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored and every call reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so nothing here ever triggers a rebind.
    return false;
  }

  /**
   * There is no expression to evaluate, so clearing the flag under the lock is the whole rebind.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
