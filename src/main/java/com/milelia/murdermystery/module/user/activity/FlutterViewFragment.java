/*
 * Hosts a Flutter screen and bridges it to native features through one method channel. Dart calls
 * arrive in the handler set up in configureFlutterEngine, which dispatches on the method name to
 * native screens, dialogs, chat messages and network requests. Results go back to Dart through
 * invokeMethod on the same channel: a chosen gift, a chosen friend, a new CP-space background, or
 * a refresh of the teacher and disciple views. The channel field is assigned when the engine is
 * configured, and every push helper depends on that having happened. Two gift panels live in
 * fields, and the EventBus subscription runs from onCreate to onDestroy.
 */
package com.milelia.murdermystery.module.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.http.HttpResult;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.model.TargetUserModel;
import com.syritec.common.utils.GiftMessageFactory;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.syritec.voice.event.ScriptStateHolder;
import com.syritec.voice.widget.dialog.TabPopup;
import com.syritec.voice.widget.dialog.panels.BackgroundPanel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.RankingListActivity;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.FriendListDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.mentorship.dialog.RelieveMentorDialog;
import com.milelia.murdermystery.model.eventbus.relationship.ForciblyRemoveRelationShipNotify;
import com.milelia.murdermystery.module.circle.activity.PublishTopicActivity;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.dialog.GiftEditNumPopupWindow;
import com.milelia.murdermystery.module.multiroom.dialog.GiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewGiftPannelDialog;
import com.milelia.murdermystery.module.multiroom.model.GiftPannelModel;
import com.milelia.murdermystery.module.relationship.activity.TakeApprenticeDeclarationInfoActivity;
import com.milelia.murdermystery.module.relationship.activity.TeacherRecommendActivity;
import com.milelia.murdermystery.module.relationship.client.RelationshipClient;
import com.milelia.murdermystery.module.relationship.model.TaskRewardsBean;
import com.milelia.murdermystery.module.user.model.RemoveCpInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.utils.ImageUtils;
import com.milelia.murdermystery.utils.SafeObserver;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ToastUtil;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * The fragment itself is passed as the codec argument when acceptMentorApply builds its extra
 * channel.
 */
public class FlutterViewFragment extends FlutterFragment implements MethodCodec {

    /**
     * Popup gift panel aimed at one user. showGiftPannel builds it and dismissGiftPannel clears
     * it, so each request gets a new instance.
     */
    private GiftPannelDialog giftPannelDialog;
    /**
     * Floating gift panel view added into the activity's fl_show_float_in_flutter container. It is
     * non-null only while attached, and hideGiftView resets it so the next show builds it again.
     */
    private NewGiftPannelDialog newGiftPannelDialog;
    /**
     * Built once on first use and then reused. Its callback sends the entered count to whichever
     * gift panel currently exists.
     */
    private GiftEditNumPopupWindow giftEditNumPopupWindow;
    /**
     * Assigned in configureFlutterEngine. Every helper that calls invokeMethod dereferences it, so
     * those helpers must not run before the engine is configured.
     */
    private MethodChannel methodChannel;

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {

        return null;
    }

    @Override
    public Object decodeEnvelope(ByteBuffer byteBuffer) {
        return null;
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
        return null;
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String s, String s1, Object o) {
        return null;
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String s, String s1, Object o, String s2) {
        return null;
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object o) {
        return null;
    }

    @Override
    public void configureFlutterEngine(@NonNull @NotNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The handler captures this messenger so the graduation dialog can hand it on to
        // acceptMentorApply.
        BinaryMessenger binaryMessenger = flutterEngine.getDartExecutor().getBinaryMessenger();

        methodChannel = new MethodChannel(binaryMessenger, "com.milelia.MurderMystery.flutter/master");

        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NonNull @NotNull MethodCall methodCall, @NonNull @NotNull MethodChannel.Result result) {
                // Once the fragment is detached, the call returns without touching result. Only
                // the unmatched-name branch at the end reports back through result.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Dispatch compares exact, case-sensitive method-name strings. A name that matches
                // no branch falls through to the error reply.
                if ("chatWithMyFriend".equals(methodCall.method)) {
                    // 跳转到单聊界面
                    String param = (String) methodCall.argument("userId");
                    ECChatActivity.start(activity, param);
                } else if ("flutterBackController".equals(methodCall.method)) {
                    activity.finish();
                } else if ("presentGiftVC".equals(methodCall.method)) {
                    // userId arrives as a string and is parsed to a long. A non-numeric value such
                    // as "abc", or a missing one (parseLong(null) also throws
                    // NumberFormatException), is caught here and no panel opens.
                    String userId = (String) methodCall.argument("userId");
                    String nick = (String) methodCall.argument("nick");
                    String nickIcon = (String) methodCall.argument("nickIcon");
                    try {
                        long userIdLong = Long.parseLong(userId);
                        showGiftPannel(userIdLong, nick, nickIcon);
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if ("FlutterPersonViewController".equals(methodCall.method)) {
                    String userId = (String) methodCall.argument("userId");
                    HomePageActivity.launch(activity, userId);
                } else if ("MMMasterRecommendVC".equals(methodCall.method)) {
                    startActivity(new Intent(activity, TeacherRecommendActivity.class));
                } else if ("FlutterAddFriendMessage".equals(methodCall.method)) {
                    String userId = (String) methodCall.argument("userId");
                    addFriend(userId);
                } else if ("FlutterSendProofPhotoData".equals(methodCall.method)) {
                    String base64Str = (String) methodCall.argument("Photobs64");
                    // topicId must be present as an integer, because the cast unboxes it directly.
                    int topicId = (int) methodCall.argument("topicId");
                    String topicImg = (String) methodCall.argument("topicImg");
                    String topicTitle = (String) methodCall.argument("topicTitle");
                    // The photo arrives as Base64 text and is decoded to bytes, then to a Bitmap.
                    // decodeByteArray yields null for undecodable bytes, and sendProofPhoto skips
                    // saving when the bitmap is null.
                    if (base64Str != null) {
                        byte[] bitmapArray = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        // The numeric topic id is passed on as a string, so 42 becomes "42".
                        sendProofPhoto(bitmap, topicId + "", topicTitle);
                    }
                } else if ("FlutterTerminationMentoringRelationships".equals(methodCall.method)) {
                    String nickName = (String) methodCall.argument("nickName");
                    Integer relationShipType = (Integer) methodCall.argument("type");
                    Integer userId = (Integer) methodCall.argument("UserId");

                    // Any open drop-down popup is closed before the relieve dialog appears.
                    DropPopHelper.getInstance().dismissPopup();

                    // userId is a boxed Integer joined to an empty string to form the id text the
                    // dialog expects.
                    new RelieveMentorDialog(activity, relationShipType, userId + "", nickName).show();
                } else if ("FlutterRankingListViewController".equals(methodCall.method)) {
                    // The Dart-side tab index is forwarded as tab_pos, and from_page always
                    // carries 2 from this screen.
                    Integer selectIndex = (Integer) methodCall.argument("selectIndex");
                    Intent intent = new Intent(activity, RankingListActivity.class);
                    intent.putExtra("tab_pos", selectIndex);
                    intent.putExtra("from_page", 2);
                    startActivity(intent);
                } else if ("FlutterStartoApplyForAlert".equals(methodCall.method)) {
                    String nickName = (String) methodCall.argument("nickName");
                    Integer applyId = (Integer) methodCall.argument("applyId");
                    // The messenger is passed along so that accepting the request can reach the
                    // engine.
                    showGraduationDialog(nickName, applyId, binaryMessenger);
                } else if ("FlutterBecomeMasterVC".equals(methodCall.method)) {
                    String extra = (String) methodCall.argument("recruitDesc");
                    Intent intent = new Intent(activity, TakeApprenticeDeclarationInfoActivity.class);
                    intent.putExtra("recruit_desc", extra);
                    startActivity(intent);
                } else if ("FlutterRuleofMasterAndStudent".equals(methodCall.method)) {
                    WebViewActivity.launchTeacherRule(activity);
                } else if ("FlutterReportedConfessions".equals(methodCall.method)) {
                    String nick = (String) methodCall.argument("nick");
                    Integer id = (Integer) methodCall.argument("confessId");
                    // The confession id is converted with String.valueOf, so a missing id becomes
                    // the text "null".
                    ReportActivity.launch(activity, 10, nick, String.valueOf(id), 0L);
                }  else if ("FlutterShowGiftView".equals(methodCall.method)) {
                    showGiftView();
                }  else if ("FlutterHideGiftView".equals(methodCall.method)) {
                    hideGiftView();
                }  else if ("FlutterRuleofFlutterOpenH5Page".equals(methodCall.method)) {
                    String type = (String) methodCall.argument("type");
                    openRuleH5Page(type);
                } else if ("FlutterSelectFriend".equals(methodCall.method)) {
                    // Picking a friend runs three steps in order: send the friend to Dart, make
                    // the friend the floating panel's gift target (building the panel if needed),
                    // then close the list.
                    FriendListDialog friendListDialog = new FriendListDialog();
                    friendListDialog.setItemClickListener((MyFriendsModel.FriendModel friendModel) -> {
                        sendSelectedFriendToFlutter(friendModel);
                        setFriendAsGiftTarget(friendModel);
                        friendListDialog.dismiss();
                        return null;
                    });
                    friendListDialog.show(activity.getSupportFragmentManager());
                } else if ("FlutterTerminateRelationship".equals(methodCall.method)) {
                    Integer userId = (Integer) methodCall.argument("UserId");
                    Integer relationShipType = (Integer) methodCall.argument("type");
                    terminateRelationship(userId, relationShipType);
                } else if ("FlutterConfessioniftGSendMessage".equals(methodCall.method)) {
                    // Dart sends the gift-send result as a map. fastjson turns it into a DataBean,
                    // and one chat message is then sent for each target of each message model. For
                    // example, 2 message models with 3 targets each produce 6 sends.
                    Map<String, Object> data = (Map<String, Object>) methodCall.argument("data");

                    JSONObject from = new JSONObject(data);

                    SendGiftResultModel.DataBean sendGiftResultModel = from.toJavaObject(SendGiftResultModel.DataBean.class);

                    List<SendGiftResultModel.EaseMsgModel> easeMsgVoList = sendGiftResultModel.easeModMsgVoList;
                    for (SendGiftResultModel.EaseMsgModel easeMsgModel : easeMsgVoList) {
                        List<TargetUserModel> targetUserModels = easeMsgModel.ext.target_users;
                        for (TargetUserModel targetSingleUserModel : targetUserModels) {
                            // Each message is addressed to a single target user id, given as a
                            // string.
                            EMMessage giftMessage = GiftMessageFactory.buildGiftMessage(easeMsgModel, String.valueOf(targetSingleUserModel.userId));
                            EMClient.getInstance().chatManager().sendMessage(giftMessage);
                        }
                    }
                } else if ("FlutterDiamondisInsufficient".equals(methodCall.method)) {
                    new DiamondChargeDialog().show(activity.getSupportFragmentManager());
                }else if ("FlutterSetCpSpaceBackIamge".equals(methodCall.method)) {
                    showCpSpaceBackgroundPicker();
                } else if ("flutterShowToast".equals(methodCall.method)) {
                    // The toast argument is cast to CharSequence. A non-string value throws
                    // ClassCastException, which is caught here, and no toast is shown.
                    try {
                        ToastUtils.showToast((CharSequence) methodCall.argument("toast"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unknown names get an error reply with empty code and message. The details
                    // hold the method name followed by "Unprocessed function".
                    result.error("", "", methodCall.method + "Unprocessed function");
                }

            }
        });
    }

    /**
     * Opens the background picker and listens on RxBus for ScriptStateHolder events. Only events
     * whose code equals the 8 passed to BackgroundPanel reach Dart. Closing the popup unregisters
     * the fragment, so each opening registers a new listener and events stop after dismissal.
     */
    private void showCpSpaceBackgroundPicker() {
        TabPopup tabPopup = new TabPopup(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RxBus.getInstance().unregister(FlutterViewFragment.this);
            }
        });
        tabPopup.setTab(new BackgroundPanel(8));
        tabPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        RxBus.getInstance().register(this, ScriptStateHolder.class, holder -> {
            if (holder == null) return;
            if (holder.code != 8) return;
            setCpSpaceBackground(holder.message);
        });
    }

    /**
     * Sends the chosen image URL to Dart under the key spelled "backgroud". That key string must
     * match what the Dart handler reads.
     */
    private void setCpSpaceBackground(String url) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("backgroud", url);
        methodChannel.invokeMethod("flutter_setback_CpSpaceView", arguments);
    }

    /**
     * Fetches the relieve information for the partner on the io scheduler and handles the reply on
     * the main thread. The returned model fills the confirmation dialog. onError and onComplete
     * are empty, so a failed request opens nothing.
     */
    private void terminateRelationship(Integer userId, Integer type) {
        MultiRoomClient.getInstance().getMultiRoomApi().relievePage(String.valueOf(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HttpResult<RemoveCpInfoModel>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<RemoveCpInfoModel> httpResult) {
                        showRemoveCpDialog(httpResult.data, userId);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the removal request. fid is the partner, forceRelieve is 1 for forced and 0 for
     * negotiated, and msg is the trimmed reason. A reply code of 100000 opens the M-coin charge
     * dialog and stops there. Otherwise a forced removal finishes the top activity, and the server
     * message is shown as a toast in either case.
     */
    private void removeUpFriend2(Integer userId, boolean forceRemove, String reason) {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("fid", userId);
        paramObject.addProperty("forceRelieve", forceRemove ? 1 : 0);
        paramObject.addProperty("msg", reason);
        MultiRoomClient.getInstance().getMultiRoomApi().removeUpFriend(paramObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<HttpResult.Placeholder> httpResult) {
                        if (httpResult.code == 100000) {
                            showChargeDialog(true);
                            return;
                        }

                        if (forceRemove) {
                            // This finishes whatever activity is on top when the reply arrives,
                            // which may not be the host of this fragment.
                            ActivityUtils.getTopActivity().finish();
                        }

                        ToastUtil.showMessageToast(httpResult.msg);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Network failures show the exception message as a toast.
                        ToastUtil.showMessageToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the confirmation dialog for ending a CP relationship from the fetched model, showing
     * both avatars and the friendship score. Which radio button is checked when the user confirms
     * decides between forced and negotiated removal.
     */
    private void showRemoveCpDialog(RemoveCpInfoModel model, Integer userId) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remove_up_friend, null);

        ImageView ivCPFormHeader = view.findViewById(R.id.iv_cp_form_header);
        ImageView ivCPToHeader = view.findViewById(R.id.iv_cp_to_header);
        // The smaller user id always takes the left "from" avatar and the larger the right one, so
        // both partners see the same order. Example: partner id 120 and own id 450 put the partner
        // on the left. The id from CommonUtil.getUserId() must parse as a long.
        if (model.getUserId() < Long.parseLong(CommonUtil.getUserId())) {
            ImageLoader.loadImage(getContext(), model.getUserAvatar(), ivCPFormHeader);
            ImageLoader.loadImage(getContext(), CommonUtil.getAvatar(), ivCPToHeader);
        } else {
            ImageLoader.loadImage(getContext(), CommonUtil.getAvatar(), ivCPFormHeader);
            ImageLoader.loadImage(getContext(), model.getUserAvatar(), ivCPToHeader);
        }
        DrawableCenterTextView tvScore = view.findViewById(R.id.tv_score);
        TextView tvForceRemoveCP = view.findViewById(R.id.tv_force_remove_cp);
        tvScore.setText(String.valueOf(model.getFriendship()));
        TextView tvNegotiateRemoveCP = view.findViewById(R.id.tv_negotiate_remove_cp);
        EditText etRemoveCpContent = view.findViewById(R.id.et_remove_cp_content);
        RadioGroup radioGroup = view.findViewById(R.id.rg_group);
        // Choosing forced removal hides the reason field and clears its text, so a forced request
        // sends an empty msg. Any other choice shows the negotiation text and the reason field.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_force_remove_cp) {
                    tvForceRemoveCP.setVisibility(View.VISIBLE);
                    tvNegotiateRemoveCP.setVisibility(View.GONE);
                    etRemoveCpContent.setVisibility(View.GONE);
                    etRemoveCpContent.setText("");
                } else {
                    tvForceRemoveCP.setVisibility(View.GONE);
                    tvNegotiateRemoveCP.setVisibility(View.VISIBLE);
                    etRemoveCpContent.setVisibility(View.VISIBLE);
                }
            }
        });

        // When the model reports getForceFree, the forced-removal hint is replaced with the text
        // for a free forced removal.
        if (model.getForceFree()) {
            tvForceRemoveCP.setText(R.string.tip_can_force_remove_cp);
        }

        new CommonAlertDialog.AlertBuilder(getContext())
                .setTitleVisible(true)
                .setMessageVisible(false)
                .setTitle(getString(R.string.confirm_remove_cp_friend))
                .setCustomView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(StringUtils.getString(R.string.continue_remove_cp_friend))
                .setNegativeClickListener((dialog, which) -> {
                    dialog.dismiss();
                    // If no radio button is checked, the id is -1, so the request is sent as a
                    // negotiated removal.
                    boolean forceRemove = radioGroup.getCheckedRadioButtonId() == R.id.rb_force_remove_cp;
                    removeUpFriend2(userId, forceRemove, etRemoveCpContent.getText().toString().trim());
                })
                .setPositiveText2(StringUtils.getString(R.string.think_again))
                .setPositiveClickListener((dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Asks for permission to save pictures. Both outcomes save the photo, and the permission flag
     * only changes which file FileUtils2 returns. The PNG is named with the current millisecond
     * time, a media-scanner broadcast makes it visible to the gallery, and the topic editor opens
     * with the topic id, title and saved path.
     */
    private void sendProofPhoto(Bitmap bitmap, String topicId, String topicTitle) {

        PermissionHelper.requestSavePicture(getActivity(), new OnPermissionCallback() {

            private void savePhoto(boolean hasPermission){
                // The bitmap is recycled after use. The isRecycled check therefore stops a second
                // callback from using the freed bitmap.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Context context = FlutterViewFragment.this.getContext();
                    if (context != null) {
                        File file = FileUtils2.getPictureFile("ProofPhoto"+System.currentTimeMillis() + ".png",hasPermission);
                        String path = ImageUtils.saveBitmapAsPng(bitmap, file);
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        PublishTopicActivity.startWithParams(context, topicId, topicTitle, path, "");
                    }
                    try {
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                savePhoto(false);
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                savePhoto(true);
            }
        });
    }

    /**
     * Closes the popup panel and nulls the field, so showGiftPannel always builds a fresh panel.
     */
    private void dismissGiftPannel() {
        if (giftPannelDialog != null) {
            giftPannelDialog.dismiss();
            giftPannelDialog = null;
        }
    }

    /**
     * Shows the rewards earned when a mentorship is accepted. A null or empty list shows nothing.
     * Each reward becomes a column of width 0 and weight 1, so three rewards each take a third of
     * the row. The row is 140dp high, converted with dip2px.
     */
    private void showTaskRewardDialog(List<TaskRewardsBean> rewards) {
        if (rewards == null || rewards.isEmpty()) return;

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);

        for (TaskRewardsBean taskRewardsBean : rewards) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_task_award_start, container, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);

            TextView tvAwardDesc = itemView.findViewById(R.id.tv_award_desc);
            tvAwardDesc.setText(taskRewardsBean.showLabel);

            ImageView ivAward = itemView.findViewById(R.id.iv_award);
            GlideImageLoader.loadUrl(getContext(), ivAward, taskRewardsBean.rewardIcon, R.drawable.ic_default_head, R.drawable.ic_default_head);

            container.addView(itemView);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(140));
        new CommonAlertDialog.AlertBuilder(getContext())
                .setTitle(getString(R.string.title_master_reward))
                .setCustomView(container, params)
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(getString(R.string.str_I_did))
                .setPositiveClickListener((dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * true opens the M-coin dialog and false the diamond dialog. Nothing opens once the fragment
     * is detached.
     */
    private void showChargeDialog(boolean mCoin) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mCoin) {
            MCoinChargeDialog mCoinChargeDialog = new MCoinChargeDialog();
            mCoinChargeDialog.show(activity.getSupportFragmentManager());
            return;
        }

        DiamondChargeDialog diamondChargeDialog = new DiamondChargeDialog();
        diamondChargeDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Asks the user to approve a graduation request, inserting the nickname into the formatted
     * message. The negative button refuses and the positive button agrees. Both handlers close the
     * dialog only when their request completes.
     */
    private void showGraduationDialog(String nickName, Integer applyId, BinaryMessenger binaryMessenger) {
        new CommonAlertDialog.AlertBuilder(getActivity())
                .setTitle(getString(R.string.title_apply_graduation))
                .setMessage(String.format(getString(R.string.format_string_apply_graduation), nickName))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(getString(R.string.refused_graduation))
                .setNegativeClickListener((dialog, which) -> refuseApprenticeApply(dialog, applyId))
                .setPositiveText2(getString(R.string.agree_graduation))
                .setPositiveClickListener((dialog, which) -> acceptMentorApply(dialog, applyId, binaryMessenger))
                .create().show();
    }

    /**
     * Attaches the floating gift panel only when none exists, so repeated calls never add a second
     * copy. The host activity must contain fl_show_float_in_flutter. A selected gift is forwarded
     * to Dart instead of being sent natively, and the panel's charge buttons open the M-coin or
     * diamond dialogs.
     */
    private void showGiftView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (newGiftPannelDialog == null) {
            newGiftPannelDialog = new NewGiftPannelDialog(getContext());
            newGiftPannelDialog.setOnGiftSelectClickListener((giftItemModel, giftNum) -> sendGiftToFlutter(giftItemModel, giftNum));

            // Loads the CP gift list into the new panel right after it is created.
            newGiftPannelDialog.getCPGiftList();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = activity.findViewById(R.id.fl_show_float_in_flutter);
            frameLayout.addView(newGiftPannelDialog, params);
            newGiftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener() {
                @Override
                public void openEditNumPannel() {
                    showEditNumPanel();
                }

                @Override
                public void toExchangeMBi() {
                    showChargeDialog(true);
                }

                @Override
                public void toRecharge() {
                    showChargeDialog(false);
                }

                @Override
                public void sendFinish(SendGiftResultModel sendGiftResultModel) {

                }
            });
        }
    }

    /**
     * Removes the floating panel and clears the field only when the container is found. Otherwise
     * the field stays set and showGiftView will not build another panel.
     */
    private void hideGiftView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (newGiftPannelDialog != null) {
            FrameLayout frameLayout = activity.findViewById(R.id.fl_show_float_in_flutter);
            if (frameLayout != null) {
                frameLayout.removeView(newGiftPannelDialog);
                newGiftPannelDialog = null;
            }
        }
    }

    /**
     * Passes the chosen gift id and count to Dart, which performs the send.
     */
    private void sendGiftToFlutter(GiftPannelModel.GiftItemModel giftItemModel, int giftNum) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("giftId", giftItemModel.giftId);
        arguments.put("giftNum", giftNum);
        methodChannel.invokeMethod("flutter_needLove_sendGift", arguments);
    }

    /**
     * Makes sure the floating panel exists, then targets the chosen friend with it. The last
     * argument is 4 here, while showGiftPannel passes 0.
     */
    private void setFriendAsGiftTarget(MyFriendsModel.FriendModel friendModel) {
        if (newGiftPannelDialog == null) {
            showGiftView();
        }

        newGiftPannelDialog.setUserInfo(friendModel.userId, friendModel.nickName, friendModel.avatar, 4);
    }

    /**
     * Returns the friend's avatar, id and nickname to Dart after a friend is picked.
     */
    private void sendSelectedFriendToFlutter(MyFriendsModel.FriendModel friendModel) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("avatar", friendModel.avatar);
        arguments.put("userId", friendModel.userId);
        arguments.put("nickName", friendModel.nickName);
        methodChannel.invokeMethod("flutter_needLove_sendSelectFriend", arguments);
    }

    /**
     * Only the exact values "Cp" and "Teacher" open a rules page. Any other value, including null,
     * does nothing.
     */
    private void openRuleH5Page(String type) {
        if ("Cp".equals(type)) {
            WebViewActivity.ruleCP(getContext());
        } else if ("Teacher".equals(type)) {
            WebViewActivity.launchTeacherRule(getContext());
        }
    }

    /**
     * Shows the gift-count popup at the bottom of the window. The entered count goes to the popup
     * panel only while it is showing, and to the floating panel whenever it is attached, so both
     * can receive it.
     */
    private void showEditNumPanel() {
        if (giftEditNumPopupWindow == null) {
            giftEditNumPopupWindow = new GiftEditNumPopupWindow(getActivity(), new GiftEditNumPopupWindow.EditCallback() {
                @Override
                public void callback(int giftNum) {
                    if (giftPannelDialog != null && giftPannelDialog.isShowing()) {
                        giftPannelDialog.setGiftNum(giftNum);
                    }
                    if (newGiftPannelDialog != null) {
                        newGiftPannelDialog.setGiftNum(giftNum);
                    }
                }
            });
        }

        View contentView = getActivity().getWindow().getDecorView();
        giftEditNumPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * dismissGiftPannel runs first and nulls the field, so the null check below always passes and
     * each call builds a panel aimed at the given user. After a gift is sent, the panel tells Dart
     * to refresh the teacher and disciple views. The gift list is then loaded and the panel is
     * shown at the bottom of the window.
     */
    private void showGiftPannel(long persionId, String persionName, String persionIcon) {
        dismissGiftPannel();
        if (giftPannelDialog == null) {
            giftPannelDialog = new GiftPannelDialog(getActivity(), true);
            giftPannelDialog.setUserInfo(persionId, persionName, persionIcon, 0);
            giftPannelDialog.setOnGiftPannelDialogCallback(new GiftPanelListener() {
                @Override
                public void openEditNumPannel() {
                    showEditNumPanel();
                }

                @Override
                public void sendFinish(SendGiftResultModel model) {
                    refreshMasterTeacherView();
                    refreshMasterDiscipleView();
                }

                @Override
                public void toExchangeMBi() {
                    showChargeDialog(true);
                }

                @Override
                public void toRecharge() {
                    showChargeDialog(false);
                }
            });
        }

        giftPannelDialog.getGiftList();
        View contentView = getActivity().getWindow().getDecorView();
        giftPannelDialog.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends a friend request for the user id. Reply code 1000 shows the fixed request-sent tip,
     * and any other code shows the server's message.
     */
    private void addFriend(String userId) {
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("fid", userId);
        ChatApiManager.getInstance().getChatApi().applyAddFriend(paramObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<ApplyAddFriendModel>() {
                    @Override
                    public void onNext(@NotNull ApplyAddFriendModel data) {
                        if (data.code == 1000) {
                            ToastUtils.showToast(StringUtils.getString(R.string.apply_add_friend_tip));
                        } else {
                            ToastUtils.showToast(data.msg);
                        }
                    }
                });
    }

    /**
     * The refusal toast appears before the request is sent. The graduation dialog closes only when
     * the request completes.
     */
    private void refuseApprenticeApply(DialogInterface dialog, int id) {
        ToastUtils.showToastText(getString(R.string.Has_refused_to));
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("applyId", id);
        RelationshipClient.getInstance().getRelationshipApi().refuseBorn(paramObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<HttpResult.Placeholder> data) {
                        super.onNext(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The server reply carries the reward list, which is shown in the reward dialog. The
     * graduation dialog closes when the request completes.
     */
    private void acceptMentorApply(DialogInterface dialog, int id, BinaryMessenger binaryMessenger) {
        new MethodChannel(binaryMessenger, "com.milelia.MurderMystery.flutter/master.native", this);

        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("applyId", id);
        RelationshipClient.getInstance().getRelationshipApi().mentorBorn(paramObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<HttpResult<List<TaskRewardsBean>>>() {
                    @Override
                    public void onNext(@NotNull HttpResult<List<TaskRewardsBean>> data) {
                        super.onNext(data);
                        showTaskRewardDialog(data.data);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Tells Dart to reload the teacher view, always passing the same fixed msg argument.
     */
    void refreshMasterTeacherView(){
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("msg", "from Android args");
        methodChannel.invokeMethod("flutter_refresh_MasterTeacherView", arguments);
    }

    /**
     * Same call shape as refreshMasterTeacherView, but for the disciple view.
     */
    void refreshMasterDiscipleView(){
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("msg", "from Android args");
        methodChannel.invokeMethod("flutter_refresh_MasterDiscipleView", arguments);
    }

    /**
     * Same call shape as the teacher and disciple refreshes, but for the family view.
     */
    void refreshMasterFamilyView(){
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("msg", "from Android args");
        methodChannel.invokeMethod("flutter_refresh_MasterFamilyView", arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so events stop reaching
        // the fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread when a relationship is forcibly removed, and refreshes the teacher
     * and disciple views in Dart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForciblyRemoveRelationShipNotify message) {
        refreshMasterTeacherView();
        refreshMasterDiscipleView();
    }
}
