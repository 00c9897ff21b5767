package com.milelia.murdermystery.module.room.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseMainFragment;
import com.milelia.murdermystery.databinding.DialogTestGiveScriptScoreBinding;
import com.milelia.murdermystery.module.room.model.EvaluationScriptModel;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.user.presenter.UserCenterPresenter;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

/**
 * Rating a test script at the end of its game, shown in place of the result page: an overall
 * score, scores for the story, the truth and the roles (one to five stars each, sent doubled) and
 * a comment. Once the server takes it, the play screen is told the evaluation has ended.
 */
public class EvaluationFragment extends BaseMainFragment implements SuccessListener {

    private DialogTestGiveScriptScoreBinding binding;
    private IEvaluaListener iEvaluaListener;
    private UserCenterPresenter presenter;
    private int mark;
    private int storyMark;
    private int truthMark;
    private int roleMark;

    public void setIEvaluaListener(IEvaluaListener iEvaluaListener) {
        this.iEvaluaListener = iEvaluaListener;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        binding = DialogTestGiveScriptScoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initFindViewById(View view) {
        binding.starView.setOnRatingChangeListener((bar, rating) -> mark = (int) rating);
        binding.storyStar.setOnRatingChangeListener((bar, rating) -> storyMark = (int) rating);
        binding.shoufaStar.setOnRatingChangeListener((bar, rating) -> truthMark = (int) rating);
        binding.rensheStar.setOnRatingChangeListener((bar, rating) -> roleMark = (int) rating);
        binding.btnCommitAndQuit.setOnClickListener(v -> commit());
    }

    @Override
    public void initDataFragment() {
        presenter = new UserCenterPresenter(this);
    }

    /**
     * All four scores are required; a missing one only shows a hint.
     */
    private void commit() {
        if (mark == 0 || storyMark == 0 || truthMark == 0 || roleMark == 0) {
            ToastUtil.showToastWithDuration(R.string.please_input_score, 0);
            return;
        }
        if (presenter == null || iEvaluaListener == null) {
            return;
        }
        showProgress();
        presenter.submitScriptEvaluation(iEvaluaListener.getScriptId(), mark * 2, storyMark * 2, truthMark * 2, roleMark * 2,
                binding.etCommentScript.getText().toString());
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        HideProgress();
        if (!(model instanceof EvaluationScriptModel)) {
            return;
        }
        if (model.code == 1000) {
            binding.btnCommitAndQuit.setEnabled(false);
            if (iEvaluaListener != null) {
                iEvaluaListener.evaluationEnd();
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
    }
}
