/*
 * Binds the lable_choose_list_adapter_item layout: a RelativeLayout root holding an ImageView
 * under iv_cancel, a RelativeLayout under rl_container and a TextView under tv_label. inflate
 * builds the hierarchy and passes it to bind, which resolves all three ids or throws
 * NullPointerException naming the first one absent.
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

public final class LableChooseListAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private LableChooseListAdapterItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView cancel, @NonNull RelativeLayout container, @NonNull TextView label) {
    this.root = root;
    this.cancel = cancel;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LableChooseListAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LableChooseListAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout root; the optional
    // addView that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.lable_choose_list_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LableChooseListAdapterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order is iv_cancel, rl_container, tv_label; only the first missing id is
      // reported.
      id = R.id.iv_cancel;
      ImageView cancel = (ImageView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new LableChooseListAdapterItemBinding((RelativeLayout) rootView, cancel, container,
          label);
    }
    // The message uses the full package:type/name form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
