/*
 * Places a ReasoningAgencyFragment in the flReasoning container and routes two image buttons to
 * it. The story-collection icon publishes only while the fragment reports its theme open;
 * otherwise a toast says the event has ended. The writing icon always forwards to the fragment's
 * collection handler. Only these click listeners keep the fragment, so both act on the instance
 * added here.
 */
package com.milelia.murdermystery.activity.vm;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityReasoningBinding;
import com.milelia.murdermystery.module.circle.fragment.ReasoningAgencyFragment;
import com.milelia.murdermystery.view.ToastUtil;

public class ReasoningVM extends BaseViewModel<ActivityReasoningBinding> {

    public ReasoningVM(AppCompatActivity activity, ActivityReasoningBinding binding) {
        super(activity, binding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ReasoningAgencyFragment fragment = new ReasoningAgencyFragment();
        mActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(mBinding.flReasoning.getId(), fragment)
                .commit();

        mBinding.ivStoryCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click, so a theme that closes while the screen is open is
                // caught at the next tap.
                if (fragment.isThemeOpen()) {
                    fragment.onPublishClick();
                } else {
                    ToastUtil.showToastWithDuration(R.string.this_event_is_end,0);
                }
            }
        });

        mBinding.ivWriting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onCollectionClick();
            }
        });
    }
}
