package com.milelia.murdermystery.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.milelia.murdermystery.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks the game master of a room for the reason of leaving (type 0) or of proposing to dissolve
 * the room (type 1); confirming hands the reason on.
 */
public class DMExitRoomDialog extends CoreDialogFragment {

    private int dialogType;
    private Function1<String, Unit> confirmCallback;

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setConfirmCallback(Function1<String, Unit> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout card = CoreDialogViews.card(requireContext());
        card.addView(CoreDialogViews.title(requireContext(), getString(dialogType == 0 ? R.string.core_dm_exit_title : R.string.core_dm_dissolve_title)));
        EditText reason = new EditText(requireContext());
        reason.setHint(R.string.core_dm_reason_hint);
        reason.setTextColor(0xFFFFFFFF);
        reason.setHintTextColor(0xFF969BA1);
        reason.setMinLines(3);
        card.addView(reason);
        Button cancel = CoreDialogViews.button(requireContext(), getString(android.R.string.cancel), false);
        Button confirm = CoreDialogViews.button(requireContext(), getString(android.R.string.ok), true);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        confirm.setOnClickListener(v -> {
            String text = reason.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                reason.setError(getString(R.string.core_dm_reason_hint));
                return;
            }
            if (confirmCallback != null) {
                confirmCallback.invoke(text);
            }
            dismissAllowingStateLoss();
        });
        card.addView(CoreDialogViews.buttonRow(requireContext(), cancel, confirm));
        return card;
    }
}
