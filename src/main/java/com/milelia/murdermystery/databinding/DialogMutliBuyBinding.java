/*
 * Binds the dialog_mutli_buy layout: a LinearLayout root holding btnBuy (a
 * DrawableCenterTextView), btnCancel, the ivProp image, numChangeView (a NewNumChangeView) and the
 * tvDesc and tvPropName text views. inflate builds the tree, adds it to a parent when asked, and
 * passes the root to bind. bind looks up the six children in a fixed order and stops at the first
 * missing one. The private constructor stores them, so every public field is non-null once a
 * binding exists.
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

import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.NewNumChangeView;

public final class DialogMutliBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableCenterTextView btnBuy;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivProp;

  @NonNull
  public final NewNumChangeView numChangeView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPropName;

  private DialogMutliBuyBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterTextView btnBuy, @NonNull Button btnCancel, @NonNull ImageView ivProp,
      @NonNull NewNumChangeView numChangeView, @NonNull TextView tvDesc,
      @NonNull TextView tvPropName) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnCancel = btnCancel;
    this.ivProp = ivProp;
    this.numChangeView = numChangeView;
    this.tvDesc = tvDesc;
    this.tvPropName = tvPropName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMutliBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMutliBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself. The parent gets it only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_mutli_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMutliBuyBinding bind(@NonNull View rootView) {
    // If a lookup fails, id is left holding that lookup's id, and the error message after the
    // block uses it.
    int id;
    missingId: {
      // These ids use snake_case names. The fields use camelCase, so searching by field name will
      // not find the XML entry.
      id = R.id.btn_buy;
      DrawableCenterTextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_prop;
      ImageView ivProp = rootView.findViewById(id);
      if (ivProp == null) {
        break missingId;
      }

      // findViewById returns whatever view has this id, and the assignment casts it to
      // NewNumChangeView. An XML element of another class fails here with ClassCastException, not
      // the missing-view error.
      id = R.id.num_change_view;
      NewNumChangeView numChangeView = rootView.findViewById(id);
      if (numChangeView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_prop_name;
      TextView tvPropName = rootView.findViewById(id);
      if (tvPropName == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new DialogMutliBuyBinding((LinearLayout) rootView, btnBuy, btnCancel, ivProp,
          numChangeView, tvDesc, tvPropName);
    }
    // The lookup that failed is named by its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
