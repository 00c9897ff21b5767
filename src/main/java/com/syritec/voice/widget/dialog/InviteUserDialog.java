/*
 * Asks for confirmation before inviting a user into the game. Cancel just closes the dialog, and
 * confirm closes it and then notifies the listener.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;

import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;

/**
 * description: 邀请用户弹窗
 */
public class InviteUserDialog extends BaseDialog {

    /**
     * May be null, in which case confirm only closes the dialog.
     */
    private final InviteConfirmListener listener;

    public InviteUserDialog(Context context, InviteConfirmListener confirmListener) {
        super(context);
        listener = confirmListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_user_into_game;
    }


    @Override
    public void onViewCreate() {
        mRootView.findViewById(R.id.btn_common_negative).setOnClickListener(v -> {
            dismiss();
        });
        mRootView.findViewById(R.id.btn_common_positive).setOnClickListener(v->{
            // Closes before the callback runs, so any dialog the listener opens is not stacked
            // under this one.
            dismiss();
            if(listener!=null){
                listener.onConfirm();
            }
        });
    }


    public interface InviteConfirmListener {
        void onConfirm();
    }
}
