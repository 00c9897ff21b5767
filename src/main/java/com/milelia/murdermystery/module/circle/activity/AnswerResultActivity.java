/*
 * Shows the outcome of a submitted quiz: correct and wrong counts, time used and trophies, all
 * read from the ReasoningAnswerModel.DataBean that AnswerGameActivity passes as a parcelable
 * extra.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.circle.model.ReasoningAnswerModel;
import com.milelia.murdermystery.time.DateFormatter;

public class AnswerResultActivity extends BaseActivity {

    private ReasoningAnswerModel.DataBean answerData;
    private Button confirmButton;
    private TextView timeView;
    private TextView correctView;
    private TextView wrongView;
    private TextView trophyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result);
        // Read before the views are filled in, which dereference it without a null check.
        answerData = getIntent().getParcelableExtra(AnswerGameActivity.EXTRA_ANSWER_RESULT);
        confirmButton = (Button) findViewById(R.id.btn_sure);
        trophyView = (TextView) findViewById(R.id.tv_answer_get);
        timeView = (TextView) findViewById(R.id.tv_answer_time);
        correctView = (TextView) findViewById(R.id.tv_answer_right);
        wrongView = (TextView) findViewById(R.id.tv_answer_wrong);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AnswerGameActivity checks for 2002 under request code 1001 and then shows the
                // per-question analysis.
                setResult(2002);
                finish();
            }
        });

        correctView.setText(String.valueOf(answerData.correctNum));
        wrongView.setText(String.valueOf(answerData.wrongNum));
        // usedTime is multiplied by 1000L, as seconds to milliseconds, before formatting; 75
        // becomes 75000.
        timeView.setText(DateFormatter.formatDuration(Long.valueOf(answerData.usedTime * 1000L)));
        trophyView.setText(String.valueOf(answerData.trophyNum));
    }
}
