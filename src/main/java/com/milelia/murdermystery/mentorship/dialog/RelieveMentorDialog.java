/*
 * Lets the user end a mentorship either by request or by force and sends the choice to the
 * relationship API. Tapping one of two option views sets removeType (0 for request, 1 for force,
 * -1 for none) and marks which view is selected. The negative button then sends the request
 * directly for 0, or for 1 opens ForceRemoveDialog, whose callback calls sendRelieveRequest. The
 * reply is handled on the main thread: code 1000 shows a success toast and dismisses, and any
 * other code shows the server message. dismiss resets removeType and disposes any pending request.
 */
package com.milelia.murdermystery.mentorship.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.eventbus.relationship.ForciblyRemoveRelationShipNotify;
import com.milelia.murdermystery.module.relationship.client.RelationshipClient;
import com.milelia.murdermystery.module.relationship.model.ApplyRelieveMentorModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

//解除师徒关系
public class RelieveMentorDialog extends CancelableDialog {

    private int mentorId;

    private String targetName;

    private final String targetUserId;
    /**
     * -1 means no option is picked; the negative button refuses to go on in that state and shows a
     * toast.
     */
    private int removeType = -1;

    private View hardRemoveView, applyRemoveView;
    private Button positiveButton, negativeButton;

    private Context context;
    /**
     * Holds the in-flight request so that dismiss can cancel it.
     */
    private Disposable disposable;

    public RelieveMentorDialog(@NonNull Context context, int mentorId, String targetUserId, String targetName) {
        super(context, R.style.baseDialog);
        this.context = context;
        this.mentorId = mentorId;
        this.targetUserId = targetUserId;
        this.targetName = targetName;
    }

    /**
     * Package-private so that ForceRemoveCallbackImpl can call it. It sends the current removeType
     * as forceRelieve, so the value must still be 0 or 1 at call time, meaning before any dismiss
     * resets it.
     */
    final void sendRelieveRequest() {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("forceRelieve", removeType);
        requestJson.addProperty("mentor", mentorId);
        requestJson.addProperty("targetUserId", targetUserId);

        // The network call runs on the io scheduler, and the result is observed on the main thread
        // because the handlers show toasts and dismiss the dialog.
        disposable = RelationshipClient.getInstance().getRelationshipApi().applyRelieveMentor(requestJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApplyRelieveMentorModel>() {
                    @Override
                    public void accept(ApplyRelieveMentorModel applyRelieveMentorModel) throws Exception {

                        if (applyRelieveMentorModel.code == 1000) {
                            // removeType is read before the dismiss below because dismiss sets it
                            // back to -1.
                            if (removeType == 0) {
                                ToastUtil.showMessageToast(context.getString(R.string.apply_remove_relationship_success));
                            } else if (removeType == 1) {
                                ToastUtil.showMessageToast(StringUtils.getString(R.string.force_remove_success));
                                // Only the forced path posts ForciblyRemoveRelationShipNotify on
                                // the default EventBus.
                                EventBus.getDefault().post(new ForciblyRemoveRelationShipNotify());
                            }
                            dismiss();
                        } else {
                            ToastUtil.showMessageToast(applyRelieveMentorModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure only shows the throwable's message; the dialog stays open and
                        // keeps its chosen type, so the user can retry.
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onCancelCallback() {

    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The type is reset so that the next showing starts with no option selected.
        removeType = -1;
        // Disposing drops a result still on its way, so no toast or second dismiss follows once
        // the dialog is closed.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remove_relation_ship_way);
        applyRemoveView = findViewById(R.id.ll_apply_remove);
        hardRemoveView = findViewById(R.id.ll_hard);
        positiveButton = findViewById(R.id.btn_common_positive);
        negativeButton = findViewById(R.id.btn_common_negative);

        applyRemoveView.setOnClickListener(view -> {
            removeType = 0;
            applyRemoveView.setSelected(true);
            hardRemoveView.setSelected(false);
        });

        hardRemoveView.setOnClickListener(view -> {
            removeType = 1;
            applyRemoveView.setSelected(false);
            hardRemoveView.setSelected(true);
        });

        negativeButton.setOnClickListener(view -> {
            if (removeType == -1) {
                ToastUtil.showMessageToast(StringUtils.getString(R.string.choose_remove_type));
                return;
            }

            if (removeType == 0) {
                // 申请解除
                sendRelieveRequest();
            } else {
                // 强制解除
                ForceRemoveDialog forceRemoveDialog = new ForceRemoveDialog(context);
                // The callback gets both this dialog and the confirmation so that its negative
                // button can close the confirmation and then send the request from here.
                forceRemoveDialog.setCallback(new ForceRemoveCallbackImpl(this, forceRemoveDialog));
                forceRemoveDialog.show();
                // Called after show() because ForceRemoveDialog builds its views in onCreate.
                // mentorId is passed as the status that create compares with 1.
                forceRemoveDialog.create(mentorId, targetName);
            }
        });

        positiveButton.setOnClickListener(view -> {
            // The positive button only closes this dialog; the removal is triggered by the
            // negative button.
            close();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dpToPx(300f);
        // The window is fixed at 300 by 380 dp once it exists in onStart.
        params.height = CommonUtil.dpToPx(380f);
        getWindow().setAttributes(params);
    }
}
