/*
 * A dialog fragment that lists first-recharge rewards under a title, with an OK button that closes
 * it. onCreateView reads the reward list once, so setRewards must be called before the view is
 * created.
 */
package com.milelia.murdermystery.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rewards of a first recharge: each reward's name and label.
 */
public class RewardDetailDialog extends CoreDialogFragment {

    /**
     * Holds its own copy, so later changes to the caller's list do not reach the dialog.
     */
    private final List<DiamondListModel.FirstBean> rewards = new ArrayList<>();

    public void setRewards(List<? extends DiamondListModel.FirstBean> rewards) {
        // Each call replaces the previous rewards, and null leaves the list empty.
        this.rewards.clear();
        if (rewards != null) {
            this.rewards.addAll(rewards);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout card = CoreDialogViews.card(requireContext());
        card.addView(CoreDialogViews.title(requireContext(), getString(R.string.core_first_recharge_rewards)));
        for (DiamondListModel.FirstBean reward : rewards) {
            // With no label the name stands alone. Otherwise one space separates them: name "A"
            // with label "B" shows "A B".
            String label = reward.showLabel == null ? "" : " " + reward.showLabel;
            card.addView(CoreDialogViews.text(requireContext(), reward.name + label));
        }
        Button ok = CoreDialogViews.button(requireContext(), getString(android.R.string.ok), true);
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved.
        ok.setOnClickListener(v -> dismissAllowingStateLoss());
        card.addView(CoreDialogViews.buttonRow(requireContext(), ok));
        return card;
    }
}
