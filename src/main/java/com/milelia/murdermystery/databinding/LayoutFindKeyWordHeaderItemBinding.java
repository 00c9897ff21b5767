/*
 * Holds typed references to the six child views of the layout_find_key_word_header_item layout
 * under a ConstraintLayout root, including a SafeEditText from the app's multiroom base package.
 * The inflate overloads create the tree and pass it to bind. bind resolves each child in a fixed
 * order and builds the holder only when all six are found. A missing child stops the chain and
 * throws, so a caller gets either a fully populated binding or an exception.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.SafeEditText;

public final class LayoutFindKeyWordHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final SafeEditText etKeyWord;

  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvKeyWordDes;

  @NonNull
  public final TextView tvLockKey;

  private LayoutFindKeyWordHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull SafeEditText etKeyWord, @NonNull ImageView ivFind, @NonNull ImageView ivPic,
      @NonNull TextView tvKeyWordDes, @NonNull TextView tvLockKey) {
    this.rootView = rootView;
    this.bg = bg;
    this.etKeyWord = etKeyWord;
    this.ivFind = ivFind;
    this.ivPic = ivPic;
    this.tvKeyWordDes = tvKeyWordDes;
    this.tvLockKey = tvLockKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindKeyWordHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindKeyWordHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout root, which
    // bind needs, while still giving it layout params from the parent.
    View root = inflater.inflate(R.layout.layout_find_key_word_header_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindKeyWordHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      // findViewById searches rootView and its descendants and returns the first view found with
      // this id.
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.et_key_word;
      SafeEditText etKeyWord = rootView.findViewById(id);
      if (etKeyWord == null) {
        break missingId;
      }

      id = R.id.iv_find;
      ImageView ivFind = rootView.findViewById(id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_key_word_des;
      TextView tvKeyWordDes = rootView.findViewById(id);
      if (tvKeyWordDes == null) {
        break missingId;
      }

      id = R.id.tv_lock_key;
      TextView tvLockKey = rootView.findViewById(id);
      if (tvLockKey == null) {
        break missingId;
      }

      return new LayoutFindKeyWordHeaderItemBinding((ConstraintLayout) rootView, bg, etKeyWord,
          ivFind, ivPic, tvKeyWordDes, tvLockKey);
    }
    // id still holds the lookup that failed. For example, if bg was found but et_key_word was not,
    // the message names et_key_word, and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
