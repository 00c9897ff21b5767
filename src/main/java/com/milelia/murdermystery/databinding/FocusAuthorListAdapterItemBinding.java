/*
 * Collects the icon and five text views of a list item layout with a RelativeLayout root. inflate
 * builds the tree and passes it straight to bind. bind resolves each view by ID and either returns
 * a fully populated holder or throws naming the first absent view. The fields are final, so an
 * instance always reflects the single tree it was bound to.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FocusAuthorListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView creationNum;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView focusStatus;

  @NonNull
  public final TextView hotNum;

  @NonNull
  public final TextView name;

  private FocusAuthorListAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView creationNum, @NonNull TextView fansNum,
      @NonNull TextView focusStatus, @NonNull TextView hotNum, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.creationNum = creationNum;
    this.fansNum = fansNum;
    this.focusStatus = focusStatus;
    this.hotNum = hotNum;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusAuthorListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusAuthorListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. When attachToParent is true the view is
    // added explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.focus_author_list_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusAuthorListAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the fixed order iv_icon, tv_creation_num, tv_fans_num,
    // tv_focus_status, tv_hot_num, tv_name. The first null ends the block with id still set to
    // that view, and the later views are not searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_creation_num;
      TextView creationNum = rootView.findViewById(id);
      if (creationNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNum = rootView.findViewById(id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.tv_focus_status;
      TextView focusStatus = rootView.findViewById(id);
      if (focusStatus == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView hotNum = rootView.findViewById(id);
      if (hotNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Every argument is non-null here because each was checked above. The root cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FocusAuthorListAdapterItemBinding((RelativeLayout) rootView, icon, creationNum,
          fansNum, focusStatus, hotNum, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
