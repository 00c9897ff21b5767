/*
 * Binds the acitivity_achievement_details layout to typed fields. The RelativeLayout root holds a
 * TitleBar, an icon, name, detail and progress texts, and three achievement slots, each with a
 * RelativeLayout, an achievement image and a round image. inflate creates the layout, and bind
 * resolves fourteen children by id, throwing a NullPointerException that names the first missing
 * one.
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
import com.milelia.murdermystery.view.TitleBar;

public final class AcitivityAchievementDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRoundFirst;

  @NonNull
  public final ImageView ivRoundSec;

  @NonNull
  public final ImageView ivRoundThird;

  @NonNull
  public final ImageView ivAchieveFirst;

  @NonNull
  public final ImageView ivAchieveSec;

  @NonNull
  public final ImageView ivAchieveThird;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlAchieveFirst;

  @NonNull
  public final RelativeLayout rlAchieveSec;

  @NonNull
  public final RelativeLayout rlAchieveThird;

  /**
   * rlRoot is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurProcess;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this private constructor, and only after every view has been found.
   */
  private AcitivityAchievementDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRoundFirst, @NonNull ImageView ivRoundSec,
      @NonNull ImageView ivRoundThird, @NonNull ImageView ivAchieveFirst,
      @NonNull ImageView ivAchieveSec, @NonNull ImageView ivAchieveThird, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlAchieveFirst, @NonNull RelativeLayout rlAchieveSec,
      @NonNull RelativeLayout rlAchieveThird, @NonNull RelativeLayout rlRoot,
      @NonNull TitleBar titleBar, @NonNull TextView tvCurProcess, @NonNull TextView tvDetail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRoundFirst = ivRoundFirst;
    this.ivRoundSec = ivRoundSec;
    this.ivRoundThird = ivRoundThird;
    this.ivAchieveFirst = ivAchieveFirst;
    this.ivAchieveSec = ivAchieveSec;
    this.ivAchieveThird = ivAchieveThird;
    this.ivIcon = ivIcon;
    this.rlAchieveFirst = rlAchieveFirst;
    this.rlAchieveSec = rlAchieveSec;
    this.rlAchieveThird = rlAchieveThird;
    this.rlRoot = rlRoot;
    this.titleBar = titleBar;
    this.tvCurProcess = tvCurProcess;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityAchievementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityAchievementDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so layout params come from parent. attachToParent true
    // therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.acitivity_achievement_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityAchievementDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on a miss the break leaves id pointing at the
    // absent child and the message below can name it. For example, if tv_detail is missing after
    // the first twelve lookups succeed, the exception names tv_detail.
    missingId: {
      // The three round images come from ids prefixed ic_, unlike their iv field names.
      id = R.id.ic_round_first;
      ImageView ivRoundFirst = rootView.findViewById(id);
      if (ivRoundFirst == null) {
        break missingId;
      }

      id = R.id.ic_round_sec;
      ImageView ivRoundSec = rootView.findViewById(id);
      if (ivRoundSec == null) {
        break missingId;
      }

      id = R.id.ic_round_third;
      ImageView ivRoundThird = rootView.findViewById(id);
      if (ivRoundThird == null) {
        break missingId;
      }

      id = R.id.iv_achieve_first;
      ImageView ivAchieveFirst = rootView.findViewById(id);
      if (ivAchieveFirst == null) {
        break missingId;
      }

      id = R.id.iv_achieve_sec;
      ImageView ivAchieveSec = rootView.findViewById(id);
      if (ivAchieveSec == null) {
        break missingId;
      }

      id = R.id.iv_achieve_third;
      ImageView ivAchieveThird = rootView.findViewById(id);
      if (ivAchieveThird == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_achieve_first;
      RelativeLayout rlAchieveFirst = rootView.findViewById(id);
      if (rlAchieveFirst == null) {
        break missingId;
      }

      id = R.id.rl_achieve_sec;
      RelativeLayout rlAchieveSec = rootView.findViewById(id);
      if (rlAchieveSec == null) {
        break missingId;
      }

      id = R.id.rl_achieve_third;
      RelativeLayout rlAchieveThird = rootView.findViewById(id);
      if (rlAchieveThird == null) {
        break missingId;
      }

      // rlRoot is not looked up: it is the root itself, so it cannot be missing and id is left
      // unchanged.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // findViewById's generic result is cast to TitleBar on assignment. A view of another type
      // under this id therefore throws ClassCastException rather than breaking out.
      id = R.id.titlebar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cur_process;
      TextView tvCurProcess = rootView.findViewById(id);
      if (tvCurProcess == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlRoot. Arguments follow the
      // constructor's order exactly.
      return new AcitivityAchievementDetailsBinding((RelativeLayout) rootView, ivRoundFirst,
          ivRoundSec, ivRoundThird, ivAchieveFirst, ivAchieveSec, ivAchieveThird, ivIcon,
          rlAchieveFirst, rlAchieveSec, rlAchieveThird, rlRoot, titleBar, tvCurProcess, tvDetail,
          tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // point is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
