/*
 * Binds the author tag section layout, R.layout.layout_home_author_style: a ConstraintLayout root
 * with a plain View, a RecyclerView and three TextViews. inflate builds the layout and bind
 * resolves the five children in turn. A caller therefore gets either a binding with all five
 * fields non-null or a NullPointerException naming the first absent id.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutHomeAuthorStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvAddTag;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvProTagTitle;

  private LayoutHomeAuthorStyleBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull RecyclerView rvTags, @NonNull TextView tvAddTag, @NonNull TextView tvEmpty,
      @NonNull TextView tvProTagTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rvTags = rvTags;
    this.tvAddTag = tvAddTag;
    this.tvEmpty = tvEmpty;
    this.tvProTagTitle = tvProTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAuthorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAuthorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_author_style, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAuthorStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line1;
      // line1 is fetched as a plain View with no cast, so its id may belong to any view type in
      // the layout.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      // A type mismatch here surfaces as ClassCastException, not as the missing-id exception
      // below.
      RecyclerView rvTags = (RecyclerView) rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_add_tag;
      TextView tvAddTag = (TextView) rootView.findViewById(id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_pro_tag_title;
      TextView tvProTagTitle = (TextView) rootView.findViewById(id);
      if (tvProTagTitle == null) {
        break missingId;
      }

      return new LayoutHomeAuthorStyleBinding((ConstraintLayout) rootView, line1, rvTags, tvAddTag,
          tvEmpty, tvProTagTitle);
    }
    // getResourceName turns the int id back into its name, for example
    // com.milelia.murdermystery:id/rv_tags when the RecyclerView was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
