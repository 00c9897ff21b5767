/*
 * Binds the dialog_create_room layout, whose root is a FrameLayout, to thirty typed child views.
 * Inflate expands the layout, attaches it to a parent only on request and always ends in bind.
 * Bind searches for each child by ID, one after another, in field order. On the first miss it
 * stops and throws a NullPointerException whose message carries that view's resource name. When
 * all thirty are found, the private constructor stores them with the root in final fields. Callers
 * read these fields directly; the object keeps no other state and has no way to rebind or swap
 * views.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class DialogCreateRoomBinding implements ViewBinding {
  /**
   * Private and typed FrameLayout. bind casts the supplied root to this type, so a layout whose
   * top element is something else throws a ClassCastException after every child has already been
   * found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetPwd;

  /**
   * Five LinearLayout fields follow in bind's lookup order. Each view found under these IDs must
   * be a LinearLayout or a subclass, or the implicit cast at assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llAdvanceSetting;

  @NonNull
  public final LinearLayout llChooseRole;

  @NonNull
  public final LinearLayout llGameTime;

  @NonNull
  public final LinearLayout llRoomName;

  @NonNull
  public final LinearLayout llRoomType;

  /**
   * Typed as the androidx.core NestedScrollView. The layout must use that class or a subclass
   * under this ID; a platform ScrollView would fail the cast.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A RelativeLayout found by ID beneath the FrameLayout root; findViewById searches the root and
   * all its descendants.
   */
  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final TextView tvClickToSeeAll;

  /**
   * These four password-number fields map to snake_case IDs, tv_cr_password_number0 to number3.
   * The other IDs in this binding are camelCase, so an ID rename must keep these exact forms.
   */
  @NonNull
  public final TextView tvCrPasswordNumber0;

  @NonNull
  public final TextView tvCrPasswordNumber1;

  @NonNull
  public final TextView tvCrPasswordNumber2;

  @NonNull
  public final TextView tvCrPasswordNumber3;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvCreditScoreNoLimit;

  /**
   * This field and the next map to IDs tvCreditScoreOver80 and tvCreditScoreOver90. The numbers
   * are part of the names only; no numeric value is read or compared in this binding.
   */
  @NonNull
  public final TextView tvCreditScoreOver80;

  @NonNull
  public final TextView tvCreditScoreOver90;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDoubleUserLimit;

  @NonNull
  public final TextView tvDoubleUserNoLimit;

  @NonNull
  public final TextView tvGameTimeCommand;

  @NonNull
  public final TextView tvGameTimeNoLimit;

  @NonNull
  public final TextView tvRandomRole;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSelfRole;

  @NonNull
  public final TextView tvTextRoom;

  @NonNull
  public final TextView tvVoiceRoom;

  /**
   * Typed as plain View, as is viewTitleBar below. Any widget class satisfies the lookup, but
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewPwdArea;

  @NonNull
  public final View viewTitleBar;

  /**
   * Parameter order must match the argument order of the single call in bind. Swapping two
   * same-typed parameters, such as two TextViews, would still compile but store views in the wrong
   * fields.
   */
  private DialogCreateRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSetPwd, @NonNull LinearLayout llAdvanceSetting,
      @NonNull LinearLayout llChooseRole, @NonNull LinearLayout llGameTime,
      @NonNull LinearLayout llRoomName, @NonNull LinearLayout llRoomType,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlPwd,
      @NonNull TextView tvClickToSeeAll, @NonNull TextView tvCrPasswordNumber0,
      @NonNull TextView tvCrPasswordNumber1, @NonNull TextView tvCrPasswordNumber2,
      @NonNull TextView tvCrPasswordNumber3, @NonNull TextView tvCreateRoom,
      @NonNull TextView tvCreditScoreNoLimit, @NonNull TextView tvCreditScoreOver80,
      @NonNull TextView tvCreditScoreOver90, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvDoubleUserLimit, @NonNull TextView tvDoubleUserNoLimit,
      @NonNull TextView tvGameTimeCommand, @NonNull TextView tvGameTimeNoLimit,
      @NonNull TextView tvRandomRole, @NonNull TextView tvRoomName, @NonNull TextView tvSelfRole,
      @NonNull TextView tvTextRoom, @NonNull TextView tvVoiceRoom, @NonNull View viewPwdArea,
      @NonNull View viewTitleBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSetPwd = ivSetPwd;
    this.llAdvanceSetting = llAdvanceSetting;
    this.llChooseRole = llChooseRole;
    this.llGameTime = llGameTime;
    this.llRoomName = llRoomName;
    this.llRoomType = llRoomType;
    this.nestedScrollView = nestedScrollView;
    this.rlPwd = rlPwd;
    this.tvClickToSeeAll = tvClickToSeeAll;
    this.tvCrPasswordNumber0 = tvCrPasswordNumber0;
    this.tvCrPasswordNumber1 = tvCrPasswordNumber1;
    this.tvCrPasswordNumber2 = tvCrPasswordNumber2;
    this.tvCrPasswordNumber3 = tvCrPasswordNumber3;
    this.tvCreateRoom = tvCreateRoom;
    this.tvCreditScoreNoLimit = tvCreditScoreNoLimit;
    this.tvCreditScoreOver80 = tvCreditScoreOver80;
    this.tvCreditScoreOver90 = tvCreditScoreOver90;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDoubleUserLimit = tvDoubleUserLimit;
    this.tvDoubleUserNoLimit = tvDoubleUserNoLimit;
    this.tvGameTimeCommand = tvGameTimeCommand;
    this.tvGameTimeNoLimit = tvGameTimeNoLimit;
    this.tvRandomRole = tvRandomRole;
    this.tvRoomName = tvRoomName;
    this.tvSelfRole = tvSelfRole;
    this.tvTextRoom = tvTextRoom;
    this.tvVoiceRoom = tvVoiceRoom;
    this.viewPwdArea = viewPwdArea;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the FrameLayout root rather than the
    // parent, which bind needs for its cast. The parent is passed so the root's layout params fit
    // it.
    View root = inflater.inflate(R.layout.dialog_create_room, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, since addView is called on
      // null. The one-argument overload passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all thirty failed lookups one shared exit. Before each search id is
    // set to the ID being looked for. A break therefore leaves id naming exactly the first view
    // not found, and no later ID is searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSetPwd;
      ImageView ivSetPwd = rootView.findViewById(id);
      if (ivSetPwd == null) {
        break missingId;
      }

      id = R.id.llAdvanceSetting;
      LinearLayout llAdvanceSetting = rootView.findViewById(id);
      if (llAdvanceSetting == null) {
        break missingId;
      }

      id = R.id.llChooseRole;
      LinearLayout llChooseRole = rootView.findViewById(id);
      if (llChooseRole == null) {
        break missingId;
      }

      id = R.id.llGameTime;
      LinearLayout llGameTime = rootView.findViewById(id);
      if (llGameTime == null) {
        break missingId;
      }

      id = R.id.llRoomName;
      LinearLayout llRoomName = rootView.findViewById(id);
      if (llRoomName == null) {
        break missingId;
      }

      id = R.id.llRoomType;
      LinearLayout llRoomType = rootView.findViewById(id);
      if (llRoomType == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlPwd;
      RelativeLayout rlPwd = rootView.findViewById(id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.tvClickToSeeAll;
      TextView tvClickToSeeAll = rootView.findViewById(id);
      if (tvClickToSeeAll == null) {
        break missingId;
      }

      // From this lookup through tv_cr_password_number3 the IDs switch to snake_case while the
      // local names stay camelCase. A layout using camelCase for these four would make bind throw
      // at tv_cr_password_number0.
      id = R.id.tv_cr_password_number0;
      TextView tvCrPasswordNumber0 = rootView.findViewById(id);
      if (tvCrPasswordNumber0 == null) {
        break missingId;
      }

      id = R.id.tv_cr_password_number1;
      TextView tvCrPasswordNumber1 = rootView.findViewById(id);
      if (tvCrPasswordNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_cr_password_number2;
      TextView tvCrPasswordNumber2 = rootView.findViewById(id);
      if (tvCrPasswordNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_cr_password_number3;
      TextView tvCrPasswordNumber3 = rootView.findViewById(id);
      if (tvCrPasswordNumber3 == null) {
        break missingId;
      }

      id = R.id.tvCreateRoom;
      TextView tvCreateRoom = rootView.findViewById(id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.tvCreditScoreNoLimit;
      TextView tvCreditScoreNoLimit = rootView.findViewById(id);
      if (tvCreditScoreNoLimit == null) {
        break missingId;
      }

      id = R.id.tvCreditScoreOver80;
      TextView tvCreditScoreOver80 = rootView.findViewById(id);
      if (tvCreditScoreOver80 == null) {
        break missingId;
      }

      id = R.id.tvCreditScoreOver90;
      TextView tvCreditScoreOver90 = rootView.findViewById(id);
      if (tvCreditScoreOver90 == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDoubleUserLimit;
      TextView tvDoubleUserLimit = rootView.findViewById(id);
      if (tvDoubleUserLimit == null) {
        break missingId;
      }

      id = R.id.tvDoubleUserNoLimit;
      TextView tvDoubleUserNoLimit = rootView.findViewById(id);
      if (tvDoubleUserNoLimit == null) {
        break missingId;
      }

      id = R.id.tvGameTimeCommand;
      TextView tvGameTimeCommand = rootView.findViewById(id);
      if (tvGameTimeCommand == null) {
        break missingId;
      }

      id = R.id.tvGameTimeNoLimit;
      TextView tvGameTimeNoLimit = rootView.findViewById(id);
      if (tvGameTimeNoLimit == null) {
        break missingId;
      }

      id = R.id.tvRandomRole;
      TextView tvRandomRole = rootView.findViewById(id);
      if (tvRandomRole == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvSelfRole;
      TextView tvSelfRole = rootView.findViewById(id);
      if (tvSelfRole == null) {
        break missingId;
      }

      id = R.id.tvTextRoom;
      TextView tvTextRoom = rootView.findViewById(id);
      if (tvTextRoom == null) {
        break missingId;
      }

      id = R.id.tvVoiceRoom;
      TextView tvVoiceRoom = rootView.findViewById(id);
      if (tvVoiceRoom == null) {
        break missingId;
      }

      // Assigned to a plain View, so any view with this ID passes; only a null result stops the
      // binding.
      id = R.id.viewPwdArea;
      View viewPwdArea = rootView.findViewById(id);
      if (viewPwdArea == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      View viewTitleBar = rootView.findViewById(id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast runs last, so a wrong root
      // type is found only after all thirty children are present.
      return new DialogCreateRoomBinding((FrameLayout) rootView, ivClose, ivSetPwd,
          llAdvanceSetting, llChooseRole, llGameTime, llRoomName, llRoomType, nestedScrollView,
          rlPwd, tvClickToSeeAll, tvCrPasswordNumber0, tvCrPasswordNumber1, tvCrPasswordNumber2,
          tvCrPasswordNumber3, tvCreateRoom, tvCreditScoreNoLimit, tvCreditScoreOver80,
          tvCreditScoreOver90, tvDialogTitle, tvDoubleUserLimit, tvDoubleUserNoLimit,
          tvGameTimeCommand, tvGameTimeNoLimit, tvRandomRole, tvRoomName, tvSelfRole, tvTextRoom,
          tvVoiceRoom, viewPwdArea, viewTitleBar);
    }
    // Example: if llGameTime and tvRoomName are both absent, the break happens at llGameTime. id
    // holds that ID and the message ends in a name of the form package:id/llGameTime; tvRoomName
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
