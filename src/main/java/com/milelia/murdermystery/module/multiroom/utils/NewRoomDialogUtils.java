package com.milelia.murdermystery.module.multiroom.utils;

import android.app.Dialog;
import android.content.Context;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewHangUpDialog;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.support.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The play room's dialogs: the idle hang-up dialog, the exit confirmation, the reconnect prompt
 * and the message that closes the room. Dialogs opened elsewhere in the room register here, so
 * clear() closes them all when the room goes away.
 */
public class NewRoomDialogUtils {
    private static NewRoomDialogUtils instance;
    private Context context;
    private NewRoomDialogInterface roomDialogInterface;
    private ActivityFinisher baseDialogInterface;
    private NewHangUpDialog hangUpDialog;
    private CommonDialog exitDialog;
    private CommonDialog messageDialog;
    private RefreshDialog refreshDialog;
    private final List<Dialog> dialogs = new ArrayList<>();

    private NewRoomDialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Process-wide singleton. A later call with another context replaces the stored one, so new
     * dialogs use the latest room screen.
     */
    public static NewRoomDialogUtils getInstance(Context currentContext) {
        if (instance == null) {
            synchronized (NewRoomDialogUtils.class) {
                if (instance == null) {
                    instance = new NewRoomDialogUtils(currentContext);
                }
            }
        } else {
            instance.context = currentContext;
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh one. Open dialogs are not closed
     * here; clear() does that.
     */
    public void clearInstance() {
        LogUtil.log("IDialogInterface", "NewRoomDialogUtils clearInstance");
        instance = null;
        context = null;
        roomDialogInterface = null;
        baseDialogInterface = null;
    }

    public void setRoomDialogInterface(NewRoomDialogInterface roomDialogInterface) {
        this.roomDialogInterface = roomDialogInterface;
    }

    public void setBaseDialogInterface(ActivityFinisher baseDialogInterface) {
        this.baseDialogInterface = baseDialogInterface;
    }

    /**
     * Registers a dialog of the room so clear() closes it with the others.
     */
    public void addDialog(Dialog dialog) {
        if (dialog != null && !dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    /**
     * Closes every dialog of the room, the registered ones included.
     */
    public void clear() {
        closeHangUpDialog();
        closeExitDialog();
        closeMessageDialog();
        closeRefreshDialog();
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            if (dialog instanceof CancelableDialog) {
                ((CancelableDialog) dialog).close();
            } else if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }

    /**
     * The idle dialog: it counts down, then reports a hang-up; its button keeps the player online.
     */
    public void showHangUpDialog() {
        closeHangUpDialog();
        hangUpDialog = NewHangUpDialog.getInstance(context);
        hangUpDialog.createDialog();
        hangUpDialog.setClickListener(new NewHangUpDialog.OnDialogClickListener() {
            @Override
            public void onClickCancel() {
                closeHangUpDialog();
                if (roomDialogInterface != null) {
                    roomDialogInterface.hangUpCancel();
                }
            }

            @Override
            public void hangUpOnTimeOver() {
                if (roomDialogInterface != null) {
                    roomDialogInterface.hangUpOnTimeOver();
                }
            }
        });
        hangUpDialog.show();
    }

    public void closeHangUpDialog() {
        if (hangUpDialog != null) {
            hangUpDialog.close();
            hangUpDialog = null;
        }
    }

    /**
     * A message with one button; either way out closes the room screen.
     */
    public void showDialog(String message) {
        closeMessageDialog();
        messageDialog = new CommonDialog(context);
        messageDialog.showOneButton(message, "", context.getString(R.string.dialog_exit));
        messageDialog.setCancelable(false, false);
        messageDialog.show();
        messageDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onClickPositive() {
                closeMessageDialog();
                finishActivity();
            }

            @Override
            public void onClickNegative() {
                closeMessageDialog();
                finishActivity();
            }
        });
    }

    /**
     * Asks before leaving a game in progress; the script's name says which game is left.
     */
    public void showExitDialog(NewScriptDetailModel scriptDetailModel, int scriptId) {
        closeExitDialog();
        String scriptName = scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.scriptName != null
                ? scriptDetailModel.data.scriptName : "";
        LogUtil.log("IDialogInterface", "showExitDialog scriptId = " + scriptId);
        exitDialog = new CommonDialog(context);
        exitDialog.showTwoButtons(context.getString(R.string.sure_to_quit_room), scriptName,
                context.getString(R.string.cancel), context.getString(R.string.dialog_ok));
        exitDialog.setCancelable(false, false);
        exitDialog.show();
        exitDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onClickPositive() {
                closeExitDialog();
                if (roomDialogInterface != null) {
                    roomDialogInterface.selfExitRoom();
                }
            }

            @Override
            public void onClickNegative() {
                closeExitDialog();
            }
        });
    }

    /**
     * Shown when the socket drops; its button reconnects and closes it.
     */
    public void showRefreshDialog() {
        if (refreshDialog != null && refreshDialog.isShowing()) {
            return;
        }
        refreshDialog = new RefreshDialog(context);
        refreshDialog.create();
        refreshDialog.setListener(() -> {
            closeRefreshDialog();
            if (roomDialogInterface != null) {
                roomDialogInterface.onReconnectWebSocket();
            }
        });
        refreshDialog.show();
    }

    private void finishActivity() {
        if (baseDialogInterface != null) {
            baseDialogInterface.finishActivity();
        }
    }

    private void closeExitDialog() {
        if (exitDialog != null) {
            exitDialog.close();
            exitDialog = null;
        }
    }

    private void closeMessageDialog() {
        if (messageDialog != null) {
            messageDialog.close();
            messageDialog = null;
        }
    }

    private void closeRefreshDialog() {
        if (refreshDialog != null) {
            refreshDialog.close();
            refreshDialog = null;
        }
    }
}
