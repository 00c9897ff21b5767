/*
 * Binds the item_virtual_my_record layout: inflate creates the hierarchy with a ConstraintLayout
 * root, and bind looks up three children by id, returning a binding only when all three exist. The
 * image field is typed as CustomRoundImageView, so the layout must declare that exact class under
 * iv_virtual for the cast to succeed.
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

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class ItemVirtualMyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CustomRoundImageView virtualImage;

  @NonNull
  public final TextView duration;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ItemVirtualMyRecordBinding(@NonNull ConstraintLayout root, @NonNull ImageView moreIcon,
      @NonNull CustomRoundImageView virtualImage, @NonNull TextView duration) {
    this.root = root;
    this.moreIcon = moreIcon;
    this.virtualImage = virtualImage;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVirtualMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so inflate returns the new root; adding it to the
    // parent afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_virtual_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualMyRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order is iv_more, iv_virtual, tv_duration; the first missing one is the id
      // reported, and the later ones are not searched.
      id = R.id.iv_more;
      ImageView moreIcon = (ImageView) rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_virtual;
      CustomRoundImageView virtualImage = (CustomRoundImageView) rootView.findViewById(id);
      if (virtualImage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      return new ItemVirtualMyRecordBinding((ConstraintLayout) rootView, moreIcon, virtualImage,
          duration);
    }
    // getResourceName gives the full package:type/name string of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
