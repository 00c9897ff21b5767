/*
 * Binds the umeng_socialize_share layout: a RelativeLayout root plus eleven required descendants.
 * They cover a title bar with a back area and title texts, an image edge area with share and
 * delete icons, an EditText with a word count text, a bottom area and a share button text. Both
 * inflate overloads end in bind, which checks the views in a fixed order and builds the binding
 * only when every lookup succeeds. shareRootLayout is not searched by id; it is the root itself,
 * so shareRootLayout and getRoot() return the same object.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class UmengSocializeShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout shareRootLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout imageEdgeLayout;

  @NonNull
  public final TextView shareBtnText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout bottomAreaLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout titlebarLayout;

  @NonNull
  public final TextView wordNumText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView webTitleText;

  private UmengSocializeShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout shareRootLayout, @NonNull RelativeLayout backLayout,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout imageEdgeLayout,
      @NonNull TextView shareBtnText, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout bottomAreaLayout, @NonNull EditText editText,
      @NonNull RelativeLayout titlebarLayout, @NonNull TextView wordNumText,
      @NonNull TextView titleText, @NonNull TextView webTitleText) {
    this.rootView = rootView;
    this.shareRootLayout = shareRootLayout;
    this.backLayout = backLayout;
    this.deleteIcon = deleteIcon;
    this.imageEdgeLayout = imageEdgeLayout;
    this.shareBtnText = shareBtnText;
    this.shareIcon = shareIcon;
    this.bottomAreaLayout = bottomAreaLayout;
    this.editText = editText;
    this.titlebarLayout = titlebarLayout;
    this.wordNumText = wordNumText;
    this.titleText = titleText;
    this.webTitleText = webTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengSocializeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengSocializeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the view. addView below
    // attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.umeng_socialize_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengSocializeShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once instead of a missing-view exception.
      RelativeLayout shareRootLayout = (RelativeLayout) rootView;

      // umeng_back, umeng_share_btn and umeng_title are also looked up by the oauth dialog
      // binding. Each search is confined to this binding's own root, so the shared ids resolve to
      // this layout's views.
      id = R.id.umeng_back;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.umeng_del;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.umeng_image_edge;
      RelativeLayout imageEdgeLayout = rootView.findViewById(id);
      if (imageEdgeLayout == null) {
        break missingId;
      }

      id = R.id.umeng_share_btn;
      TextView shareBtnText = rootView.findViewById(id);
      if (shareBtnText == null) {
        break missingId;
      }

      id = R.id.umeng_share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_bottom_area;
      RelativeLayout bottomAreaLayout = rootView.findViewById(id);
      if (bottomAreaLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_edittext;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_titlebar;
      RelativeLayout titlebarLayout = rootView.findViewById(id);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.umeng_socialize_share_word_num;
      TextView wordNumText = rootView.findViewById(id);
      if (wordNumText == null) {
        break missingId;
      }

      id = R.id.umeng_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.umeng_web_title;
      TextView webTitleText = rootView.findViewById(id);
      if (webTitleText == null) {
        break missingId;
      }

      // rootView and shareRootLayout are the same object, so the constructor receives the root
      // twice under two fields.
      return new UmengSocializeShareBinding((RelativeLayout) rootView, shareRootLayout, backLayout,
          deleteIcon, imageEdgeLayout, shareBtnText, shareIcon, bottomAreaLayout, editText,
          titlebarLayout, wordNumText, titleText, webTitleText);
    }
    // This line is reached only through a break, with id holding the last id assigned. For
    // example, it holds umeng_web_title when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
