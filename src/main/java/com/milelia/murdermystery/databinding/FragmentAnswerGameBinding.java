/*
 * Binds the answer game fragment layout, whose root is a ScrollView holding a RecyclerView and two
 * text views. inflate produces the tree and defers to bind. bind checks recy_answer,
 * tv_answer_anyls and tv_answer_anyls_title in that order and builds the instance only when all
 * three exist.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class FragmentAnswerGameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView answerAnalysis;

  @NonNull
  public final TextView answerAnalysisTitle;

  private FragmentAnswerGameBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView answerList, @NonNull TextView answerAnalysis,
      @NonNull TextView answerAnalysisTitle) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.answerAnalysis = answerAnalysis;
    this.answerAnalysisTitle = answerAnalysisTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by the addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_answer_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If recy_answer is present but tv_answer_anyls is not, the break leaves id at
      // tv_answer_anyls and the title view is never searched.
      id = R.id.recy_answer;
      RecyclerView answerList = rootView.findViewById(id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.tv_answer_anyls;
      TextView answerAnalysis = rootView.findViewById(id);
      if (answerAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_answer_anyls_title;
      TextView answerAnalysisTitle = rootView.findViewById(id);
      if (answerAnalysisTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView, and getRoot above returns that same
      // ScrollView.
      return new FragmentAnswerGameBinding((ScrollView) rootView, answerList, answerAnalysis,
          answerAnalysisTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
