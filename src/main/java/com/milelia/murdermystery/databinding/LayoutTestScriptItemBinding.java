/*
 * Builds and holds the widgets of one script list item. inflate creates the tree from
 * layout_test_script_item and passes it to bind. bind finds nine child views by ID, checks each in
 * turn and stores them in final fields next to the RelativeLayout root. getRoot exposes that root
 * so that it can be added to a container or returned as an item view. A missing ID makes bind
 * throw rather than return a partly filled binding.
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

public final class LayoutTestScriptItemBinding implements ViewBinding {
  /**
   * The layout's root, typed as RelativeLayout because bind casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView itemGameCenterHouseImage;

  @NonNull
  public final TextView itemGameCenterRoomDetailsTv;

  @NonNull
  public final TextView itemScriptPositionNameTv;

  @NonNull
  public final TextView itemScriptPositionScoreTv;

  @NonNull
  public final LinearLayout scriptPositionItemLl;

  @NonNull
  public final TextView tvPlayedTime;

  @NonNull
  public final TextView tvScriptDiffculty;

  @NonNull
  public final TextView tvScriptRoleNum;

  @NonNull
  public final TextView tvScriptSubject;

  /**
   * Reached only from bind, after all nine lookups have succeeded.
   */
  private LayoutTestScriptItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView itemGameCenterHouseImage,
      @NonNull TextView itemGameCenterRoomDetailsTv, @NonNull TextView itemScriptPositionNameTv,
      @NonNull TextView itemScriptPositionScoreTv, @NonNull LinearLayout scriptPositionItemLl,
      @NonNull TextView tvPlayedTime, @NonNull TextView tvScriptDiffculty,
      @NonNull TextView tvScriptRoleNum, @NonNull TextView tvScriptSubject) {
    this.rootLayout = rootLayout;
    this.itemGameCenterHouseImage = itemGameCenterHouseImage;
    this.itemGameCenterRoomDetailsTv = itemGameCenterRoomDetailsTv;
    this.itemScriptPositionNameTv = itemScriptPositionNameTv;
    this.itemScriptPositionScoreTv = itemScriptPositionScoreTv;
    this.scriptPositionItemLl = scriptPositionItemLl;
    this.tvPlayedTime = tvPlayedTime;
    this.tvScriptDiffculty = tvScriptDiffculty;
    this.tvScriptRoleNum = tvScriptRoleNum;
    this.tvScriptSubject = tvScriptSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTestScriptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so the root has no
    // layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestScriptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. Attaching happens only through addView
    // below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.layout_test_script_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestScriptItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID whose view was not found.
    int id;
    // Any break leaves this block and reaches the exception. Only the return at the end of the
    // block avoids it.
    missingId: {
      // Views are checked in this order, and the first missing one ends the search. For example,
      // if script_position_item_ll is absent, the four text views that come after it are never
      // looked up.
      id = R.id.item_game_center_house_image;
      ImageView itemGameCenterHouseImage = rootView.findViewById(id);
      if (itemGameCenterHouseImage == null) {
        break missingId;
      }

      id = R.id.item_game_center_room_details_tv;
      TextView itemGameCenterRoomDetailsTv = rootView.findViewById(id);
      if (itemGameCenterRoomDetailsTv == null) {
        break missingId;
      }

      id = R.id.item_script_position_name_tv;
      TextView itemScriptPositionNameTv = rootView.findViewById(id);
      if (itemScriptPositionNameTv == null) {
        break missingId;
      }

      id = R.id.item_script_position_score_tv;
      TextView itemScriptPositionScoreTv = rootView.findViewById(id);
      if (itemScriptPositionScoreTv == null) {
        break missingId;
      }

      id = R.id.script_position_item_ll;
      LinearLayout scriptPositionItemLl = rootView.findViewById(id);
      if (scriptPositionItemLl == null) {
        break missingId;
      }

      id = R.id.tv_played_time;
      TextView tvPlayedTime = rootView.findViewById(id);
      if (tvPlayedTime == null) {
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

      // The cast needs the layout's root to be a RelativeLayout. Any other root class throws
      // ClassCastException here instead of returning a binding.
      return new LayoutTestScriptItemBinding((RelativeLayout) rootView, itemGameCenterHouseImage,
          itemGameCenterRoomDetailsTv, itemScriptPositionNameTv, itemScriptPositionScoreTv,
          scriptPositionItemLl, tvPlayedTime, tvScriptDiffculty, tvScriptRoleNum, tvScriptSubject);
    }
    // Converts the int ID into its "package:id/name" resource name so that the exception message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
