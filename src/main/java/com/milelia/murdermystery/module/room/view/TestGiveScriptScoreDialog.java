/*
 * A full-screen dialog that the user cannot cancel, collecting an overall score, three category
 * scores and a text comment. Each of the four rating bars writes its value, truncated to int, into
 * its own field whenever it changes. The commit button shows a toast and stays put while any score
 * is still 0. Otherwise it dismisses the dialog and passes the comment and scores to the
 * OnPostClickListener given to the constructor.
 */
package com.milelia.murdermystery.module.room.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.view.ratingbar.BaseRatingBar;
import com.milelia.murdermystery.view.ToastUtil;

public class TestGiveScriptScoreDialog extends CancelableDialog {
    private Activity activity;
    private View mMenuView;
    private Button btn_commit_and_quit;
    private EditText et_comment_script;
    /**
     * Overall score, where 0 means not rated yet; the commit check relies on that.
     */
    private int mMark;
    private BaseRatingBar starView;
    private BaseRatingBar story_star;
    private BaseRatingBar shoufa_star;
    private BaseRatingBar renshe_star;
    /**
     * Category scores, each 0 until its bar reports a change.
     */
    private int storyMark;
    private int shoufaMark;
    private int rensheMark;

    public interface OnPostClickListener {
        /**
         * Receives the comment text, then the overall, story, shoufa and renshe scores, in that
         * order.
         */
        void onCommitClick(String content, int score, int story, int shoufa, int renshe);
    }

    public TestGiveScriptScoreDialog(Context context, final OnPostClickListener listener) {
        super(context, R.style.AppTheme_FullScreenDialog);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.dialog_test_give_script_score, null);
        btn_commit_and_quit = (Button) mMenuView.findViewById(R.id.btn_commit_and_quit);
        et_comment_script = (EditText) mMenuView.findViewById(R.id.et_comment_script);
        starView = (BaseRatingBar) mMenuView.findViewById(R.id.starview);
        story_star = (BaseRatingBar) mMenuView.findViewById(R.id.story_star);
        shoufa_star = (BaseRatingBar) mMenuView.findViewById(R.id.shoufa_star);
        renshe_star = (BaseRatingBar) mMenuView.findViewById(R.id.renshe_star);

        // The float rating is truncated, so a bar reporting 3.5 stores 3, and one reporting 0.5
        // stores 0, which then fails the commit check like an unrated bar.
        starView.setOnRatingChangeListener((v, f) -> mMark = (int) f);
        story_star.setOnRatingChangeListener((v, f) -> storyMark = (int) f);
        shoufa_star.setOnRatingChangeListener((v, f) -> shoufaMark = (int) f);
        renshe_star.setOnRatingChangeListener((v, f) -> rensheMark = (int) f);

        btn_commit_and_quit.setOnClickListener(v -> {
            // Any unrated bar blocks the commit and leaves the dialog open for another try.
            if (mMark == 0 || storyMark == 0 || shoufaMark == 0 || rensheMark == 0) {
                ToastUtil.showToastWithDuration(R.string.please_input_score,0);
                return;
            }
            // The dialog is dismissed before the callback runs, and the comment is read after
            // that; an empty comment arrives as an empty string.
            dismiss();
            if (listener != null) {
                listener.onCommitClick(et_comment_script.getText().toString(), mMark, storyMark, shoufaMark, rensheMark);
            }
        });

        // Requested before setContentView, since Android requires window features to be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mMenuView);
        setCancelable(false,false);
        // Set after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public void onCancelCallback() {
        close();
    }
}
