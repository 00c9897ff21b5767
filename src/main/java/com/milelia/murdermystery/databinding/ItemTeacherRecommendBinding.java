/*
 * Binds the item_teacher_recommend layout: it inflates the layout or takes an already inflated
 * root, finds fourteen child views by id and keeps them in final fields, so callers reach each
 * view without further lookups. Both inflate overloads end in bind, which either returns a
 * complete binding or throws naming the first id it could not find. bind casts the root to
 * LinearLayout, so a root of another type fails with ClassCastException.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemTeacherRecommendBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The public view fields are set once in the constructor from the lookups in bind and are never
   * reassigned; they all point into the same hierarchy as root.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView friendStatus;

  @NonNull
  public final ImageView functionMore;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView headFrame;

  @NonNull
  public final LinearLayout declarationLayout;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView declaration;

  @NonNull
  public final TextView finishNum;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView makeMentor;

  @NonNull
  public final TextView masterPoint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView notFinishNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor stores them without checks.
   */
  private ItemTeacherRecommendBinding(@NonNull LinearLayout root, @NonNull ImageView avatar,
      @NonNull ImageView friendStatus, @NonNull ImageView functionMore, @NonNull ImageView gender,
      @NonNull ImageView headFrame, @NonNull LinearLayout declarationLayout,
      @NonNull RelativeLayout avatarLayout, @NonNull TextView declaration,
      @NonNull TextView finishNum, @NonNull TextView level, @NonNull TextView makeMentor,
      @NonNull TextView masterPoint, @NonNull TextView nickname, @NonNull TextView notFinishNum) {
    this.root = root;
    this.avatar = avatar;
    this.friendStatus = friendStatus;
    this.functionMore = functionMore;
    this.gender = gender;
    this.headFrame = headFrame;
    this.declarationLayout = declarationLayout;
    this.avatarLayout = avatarLayout;
    this.declaration = declaration;
    this.finishNum = finishNum;
    this.level = level;
    this.makeMentor = makeMentor;
    this.masterPoint = masterPoint;
    this.nickname = nickname;
    this.notFinishNum = notFinishNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, because
    // LayoutInflater returns the parent instead of the new root when it attaches, and bind needs
    // the layout's own root; the parent is still passed so the root's layout params are generated
    // for it.
    View root = inflater.inflate(R.layout.item_teacher_recommend, parent, false);
    // Attaching is done by hand afterwards, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all fourteen ids with the types cast below; a view of
   * the wrong type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemTeacherRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their resource names and the search stops at the
      // first miss. If both tv_level and tv_nickname are absent, only tv_level is reported and
      // nothing after it is looked up.
      id = R.id.iv_avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_friend_status;
      ImageView friendStatus = (ImageView) rootView.findViewById(id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.iv_function_more;
      ImageView functionMore = (ImageView) rootView.findViewById(id);
      if (functionMore == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView gender = (ImageView) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.iv_head_frame;
      ImageView headFrame = (ImageView) rootView.findViewById(id);
      if (headFrame == null) {
        break missingId;
      }

      id = R.id.ll_declaration;
      LinearLayout declarationLayout = (LinearLayout) rootView.findViewById(id);
      if (declarationLayout == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout avatarLayout = (RelativeLayout) rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.tv_declaration;
      TextView declaration = (TextView) rootView.findViewById(id);
      if (declaration == null) {
        break missingId;
      }

      id = R.id.tv_finish_num;
      TextView finishNum = (TextView) rootView.findViewById(id);
      if (finishNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView level = (TextView) rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_make_mentor;
      TextView makeMentor = (TextView) rootView.findViewById(id);
      if (makeMentor == null) {
        break missingId;
      }

      id = R.id.tv_master_point;
      TextView masterPoint = (TextView) rootView.findViewById(id);
      if (masterPoint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_not_finish_num;
      TextView notFinishNum = (TextView) rootView.findViewById(id);
      if (notFinishNum == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ItemTeacherRecommendBinding((LinearLayout) rootView, avatar, friendStatus,
          functionMore, gender, headFrame, declarationLayout, avatarLayout, declaration, finishNum,
          level, makeMentor, masterPoint, nickname, notFinishNum);
    }
    // id still holds the failed lookup; getResourceName turns it into the full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
