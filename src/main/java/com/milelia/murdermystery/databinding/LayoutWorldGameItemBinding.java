/*
 * Holds typed references to sixteen child views of one item view tree, so callers can fill them in
 * without searching again. Callers reach it through either inflate overload, which inflates the
 * item layout and passes the root to bind, or by calling bind on a view they already have. bind
 * looks up each child by id in a fixed order and builds the instance only when every lookup
 * succeeds. The first id it cannot find ends the search with an exception that names it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutWorldGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvScriptDiffculty;

  @NonNull
  public final TextView tvScriptRoleNum;

  @NonNull
  public final TextView tvScriptSubject;

  @NonNull
  public final TextView tvTime;

  private LayoutWorldGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivSex,
      @NonNull LinearLayout ll, @NonNull LinearLayout llSex, @NonNull TextView tvAge,
      @NonNull TextView tvDes, @NonNull TextView tvJoin, @NonNull TextView tvLevel,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvScriptDiffculty,
      @NonNull TextView tvScriptRoleNum, @NonNull TextView tvScriptSubject, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivSex = ivSex;
    this.ll = ll;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvDes = tvDes;
    this.tvJoin = tvJoin;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvScriptDiffculty = tvScriptDiffculty;
    this.tvScriptRoleNum = tvScriptRoleNum;
    this.tvScriptSubject = tvScriptSubject;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout_ attributes get
   * no container to resolve against.
   */
  @NonNull
  public static LayoutWorldGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorldGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_world_game_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorldGameItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Each step stores the id before searching, so only the first missing view is reported; if
      // iv_sex is absent, the search stops there and ll through tv_time are never looked up.
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_script_diffculty;
      TextView tvScriptDiffculty = rootView.findViewById(id);
      if (tvScriptDiffculty == null) {
        break missingId;
      }

      id = R.id.tv_script_role_num;
      TextView tvScriptRoleNum = rootView.findViewById(id);
      if (tvScriptRoleNum == null) {
        break missingId;
      }

      id = R.id.tv_script_subject;
      TextView tvScriptSubject = rootView.findViewById(id);
      if (tvScriptSubject == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new LayoutWorldGameItemBinding((ConstraintLayout) rootView, bg, ivAvatar, ivCover,
          ivSex, ll, llSex, tvAge, tvDes, tvJoin, tvLevel, tvName, tvNum, tvScriptDiffculty,
          tvScriptRoleNum, tvScriptSubject, tvTime);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the error
    // names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
