/*
 * Holds one shared manager that shows and closes four dialogs: an exit notice, a died-room tip, an
 * in-progress wait tip and a quit-room confirmation. The first getInstance call creates it with
 * the given context. Later calls swap in the caller's context, so each show method builds its
 * dialog on the most recent context passed. Each show method first closes any dialog of the same
 * kind it already holds, so at most one of each kind is kept in a field. Button handlers close
 * their dialog before calling back, and the exit dialog finishes the activity through the callback
 * set by setActivityCallback.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.view.DiedRoomTipDialog;
import com.milelia.murdermystery.support.log.LogUtil;

public class DialogManager {
    /**
     * Shared instance. clearInstance resets it to null, so the next getInstance builds a new
     * manager.
     */
    private static DialogManager instance;
    /**
     * Context used to build every dialog. It is replaced on each later getInstance call and
     * cleared by clearInstance.
     */
    private Context context;
    private DiedRoomTipDialog diedDialog;
    private PlayingTipDialog waitDialog;
    private CommonDialog quitDialog;
    private CommonDialog exitDialog;
    private ActivityFinisher activityCallback;

    private DialogManager(Context context) {
        this.context = context;
    }

    public static DialogManager getInstance(Context currentContext) {
        LogUtil.log("IDialogInterface", "WaitRoomDialogUtils getInstance context = " + currentContext + ",instance = " + instance);

        // The first call creates the manager under a class lock, rechecking inside it so two
        // threads racing here build only one; later calls only take the new context.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager(currentContext);
                }
            }
        } else {
            instance.updateContext(currentContext);
        }
        return instance;
    }

    /**
     * Drops the shared reference, the context and the finish callback; dialogs already held in the
     * fields are left as they are.
     */
    public void clearInstance() {
        LogUtil.log("IDialogInterface", "clearInstance");
        instance = null;
        context = null;
        activityCallback = null;
    }

    private void updateContext(Context currentContext) {
        this.context = currentContext;
    }

    /**
     * Each close method checks for null first, so calling this with no dialogs open does nothing.
     */
    public void closeAll() {
        closeExitDialog();
        closeDiedDialog();
        closeWaitDialog();
        closeQuitDialog();
    }

    /**
     * Closes the exit dialog only if it is showing, but always clears the field, so a later show
     * starts from null.
     */
    public void closeExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.close();
        }
        exitDialog = null;
    }

    /**
     * Unlike the exit and quit variants, this calls close whenever a dialog is held, whether it is
     * showing or not.
     */
    public void closeDiedDialog() {
        if (diedDialog != null) {
            diedDialog.close();
            diedDialog = null;
        }
    }

    private void closeQuitDialog() {
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.close();
        }
        quitDialog = null;
    }

    private void closeWaitDialog() {
        if (waitDialog != null) {
            waitDialog.close();
            waitDialog = null;
        }
    }

    public void setActivityCallback(ActivityFinisher activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * 显示只有退出按钮的提示弹窗
     */
    public void showExitDialog(String roomName) {
        this.closeExitDialog();
        exitDialog = new CommonDialog(context);
        exitDialog.showOneButton(roomName, "", context.getString(R.string.dialog_exit));
        exitDialog.setCancelable(false, false);
        exitDialog.show();
        // Both buttons close the dialog and then finish the activity, so the dialog acts as a
        // one-way exit.
        exitDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onClickPositive() {
                closeExitDialog();
                activityCallback.finishActivity();
            }

            @Override
            public void onClickNegative() {
                closeExitDialog();
                activityCallback.finishActivity();
            }
        });
    }

    /**
     * 显示死亡房间提示弹窗
     */
    public void showDiedDialog(ConfirmClickListener confirmClickListener) {
        closeDiedDialog();
        // The tip is built on the current context. Its online-click handler closes it before
        // telling the caller.
        diedDialog = DiedRoomTipDialog.getInstance(context);
        diedDialog.create();
        diedDialog.setCancelable(true, true);
        diedDialog.show();
        diedDialog.setClickListener(new DiedRoomTipDialog.OnDialogClickListener() {
            @Override
            public void onClickOnline() {
                closeDiedDialog();
                confirmClickListener.onClickConfirm();
            }
        });
    }

    /**
     * 显示进行中弹框
     */
    public void showWaitDialog(PlayingTipDialog.PlayingTipListener listener) {
        // Failures while showing are logged, not rethrown. The dialog may then not appear, and waitDialog may
        // point to a half-set-up instance.
        try {
            closeWaitDialog();
            waitDialog = PlayingTipDialog.getInstance(context);
            waitDialog.create();
            waitDialog.setCancelable(false, false);
            waitDialog.show();
            // Each of the four clicks is forwarded to the caller's listener. This wrapper does not
            // close the dialog, so the caller decides when to close it.
            waitDialog.setListener(new PlayingTipDialog.PlayingTipListener() {
                @Override
                public void onClickTuili() {
                    listener.onClickTuili();
                }

                @Override
                public void onClickContinueWait() {
                    listener.onClickContinueWait();
                }

                @Override
                public void onClickSingle() {
                    listener.onClickSingle();
                }

                @Override
                public void onClickDati() {
                    listener.onClickDati();
                }
            });
        } catch (Exception ex) {
            LogUtil.log("IDialogInterface", "showWaitDialog exception = " + ex.getMessage());
        }
    }

    /**
     * 显示退出弹窗
     */
    public void showQuitRoomDialog(ConfirmClickListener confirmClickListener) {

        // As with the wait dialog, failures are logged and swallowed, so quitDialog may hold a
        // partly set-up dialog.
        try {
            closeQuitDialog();
            quitDialog = new CommonDialog(context);
            quitDialog.showTwoButtons(context.getResources().getString(R.string.sure_to_quit_room), "", context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.dialog_ok));
            quitDialog.setCancelable(false, false);
            quitDialog.show();
            // Positive closes the dialog and tells the caller to quit; negative only closes it.
            quitDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void onClickPositive() {
                    closeQuitDialog();
                    confirmClickListener.onClickConfirm();
                }

                @Override
                public void onClickNegative() {
                    closeQuitDialog();
                }
            });
        } catch (Exception ex) {
            LogUtil.log("IDialogInterface", "showQuitRoomDialog exception = " + ex.getMessage());
        }
    }

}
