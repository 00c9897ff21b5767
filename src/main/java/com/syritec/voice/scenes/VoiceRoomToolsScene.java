/*
 * Runs the tool bar of a voice room: chat entry, mic switch, settings, tuning, emoji, clue, gift,
 * lower-wheat and game-finish buttons, with the popups and dialogs they open. Callers get the
 * scene from obtainScene, which builds it and wires throttled click handlers in initViews, then
 * call bindPresenter to set which buttons show for VoiceRoomManager.roomMode and the room's ban
 * flags; release undoes the bus registration made there. Mic state lives in three places that are
 * kept together: mikeBanned, micSelected and the wheat switch's selected flag, where selected
 * means muted; each change goes to RtcVoiceManager and is posted as a FlagPairHolder on EventBus.
 * Chat and game-finish requests turn the server's reply into chat-room text messages and hand them
 * to messageListener, while game, gift and sound events go out through SceneActionListener.
 */
package com.syritec.voice.scenes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMMessage;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseScene;
import com.syritec.general.base.NewBaseDialogFragment;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.callback.MessageListener;
import com.syritec.voice.callback.VoiceEventListener;
import com.syritec.voice.callback.VoiceStateListener;
import com.syritec.voice.event.FlagPairHolder;
import com.syritec.voice.event.VisibilityHolder;
import com.syritec.voice.http.request.FinishGame;
import com.syritec.voice.http.request.LowerWheatRequest;
import com.syritec.voice.http.request.SettingUser;
import com.syritec.voice.http.request.VoiceRoomChatRequest;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.RoomChatModel;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.AccompanyLibraryActivity;
import com.syritec.voice.view.VoiceRoomInfoSettingActivity;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;
import com.syritec.voice.widget.dialog.TabPopup;
import com.syritec.voice.widget.dialog.VoiceRoomSoupClueDialog;
import com.syritec.voice.widget.dialog.VoiceRoomSoupQuestionsDialog;
import com.syritec.voice.widget.dialog.panels.BackgroundPanel;
import com.syritec.voice.widget.dialog.panels.EmojiTab;
import com.syritec.voice.widget.dialog.panels.RecordPage;
import com.syritec.voice.widget.dialog.panels.RoomSettingPage;
import com.syritec.voice.widget.dialog.panels.RoomTypePage;
import com.syritec.voice.widget.dialog.panels.VoiceTuningPanel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomToolsScene extends BaseScene implements VoiceStateListener {

    private TextView tvChat;
    private ImageView ivChat;
    private ImageView ivChatForbid;
    private ImageView ivWheatSwitch;
    private ImageView ivSetting;
    private ImageView ivTuning;
    private ImageView ivLowerWheat;
    private ImageView ivGameFinish;
    private ImageView ivEmoji;
    private ImageView ivClue;
    private TabPopup settingPopup;
    private TabPopup popupWindow;
    private TabPopup tuningPopup;
    private TabPopup reportPopup;
    private TabPopup soundEffectPopup;
    private TabPopup optionPopup;
    /**
     * Set from the room's banChat flag; while true the chat buttons only show a toast instead of
     * opening the input dialog.
     */
    private boolean chatBanned;
    /**
     * Mic ban from the room; kept apart from micSelected so that lifting the ban brings back the
     * user's own mute choice in setMikeBanned.
     */
    private boolean mikeBanned;
    /**
     * The user's own mute choice, written only by the wheat switch click handler.
     */
    private boolean micSelected;
    /**
     * Receives the batch of text messages built from chat and game-finish replies.
     */
    MessageListener messageListener;
    private SceneActionListener sceneListener;
    /**
     * Only stored in bindPresenter and cleared in release within this class.
     */
    private VoiceEventListener roomPresenter;
    private TabPopup questionPopup;
    private ImageView ivGift;

    /**
     * Finds every child view and attaches its click handlers once, so the layout must hold all ids
     * used in initViews.
     */
    private VoiceRoomToolsScene(@NonNull ViewGroup viewGroup, @NonNull View view) {
        super(viewGroup, view);
        initViews();
    }

    public void onUpdate() {

    }

    /**
     * Inflates with the parent for layout params but without attaching the new view to it.
     */
    private VoiceRoomToolsScene(ViewGroup viewGroup, int layoutId, Context context) {
        this(viewGroup, LayoutInflater.from(context).inflate(layoutId, viewGroup, false));
    }

    /**
     * Called only after the user confirms ending a game whose type is "draw". A failed request is
     * ignored with no message; on success each returned message is sent into the room's chat room
     * and all of them reach messageListener in one list. Nothing happens when roomInfo is null or
     * the reply holds no messages, for example a reply with an empty easeModMsgVoList.
     */
    private void loadAndSendMessages() {
        new FinishGame().getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
            @Override
            public void onFailure(int errorCode, Throwable th) {
            }

            @Override
            public void onSuccess(RoomChatModel roomChatModel) {
                if (VoiceRoomManager.roomInfo != null && roomChatModel != null && roomChatModel.easeModMsgVoList != null && roomChatModel.easeModMsgVoList.size() > 0) {
                    ArrayList<EMMessage> arrayList = new ArrayList<>();
                    for (EasyModeMsgModel easyModeMsgModel : roomChatModel.easeModMsgVoList) {
                        arrayList.add(VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, easyModeMsgModel.msg, easyModeMsgModel.ext));
                    }
                    if (VoiceRoomToolsScene.this.messageListener != null) {
                        VoiceRoomToolsScene.this.messageListener.onMessagesReceived(arrayList);
                    }
                }
            }
        });
    }

    /** Returns the scene cached on the parent view for this layout, creating it once. */
    @NonNull
    public static VoiceRoomToolsScene obtainScene(@NonNull ViewGroup viewGroup, @LayoutRes int layoutId, @NonNull Context context) {
        // The cache is a SparseArray stored as a tag on the parent, so scenes live as long as that
        // parent view and each layout id maps to at most one scene.
        SparseArray sparseArray = (SparseArray) viewGroup.getTag(R.id.transition_scene_layoutid_cache);
        if (sparseArray == null) {
            sparseArray = new SparseArray();
            viewGroup.setTag(R.id.transition_scene_layoutid_cache, sparseArray);
        }
        // A cached scene is returned as is; context and parent are used only on the first call for
        // a given layout id.
        VoiceRoomToolsScene voiceRoomToolsScene = (VoiceRoomToolsScene) sparseArray.get(layoutId);
        if (voiceRoomToolsScene != null) {
            return voiceRoomToolsScene;
        }
        VoiceRoomToolsScene scene = new VoiceRoomToolsScene(viewGroup, layoutId, context);
        sparseArray.put(layoutId, scene);
        return scene;
    }

    /**
     * The validator fires the chat request and returns true at once, so the dialog's outcome does
     * not wait for the server; a failure shows the throwable's message as a toast. A successful
     * reply is handled the same way as in loadAndSendMessages.
     */
    private void showChatInputDialog(AppCompatActivity appCompatActivity) {
        EditRoomNameDialog.newInstance(StringUtils.getString(R.string.input_word_you_want_to_say), 3000, StringUtils.getString(R.string.input_word_you_want_to_say), new EditRoomNameDialog.NameValidator() {
            @Override
            public boolean validate(String name) {
                new VoiceRoomChatRequest(name).getNetFlowable().subscribe(new ResultSubscriber<RoomChatModel>() {
                    @Override
                    public void onFailure(int errorCode, Throwable th) {
                        ToastUtils.show(th.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomChatModel roomChatModel) {
                        if (VoiceRoomManager.roomInfo != null && roomChatModel != null && roomChatModel.easeModMsgVoList != null && roomChatModel.easeModMsgVoList.size() > 0) {
                            ArrayList<EMMessage> arrayList = new ArrayList<>();
                            for (EasyModeMsgModel easyModeMsgModel : roomChatModel.easeModMsgVoList) {
                                arrayList.add(VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, easyModeMsgModel.msg, easyModeMsgModel.ext));
                            }
                            if (VoiceRoomToolsScene.this.messageListener != null) {
                                VoiceRoomToolsScene.this.messageListener.onMessagesReceived(arrayList);
                            }
                        }
                    }
                });
                return true;
            }
        }).show(appCompatActivity.getSupportFragmentManager());
    }

    /**
     * This popup is built once and reused, so the emoji listener is attached only on the first
     * show. The anchor view supplies the window.
     */
    private void showSoundEffectPopup() {
        if (this.soundEffectPopup == null) {
            TabPopup tabPopup = new TabPopup(this.rootView.getContext());
            this.soundEffectPopup = tabPopup;
            tabPopup.setTab(new EmojiTab(new EmojiTab.EmojiSelectListener() {
                @Override
                public void onEmojiSelected(long fromId, int resId, int index, String describe) {
                    if (VoiceRoomToolsScene.this.sceneListener != null) {
                        VoiceRoomToolsScene.this.sceneListener.onSoundSelected(fromId, resId, index, describe);
                    }
                }
            }));
        }
        this.soundEffectPopup.showAtLocation(this.ivEmoji, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Built once on first use and reused; the page receives both the popup and this scene.
     */
    private void showSettingPopup() {
        if (this.settingPopup == null) {
            TabPopup tabPopup = new TabPopup(this.rootView.getContext());
            this.settingPopup = tabPopup;
            tabPopup.setTab(new RoomSettingPage(this.settingPopup, this));
        }
        this.settingPopup.showAtLocation(this.ivSetting, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The dialog needs a fragment manager, so when the root view's context does not resolve to a
     * FragmentActivity nothing is shown.
     */
    private void showClueDialog() {
        Context context = this.rootView.getContext();
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity instanceof FragmentActivity) {
            NewBaseDialogFragment newBaseDialogFragment = new VoiceRoomSoupClueDialog();
            newBaseDialogFragment.setOutCancelable(Boolean.TRUE);
            newBaseDialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Used instead of the plain chat dialog while a soup round is active; the submitted text goes
     * out with its type, and the reply is handled by RoomChatHistoryCallback.
     */
    private void showSoupQuestionDialog(AppCompatActivity appCompatActivity) {
        VoiceRoomSoupQuestionsDialog.newInstance(StringUtils.getString(R.string.input_word_you_want_to_say), 3000, StringUtils.getString(R.string.input_word_you_want_to_say), new VoiceRoomSoupQuestionsDialog.SoupQuestionSubmitListener() {
            @Override
            public boolean submit(String value, int type) {
                new VoiceRoomChatRequest(value, type).getNetFlowable().subscribe(new RoomChatHistoryCallback(VoiceRoomToolsScene.this));
                return true;
            }
        }).show(appCompatActivity.getSupportFragmentManager());
    }

    /**
     * The clue button follows VoiceRoomManager.isSoupRoundActive and is re-evaluated whenever the
     * room is bound or the mic state is refreshed.
     */
    public void updateClueVisibility() {
        if (VoiceRoomManager.isSoupRoundActive()) {
            this.ivClue.setVisibility(View.VISIBLE);
        } else {
            this.ivClue.setVisibility(View.GONE);
        }
    }

    /**
     * The field is cleared even when nothing was showing, so a second call does nothing.
     */
    public void dismissPopup() {
        PopupWindow tabPopup = this.popupWindow;
        if (tabPopup != null && tabPopup.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.popupWindow = null;
    }

    /**
     * Must run after construction, since the views it toggles are found in initViews. The
     * game-finish button is hidden in every mode and later shown through showGameFinishButton. In
     * mode 1 the chat icon replaces the chat text, and a VisibilityHolder subscription on RxBus
     * drives the wheat switch; release removes it in the same mode. The other modes show only the
     * chat text and apply both bans from roomInfo when it is loaded.
     */
    public void bindPresenter(VoiceEventListener voiceEventListener) {
        this.roomPresenter = voiceEventListener;
        this.ivGameFinish.setVisibility(View.GONE);
        if (VoiceRoomManager.roomMode == 1) {
            this.tvChat.setVisibility(View.GONE);
            this.ivChat.setVisibility(View.VISIBLE);
            this.ivChatForbid.setVisibility(View.GONE);
            RxBus.getInstance().register(this, VisibilityHolder.class, visibilityHolder -> this.ivWheatSwitch.setSelected(visibilityHolder.flag));
            this.ivWheatSwitch.setVisibility(View.VISIBLE);
            this.ivSetting.setVisibility(View.VISIBLE);
            this.ivTuning.setVisibility(View.GONE);
            this.ivLowerWheat.setVisibility(View.GONE);
            this.ivEmoji.setVisibility(View.VISIBLE);
            this.ivClue.setVisibility(View.GONE);
            // Runs after ivChat is made visible, because setChatBanned only shows the forbid
            // overlay when ivChat is visible.
            setChatBanned(false);
        } else {
            this.tvChat.setVisibility(View.VISIBLE);
            this.ivChat.setVisibility(View.GONE);
            this.ivChatForbid.setVisibility(View.GONE);
            this.ivWheatSwitch.setVisibility(View.GONE);
            this.ivSetting.setVisibility(View.GONE);
            this.ivTuning.setVisibility(View.GONE);
            this.ivLowerWheat.setVisibility(View.GONE);
            this.ivClue.setVisibility(View.GONE);
            this.ivEmoji.setVisibility(View.GONE);
            VoiceRoomInfoModel voiceRoomInfoModel = VoiceRoomManager.roomInfo;
            if (voiceRoomInfoModel != null) {
                // ivChat is already GONE here, so a ban changes only the chat text and never shows
                // the overlay.
                setChatBanned(voiceRoomInfoModel.banChat);
                setMikeBanned(VoiceRoomManager.roomInfo.banMike);
            }
        }
        updateClueVisibility();
        onUpdate();
    }

    /**
     * Only mode 1 shows this button, matching showGameFinishButton.
     */
    public void hideGameFinishButton() {
        if (VoiceRoomManager.roomMode == 1) {
            this.ivGameFinish.setVisibility(View.GONE);
        }
    }

    /**
     * The lower-wheat button belongs to modes other than 1, the same split used by showLowerWheat
     * and updateWheatState.
     */
    public void hideLowerWheat() {
        if (VoiceRoomManager.roomMode != 1) {
            this.ivLowerWheat.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        this.tvChat = (TextView) this.rootView.findViewById(R.id.tv_chat);
        this.ivChat = (ImageView) this.rootView.findViewById(R.id.iv_chat);
        this.ivChatForbid = (ImageView) this.rootView.findViewById(R.id.iv_chat_forbid);
        this.ivWheatSwitch = (ImageView) this.rootView.findViewById(R.id.iv_wheat_switch);
        this.ivSetting = (ImageView) this.rootView.findViewById(R.id.iv_setting);
        this.ivTuning = (ImageView) this.rootView.findViewById(R.id.iv_tuning);
        this.ivLowerWheat = (ImageView) this.rootView.findViewById(R.id.iv_lower_wheat);
        this.ivGameFinish = (ImageView) this.rootView.findViewById(R.id.iv_game_finish);
        this.ivEmoji = (ImageView) this.rootView.findViewById(R.id.iv_emoji);
        this.ivGift = (ImageView) this.rootView.findViewById(R.id.iv_gift);
        this.ivClue = (ImageView) this.rootView.findViewById(R.id.iv_clue);
        // Toggles the user's own mute. A ban or a soup round where another user holds the floor
        // blocks the toggle with a toast, and a missing app provider ends it silently.
        ClickThrottler.setClickListener(this.ivWheatSwitch, view -> {
            if (this.mikeBanned) {
                ToastUtils.show(StringUtils.getString(R.string.you_have_been_muted_and_cannot_do_this));
                return;
            }
            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
            if (appProviderIml == null) {
                return;
            }
            SoupFlowModel soupFlowModel = VoiceRoomManager.soupFlow;
            // During a running soup round only the current speaker may open the mic
            if (VoiceRoomManager.soupFlowStartTime > 0L && !VoiceRoomManager.isOwnerMode() && soupFlowModel != null && VoiceRoomManager.isSoupRoundActive() && !String.valueOf(soupFlowModel.speakUid).equals(appProviderIml.getUserId())) {
                ToastUtils.show(StringUtils.getString(R.string.soup_game_cannot_open_free_mic));
                return;
            }
            // The switch is selected while muted, so the new state is the opposite of the current
            // one.
            boolean muted = !this.ivWheatSwitch.isSelected();
            // The UI, micSelected, the event and the server setting change only when muteMic
            // returns 0; any other result leaves everything as it was.
            if (RtcVoiceManager.getInstance().muteMic(muted) == 0) {
                this.ivWheatSwitch.setSelected(muted);
                this.micSelected = this.ivWheatSwitch.isSelected();
                EventBus.getDefault().post(new FlagPairHolder(this.mikeBanned, this.ivWheatSwitch.isSelected()));
                // The "mike" setting is sent only when a user id exists, because the id is parsed
                // to a long.
                if (!TextUtils.isEmpty(appProviderIml.getUserId())) {
                    new SettingUser(muted, Long.parseLong(appProviderIml.getUserId()), "mike").getNetFlowable().subscribe(new EmptyRoomToolsCallback(this));
                }
            }
        });
        ClickThrottler.setClickListener(this.ivSetting, view -> showSettingPopup());
        // The tuning button opens the tuning popup through onPause2.
        ClickThrottler.setClickListener(this.ivTuning, view -> onPause2());
        ClickThrottler.setClickListener(this.ivClue, view -> showClueDialog());
        // Confirmation dialog: the negative button confirms the end and the positive one continues
        // the game. On confirm the dialog closes first, then a "draw" game sends its finish
        // messages, a "pia" game tells sceneListener, and any other game type, or a missing
        // roomInfo, does nothing more.
        ClickThrottler.setClickListener(this.ivGameFinish, view -> new CommonAlertDialog.AlertBuilder(this.rootView.getContext()).setTitleVisible(true).setTitle(StringUtils.getString(R.string.dialog_default_tip)).setMessage(StringUtils.getString(R.string.game_is_playing_and_sure_to_end_game)).setButtonMode(1).setCancelable(true).setMessageVisible(true).setCanceledOnTouchOutside(true).setNegativeText2(StringUtils.getString(R.string.confirm_to_end)).setNegativeClickListener((dialogInterface, i) -> {
            dialogInterface.dismiss();
            VoiceRoomInfoModel voiceRoomInfoModel = VoiceRoomManager.roomInfo;
            if (voiceRoomInfoModel == null) {
                return;
            }
            if ("draw".equals(voiceRoomInfoModel.gameType)) {
                loadAndSendMessages();
            } else if ("pia".equals(VoiceRoomManager.roomInfo.gameType)) {
                SceneActionListener sceneActionListener = this.sceneListener;
                if (sceneActionListener != null) {
                    sceneActionListener.onGameEnded();
                }
            }
        }).setPositiveText2(StringUtils.getString(R.string.continue_game)).setPositiveClickListener((dialogInterface, i) -> dialogInterface.dismiss()).create().show());
        ClickThrottler.setClickListener(this.ivEmoji, view -> showSoundEffectPopup());
        ClickThrottler.setClickListener(this.ivLowerWheat, view -> {
            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
            if (appProviderIml != null) {
                // Sends a lower-wheat request for the current user; the reply goes to
                // RoomChatMessageCallback.
                new LowerWheatRequest(Long.parseLong(appProviderIml.getUserId())).getNetFlowable().subscribe(new RoomChatMessageCallback(this));
            }
        });
        ClickThrottler.setClickListener(this.ivGift, view -> {
            SceneActionListener sceneActionListener = this.sceneListener;
            if (sceneActionListener != null) {
                sceneActionListener.onGiftClicked();
            }
        });
        // Shared by the chat text and the chat icon so both behave the same. The top activity must
        // be a BaseAppCompatActivity to host the dialog, otherwise the click does nothing.
        View.OnClickListener chatClickListener = view -> {
            if (this.chatBanned) {
                ToastUtils.show(StringUtils.getString(R.string.you_have_been_muted));
                return;
            }
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof BaseAppCompatActivity)) {
                return;
            }
            if (VoiceRoomManager.isSoupRoundActive()) {
                showSoupQuestionDialog((AppCompatActivity) activity);
            } else {
                showChatInputDialog((AppCompatActivity) activity);
            }
        };
        ClickThrottler.setClickListener(this.tvChat, chatClickListener);
        ClickThrottler.setClickListener(this.ivChat, chatClickListener);
    }

    /**
     * Lazily builds the background panel popup and, like every other popup here, anchors it at the
     * bottom over the settings button's window.
     */
    @Override
    public void onStart2() {
        if (this.optionPopup == null) {
            TabPopup tabPopup = new TabPopup(this.rootView.getContext());
            this.optionPopup = tabPopup;
            tabPopup.setTab(new BackgroundPanel(3));
        }
        this.optionPopup.showAtLocation(this.ivSetting, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Banned: the chat text shows a ban icon at its end and forbidding text, and the overlay on
     * the chat icon appears only if that icon is showing. Unbanned: the default text comes back
     * and the overlay is hidden.
     */
    public void setChatBanned(boolean banned) {
        this.chatBanned = banned;
        if (banned) {
            this.tvChat.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_voice_room_ban_chat, 0);
            this.tvChat.setText(R.string.forbiding_speak);
            this.tvChat.setCompoundDrawablePadding(6);
            if (this.ivChat.getVisibility() == View.VISIBLE) {
                this.ivChatForbid.setVisibility(View.VISIBLE);
            }
            return;
        }
        this.tvChat.setText(R.string.say_something_with_mask);
        this.tvChat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.ivChatForbid.setVisibility(View.GONE);
    }

    /**
     * The record page needs an RxAppCompatActivity; when the context has none the popup is not
     * created or shown, and the next call tries again since the field stays null.
     */
    @Override
    public void onStop2() {
        if (this.reportPopup == null) {
            Activity activity = ActivityUtils.getActivityByContext(this.rootView.getContext());
            if (!(activity instanceof RxAppCompatActivity)) {
                return;
            }
            TabPopup tabPopup = new TabPopup(this.rootView.getContext());
            this.reportPopup = tabPopup;
            tabPopup.setTab(new RecordPage(tabPopup, (RxAppCompatActivity) activity));
        }
        this.reportPopup.showAtLocation(this.ivSetting, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The effective mute is banned OR micSelected. Example: banned true with micSelected false
     * selects the switch, mutes the mic and posts (true, false); a later call with false unselects
     * and unmutes. The event carries micSelected, not the switch state.
     */
    public void setMikeBanned(boolean banned) {
        this.mikeBanned = banned;
        this.ivWheatSwitch.setSelected(banned || this.micSelected);
        RtcVoiceManager.getInstance().muteMic(this.mikeBanned || this.micSelected);
        EventBus.getDefault().post(new FlagPairHolder(this.mikeBanned, this.micSelected));
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setSceneListener(SceneActionListener sceneActionListener) {
        this.sceneListener = sceneActionListener;
    }

    public void showGameFinishButton() {
        if (VoiceRoomManager.roomMode == 1) {
            this.ivGameFinish.setVisibility(View.VISIBLE);
        }
    }

    public void showLowerWheat() {
        if (VoiceRoomManager.roomMode != 1) {
            this.ivLowerWheat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lazily builds and shows the tuning panel popup; also reached from the tuning button.
     */
    @Override
    public void onPause2() {
        if (this.tuningPopup == null) {
            TabPopup tabPopup = new TabPopup(this.rootView.getContext());
            this.tuningPopup = tabPopup;
            tabPopup.setTab(new VoiceTuningPanel());
        }
        this.tuningPopup.showAtLocation(this.ivSetting, Gravity.BOTTOM, 0, 0);
    }

    /**
     * During an active soup round a non-owner's mic follows isSpeaker: true opens it and false mutes it.
     * It stays closed if the user is banned or has muted themselves. Owner mode is left alone.
     * This path never writes micSelected, so the user's own choice survives the round.
     */
    public void refreshMicState(boolean isSpeaker) {
        if (VoiceRoomManager.isSoupRoundActive()) {
            updateClueVisibility();
            if (!VoiceRoomManager.isOwnerMode() && !((this.mikeBanned || this.micSelected) && isSpeaker)) {
                if (RtcVoiceManager.getInstance().muteMic(!isSpeaker) == 0) {
                    this.ivWheatSwitch.setSelected(!isSpeaker);
                    EventBus.getDefault().post(new FlagPairHolder(this.mikeBanned, this.ivWheatSwitch.isSelected()));
                }
            }
            return;
        }
        updateClueVisibility();
        // Outside a soup round the mic goes back to the ban and the user's own choice.
        setMikeBanned(this.mikeBanned);
    }

    /**
     * Acts only in room mode 0, and the change runs 300 ms later on the root view's message queue,
     * so reads of the views in that window see the old state.
     */
    public void updateWheatState(final boolean onSeat, final WheatItemModel wheatItemModel) {
        if (VoiceRoomManager.roomMode == 0) {
            this.rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (onSeat) {
                        // On a seat the mic is muted when the room ban or the seat's own selfMike
                        // flag is set; a null seat model counts as not self-muted.
                        boolean muted = VoiceRoomToolsScene.this.mikeBanned || (wheatItemModel != null && wheatItemModel.selfMike);
                        RtcVoiceManager.getInstance().muteMic(muted);
                        VoiceRoomToolsScene.this.ivWheatSwitch.setSelected(muted);
                        VoiceRoomToolsScene.this.ivWheatSwitch.setVisibility(View.VISIBLE);
                        VoiceRoomToolsScene.this.ivTuning.setVisibility(View.VISIBLE);
                        VoiceRoomToolsScene.this.ivLowerWheat.setVisibility(View.VISIBLE);
                        VoiceRoomToolsScene.this.tvChat.setVisibility(View.GONE);
                        VoiceRoomToolsScene.this.ivChat.setVisibility(View.VISIBLE);
                        VoiceRoomToolsScene.this.ivEmoji.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Leaving the seat clears the ban flag, unmutes through setMuted and swaps the
                    // seat controls back for the chat text; micSelected is left as it was.
                    VoiceRoomToolsScene.this.mikeBanned = false;
                    RtcVoiceManager.getInstance().setMuted(false);
                    VoiceRoomToolsScene.this.ivWheatSwitch.setVisibility(View.GONE);
                    VoiceRoomToolsScene.this.ivTuning.setVisibility(View.GONE);
                    VoiceRoomToolsScene.this.ivLowerWheat.setVisibility(View.GONE);
                    VoiceRoomToolsScene.this.tvChat.setVisibility(View.VISIBLE);
                    VoiceRoomToolsScene.this.ivChat.setVisibility(View.GONE);
                    VoiceRoomToolsScene.this.ivEmoji.setVisibility(View.GONE);
                }
            }, 300L);
        }
    }

    /**
     * Unregisters from RxBus only in mode 1, the only mode where bindPresenter registered.
     */
    public void release() {
        this.ivWheatSwitch.setSelected(false);
        if (VoiceRoomManager.roomMode == 1) {
            RxBus.getInstance().unregister(this);
        }
        roomPresenter = null;
    }

    /**
     * Choosing a room type only dismisses the popup here; the popup is reused on later calls.
     */
    @Override
    public void onResume2() {
        if (this.questionPopup == null) {
            TabPopup tabPopup = new TabPopup(this.rootView.getContext());
            this.questionPopup = tabPopup;
            tabPopup.setTab(new RoomTypePage(new RoomTypePage.RoomTypeCallback() {
                @Override
                public void onTypeChosen(VoiceTabItemModel voiceTabItemModel) {
                    VoiceRoomToolsScene.this.questionPopup.dismiss();
                }
            }));
        }
        this.questionPopup.showAtLocation(this.ivSetting, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts the accompaniment library activity from the root view's context.
     */
    @Override
    public void onFinish() {
        Context context = getRootView().getContext();
        context.startActivity(new Intent(context, AccompanyLibraryActivity.class));
    }

    @Override
    public void onVoiceEnabledChanged(boolean enabled) {
    }

    @Override
    public void onPrepared() {
        if (VoiceRoomManager.roomInfo != null) {
            VoiceRoomInfoSettingActivity.launch(this.rootView.getContext());
        }
    }

    /**
     * Implemented by the host to receive game-end, gift-click and sound-selection events; each
     * call site checks for null, so it may stay unset.
     */
    public interface SceneActionListener {
        void onGameEnded();

        void onGiftClicked();

        void onSoundSelected(long fromId, int resId, int index, String describe);
    }
}
