/*
 * A full-width popup tied to AnswerGameActivity. The constructor lays out a horizontal list and
 * wires the confirm button to activity.submitAnswers. setQuestions fills the list and gives it the
 * tap listener, so it should be called before the popup is shown.
 */
package com.milelia.murdermystery.module.circle.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.milelia.murdermystery.databinding.PopWindowAnswerCommitBinding;
import com.milelia.murdermystery.module.circle.activity.AnswerGameActivity;
import com.milelia.murdermystery.module.circle.adapter.AnswerHorListAdapter;
import com.milelia.murdermystery.module.circle.model.AnsQuestionBean;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.List;

/**
 * Before handing in the quiz: every question's number and whether it is answered (a tap goes to
 * that question), and the button that submits the answers.
 */
public class AnswerPopupWindow extends PopupWindow {
    private final PopWindowAnswerCommitBinding binding;

    public AnswerPopupWindow(AnswerGameActivity activity) {
        super(activity);
        binding = PopWindowAnswerCommitBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, touchable outside and with a background drawable, so a tap outside or Back
        // dismisses it. The transparent drawable lets the layout's own background show.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.recycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.btnSureCommit.setOnClickListener(v -> activity.submitAnswers());
    }

    public void setQuestions(List<AnsQuestionBean> questions, OnItemClickListener listener) {
        // A new adapter is made on each call, so calling again replaces the whole list.
        AnswerHorListAdapter adapter = new AnswerHorListAdapter(questions);
        adapter.setOnItemClickListener(listener);
        binding.recycleView.setAdapter(adapter);
    }
}
