/*
 * Shows a locked clue area's title and scrollable content, with a field for the unlock password.
 * The positive button sends areaId, the trimmed password, roleId and roomId to releaseArea. The
 * request runs on the io scheduler and its result is handled on the main thread. A response code
 * of 1000 shows a success toast, dismisses the dialog, then calls OnReleaseCallback. Any other
 * code shows the server's message, and any error shows a retry toast.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LockClueDialog extends CancelableDialog {

    private String title;


    private TextView tv_content;
    private TextView tv_title;

    public interface OnReleaseCallback {
        void release();
    }

    /**
     * These ids and the callback are fixed at construction and are read only when the positive
     * button sends the unlock request.
     */
    private final long areaId;

    private final OnReleaseCallback releaseCallback;

    private final String content;


    private final long roleid;

    private final int roomId;

    public LockClueDialog(@NonNull Context context, String title, String content, long areaId, long roleid, int roomId, OnReleaseCallback releaseCallback) {
        super(context, R.style.baseDialog);
        this.title = title;
        this.content = content;
        this.releaseCallback = releaseCallback;
        this.areaId = areaId;
        this.roomId = roomId;
        this.roleid = roleid;
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clue_lock);
        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);

        EditText et = findViewById(R.id.et);
        // Lets long clue content scroll inside the TextView instead of being cut off.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_content.setText(content);
        tv_title.setText(title);
        findViewById(R.id.btn_common_negative).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.btn_common_positive).setOnClickListener(v -> {
            // Input that is empty or only whitespace stops here with a prompt, so no request is
            // sent.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                ToastUtils.showToast(R.string.please_input_unlock_key_word);
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("areaId", areaId);
            jsonObject.addProperty("password", et.getText().toString().trim());
            jsonObject.addProperty("roleId", roleid);
            jsonObject.addProperty("roomId", roomId);
            // The subscription's Disposable is not kept. The CheckResult lint warning for this is
            // suppressed on onCreate.
            MultiRoomClient.getInstance().getMultiRoomApi().releaseArea(jsonObject).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseModel>() {
                @Override
                public void accept(BaseModel baseModel) throws Exception {
                    // Only code 1000 counts as success. For example, a wrong password returns
                    // another code and shows baseModel.msg.
                    if (baseModel.code == 1000) {
                        ToastUtils.showToast(R.string.clue_unlock_success);
                        // Dismisses before notifying, so the callback runs after the dialog has
                        // closed.
                        dismiss();
                        if (releaseCallback != null) {
                            releaseCallback.release();
                        }
                    } else {
                        ToastUtils.showMessage(baseModel.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Every failure, whether network or parsing, gets the same retry toast. The
                    // dialog stays open so the user can try again.
                    ToastUtils.showToast(R.string.network_request_failed_retry);
                }
            });
        });


    }


}
