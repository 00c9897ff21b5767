/*
 * Shows a confirm dialog with a single text field and, on confirm, posts the friend id, the
 * relation code and the typed message, reporting the outcome only by toast. Nothing is returned to
 * the caller.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks a friend to form a pair relation (CP 11, best friend 12, buddy 13) with an optional
 * message, after the server has checked the request may be made (api/friend/relation/apply).
 */
public class ApplyCPDialog {

    private final Context context;
    private final int relation;
    private final int fid;

    public ApplyCPDialog(Context context, int relation, int fid) {
        this.context = context;
        this.relation = relation;
        this.fid = fid;
    }

    /**
     * Relations 13 and 12 each get their own title; any other value, 11 included, falls back to
     * the third string.
     */
    private String title() {
        if (relation == 13) {
            return context.getString(R.string.apply_bf_up_friend);
        } else if (relation == 12) {
            return context.getString(R.string.apply_gf_up_friend);
        }
        return context.getString(R.string.apply_cp_up_friend);
    }

    public void show() {
        // Built before the dialog so the confirm listener can read the field's text at click time
        // rather than at show time.
        EditText messageView = new EditText(context);
        new CommonAlertDialog.AlertBuilder(context)
                .setTitle(title())
                .setMessageVisible(false)
                .setCustomView(messageView)
                .setCanceledOnTouchOutside(true)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(context.getString(R.string.cancel))
                .setNegativeClickListener((dialog, which) -> dialog.dismiss())
                .setPositiveText2(context.getString(R.string.dialog_ok))
                .setPositiveClickListener((dialog, which) -> {
                    // The dialog closes before the request starts, so a failure cannot send the
                    // user back to the typed message.
                    dialog.dismiss();
                    apply(messageView.getText().toString());
                })
                .create().show();
    }

    @SuppressLint("CheckResult")
    private void apply(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("fid", fid);
        body.addProperty("relation", relation);
        body.addProperty("msg", message);
        // The call runs on the io scheduler and its result is observed on the main thread, which
        // the toasts need.
        MultiRoomClient.getInstance().getMultiRoomApi().applyUpFriend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A false status shows the server's msg as is; a failed call shows the
                    // throwable's message instead.
                    if (result.status) {
                        ToastUtil.showToast(R.string.send_sucess);
                    } else {
                        ToastUtil.showMessageToast(result.msg);
                    }
                }, throwable -> ToastUtil.showMessageToast(throwable.getMessage()));
    }
}
