/*
 * Builds and holds the widgets of one system message list item. inflate creates the view tree from
 * layout_system_message_list_adapter_item and hands it to bind. bind looks up nineteen child views
 * by ID and passes them, with the root, to the private constructor, which stores them in final
 * fields. Callers then reach the widgets through these fields and getRoot instead of searching the
 * tree again. If any required ID is absent, bind throws, so a binding that has been returned
 * always has every field filled.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutSystemMessageListAdapterItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the same view object that it stores in llRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnGetGift;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivGiftOne;

  @NonNull
  public final ImageView ivGiftThree;

  @NonNull
  public final ImageView ivGiftTwo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMessageUnread;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llGiftOne;

  @NonNull
  public final LinearLayout llGiftThree;

  @NonNull
  public final LinearLayout llGiftTwo;

  /**
   * This field is not found by ID. bind sets it to the root view itself, so it is the same object
   * as rootLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llToSee;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiftOneIntro;

  @NonNull
  public final TextView tvGiftThreeIntro;

  @NonNull
  public final TextView tvGiftTwoIntro;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidTime;

  /**
   * The constructor is private, so instances come only from bind, which passes a view only after
   * checking that it is non-null.
   */
  private LayoutSystemMessageListAdapterItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button btnGetGift, @NonNull ImageView ivExpand, @NonNull ImageView ivGiftOne,
      @NonNull ImageView ivGiftThree, @NonNull ImageView ivGiftTwo, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMessageUnread, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llGiftOne, @NonNull LinearLayout llGiftThree,
      @NonNull LinearLayout llGiftTwo, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llToSee, @NonNull TextView tvContent, @NonNull TextView tvGiftOneIntro,
      @NonNull TextView tvGiftThreeIntro, @NonNull TextView tvGiftTwoIntro, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvValidTime) {
    this.rootLayout = rootLayout;
    this.btnGetGift = btnGetGift;
    this.ivExpand = ivExpand;
    this.ivGiftOne = ivGiftOne;
    this.ivGiftThree = ivGiftThree;
    this.ivGiftTwo = ivGiftTwo;
    this.ivIcon = ivIcon;
    this.ivMessageUnread = ivMessageUnread;
    this.llExpand = llExpand;
    this.llGiftOne = llGiftOne;
    this.llGiftThree = llGiftThree;
    this.llGiftTwo = llGiftTwo;
    this.llRoot = llRoot;
    this.llToSee = llToSee;
    this.tvContent = tvContent;
    this.tvGiftOneIntro = tvGiftOneIntro;
    this.tvGiftThreeIntro = tvGiftThreeIntro;
    this.tvGiftTwoIntro = tvGiftTwoIntro;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSystemMessageListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container. The
    // caller attaches the view wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemMessageListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. The parent is used only to
    // build matching layout params, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_system_message_list_adapter_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemMessageListAdapterItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being tried. When a lookup returns null and the break
    // runs, id still names the view that is missing.
    int id;
    // Labeled block: every break skips the constructor call and drops to the error path after the
    // block. The success path returns from inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first view that is absent. For example, if
      // both tv_content and tv_time are missing, only tv_content is reported.
      id = R.id.btn_get_gift;
      Button btnGetGift = rootView.findViewById(id);
      if (btnGetGift == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_gift_one;
      ImageView ivGiftOne = rootView.findViewById(id);
      if (ivGiftOne == null) {
        break missingId;
      }

      id = R.id.iv_gift_three;
      ImageView ivGiftThree = rootView.findViewById(id);
      if (ivGiftThree == null) {
        break missingId;
      }

      id = R.id.iv_gift_two;
      ImageView ivGiftTwo = rootView.findViewById(id);
      if (ivGiftTwo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_unread;
      ImageView ivMessageUnread = rootView.findViewById(id);
      if (ivMessageUnread == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_gift_one;
      LinearLayout llGiftOne = rootView.findViewById(id);
      if (llGiftOne == null) {
        break missingId;
      }

      id = R.id.ll_gift_three;
      LinearLayout llGiftThree = rootView.findViewById(id);
      if (llGiftThree == null) {
        break missingId;
      }

      id = R.id.ll_gift_two;
      LinearLayout llGiftTwo = rootView.findViewById(id);
      if (llGiftTwo == null) {
        break missingId;
      }

      // There is no null check here because this is the root itself rather than a search result.
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_to_see;
      LinearLayout llToSee = rootView.findViewById(id);
      if (llToSee == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_one_intro;
      TextView tvGiftOneIntro = rootView.findViewById(id);
      if (tvGiftOneIntro == null) {
        break missingId;
      }

      id = R.id.tv_gift_three_intro;
      TextView tvGiftThreeIntro = rootView.findViewById(id);
      if (tvGiftThreeIntro == null) {
        break missingId;
      }

      id = R.id.tv_gift_two_intro;
      TextView tvGiftTwoIntro = rootView.findViewById(id);
      if (tvGiftTwoIntro == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = rootView.findViewById(id);
      if (tvValidTime == null) {
        break missingId;
      }

      // The root is cast again for rootLayout, so rootLayout and llRoot end up as the same view.
      return new LayoutSystemMessageListAdapterItemBinding((LinearLayout) rootView, btnGetGift,
          ivExpand, ivGiftOne, ivGiftThree, ivGiftTwo, ivIcon, ivMessageUnread, llExpand,
          llGiftOne, llGiftThree, llGiftTwo, llRoot, llToSee, tvContent, tvGiftOneIntro,
          tvGiftThreeIntro, tvGiftTwoIntro, tvTime, tvTitle, tvValidTime);
    }
    // getResourceName turns the int ID into a readable "package:id/name" string. For example, a
    // missing tv_content yields a message ending in ":id/tv_content" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
