/*
 * Runs a timed quiz of questions in one of two modes, chosen by the status extra: answering (0) or
 * reviewing a past analysis (1). In answering mode the questions arrive in the intent, one
 * AnswerGameFragment per question is paged through a ViewPager, and a CountDownTimer submits the
 * answers when it runs out. A successful submit switches the status to 1, opens
 * AnswerResultActivity, and when that screen confirms, marks each page with its analysed result.
 * In review mode the questions come from the presenter's analysis load and the pager is built once
 * they arrive. The status field decides timer, button, title and back-key behaviour throughout.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.circle.presenter.DiscoveryPresenter;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.circle.fragment.AnswerGameFragment;
import com.milelia.murdermystery.module.circle.model.AnsQuestionBean;
import com.milelia.murdermystery.module.circle.model.ReasoningAnalysisModel;
import com.milelia.murdermystery.module.circle.model.ReasoningAnswerModel;
import com.milelia.murdermystery.module.circle.view.AnswerPopupWindow;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * DiscoveryPresenter is built with this activity, and its replies come back through RequestSuccess
 * and RequestError, where they are told apart by model type.
 */
public class AnswerGameActivity extends BaseFragmentActivity implements SuccessListener {

    private TextView titleView;

    public static final String EXTRA_ANSWER_GAME = "answer_game";
    public static final String EXTRA_ANSWER_TIME = "answer_time";
    public static final String EXTRA_ANSWER_STATUS = "answer_status";

    /**
     * Given in seconds, because startTimer multiplies by 1000, so 600 counts down from 10:00.
     */
    public static final int DEFAULT_ANSWER_TIME = 600;
    private TextView timeView;
    private Button commitButton;
    private ViewPager viewPager;
    private TextView quitView;

    private DiscoveryPresenter presenter;
    private RefreshDialog refreshDialog;

    /**
     * In answering mode this list is replaced by the intent's list, which may be null if the extra
     * is missing. In review mode it is filled by applyAnalysis. Entry i always backs fragments
     * entry i.
     */
    private ArrayList<AnsQuestionBean> questions = new ArrayList<>();
    /**
     * Built once by setupPager; a non-empty list means the pages already exist and must not be
     * rebuilt.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private AnswerPopupWindow answerPopup;

    /**
     * Set only by a successful submit; both startResultActivity and refreshAnswerStates do nothing
     * with it while it is null.
     */
    private ReasoningAnswerModel answerModel;
    private CountDownTimer countDownTimer;

    private RelativeLayout timerContainer;

    private int status = 0; //0为默认状态，1为得到结果
    private int answerTime = 0;
    private LinearLayout quitContainer;
    public static final String EXTRA_ANSWER_RESULT = "answer_result";

    class AnswerPagerAdapter extends FragmentPagerAdapter {
        public AnswerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Clearing the field makes repeated calls do nothing.
     */
    private void dismissAnswerPopup() {
        if (answerPopup != null) {
            answerPopup.dismiss();
            answerPopup = null;
        }
    }

    /**
     * Marks the option whose key equals the recorded myAnswer as selected, then appends the
     * question. A null model, empty data or unmatched answer adds no selection. Because it
     * appends, loading twice would duplicate questions.
     */
    private void applyAnalysis(ReasoningAnalysisModel model) {
        if (model != null) {
            if (model.data != null && model.data.size() > 0) {
                for (int i = 0; i < model.data.size(); i++) {
                    ReasoningAnalysisModel.DataBean item = model.data.get(i);
                    AnsQuestionBean questionBean = item.question;
                    for (int k = 0; k < questionBean.options.size(); k++) {
                        if (questionBean.options.get(k).key.equals(item.myAnswer)) {
                            questionBean.options.get(k).isSelect = true;
                        }
                    }
                    questions.add(questionBean);
                }
            }
        }
    }

    /**
     * Replaces any open popup. Tapping an entry closes the popup and jumps the pager to that
     * question's index.
     */
    private void showAnswerPopup() {
        dismissAnswerPopup();
        answerPopup = new AnswerPopupWindow(this);
        answerPopup.setQuestions(questions, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dismissAnswerPopup();
                viewPager.setCurrentItem(position);
            }
        });
        answerPopup.showAtLocation(viewPager, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The dialog cannot be cancelled by back or outside taps. Only the positive button leaves,
     * through finishActivity.
     */
    private void showQuitDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.showTwoButtons(getString(R.string.quit_answer_dialog_title), "",
                getString(R.string.continue_answer), getString(R.string.sure_quit));
        dialog.show();
        dialog.setCancelable(false, false);
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onClickNegative() {
                if (dialog != null) dialog.close();
            }

            @Override
            public void onClickPositive() {
                if (dialog != null) dialog.close();
                finishActivity();
            }

        });
    }

    private void startResultActivity() {
        if (answerModel != null) {
            Intent intent = new Intent(AnswerGameActivity.this, AnswerResultActivity.class);
            intent.putExtra(EXTRA_ANSWER_RESULT, answerModel.data);
            // Request code 1001 is matched in onActivityResult.
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Returns to the first page and hands each fragment the analysis entry whose id equals its
     * question's id, so the server's ordering of questionAnalysis does not matter.
     */
    private void refreshAnswerStates() {
        ReasoningAnswerModel.DataBean.QuestionsBean anslysQuestoin
                ;
        commitButton.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < fragments.size(); i++) {
            AnswerGameFragment fragment = (AnswerGameFragment) fragments.get(i);
            // Relies on fragments and questions sharing order, as setupPager builds them.
            AnsQuestionBean question = questions.get(i);

            if (answerModel != null) {
                int size = answerModel.data.questionAnalysis.size();
                for (int j = 0; j < size; j++) {
                    anslysQuestoin = answerModel.data.questionAnalysis.get(j);
                    if (question.id == anslysQuestoin.id) {
                        fragment.applyAnswerResult(anslysQuestoin);
                    }
                }
            }

        }
    }

    /**
     * Called from initData and again when the analysis arrives. In review mode the first call
     * returns early because questions is still empty, and the second builds the pages.
     */
    private void setupPager() {
        if (fragments.size() == 0) {
            if (questions == null || questions.size() <= 0) {
                return;
            }
            for (int i = 0; i < questions.size(); i++) {
                AnswerGameFragment fragment = new AnswerGameFragment();
                fragment.setQuestionData(questions.get(i), status);
                fragments.add(fragment);
            }
        }
        if (status == 1) {
            commitButton.setVisibility(View.GONE);
            timerContainer.setVisibility(View.GONE);
        }
        AnswerPagerAdapter adapter = new AnswerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every fragment stays alive and refreshAnswerStates
        // can update each one directly.
        viewPager.setOffscreenPageLimit(fragments.size());
        if (status == 0) {
            // With 5 questions the title starts at "1/5"; selecting the third page shows "3/5".
            titleView.setText("1/" + fragments.size());
        } else {
            titleView.setText(getString(R.string.answer_anlys) + "1/" + fragments.size());
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (status == 0)
                    titleView.setText(String.format("%d/%d", position + 1, fragments.size()));
                else
                    titleView.setText(String.format("%s%d/%d", getString(R.string.answer_anlys), position + 1, fragments.size()));

            }
        });
    }

    private void closeRefreshDialog() {
        if (refreshDialog != null && refreshDialog.isShowing()) {
            refreshDialog.close();
        }
        refreshDialog = null;
    }

    private void finishActivity() {
        if (status == 1) {
            // In review mode an empty ReasoningAnswerModel is posted on the EventBus before the
            // activity closes.
            EventBus.getDefault().post(new ReasoningAnswerModel());
        }
        finish();
    }

    private void initCtrl() {
        quitContainer = (LinearLayout) findViewById(R.id.ll_answer_quit);
        titleView = (TextView) findViewById(R.id.tv_title);
        timerContainer = (RelativeLayout) findViewById(R.id.rl_timer_container);
        timeView = (TextView) findViewById(R.id.tv_answer_time);
        commitButton = (Button) findViewById(R.id.btn_commit);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        quitView = (TextView) findViewById(R.id.tv_quit);

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerPopup();
            }
        });

        quitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackAction();
            }
        });

    }

    /**
     * Must run after initCtrl, because it touches commitButton and quitView.
     */
    private void initData() {
        presenter = new DiscoveryPresenter(this);
        status = getIntent().getIntExtra(EXTRA_ANSWER_STATUS, 0);
        if (status == 0) {
            questions = getIntent().getParcelableArrayListExtra(EXTRA_ANSWER_GAME);
            answerTime = getIntent().getIntExtra(EXTRA_ANSWER_TIME, DEFAULT_ANSWER_TIME);
            commitButton.setVisibility(View.VISIBLE);
            quitView.setText(getString(R.string.quit_answer_game));

        } else {
            presenter.loadReasoningAnalysis();
            commitButton.setVisibility(View.GONE);
            quitView.setText(getString(R.string.quit_answer_anylse));
        }
        setupPager();
        // In review mode answerTime stays 0, but startTimer returns at once there.
        startTimer(answerTime);
    }

    private void showRefreshDialog() {
        closeRefreshDialog();
        refreshDialog = new RefreshDialog(this);
        refreshDialog.create();
        refreshDialog.show();
        refreshDialog.setCancelable(false, false);
        refreshDialog.setListener(new RefreshDialog.RefreshListener() {
            @Override
            public void onClickPositive() {
                closeRefreshDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isUseTranslucent = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_game);
        initCtrl();
        initData();
    }


    public void submitAnswers() {
        // The questions go with their current selection state; the reply arrives in
        // RequestSuccess.
        presenter.submitAnswers(questions);
    }

    @Override
    public void RequestError(Throwable throwable) {
        // Only ProtocolFailureException shows the refresh dialog; other errors are ignored.
        if (throwable instanceof ProtocolFailureException) {
            showRefreshDialog();
        }
    }

    @Override
    public void RequestSuccess(BaseModel data) {
        if (data.code == 1000) {
            if (data instanceof ReasoningAnswerModel) {
                answerModel = (ReasoningAnswerModel) data;
                // Status flips first, so the back key and finishActivity act in review mode from
                // here on.
                status = 1;
                dismissAnswerPopup();
                startResultActivity();
                timerContainer.setVisibility(View.GONE);
                // Cancelling stops onFinish from submitting a second time.
                cancelTimerOver();

                // The intoHomePage(3) call is fired, and both its result and its error are
                // discarded.
                MultiRoomClient.getInstance().getMultiRoomApi().intoHomePage(3).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            } else if (data instanceof ReasoningAnalysisModel) {
                applyAnalysis((ReasoningAnalysisModel) data);
                setupPager();
            }

        } else {
            // A failed submit closes the popup and shows the server message. Failures of other
            // model types show nothing.
            if (data instanceof ReasoningAnswerModel) {
                dismissAnswerPopup();
                ToastUtil.showMessageToastWithDuration(data.msg, Toast.LENGTH_SHORT);
            }
            
        }
    }


    /**
     * Does nothing in review mode. Each tick shows the remaining time as zero-padded mm:ss: 65000
     * ms becomes 65 s, min 1, sec 5, shown as "01:05"; 600000 ms shows "10:00".
     */
    public void startTimer(int totalSecond) {
        if (status == 1) return;
        countDownTimer = new CountDownTimer(totalSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick at 599987 ms shows 599 s, that is "09:59".
                int second = new Long(millisUntilFinished).intValue() / 1000;
                int min = second / 60;
                int sec = second % 60;
                if (min < 10 && sec < 10)
                    timeView.setText("0" + min + ":" + "0" + sec);
                else if (min >= 10 && sec < 10)
                    timeView.setText(min + ":" + "0" + sec);
                else if (min < 10 && sec >= 10)
                    timeView.setText("0" + min + ":" + sec);
                else
                    timeView.setText(min + ":" + sec);

                if (min == 0 && sec == 0) {
                    timeView.setText("00:00");
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are submitted automatically.
                cancelTimerOver();
                submitAnswers();
            }
        }.start();
    }

    public void goNextPage() {
        int currPage = viewPager.getCurrentItem();
        // On the last page nothing happens.
        if (currPage < fragments.size() - 1) {
            viewPager.setCurrentItem(currPage + 1);
        }
    }

    /**
     * Shared by the quit area and the hardware back key.
     */
    public void handleBackAction() {
        if (status == 0) {
            showQuitDialog();
        } else {
            finishActivity();
        }
    }

    public void cancelTimerOver() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the result AnswerResultActivity sets on confirm. Any other return leaves the
        // pages unchanged.
        if (requestCode == 1001 && resultCode == 2002) {
            refreshAnswerStates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeRefreshDialog();
        dismissAnswerPopup();
        // Stopping the timer here keeps onFinish from submitting after the activity is gone.
        cancelTimerOver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackAction();
            return true;
        }

        return false;
    }

}
