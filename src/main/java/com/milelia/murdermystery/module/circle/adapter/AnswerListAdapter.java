/*
 * Lists the options of one AnsQuestionBean and colours them in one of two modes chosen with
 * setMode. In mode 0 only the user's selection is highlighted; in any other mode the correct
 * option, the chosen option and right or wrong icons are shown. The hasSelection flag, computed by
 * updateQuestion from the options' isSelect values, decides whether the correct option gets a
 * right icon, only its colour, or a no-answer label. The Context comes from onCreateViewHolder,
 * and taps go by position to an optional OnItemClickListener.
 */
package com.milelia.murdermystery.module.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.model.AnsQuestionBean;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.AnswerViewHolder> {

    private Context context;
    private List<AnsQuestionBean.OptionsBean> options;
    private OnItemClickListener listener;
    /**
     * 0 highlights the selection only, and any other value reveals results; setting it does not
     * redraw, so rows change on their next bind, such as after updateQuestion.
     */
    private int mode;
    /**
     * True when at least one option is selected; only updateQuestion recomputes it, and the
     * constructor starts it at false whatever the options hold.
     */
    private boolean hasSelection;
    private AnsQuestionBean question;

    public AnswerListAdapter(AnsQuestionBean question) {
        options = new ArrayList<>();
        hasSelection = false;
        this.question = question;
        // Shares the question's own option list, so isSelect changes made on that list are seen on
        // the next bind.
        this.options = question.options;
    }

    /**
     * Called in both modes to clear the icon and no-answer label that a recycled holder may still
     * show from an earlier row.
     */
    public void hideViews(AnswerViewHolder holder) {
        holder.noAnswerText.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull  AnswerViewHolder holder, final int position) {
        AnsQuestionBean.OptionsBean option = this.options.get(position);
        holder.answerText.setText(option.key + " " + option.value);
        // mode 0: only the selection is highlighted, no right/wrong result is shown
        if (this.mode == 0) {
            hideViews(holder);

            if (option.isSelect) {
                holder.answerText.setTextColor(context.getResources().getColor(R.color.answer_select_color));
            } else {
                holder.answerText.setTextColor(context.getResources().getColor(R.color.main_text_color));
            }
        } else {
            // Options are matched by key against question.correct, so key must be non-null.
            // Example: correct is B and the user picked C, so B gets the right colour without an
            // icon, while C gets the wrong colour and the wrong icon.
            if (option.key.equals(this.question.correct)) {
                holder.answerText.setTextColor(context.getResources().getColor(R.color.answer_select_right_color));
                if (hasSelection) {
                    if (option.isSelect) {
                        showRightAnswer(holder);
                    } else {
                        // The user chose a different option, so the correct row keeps only its
                        // colour and the wrong icon appears on the chosen row instead.
                        hideViews(holder);
                    }
                } else {
                    // With nothing selected at all, the no-answer label appears next to the
                    // correct option only.
                    showUnanswered(holder);
                }

            } else {
                if (option.isSelect) {
                    holder.answerText.setTextColor(context.getResources().getColor(R.color.answer_select_wrong_color));
                    showWrongAnswer(holder);
                } else {
                    holder.answerText.setTextColor(context.getResources().getColor(R.color.main_text_color));
                    hideViews(holder);
                }
            }
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(
                R.layout.answer_list_item, parent, false);
        return new AnswerViewHolder(view);
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public void showUnanswered(AnswerViewHolder holder) {
        holder.noAnswerText.setVisibility(View.VISIBLE);
        holder.statusIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Null and empty option lists both give 0 rows; otherwise the list size is returned.
        return options == null || options.size() == 0 ? 0 : options.size();
    }





    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView noAnswerText;
        public TextView answerText;
        public ImageView statusIcon;
        public RelativeLayout container;
        public AnswerViewHolder(View view) {
            super(view);
            noAnswerText = view.findViewById(R.id.tv_no_answer);
            answerText = view.findViewById(R.id.tv_answer);
            statusIcon = view.findViewById(R.id.iv_answer_status);
            container = view.findViewById(R.id.rl_container);
        }
    }

    public void showRightAnswer(AnswerViewHolder holder) {
        holder.statusIcon.setImageResource(R.drawable.ic_answer_right);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.noAnswerText.setVisibility(View.GONE);
    }

    public void showWrongAnswer(AnswerViewHolder holder) {
        holder.statusIcon.setImageResource(R.drawable.ic_answer_wrong);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.noAnswerText.setVisibility(View.GONE);
    }

    /**
     * Swaps in the new question and recomputes hasSelection, stopping at the first selected
     * option; this loop expects options to be non-null. The full redraw also applies any mode set
     * since the last bind.
     */
    public void updateQuestion(AnsQuestionBean question) {
        this.question = question;
        this.options = question.options;
        hasSelection = false;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelect) {
                hasSelection = true;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
