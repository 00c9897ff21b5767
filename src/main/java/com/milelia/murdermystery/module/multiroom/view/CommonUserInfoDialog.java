package com.milelia.murdermystery.module.multiroom.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A room member's card, shown from a room screen through its fragment manager. The card itself is
 * NewCommonUserInfoDialog: this fragment fills it with the room, the member and what the viewer
 * may do, and shows it as its dialog.
 */
public class CommonUserInfoDialog extends DialogFragment {

    public interface OnDialogClickListener extends NewCommonUserInfoDialog.OnDialogClickListener {
    }

    private int mRoomId;
    private String userId;
    private boolean owner;
    private boolean self;
    private int roomType;
    private String scriptBackground;
    private OnDialogClickListener clickListener;
    private NewCommonUserInfoDialog.OnReportClickListener clickReportListener;
    private NewCommonUserInfoDialog userInfoDialog;

    public void setMRoomId(int roomId) {
        this.mRoomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setScriptBackground(String scriptBackground) {
        this.scriptBackground = scriptBackground;
    }

    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setClickReportListener(NewCommonUserInfoDialog.OnReportClickListener clickReportListener) {
        this.clickReportListener = clickReportListener;
    }

    /**
     * True when the viewer and the member are friends, as the loaded card says.
     */
    public boolean getFriendStatus() {
        return userInfoDialog != null && userInfoDialog.getFriend_status();
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, CommonUserInfoDialog.class.getSimpleName());
        }
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The card asks the server for the member's details and shows them when they arrive.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        userInfoDialog = NewCommonUserInfoDialog.getInstance(requireContext());
        userInfoDialog.setRoomId(mRoomId);
        userInfoDialog.setScriptBackground(scriptBackground);
        userInfoDialog.setClickListener(clickListener);
        userInfoDialog.setClickReportListener(clickReportListener);
        userInfoDialog.create(mRoomId, userId, owner, self, roomType);
        return userInfoDialog;
    }
}
