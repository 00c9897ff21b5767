/*
 * Drives the flow after a user receives a room invitation: it shows the invite dialog, declines
 * through the API, or checks age and real name before joining the room. If the user has no copy of
 * the room's script and no shared access, agreeing opens a purchase path instead of joining. That
 * path fetches pre-purchase info and shows a share-buy dialog for a FragmentActivity, or shows a
 * simple status dialog otherwise. Both branches lead to buyScript, which shows an award dialog or
 * a recharge dialog depending on the result code. Network calls run on the io scheduler and
 * deliver results on the main thread. The fields hold whichever dialogs are open so that the close
 * helpers can dismiss them before replacing them.
 */
package com.milelia.murdermystery.module.multiroom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.BaseModel;
import com.syritec.general.base.NewBaseDialogFragment;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.model.eventbus.friend.RefreshInviteRoomUnreadNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.dialog.NewCheckInAwardDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewScriptStatusDialog;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.InvitePopModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.NewScriptListNotify;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.utils.AgeLimitManager;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewReceiveInvitationDialogUtil {
    /**
     * One process-wide instance. It keeps the API client fetched at construction and the currently
     * open dialogs; each show method takes the Activity to use as a parameter.
     */
    private static NewReceiveInvitationDialogUtil instance;
    private com.milelia.murdermystery.module.multiroom.dialog.NewReceiveInvitationDialog newReceiveInvitationDialog;
    private com.milelia.murdermystery.module.multiroom.dialog.NewScriptStatusDialog scriptStatusDialog;
    private com.milelia.murdermystery.module.multiroom.dialog.NewCheckInAwardDialog newCheckInAwardDialog;
    private com.milelia.murdermystery.module.multiroom.client.MultiRoomApi multiRoomApi;

    /**
     * Double-checked creation: only the first call builds the instance. Later calls reuse it and
     * pass the new activity to setContext.
     */
    public static NewReceiveInvitationDialogUtil getInstance(Activity activity) {
        if (instance == null) {
            synchronized (NewReceiveInvitationDialogUtil.class) {
                if (instance == null) {
                    instance = new NewReceiveInvitationDialogUtil(activity);
                }
            }
        } else {
            instance.setContext(activity);
        }
        return instance;
    }


    private NewReceiveInvitationDialogUtil(Activity activity) {
        // The API client is fetched once, and every later request except the refusal goes through
        // this cached reference.
        multiRoomApi = com.milelia.murdermystery.module.multiroom.client.MultiRoomClient.getInstance().getMultiRoomApi();
    }

    private void setContext(Activity activity) {
    }


    public void showNewReceiveInvitationDialog(final Activity activity, final InvitePopModel.DataBean model) {
        newReceiveInvitationDialog = new com.milelia.murdermystery.module.multiroom.dialog.NewReceiveInvitationDialog(activity);
        newReceiveInvitationDialog.createDialog(model);
        newReceiveInvitationDialog.show();
        // The listener is attached after show(), so the callbacks below act on the dialog stored
        // in the field.
        newReceiveInvitationDialog.setClickListener(new com.milelia.murdermystery.module.multiroom.dialog.NewReceiveInvitationDialog.OnDialogClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClickRefuse() {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("inviteUserId", model.userId);
                jsonObject.addProperty("roomId", model.roomId);
                // The decline is fire-and-forget: both the success and the error consumers do
                // nothing, and the dialog is closed right away without waiting for the response.
                com.milelia.murdermystery.module.multiroom.client.MultiRoomClient.getInstance().getMultiRoomApi().refuseInvite(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseModel>() {
                            @Override
                            public void accept(BaseModel baseModel) throws Exception {
                                // 不做任何提示
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                closeNewReceiveInvitationDialog();
            }

            @Override
            @SuppressLint("CheckResult")
            public void onClickAgree() {
                // For a FragmentActivity, the join only happens inside the callback of the
                // real-name and age check, so if the check never calls back there is no join.
                // Other activities skip the check and join directly.
                if (activity instanceof FragmentActivity) {
                    AgeLimitManager.INSTANCE.checkRealNameBeforeJoin(activity, model.minAgeLimit, ((FragmentActivity) activity).getSupportFragmentManager()
                            , result -> {
                        joinRoomOrShowScriptStatus(model, activity);
                        return null;
                    });
                } else {
                    joinRoomOrShowScriptStatus(model, activity);
                }

            }
        });
    }

    /*--------------------------------------------------剧本状态  start---------------------------------------------------*/

    private void showScriptStatusDialog(final Activity activity, final int getCondition, final String cost, final long scriptId, final InvitePopModel.DataBean model) {
        // Any status dialog still showing is dismissed first, so at most one is tracked in the
        // field.
        closeScriptStatuDialog();
        // The FragmentActivity path ignores cost and asks the server for pre-purchase info. The
        // plain Activity path shows a local dialog built from getCondition and cost.
        if (activity instanceof FragmentActivity) {
            getPreBuyScriptInfo(getCondition, scriptId, model, (FragmentActivity) activity);
        } else {
            scriptStatusDialog = new NewScriptStatusDialog(activity);
            scriptStatusDialog.create(getCondition, cost);
            scriptStatusDialog.show();
            scriptStatusDialog.setClickListener(new NewScriptStatusDialog.OnDialogClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClickPositive() {
                    scriptStatusDialog.close();
                    // Buying from the simple dialog passes prop id 0 and share type 0, so
                    // buyScript leaves myPropId out of the request.
                    buyScript(scriptId, model, activity, 0, 0);
                }

                @Override
                public void onClickNegative() {
                    scriptStatusDialog.close();
                }
            });
        }
    }

    private void getPreBuyScriptInfo(int getCondition, long scriptId, InvitePopModel.DataBean model, FragmentActivity activity) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("scriptId", scriptId);
        multiRoomApi.preBuyScriptInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<ReportPreScriptModel>>() {
                    @Override
                    public void accept(HttpResult<ReportPreScriptModel> httpResult) throws Exception {
                        // Success needs code 1000 and non-null data; any other response shows the
                        // server's msg as a toast.
                        if (httpResult != null && httpResult.code == 1000 && httpResult.data != null) {
                            showPreBuyScriptDialog(activity, httpResult.data, getCondition, scriptId, model);
                        } else {
                            ToastUtil.showMessageToast(httpResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    private void showPreBuyScriptDialog(FragmentActivity activity, ReportPreScriptModel scriptModel, int getCondition, long scriptId, InvitePopModel.DataBean model) {
        closeScriptStatuDialog();
        // The buy dialog opens when the user does not own the script, or when share buying is
        // offered but not yet held. Example: scriptHave=true, shareBuyType=1,
        // scriptHaveShareBuyType=0 shows it; scriptHave=true, shareBuyType=0 shows nothing.
        if (scriptModel != null && (!scriptModel.scriptHave ||
                (scriptModel.shareBuyType == 1 && scriptModel.scriptHaveShareBuyType == 0))) {
            // This dialog is not stored in a field, so closeScriptStatuDialog cannot dismiss it.
            BuyScriptShareDialog showDialog = new BuyScriptShareDialog(scriptModel);
            showDialog.setArguments(new Bundle());
            showDialog.show(activity.getSupportFragmentManager());
            showDialog.setBuyListener(new BuyScriptShareDialog.BuyListener() {
                @Override
                public void buy(int shareType, int myPropId) {
                    buyScript(scriptId, model, activity, myPropId, shareType);
                }
            });
        }
    }

    /*--------------------------------------------------剧本状态  end---------------------------------------------------*/


    private void joinRoomOrShowScriptStatus(final InvitePopModel.DataBean model, final Activity activity) {

        //没有剧本
        if (!model.haveScript && !model.shareType()) {
            // The purchase path is taken only when the user neither owns the script nor has shared
            // access. The condition passed on is 2 when buyChannel is 1 and 4 for any other
            // channel.
            showScriptStatusDialog(activity, model.buyChannel == 1 ? 2 : 4, model.cost, model.scriptId, model);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", model.roomId);
        jsonObject.addProperty("roomPassword", model.password);
        jsonObject.addProperty("inviteUserId", model.userId);

        // The join request carries the room id, its password and the inviter's id.
        multiRoomApi.joinRoom(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewJoinResultModel>() {

                    @Override
                    public void accept(NewJoinResultModel newJoinResultModel) throws Exception {
                        if (newJoinResultModel.code == 1000) {
                            // The notify is posted sticky, so a subscriber that registers after
                            // this moment still receives it.
                            EventBus.getDefault().postSticky(new RefreshInviteRoomUnreadNotify(false));
                            closeNewReceiveInvitationDialog();
                            // Navigation uses the room id and type from the server response, not
                            // the ones in the invitation model.
                            startDynamicWaitRoomActivity(activity, newJoinResultModel.data.roomId, newJoinResultModel.data.roomType, newJoinResultModel);
                        } else {
                            // A rejected join also closes the invitation; only a network error,
                            // below, leaves it open.
                            closeNewReceiveInvitationDialog();
                            ToastUtil.showMessageToast(newJoinResultModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });

    }

    private void startDynamicWaitRoomActivity(Activity activity, int roomId, int roomType, NewJoinResultModel joinResultModel) {
        RoomUtils.gotoDynamicWaitRoomActivity(activity, roomId, roomType,joinResultModel);
    }

    private void buyScript(long scriptId, InvitePopModel.DataBean model, Activity activity, int myPropId, int shareBuyType) {
        JsonObject jsonObject = new JsonObject();
        // A prop id of 0 means no prop, so the field is left out of the request.
        if (myPropId != 0) {
            jsonObject.addProperty("myPropId", myPropId);
        }
        jsonObject.addProperty("scriptId", scriptId);
        jsonObject.addProperty("shareBuyType", shareBuyType);
        multiRoomApi.buyScript(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyScriptModel>() {
                    @Override
                    public void accept(BuyScriptModel buyScriptModel) throws Exception {
                        switch (buyScriptModel.code) {
                            case 1000:
                                // Marking the model as owned means a later agree on the same
                                // invitation goes straight to joinRoom. The purchase itself does
                                // not join the room.
                                model.haveScript = true;
                                // Any award dialog still showing is closed first, then a dialog is
                                // created for this script's name and cover.
                                closeNewCheckInAwardDialog();
                                newCheckInAwardDialog = NewCheckInAwardDialog.getInstance(activity);
                                newCheckInAwardDialog.createDialog();
                                CheckInAwardModel checkInAwardModel = new CheckInAwardModel();
                                checkInAwardModel.text = model.scriptName;
                                checkInAwardModel.url = model.scriptCover;
                                List<CheckInAwardModel> checkInAwardModels = new ArrayList<>();
                                checkInAwardModels.add(checkInAwardModel);
                                newCheckInAwardDialog.setData(checkInAwardModels);
                                newCheckInAwardDialog.show();

                                // Posts events so that listeners of NewScriptListNotify and
                                // UserInfoUpdateNotify can refresh after the purchase.
                                EventBus.getDefault().post(new NewScriptListNotify());

                                UserInfoUpdateNotify userInfoUpdateNotify = new UserInfoUpdateNotify("", 5);
                                EventBus.getDefault().post(userInfoUpdateNotify);
                                break;
                            // Code 100000 opens recharge type 2, the MCoinChargeDialog; 100001
                            // opens type 1, the DiamondChargeDialog. Any other code gives the user
                            // no feedback.
                            case 100000:
                                showRechargeDialog(activity, 2);
                                break;
                            case 100001:
                                showRechargeDialog(activity, 1);
                                break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    private void closeNewReceiveInvitationDialog() {

        // The field is cleared even when the dialog was not showing, so the next invite always
        // starts from a fresh reference.
        if (newReceiveInvitationDialog != null && newReceiveInvitationDialog.isShowing()) {
            newReceiveInvitationDialog.close();
        }
        newReceiveInvitationDialog = null;
    }

    private void closeScriptStatuDialog() {
        if (scriptStatusDialog != null && scriptStatusDialog.isShowing()) {
            scriptStatusDialog.close();
        }
        scriptStatusDialog = null;
    }

    /**
     * Unlike the other two close helpers, this one clears the field only when the dialog was
     * showing; a dialog that was not showing stays referenced.
     */
    private void closeNewCheckInAwardDialog() {
        if (newCheckInAwardDialog != null && newCheckInAwardDialog.isShowing()) {
            newCheckInAwardDialog.close();
            newCheckInAwardDialog = null;
        }
    }

    /**
     * The dialog is shown on the current top activity, not on the context passed in. If the top
     * activity is not a FragmentActivity, nothing is shown. Type 1 selects the diamond dialog and
     * any other value selects the coin dialog.
     */
    private void showRechargeDialog(final Context context, int rechargeType) {
        if (rechargeType == 1) {
            NewBaseDialogFragment dialog = new DiamondChargeDialog();
            if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                dialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager());
            }
        } else {
            NewBaseDialogFragment dialog = new MCoinChargeDialog();
            if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                dialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager());
            }
        }
    }

    public interface OnDialogClickListener {
        void onClickOk();

        void onClickCancel();
    }
}
