/*
 * Hosts a MysteryMasterFragment in the activity's container and wires two controls to it: the
 * answer icon opens the answer game, and the start text requests a new game. The start text's tag
 * guards against double starts. "false" marks a game as running, while "true" or no tag allows a
 * start. The fragment receives this view model, an AnswerGameListener, through
 * setLoadingController. The listener methods reset the tag and show or hide the answer icon.
 */
package com.milelia.murdermystery.activity.vm;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.answer.game.listener.AnswerGameListener;
import com.milelia.murdermystery.databinding.ActivityMysteryMasterBindingImpl;
import com.milelia.murdermystery.module.circle.fragment.MysteryMasterFragment;
import com.milelia.murdermystery.view.ToastUtil;

public class MysteryMasterVM extends BaseViewModel<ActivityMysteryMasterBindingImpl> implements AnswerGameListener {

    public MysteryMasterVM(AppCompatActivity activity, ActivityMysteryMasterBindingImpl mBinding) {
        super(activity, mBinding);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setAnswerTagTrue(){
        // Re-arms the start button, so the next click requests a game instead of showing the
        // in-progress toast.
        mBinding.tvStart.setTag("true");
    }

    @Override
    public void setPanelVisible(boolean visible) {
        if (visible) {
            mBinding.ivAnswer.setVisibility(View.VISIBLE);
        } else{
            // GONE rather than INVISIBLE, so the icon also gives up its layout space.
            mBinding.ivAnswer.setVisibility(View.GONE);
        }
    }

    public void onPause(){

    }

    public void onResume(){

    }

    @Override
    protected void initView() {
        MysteryMasterFragment fragment = new MysteryMasterFragment();
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(mBinding.flContainer.getId(), fragment)
                .commit();

        mBinding.ivAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openAnswerGame(1);
            }
        });

        fragment.setLoadingController(this);


        mBinding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 对战中
                if(mBinding.tvStart.getTag() != null && mBinding.tvStart.getTag().equals("false")){
                    ToastUtil.showToastWithDuration(R.string.is_in_answer,0);
                } else {
                    // Set before the request, so a second click while the request is under way
                    // already sees the game as running.
                    mBinding.tvStart.setTag("false");
                    fragment.requestStartGame();
                }
            }
        });
    }
}
