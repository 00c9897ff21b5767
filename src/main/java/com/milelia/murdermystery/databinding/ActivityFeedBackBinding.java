/*
 * Binds the six views of the feedback layout into one object under a LinearLayout root. inflate
 * builds the layout without letting the inflater attach it, adds it to the parent only when asked,
 * and then calls bind. bind finds each view by ID in field order and stops at the first one
 * missing. It then throws a NullPointerException that names that ID, so a binding is returned only
 * when all six views exist.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, with arguments in field order.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull TextView email, @NonNull EditText etContact, @NonNull EditText etContent,
      @NonNull TextView qq, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.email = email;
    this.etContact = etContact;
    this.etContent = etContent;
    this.qq = qq;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding returned here has no parent, and its root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView attaches only when attachToParent is true, and a null
    // parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the break statements leave it pointing at
    // the first missing view.
    int id;
    missingId: {
      // The order matters for error reports. If both et_contact and qq are missing, the message
      // names et_contact, because its lookup comes first.
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(R.id.btn_commit);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = rootView.findViewById(R.id.et_contact);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.qq;
      TextView qq = rootView.findViewById(R.id.qq);
      if (qq == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all six lookups succeed. A root of
      // another type throws ClassCastException here.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnCommit, email, etContact,
          etContent, qq, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if id is unknown to these resources, in
    // which case that exception is raised instead of this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
