/*
 * Collects the views of the fragment_author_cicle layout, whose root is a ConstraintLayout: a
 * check box, a LinearLayout behind the story title, a RecyclerView and two text views. inflate
 * creates the tree and delegates to bind. bind looks up all five by ID in order and builds the
 * instance only when none is missing.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentAuthorCicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout storyTitleBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView agreeServiceText;

  @NonNull
  public final TextView storyTitle;

  private FragmentAuthorCicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout storyTitleBackground,
      @NonNull RecyclerView recyclerView, @NonNull TextView agreeServiceText,
      @NonNull TextView storyTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.storyTitleBackground = storyTitleBackground;
    this.recyclerView = recyclerView;
    this.agreeServiceText = agreeServiceText;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorCicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorCicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. When attachToParent is true the
    // root is added with addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_author_cicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorCicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cb_input, ll_story_title_bg, recyclerview, tv_agree_service,
      // tv_story_title, and the first null stops the search with id set to that view. The field
      // checkBox is bound from cb_input and storyTitleBackground from ll_story_title_bg.
      id = R.id.cb_input;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ll_story_title_bg;
      LinearLayout storyTitleBackground = rootView.findViewById(id);
      if (storyTitleBackground == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agree_service;
      TextView agreeServiceText = rootView.findViewById(id);
      if (agreeServiceText == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView storyTitle = rootView.findViewById(id);
      if (storyTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here instead of the missing-view message.
      return new FragmentAuthorCicleBinding((ConstraintLayout) rootView, checkBox,
          storyTitleBackground, recyclerView, agreeServiceText, storyTitle);
    }
    // getResourceName gives the full package:type/name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
