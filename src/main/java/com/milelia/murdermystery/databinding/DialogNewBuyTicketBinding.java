/*
 * Binds the dialog_new_buy_ticket layout: a LinearLayout root with btnLeft and btnRight buttons, a
 * NumChangeView and the tvNeedMbiCount text view. The inflate overloads build the tree and
 * optionally attach it. bind then finds the four children in order and throws on the first missing
 * one. The private constructor stores the found views, and getRoot gives the LinearLayout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.NumChangeView;

public final class DialogNewBuyTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final NumChangeView numChangeView;

  @NonNull
  public final TextView tvNeedMbiCount;

  private DialogNewBuyTicketBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull NumChangeView numChangeView,
      @NonNull TextView tvNeedMbiCount) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.numChangeView = numChangeView;
    this.tvNeedMbiCount = tvNeedMbiCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attaching. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewBuyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the layout root that bind expects. Attaching to
    // the parent happens separately, only when requested.
    View root = inflater.inflate(R.layout.dialog_new_buy_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewBuyTicketBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break carries the missing view's id out of the block.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.num_change_view;
      // This is NumChangeView, not the NewNumChangeView used by dialog_mutli_buy. Both layouts
      // share the num_change_view id but expect different classes there.
      NumChangeView numChangeView = rootView.findViewById(id);
      if (numChangeView == null) {
        break missingId;
      }

      id = R.id.tv_need_mbi_count;
      TextView tvNeedMbiCount = rootView.findViewById(id);
      if (tvNeedMbiCount == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root. Any other root type throws ClassCastException.
      return new DialogNewBuyTicketBinding((LinearLayout) rootView, btnLeft, btnRight,
          numChangeView, tvNeedMbiCount);
    }
    // The NullPointerException message gives the resource name of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
