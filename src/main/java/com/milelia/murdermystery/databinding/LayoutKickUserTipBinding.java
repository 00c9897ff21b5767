/*
 * Binds the kick-user tip layout: a ConstraintLayout with three text views for a ticket tip, a
 * count and a countdown. inflate creates the tree and hands it to bind. bind resolves the ids in
 * that order and throws on the first one missing. Each reference is final.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutKickUserTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ticketTipText;

  @NonNull
  public final TextView kickUserCountText;

  @NonNull
  public final TextView kickUserCountDownText;

  private LayoutKickUserTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ticketTipText, @NonNull TextView kickUserCountText,
      @NonNull TextView kickUserCountDownText) {
    this.rootView = rootView;
    this.ticketTipText = ticketTipText;
    this.kickUserCountText = kickUserCountText;
    this.kickUserCountDownText = kickUserCountDownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKickUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKickUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false; adding it to the
    // parent is a separate step that happens only on request.
    View root = inflater.inflate(R.layout.layout_kick_user_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKickUserTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id begins with an underscore; it is used exactly as declared in R.id.
      id = R.id._tv_kick_user_ticket_tip;
      TextView ticketTipText = (TextView) rootView.findViewById(id);
      if (ticketTipText == null) {
        break missingId;
      }

      id = R.id.tv_kick_user_count;
      TextView kickUserCountText = (TextView) rootView.findViewById(id);
      if (kickUserCountText == null) {
        break missingId;
      }

      id = R.id.tv_kick_user_count_down;
      TextView kickUserCountDownText = (TextView) rootView.findViewById(id);
      if (kickUserCountDownText == null) {
        break missingId;
      }

      // Reached only when all three texts exist, and it requires the root to be a
      // ConstraintLayout.
      return new LayoutKickUserTipBinding((ConstraintLayout) rootView, ticketTipText,
          kickUserCountText, kickUserCountDownText);
    }
    // The exception message names the first absent id; if only the countdown text is missing, it
    // names tv_kick_user_count_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
