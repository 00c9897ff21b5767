package com.milelia.murdermystery.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.milelia.murdermystery.R;

/**
 * Tells that today's diamonds of the month card were handed out and how many days it has left.
 */
public class MonthVipGiftDialog extends CoreDialogFragment {

    private int remainDays;

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout card = CoreDialogViews.card(requireContext());
        card.addView(CoreDialogViews.title(requireContext(), getString(R.string.core_month_vip_gift_title)));
        card.addView(CoreDialogViews.text(requireContext(), getString(R.string.core_month_vip_remain_days, remainDays)));
        Button ok = CoreDialogViews.button(requireContext(), getString(android.R.string.ok), true);
        ok.setOnClickListener(v -> dismissAllowingStateLoss());
        card.addView(CoreDialogViews.buttonRow(requireContext(), ok));
        return card;
    }
}
