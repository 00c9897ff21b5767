/*
 * Binds the layout_game_details_title view tree to typed fields: a title bar with a back button, a
 * middle text, and a right-hand image, text and layout. Inflate builds the tree and hands it to
 * bind, which looks up six views by id in a fixed order. It builds the holder only when every one
 * is found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutGameDetailsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout backLayout;

  private LayoutGameDetailsTitleBinding(@NonNull RelativeLayout root,
      @NonNull ImageButton backButton, @NonNull TextView middleText,
      @NonNull ImageView rightImage, @NonNull LinearLayout rightLayout,
      @NonNull TextView rightText, @NonNull RelativeLayout backLayout) {
    this.root = root;
    this.backButton = backButton;
    this.middleText = middleText;
    this.rightImage = rightImage;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.backLayout = backLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGameDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the caller must set
    // layout parameters when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root rather than the parent. The manual addView
    // below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameDetailsTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so on a break id names exactly the view
      // that was missing. For example, if both middleText and rightText are absent, the error
      // names game_details_title_middle_tv.
      id = R.id.game_details_title_back_bt;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.game_details_title_middle_tv;
      TextView middleText = rootView.findViewById(id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.game_details_title_right_iv;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.game_details_title_right_ll;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.game_details_title_right_tv;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      // None of the lookups above checks the root's type, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new LayoutGameDetailsTitleBinding((RelativeLayout) rootView, backButton, middleText,
          rightImage, rightLayout, rightText, backLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
