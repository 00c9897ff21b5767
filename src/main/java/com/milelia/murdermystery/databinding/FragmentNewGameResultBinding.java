/*
 * Binding for the game-result layout, keeping its container frame and the camp battle and personal
 * score text views. inflate creates the tree and passes it to bind, which looks up the three
 * children in order. bind either builds the binding or throws with the first missing id's name.
 * The root must be a ConstraintLayout because bind casts it.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentNewGameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvCampBattle;

  @NonNull
  public final TextView tvPersonalScore;

  private FragmentNewGameResultBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout flContainer, @NonNull TextView tvCampBattle,
      @NonNull TextView tvPersonalScore) {
    this.root = root;
    this.flContainer = flContainer;
    this.tvCampBattle = tvCampBattle;
    this.tvPersonalScore = tvPersonalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_game_result, parent, false);
    // Only valid together with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGameResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Example: if tvCampBattle is absent, flContainer is found first, then id is set to
    // tvCampBattle's id and the break skips tvPersonalScore entirely.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tvCampBattle;
      TextView tvCampBattle = rootView.findViewById(id);
      if (tvCampBattle == null) {
        break missingId;
      }

      id = R.id.tvPersonalScore;
      TextView tvPersonalScore = rootView.findViewById(id);
      if (tvPersonalScore == null) {
        break missingId;
      }

      return new FragmentNewGameResultBinding((ConstraintLayout) rootView, flContainer,
          tvCampBattle, tvPersonalScore);
    }
    // The name comes from the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
