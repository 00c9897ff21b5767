/*
 * Binds the dialog_up_friend layout, whose root is a FrameLayout, to fields for its image, text
 * and animation views. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds fourteen children by id in a fixed order and throws, naming the first absent one;
 * otherwise it builds the object through the private constructor. contentFrame is not searched
 * for: it is the root itself, so the binding holds the same FrameLayout twice, as rootLayout and
 * as contentFrame.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.milelia.murdermystery.R;

public final class DialogUpFriendBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentFrame.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout clRootImage;

  /**
   * This is not a separate child: bind sets it to the root view, so changes made through it act on
   * the view that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView ivCpFormHeader;

  @NonNull
  public final ImageView ivCpFromSex;

  @NonNull
  public final ImageView ivCpToHeader;

  @NonNull
  public final ImageView ivCpToSex;

  /**
   * SVGAImageView is a view class from the com.opensource.svgaplayer library. bind casts the found
   * view to it, so the layout must declare that class for svga_image.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView tvCpApplyContent;

  @NonNull
  public final TextView tvCpFormNick;

  @NonNull
  public final TextView tvCpTime;

  @NonNull
  public final TextView tvCpTip;

  @NonNull
  public final TextView tvCpToNick;

  @NonNull
  public final TextView tvFromNick;

  @NonNull
  public final TextView tvShare;

  /**
   * Typed as plain View, so bind needs no cast and accepts any view class under view_bg.
   */
  @NonNull
  public final View viewBg;

  private DialogUpFriendBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout clRootImage, @NonNull FrameLayout contentFrame,
      @NonNull ImageView ivCpFormHeader, @NonNull ImageView ivCpFromSex,
      @NonNull ImageView ivCpToHeader, @NonNull ImageView ivCpToSex,
      @NonNull SVGAImageView svgaImage, @NonNull TextView tvCpApplyContent,
      @NonNull TextView tvCpFormNick, @NonNull TextView tvCpTime, @NonNull TextView tvCpTip,
      @NonNull TextView tvCpToNick, @NonNull TextView tvFromNick, @NonNull TextView tvShare,
      @NonNull View viewBg) {
    this.rootLayout = rootLayout;
    this.clRootImage = clRootImage;
    this.contentFrame = contentFrame;
    this.ivCpFormHeader = ivCpFormHeader;
    this.ivCpFromSex = ivCpFromSex;
    this.ivCpToHeader = ivCpToHeader;
    this.ivCpToSex = ivCpToSex;
    this.svgaImage = svgaImage;
    this.tvCpApplyContent = tvCpApplyContent;
    this.tvCpFormNick = tvCpFormNick;
    this.tvCpTime = tvCpTime;
    this.tvCpTip = tvCpTip;
    this.tvCpToNick = tvCpToNick;
    this.tvFromNick = tvFromNick;
    this.tvShare = tvShare;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogUpFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent only for layout params. The addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_up_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpFriendBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_root_image;
      ConstraintLayout clRootImage = (ConstraintLayout) rootView.findViewById(id);
      if (clRootImage == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself is taken as the FrameLayout. A
      // root of another class fails this cast with a ClassCastException before iv_cp_form_header
      // is looked up.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.iv_cp_form_header;
      ImageView ivCpFormHeader = (ImageView) rootView.findViewById(id);
      if (ivCpFormHeader == null) {
        break missingId;
      }

      id = R.id.iv_cp_from_sex;
      ImageView ivCpFromSex = (ImageView) rootView.findViewById(id);
      if (ivCpFromSex == null) {
        break missingId;
      }

      id = R.id.iv_cp_to_header;
      ImageView ivCpToHeader = (ImageView) rootView.findViewById(id);
      if (ivCpToHeader == null) {
        break missingId;
      }

      id = R.id.iv_cp_to_sex;
      ImageView ivCpToSex = (ImageView) rootView.findViewById(id);
      if (ivCpToSex == null) {
        break missingId;
      }

      id = R.id.svga_image;
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tv_cp_apply_content;
      TextView tvCpApplyContent = (TextView) rootView.findViewById(id);
      if (tvCpApplyContent == null) {
        break missingId;
      }

      id = R.id.tv_cp_form_nick;
      TextView tvCpFormNick = (TextView) rootView.findViewById(id);
      if (tvCpFormNick == null) {
        break missingId;
      }

      id = R.id.tv_cp_time;
      TextView tvCpTime = (TextView) rootView.findViewById(id);
      if (tvCpTime == null) {
        break missingId;
      }

      id = R.id.tv_cp_tip;
      TextView tvCpTip = (TextView) rootView.findViewById(id);
      if (tvCpTip == null) {
        break missingId;
      }

      id = R.id.tv_cp_to_nick;
      TextView tvCpToNick = (TextView) rootView.findViewById(id);
      if (tvCpToNick == null) {
        break missingId;
      }

      id = R.id.tv_from_nick;
      TextView tvFromNick = (TextView) rootView.findViewById(id);
      if (tvFromNick == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // contentFrame is passed both as the root and as its own field, so these two constructor
      // arguments are always the same object.
      return new DialogUpFriendBinding(contentFrame, clRootImage, contentFrame,
          ivCpFormHeader, ivCpFromSex, ivCpToHeader, ivCpToSex, svgaImage, tvCpApplyContent,
          tvCpFormNick, tvCpTime, tvCpTip, tvCpToNick, tvFromNick, tvShare, viewBg);
    }
    // If tv_share is the first absent id, id still holds R.id.tv_share here and the message ends
    // in id/tv_share. view_bg is not checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
