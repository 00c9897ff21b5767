/*
 * Gives typed access to fourteen child views of the dialog_receive_invitation_new layout: two
 * buttons, three ImageViews, a LinearLayout, a CustomRoundImageView, a RecyclerView and six
 * TextViews. Either inflate overload creates the root and delegates to bind, which looks up every
 * child by ID in declaration order and passes them all to the private constructor. The binding is
 * built only when every lookup succeeds, so all public fields are non-null once it exists. They
 * are final, which ties the binding to one view tree.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;

public final class DialogReceiveInvitationNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView scriptStatusImage;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * The layout must declare the CustomRoundImageView class at rivAgeLimit for the cast in bind to
   * succeed.
   */
  @NonNull
  public final CustomRoundImageView ageLimitImage;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; the caller supplies both.
   */
  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView inviteNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreDefText;

  @NonNull
  public final TextView userIdText;

  private DialogReceiveInvitationNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button agreeButton, @NonNull Button refuseButton, @NonNull ImageView coverImage,
      @NonNull ImageView headerImage, @NonNull ImageView scriptStatusImage,
      @NonNull LinearLayout nameLayout, @NonNull CustomRoundImageView ageLimitImage,
      @NonNull RecyclerView tagRecyclerView, @NonNull TextView hotText,
      @NonNull TextView inviteNameText, @NonNull TextView nameText, @NonNull TextView scoreText,
      @NonNull TextView scoreDefText, @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.refuseButton = refuseButton;
    this.coverImage = coverImage;
    this.headerImage = headerImage;
    this.scriptStatusImage = scriptStatusImage;
    this.nameLayout = nameLayout;
    this.ageLimitImage = ageLimitImage;
    this.tagRecyclerView = tagRecyclerView;
    this.hotText = hotText;
    this.inviteNameText = inviteNameText;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.scoreDefText = scoreDefText;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveInvitationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveInvitationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the root as the return value. When attaching is
    // requested, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_receive_invitation_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveInvitationNewBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    // The fourteen lookups run in field order, with id updated before each one, so a break leaves
    // id on the first absent view. For example, if the two buttons and three images exist but
    // ll_name does not, the block exits at the sixth check with id equal to R.id.ll_name, and
    // later views such as tv_userid are never searched.
    missingId: {
      id = R.id.btn_receive_invitation_agree;
      Button agreeButton = (Button) rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_receive_invitation_refuse;
      Button refuseButton = (Button) rootView.findViewById(id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = (ImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_script_status;
      ImageView scriptStatusImage = (ImageView) rootView.findViewById(id);
      if (scriptStatusImage == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = (LinearLayout) rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.rivAgeLimit;
      CustomRoundImageView ageLimitImage = (CustomRoundImageView) rootView.findViewById(id);
      if (ageLimitImage == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView tagRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hotText = (TextView) rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tv_invite_name;
      TextView inviteNameText = (TextView) rootView.findViewById(id);
      if (inviteNameText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView scoreText = (TextView) rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.tv_score_def;
      TextView scoreDefText = (TextView) rootView.findViewById(id);
      if (scoreDefText == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView userIdText = (TextView) rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      // Arguments go positionally to a constructor with fifteen parameters of repeated types.
      // Reordering them here or in the constructor would silently swap views of the same type,
      // such as the six TextViews, with no compile error.
      return new DialogReceiveInvitationNewBinding((RelativeLayout) rootView, agreeButton,
          refuseButton, coverImage, headerImage, scriptStatusImage, nameLayout, ageLimitImage,
          tagRecyclerView, hotText, inviteNameText, nameText, scoreText, scoreDefText, userIdText);
    }
    // Reached only through a break; getResourceName turns the integer ID left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
