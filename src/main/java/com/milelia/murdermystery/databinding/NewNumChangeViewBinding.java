/*
 * Binds the new_num_change_view layout, a LinearLayout root holding an EditText named etNum and
 * two ImageViews named ivJia and ivJian. Both inflate overloads route through bind, which checks
 * the three ids and either returns a fully populated holder or throws naming the first absent id.
 * It looks up the same three ids as NumChangeViewBinding but inflates a different layout resource,
 * so the two holders are not interchangeable.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class NewNumChangeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivJia;

  @NonNull
  public final ImageView ivJian;

  private NewNumChangeViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etNum,
      @NonNull ImageView ivJia, @NonNull ImageView ivJian) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.ivJia = ivJia;
    this.ivJian = ivJian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewNumChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNumChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's own root rather than parent; attachToParent
    // true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_num_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNumChangeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_num;
      // findViewById is generic, so if et_num exists but is not an EditText, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_jia;
      ImageView ivJia = rootView.findViewById(id);
      if (ivJia == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      ImageView ivJian = rootView.findViewById(id);
      if (ivJian == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all three lookups have passed.
      return new NewNumChangeViewBinding((LinearLayout) rootView, etNum, ivJia, ivJian);
    }
    // For example, if iv_jian is the only absent child, id is R.id.iv_jian here and the exception
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
