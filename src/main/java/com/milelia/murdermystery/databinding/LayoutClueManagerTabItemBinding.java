/*
 * Binds a clue manager tab item: a RelativeLayout root with a CheckBox and an unread-marker image.
 * inflate builds the view and bind resolves both children by id, throwing with the resource name
 * of whichever is missing first.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutClueManagerTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ckTab;

  @NonNull
  public final ImageView ivClueUnread;

  /**
   * Private, so instances come only from bind, after both children were found.
   */
  private LayoutClueManagerTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ckTab, @NonNull ImageView ivClueUnread) {
    this.rootView = rootView;
    this.ckTab = ckTab;
    this.ivClueUnread = ivClueUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClueManagerTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to when no container is known yet; the root then has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClueManagerTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_clue_manager_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClueManagerTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The CheckBox is looked up first, so if both ids are missing the message names ck_tab.
      id = R.id.ck_tab;
      CheckBox ckTab = (CheckBox) rootView.findViewById(id);
      if (ckTab == null) {
        break missingId;
      }

      id = R.id.iv_clue_unread;
      ImageView ivClueUnread = (ImageView) rootView.findViewById(id);
      if (ivClueUnread == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed.
      return new LayoutClueManagerTabItemBinding((RelativeLayout) rootView, ckTab, ivClueUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the view's name, not from a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
