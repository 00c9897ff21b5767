/*
 * Static helpers that take the user into a multiplayer room. joinRoom sends a room id to the join
 * API and routes on the response code to the wait-room screen, a password prompt, a re-entry
 * through getRoomInfo, a script purchase flow, a notice dialog or a toast. The purchase flow
 * fetches pre-buy info or shows a status dialog, then calls buyScript, which on success calls
 * joinRoom again or, on a balance code, opens a recharge dialog. Every network call runs on the io
 * scheduler and delivers on the main thread; only joinRoom binds its request to the caller's
 * lifecycle.
 */
package com.milelia.murdermystery.module.room.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.syritec.common.http.HttpResult;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.dialog.BuyScriptShareDialog;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.module.multiroom.activity.DynamicGamePlayActivity;
import com.milelia.murdermystery.module.multiroom.activity.DynamicOnlyTextGameRoomPlayingActivity;
import com.milelia.murdermystery.module.multiroom.activity.DynamicWaitRoomActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.dialog.NewScriptStatusDialog;
import com.milelia.murdermystery.module.multiroom.model.BuyScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewJoinResultModel;
import com.milelia.murdermystery.module.multiroom.model.NewUserRoomModel;
import com.milelia.murdermystery.module.room.view.CommonRoomDialog;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.utils.ActivityStack;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RoomUtils {

    /**
     * roomId 0 is ignored. The wait room receives room_id, room_type and joinRoomResult, which may
     * be null, as getRoomInfo passes. A BaseActivity starts it through startActivityAnim, a
     * BaseFragmentActivity through plain startActivity, and any other Context directly.
     */
    public static void gotoDynamicWaitRoomActivity(Context context, int roomId, int roomType, NewJoinResultModel joinRoomResult) {
        if (roomId != 0) {
            Intent intent = new Intent(context, DynamicWaitRoomActivity.class);
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_type", roomType);
            intent.putExtra("joinRoomResult", joinRoomResult);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivityAnim(intent);
            } else if (context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * roomType 0 opens DynamicGamePlayActivity and any other value opens the text-only playing
     * screen, both with the same room_id and room_type extras; roomId 0 starts nothing.
     */
    public static void gotoDynamicGamePlayActivity(Activity activity, int roomId, int roomType) {
        if (roomId != 0) {
            Intent intent;
            if (roomType == 0) {
                intent = new Intent(activity, DynamicGamePlayActivity.class);
            } else {
                intent = new Intent(activity, DynamicOnlyTextGameRoomPlayingActivity.class);
            }
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_type", roomType);
            activity.startActivity(intent);
        }
    }

    /**
     * The request is tied to the screen's lifecycle only when the context is an
     * RxFragmentActivity; for any other context it runs to completion even after that screen is
     * gone.
     */
    @SuppressLint({"CheckResult"})
    public static void joinRoom(final Context activity, final long roomId) {
        RxFragmentActivity mRxActivity = null;
        if (activity instanceof RxFragmentActivity) {
            mRxActivity = (RxFragmentActivity) activity;
        }
        JsonObject object = new JsonObject();
        object.addProperty("roomId", roomId);
        // Kept as a raw Observable so that compose can reassign it below; the subscriber still
        // expects a NewJoinResultModel.
        Observable observable = MultiRoomClient.getInstance().getMultiRoomApi().joinRoom(object);
        if (mRxActivity != null) {
            observable = observable.compose(mRxActivity.bindToLifecycle());
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewJoinResultModel>() {
                    @Override
                    public void accept(NewJoinResultModel newJoinResultModel) throws Exception {
                        if (newJoinResultModel.code == 1000) { // 成功
                            if (newJoinResultModel.data != null) {
                                // A success code with null data opens nothing.
                                gotoDynamicWaitRoomActivity(activity, newJoinResultModel.data.roomId, newJoinResultModel.data.roomType, newJoinResultModel);
                            }
                        } else if (newJoinResultModel.code == 10005) {// 退出老房间
                            // Passes the requested roomId, not an id from the response, so
                            // getRoomInfo reopens the wait room for this same room.
                            getRoomInfo(roomId);
                        } else if (newJoinResultModel.code == 10002) {// 密码错误弹框
                            ToastUtil.showToastWithDuration(R.string.pwd_is_error_to_add_room, 0);
                            // The wrong-password code shows a toast and then the same prompt that
                            // code 10006 shows without one.
                            showPwdDialog(activity, roomId);
                        } else if (newJoinResultModel.code == 10006) {// 请输入密码弹框
                            showPwdDialog(activity, roomId);
                        } else if (newJoinResultModel.code == 10010) {// 加入失败
                            // Hands the script's join condition, its value and the script id to
                            // the purchase flow.
                            showScriptStatusDialog(activity, newJoinResultModel.data.getCondition, newJoinResultModel.data.getConditionValue, newJoinResultModel.data.scriptId);
                        } else if (newJoinResultModel.code == 10016) {
                            showWarmTipDialog(newJoinResultModel.msg, activity, StringUtils.getString(R.string.str_I_did));
                        } else if (newJoinResultModel.code == 10017) {
                            showWarmTipDialog(newJoinResultModel.msg, activity, StringUtils.getString(R.string.str_I_did));
                        } else if (newJoinResultModel.code == 10018 || newJoinResultModel.code == 10001) {
                            showWarmTipDialog(newJoinResultModel.msg, activity, StringUtils.getString(R.string.ok));
                        } else {
                            // Any other code shows the server message as a toast.
                            ToastUtil.showMessageToast(newJoinResultModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures toast the exception message, with no retry.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    /**
     * The retry sends the typed password with the same roomId. Only code 1000 with data moves on;
     * every other result, including another wrong password, is dropped without feedback. A failed
     * request toasts its error.
     */
    public static void showPwdDialog(Context activity, long roomId) {
        CommonRoomDialog dialog = CommonRoomDialog.getInstance(activity);
        dialog.create(activity.getString(R.string.dialog_input_password));
        dialog.show();
        dialog.setClickListener(new CommonRoomDialog.OnDialogClickListener() {
            @Override
            public void onClickClose() {
                dialog.close();
            }

            @SuppressLint({"CheckResult"})
            @Override
            public void onClickConfirm(String value) {
                // Empty input keeps the prompt open and shows a toast. Non-empty input sends the
                // request, and the prompt closes before the response arrives.
                if (!TextUtils.isEmpty(value)) {
                    JsonObject object = new JsonObject();
                    object.addProperty("roomId", roomId);
                    object.addProperty("roomPassword", value);
                    MultiRoomClient.getInstance().getMultiRoomApi().joinRoom(object)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<NewJoinResultModel>() {
                                @Override
                                public void accept(NewJoinResultModel model) throws Exception {
                                    if (model.code == 1000) { // 成功
                                        if (null != model.data) {
                                            gotoDynamicWaitRoomActivity(activity, model.data.roomId, model.data.roomType, model);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtil.showMessageToast(throwable.getMessage());
                                }
                            });
                    // Closed right after sending, so after a wrong password there is no prompt
                    // left to type into.
                    dialog.close();
                } else {
                    ToastUtil.showToastWithDuration(R.string.room_password_is_null, 0);
                }
            }
        });
    }

    /**
     * Asks for the user's current room. Only a 1000 response with data, and a non-zero roomId,
     * goes further. It finishes a wait-room or game-play screen found at index 1 of ActivityStack,
     * then reopens the wait room when flowType is -1. Request errors are ignored.
     */
    @SuppressLint("CheckResult")
    public static void getRoomInfo(long roomId) {
        MultiRoomClient.getInstance().getMultiRoomApi().getUserRoomInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NewUserRoomModel>() {
            @Override
            public void accept(NewUserRoomModel model) throws Exception {
                if (model.code == 1000 && model.data != null) {
                    if(roomId==0L)return;
                    // The same activity that may be finished here is then used to launch the wait
                    // room.
                    Activity currentActivity = ActivityStack.getInstance().getActivityAt(1);
                    if (currentActivity instanceof DynamicWaitRoomActivity ||currentActivity instanceof DynamicGamePlayActivity) {
                        currentActivity.finish();
                    }
                    long flowType = model.data.flowType;
                    int roomType = model.data.roomType;
                    // Any other flowType opens nothing, even when a matching screen has just been
                    // finished.
                    if (flowType == -1) {
                        //加入等待房间
                        RoomUtils.gotoDynamicWaitRoomActivity(currentActivity, (int) roomId, roomType, null);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }


    /**
     * A single-button notice titled with the default tip string. The button only dismisses it, and
     * the negative callback does nothing.
     */
    public static void showWarmTipDialog(String message, Context context, String buttonText) {
        CommonDialog newCommonDialog = new CommonDialog(context);
        newCommonDialog.showSingleButton(StringUtils.getString(R.string.dialog_default_tip), message, buttonText);
        newCommonDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickPositive() {
                newCommonDialog.dismiss();
            }

            @Override
            public void onClickNegative() {

            }
        });
        newCommonDialog.show();
    }

    /**
     * Fetches pre-buy info for scriptId. A 1000 response with data goes to showPreBuyScriptDialog,
     * any other response shows result.msg as a toast, and a request error shows its message.
     */
    private static void getPreScriptInfo(int getCondition, long scriptId, FragmentActivity pActivity) {
        JsonObject object = new JsonObject();
        object.addProperty("scriptId", scriptId);
        MultiRoomClient.getInstance().getMultiRoomApi().preBuyScriptInfo(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult<ReportPreScriptModel>>() {
            @Override
            public void accept(HttpResult<ReportPreScriptModel> result) throws Exception {
                if (null != result && result.code == 1000 && null != result.data) {
                    showPreBuyScriptDialog(pActivity, result.data, getCondition, scriptId);
                } else {
                    ToastUtil.showMessageToast(result.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showMessageToast(throwable.getMessage());
            }
        });
    }

    private static void showPreBuyScriptDialog(FragmentActivity activity, ReportPreScriptModel model, int getCondition, long scriptId) {
        if (null != model) {
            // && binds tighter than ||, so the share-buy dialog opens when the script is not
            // owned, or when shareBuyType is 1 and scriptHaveShareBuyType is 0. For example, an
            // owned script with shareBuyType 1 and scriptHaveShareBuyType 1 shows nothing.
            if (model.scriptHave == false || model.shareBuyType == 1 && model.scriptHaveShareBuyType == 0) {
                BuyScriptShareDialog scriptDialogFragment = new BuyScriptShareDialog(model);
                scriptDialogFragment.setArguments(new Bundle());
                scriptDialogFragment.show(activity.getSupportFragmentManager());
                scriptDialogFragment.setBuyListener(new BuyScriptShareDialog.BuyListener() {
                    @Override
                    public void buy(int shareBuyType, int propId) {
                        // The dialog's chosen propId and shareBuyType feed buyScript, and propId 0
                        // leaves myPropId out of the request.
                        buyScript(activity, scriptId, propId, shareBuyType);
                    }
                });
            }
        }
    }

    /**
     * A FragmentActivity goes to the server-driven pre-buy flow, which does not use
     * conditionValue. Any other context shows NewScriptStatusDialog with the condition and its
     * value as text, and confirming buys with no prop and with getCondition sent as shareBuyType.
     */
    public static void showScriptStatusDialog(final Context activity, final int getCondition, final int conditionValue, final long scriptId) {
        if (activity instanceof FragmentActivity) {
            getPreScriptInfo(getCondition, scriptId, (FragmentActivity) activity);
        } else {
            NewScriptStatusDialog scriptStatusDialog = new NewScriptStatusDialog(activity);
            scriptStatusDialog.create(getCondition, conditionValue + "");
            scriptStatusDialog.show();
            scriptStatusDialog.setClickListener(new NewScriptStatusDialog.OnDialogClickListener() {
                @Override
                public void onClickNegative() {
                    scriptStatusDialog.close();
                }

                @SuppressLint("CheckResult")
                @Override
                public void onClickPositive() {
                    // The dialog closes before the purchase starts; the outcome is handled
                    // entirely in buyScript.
                    scriptStatusDialog.close();
                    buyScript(activity, scriptId, 0, getCondition);
                }
            });
        }
    }

    /**
     * Sends scriptId and shareBuyType, plus myPropId only when shareId is non-zero. Code 1000
     * calls joinRoom with scriptId passed as the room id. Code 100000 opens the MCoin recharge
     * dialog (costType 2) and 100001 the Diamond one (costType 1). Other codes and request errors
     * show nothing.
     */
    private static void buyScript(final Context activity, final long scriptId, int shareId, int shareBuyType) {
        JsonObject object = new JsonObject();
        if (shareId != 0) {
            object.addProperty("myPropId", shareId);
        }
        object.addProperty("scriptId", scriptId);
        object.addProperty("shareBuyType", shareBuyType);
        MultiRoomClient.getInstance().getMultiRoomApi().buyScript(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyScriptModel>() {
                    @Override
                    public void accept(BuyScriptModel buyScriptModel) throws Exception {
                        if (buyScriptModel.code == 1000) {
                            joinRoom(activity, scriptId);
                        } else if (buyScriptModel.code == 100000) {
                            showRechargeDialog(activity, 2);

                        } else if (buyScriptModel.code == 100001) {
                            showRechargeDialog(activity, 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * costType 1 selects DiamondChargeDialog and any other value MCoinChargeDialog. The dialog is
     * shown on ActivityUtils.getTopActivity(), not on context, and only when that is a FragmentActivity; otherwise nothing
     * appears.
     */
    private static void showRechargeDialog(Context context, int costType) {
        if (costType == 1) {
            DiamondChargeDialog diamondChargeDialog = new DiamondChargeDialog();
            // getTopActivity is read once for the type check and again for the cast.
            if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                diamondChargeDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager());
            }
        } else {
            MCoinChargeDialog fragment = new MCoinChargeDialog();
            if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                fragment.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager());
            }
        }
    }
}
