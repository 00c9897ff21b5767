/*
 * Builds and runs the main voice room screen. It inflates one layout per root view, binds its
 * frame containers, and fills them with sub-scenes: top info, tools, messages, gifts, music, and
 * one seat scene picked from the room's category and game type in VoiceRoomManager.roomInfo.
 * bindRoom builds the first layout. registerMessageListener hands incoming chat-room text messages
 * to the main thread, where handleMessage dispatches them by type to the seat scenes, dialogs and
 * lists. Messages that the sub-scenes create are fed into the same listener, so they go through
 * the same dispatch. Several handlers call msgScene and toolsScene directly, so they rely on
 * bindRoom having created those scenes first.
 */
package com.syritec.voice.scenes;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.api.route.Navigator;
import com.syritec.common.callback.BoolStringCallback;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.model.ChangedVoiceRoomEvent;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseScene;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.DrawGameSettleAdapter;
import com.syritec.voice.callback.MessageListener;
import com.syritec.voice.callback.VoiceEventListener;
import com.syritec.voice.event.ScriptStateHolder;
import com.syritec.voice.http.request.ApplyWheatRequest;
import com.syritec.voice.http.request.GetRoomUserInfo;
import com.syritec.voice.live2d.VoiceRoomJoiner;
import com.syritec.voice.model.ApplyWheatModel;
import com.syritec.voice.model.DrawScoreVO;
import com.syritec.voice.model.DrawStageModel;
import com.syritec.voice.model.EasyModeMsgModel;
import com.syritec.voice.model.SoupFlowModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.model.VoiceRoomUserInfoModel;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.support.VoiceRoomMsgUtil;
import com.syritec.voice.widget.dialog.DrawGameSettleDialog;
import com.syritec.voice.widget.dialog.SoupStartTipsDialog;
import com.syritec.voice.widget.dialog.UserInfoDialogNew;
import com.syritec.voice.widget.doodle.Transaction;
import com.syritec.voice.widget.doodle.TransactionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each sub-scene field stays null until its show method creates it. The hide methods null the game
 * and seat scenes again, so the next show builds a fresh instance. The top info, tools, message
 * and gift scenes stay once created.
 */
public class VoiceRoomMainScene extends BaseScene {

    /**
     * Stored by bindRoom and cleared by release. The forbid, room-closed and kick paths use it to
     * report status or mode changes to the host screen, and each use checks it for null.
     */
    private VoiceEventListener roomCallback;

    /**
     * Containers bound once by bindViews from the inflated layout. Each hosts exactly one
     * sub-scene, and the show and hide methods toggle its visibility.
     */
    private FrameLayout topInfoLayout;
    private FrameLayout normalWheatLayout;
    private FrameLayout liveWheatLayout;
    private FrameLayout msgLayout;
    private FrameLayout bottomToolsLayout;
    private FrameLayout svgaGiftLayout;
    private FrameLayout giftLayout;
    private FrameLayout doodleLayout;
    private FrameLayout soupWheatLayout;
    private FrameLayout musicLayout;
    private FrameLayout piaLayout;
    private FrameLayout virtualLayout;
    private FrameLayout giftPanelLayout;

    private VoiceRoomTopInfoScene topInfoScene;
    private VoiceLive2dRoomWheatScene live2dWheatScene;
    private VoiceNormalRoomWheatScene normalWheatScene;
    private PiaGameViewWheatScene piaWheatScene;
    private VoiceSoupWheatScene soupWheatScene;
    private VoiceRoomToolsScene toolsScene;
    private VoiceRoomMsgScene msgScene;
    private VoiceRoomSVGAGiftScene svgaGiftScene;
    /**
     * Built on the first admin notice and then reused. Repeated notices re-show the same dialog
     * only when it is not already showing, instead of stacking new ones.
     */
    private CommonAlertDialog adminDialog;
    private VoiceRoomGiftScene giftScene;
    private GameDoodleViewScene doodleScene;
    private VoiceMusicScene musicScene;
    private VoiceRoomLive2dScene live2dScene;

    /**
     * Created on the first showGiftDialog call and then shared by every gift panel opened here,
     * including the personal gift dialogs started from the draw settlement dialog.
     */
    private GiftPanelListener giftListener;
    /**
     * Its percent sets the layout split: 0.4 when the soup scene shows or its truth panel is
     * visible, 0.2 when the truth panel is hidden, and 0.55 after the soup scene is hidden.
     */
    private Guideline guideline;

    /**
     * Resolved lazily through ProviderRouter in bindRoom and handleMessage, and read by many
     * handlers. showGiftDialog, openRecharge and handleSettingMessage look the provider up again
     * into locals of the same name instead of reading this field.
     */
    private AppProviderIml appProvider;
    /**
     * Created by registerMessageListener. Sub-scenes and gift and seat responses pass locally
     * built messages to it, so those messages reach handleMessage exactly like messages received
     * from the chat room.
     */
    private EMMessageListener messageListener;
    private DrawGameSettleDialog settleDialog;
    /**
     * Position of the inspected user in the pia seat list, set by showUserInfo. It is -1 when no
     * pia scene exists or the user is not seated there. onCloseClick reads it when the button is
     * tapped.
     */
    private int wheatIndex = -1;

    /**
     * bindViews runs inside the constructor, so every container field is set before obtain returns
     * the scene to any caller.
     */
    private VoiceRoomMainScene(@NonNull ViewGroup sceneRoot, @NonNull View layoutView) {
        super(sceneRoot, layoutView);
        bindViews();
    }

    /**
     * Caches one scene per layout resource in a SparseArray stored as a tag on sceneRoot. A second
     * call with the same root and layout returns the existing instance with all its state. A call
     * with a different layout id creates and caches a separate scene.
     */
    public static @NonNull
    VoiceRoomMainScene obtain(@NonNull ViewGroup sceneRoot,
                            @LayoutRes int layoutRes, @NonNull Context context) {
        // The tag holds whatever was stored under this key, and the cast assumes only this method
        // writes it. A null tag means no scene has been cached on this root yet.
        SparseArray<VoiceRoomMainScene> scenes = (SparseArray<VoiceRoomMainScene>)
                sceneRoot.getTag(com.syritec.voice.R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(com.syritec.voice.R.id.transition_scene_layoutid_cache, scenes);
        }
        VoiceRoomMainScene scene = scenes.get(layoutRes);
        if (scene == null) {
            scene = new VoiceRoomMainScene(sceneRoot, layoutRes, context);
            scenes.put(layoutRes, scene);
        }
        return scene;
    }

    /**
     * Inflates with attachToRoot false, so the inflated view is passed to the other constructor
     * without being added to sceneRoot here.
     */
    private VoiceRoomMainScene(@NonNull ViewGroup sceneRoot,
                               @LayoutRes int layout, @NonNull Context context) {
        this(sceneRoot, LayoutInflater.from(context).inflate(layout, sceneRoot, false));
    }

    /**
     * Each lookup casts to the container type. The layout must declare these ids with these view
     * types, or the casts fail when the scene is built.
     */
    public void bindViews() {
        topInfoLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_top_info);
        normalWheatLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_normal_wheat);
        liveWheatLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_live_wheat);
        msgLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_msg);
        bottomToolsLayout = (FrameLayout) rootView.findViewById(R.id.fl_bottom_tools);
        svgaGiftLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_svga_gift);
        giftLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_gift);
        doodleLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_doodle);
        soupWheatLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_soup_wheat);
        musicLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_music);
        piaLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_pia);
        virtualLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.fl_virtual);
        giftPanelLayout = (FrameLayout) rootView.findViewById(com.syritec.voice.R.id.flGiftPanel);
        guideline = (Guideline) rootView.findViewById(com.syritec.voice.R.id.guideline);
    }

    /**
     * Does nothing until a pia seat scene exists. The values are passed straight to it for its
     * seat display.
     */
    public void updatePiaInfo(long miniGameId, String miniGameBg, String mainAnimData) {
        if (piaWheatScene != null) {
            piaWheatScene.updateSeatUrls(miniGameId, miniGameBg, mainAnimData);
        }
    }

    /**
     * Setup top info scene view.
     */
    private void showTopInfoScene() {
        // The operate listener looks up the current seat scene at tap time rather than at setup,
        // so it follows category changes. That lookup can create the seat scene as a side effect.
        // The menu's dialog option is enabled only while the user is on a seat.
        if (topInfoScene == null) {
            topInfoScene = VoiceRoomTopInfoScene.obtain(topInfoLayout,
                    com.syritec.voice.R.layout.scene_voice_room_top_info, rootView.getContext());
            topInfoScene.setOperateListener(() -> {
                BaseWheatScene scene = currentWheatScene();
                if (scene == null) return;
                topInfoScene.setDialogEnabled(scene.isOnWheat());
                topInfoScene.showOperateMenu();
            });
        }
        // Entering with a null transition switches the container's content to the scene without
        // animation. The same pattern is used for every sub-scene below.
        TransitionManager.go(topInfoScene, null);
    }

    /**
     * Setup live2d scene view.
     */
    private void showLive2dScene() {
        // Unlike the other show methods, the scene is entered only when it is first created. Later
        // calls only make the container visible again.
        if (live2dScene == null) {
            live2dScene = VoiceRoomLive2dScene.obtain(virtualLayout, com.syritec.voice.R.layout.scene_live2d, rootView.getContext());
            live2dScene.setLive2dListener(new MainSceneLive2dListener(this));
            TransitionManager.go(live2dScene, null);
        }
        virtualLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Setup music scene view
     */
    private void showMusicScene() {
        // The music scene is obtained through getInstance and keeps the same listener after
        // creation. Each call re-enters it and shows the container.
        if (musicScene == null) {
            musicScene = VoiceMusicScene.getInstance(musicLayout, rootView.getContext());
            // Tapping the music badge opens the accompaniment library through the tools scene.
            musicScene.setListener(() -> {
                if (toolsScene != null) {
                    toolsScene.onFinish();
                }
            });
        }
        TransitionManager.go(musicScene, null);
        musicLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Setup draw game scene
     */
    private void showDoodleScene() {
        if (doodleScene == null) {
            // The container becomes visible before the activity check. If the context's activity
            // is not an RxAppCompatActivity, the method returns with doodleScene still null and no
            // listeners attached.
            doodleLayout.setVisibility(View.VISIBLE);
            Activity activity = ActivityUtils.getActivityByContext(rootView.getContext());
            if (!(activity instanceof RxAppCompatActivity)) return;
            doodleScene = GameDoodleViewScene.obtain(doodleLayout, (RxAppCompatActivity) activity);
        }
        // The listeners are set again on every call, replacing earlier ones. Repeated calls
        // therefore never leave duplicate handlers on the doodle scene.
        doodleScene.setWheatActionListener(new BaseWheatScene.WheatActionListener() {
            @Override
            public void onShowUserInfo(WheatItemModel model) {
                showWheatUserInfo(model);
            }

            @Override
            public void onSeatOn(WheatItemModel wheatItemModel) {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(true, wheatItemModel);
                    if (bottomToolsLayout != null) {
                        // About three seconds after taking a seat, the lower-seat control is
                        // re-evaluated from the doodle stage: a stage above 0 shows it, and 0 or
                        // below hides it. Both fields are null-checked again because either scene
                        // may have been released during the delay.
                        bottomToolsLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (doodleScene != null && toolsScene != null) {
                                    if (doodleScene.getStage() > 0) {
                                        toolsScene.showLowerWheat();
                                    } else {
                                        toolsScene.hideLowerWheat();
                                    }
                                }
                            }
                        }, 3001L);
                    }
                }
            }

            @Override
            public void onSeatOff() {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(false, null);
                }
            }
        });
        doodleScene.setStageListener(new GameDoodleViewScene.StageListener() {
            @Override
            public void onStageChanged() {
                if (toolsScene != null) {
                    toolsScene.showGameFinishButton();
                }
                // A stage change always refreshes seat controls as if the game is still running,
                // so a seated user gets the lower-seat control back.
                refreshWheatState(false);
            }
        });
        doodleScene.setMessageListener(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        TransitionManager.go(doodleScene, null);
    }

    /**
     * Setup soup game scene
     */
    private void showSoupWheatScene() {
        if (soupWheatScene == null) {
            Context context = rootView.getContext();
            // Bails out before creating the scene when the root view has no context. In that case
            // the later guideline and transition steps are skipped too.
            if (context == null) return;
            soupWheatScene = VoiceSoupWheatScene.getInstance(soupWheatLayout, context);
        }
        // The layout split moves to 0.4 whenever the soup scene is shown. hideSoupWheatScene
        // restores 0.55.
        guideline.setGuidelinePercent(0.4f);
        TransitionManager.go(soupWheatScene, null);
        soupWheatLayout.setVisibility(View.VISIBLE);
        // Listeners are attached after the scene is entered and replaced on each call. Soup
        // messages flow into messageListener like all other locally created messages.
        soupWheatScene.setMessageListener(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        soupWheatScene.setSceneListener(new VoiceSoupWheatScene.SoupSceneListener() {
            @Override
            public void onSeatOn(WheatItemModel wheatItemModel) {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(true, wheatItemModel);
                }
            }

            @Override
            public void onSeatOff() {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(false, null);
                }
            }

            @Override
            public void onShowUserInfo(WheatItemModel wheatItem) {
                showWheatUserInfo(wheatItem);
            }

            @Override
            public void onShowUserCard(long userId, String userIcon, String userNick) {
                showGiftDialog(true, userId, userNick, userIcon);
            }

            @Override
            public void onSpeakerChanged(long onlineId) {
                if (toolsScene != null) {
                    // The mic control is on only for the current speaker. For example, onlineId 42
                    // against a provider user id of "42" passes true, and any other id passes
                    // false.
                    toolsScene.refreshMicState(String.valueOf(onlineId).equals(appProvider.getUserId()));
                }
            }

            @Override
            public void setTruthVisible(boolean visible) {
                if (visible) {
                    guideline.setGuidelinePercent(0.4f);
                } else {
                    guideline.setGuidelinePercent(0.2f);
                }
            }

            @Override
            public void onUserInfoUpdated(long userId, long miniGameId, String miniGameBg, String introMp4, String googlePlayUrl) {
                // The finish button follows VoiceRoomManager.soupFlowStartTime, not the values
                // passed in. A start time above 0 shows it, and 0 or less hides it.
                if (VoiceRoomManager.soupFlowStartTime > 0) {
                    if (toolsScene != null) {
                        toolsScene.showGameFinishButton();
                    }
                } else {
                    if (toolsScene != null) {
                        toolsScene.hideGameFinishButton();
                    }
                }
            }
        });
    }

    /**
     * Setup pia game wheat scene
     */
    private void showPiaWheatScene() {
        // The pia scene needs an RxAppCompatActivity. With any other activity the method returns
        // before entering a scene or setting listeners, and piaWheatScene stays null.
        if (piaWheatScene == null) {
            Activity activity = ActivityUtils.getActivityByContext(rootView.getContext());
            if (!(activity instanceof RxAppCompatActivity)) return;
            piaWheatScene = PiaGameViewWheatScene.obtain(piaLayout, (RxAppCompatActivity) activity);
        }
        TransitionManager.go(piaWheatScene, null);
        piaLayout.setVisibility(View.VISIBLE);
        piaWheatScene.setMessageListener(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        // The callback keeps the live2d overlay, the tools bar and the music scene in step with
        // the pia game. Every branch null-checks the scene it touches, because those scenes are
        // created and released independently.
        piaWheatScene.setPiaGameCallback(new PiaGameViewWheatScene.PiaGameCallback() {
            @Override
            public void onUserSeated(long userId) {
                if (live2dScene != null) {
                    // When a user takes a pia seat, the live2d overlay is muted and that user's
                    // model is removed from it.
                    live2dScene.setWheatMuted(true);
                    live2dScene.removeWheatUser(userId);
                }
                // The finish control follows roomSessionId: shown when above 0, hidden
                // otherwise.
                if (VoiceRoomManager.roomSessionId > 0) {
                    if (toolsScene != null) {
                        toolsScene.showGameFinishButton();
                    }
                } else {
                    if (toolsScene != null) {
                        toolsScene.hideGameFinishButton();
                    }
                }
            }

            @Override
            public void onPlayStart(long miniGameId, long userId, String url, String zipUrl, String customParameter) {
                if (live2dScene != null) {
                    // A play start hands the performer's model resources to the live2d overlay.
                    // The finish button then uses the same roomSessionId rule as onUserSeated.
                    live2dScene.notifyAudienceStageChange(userId, url, zipUrl, customParameter);
                }
                if (VoiceRoomManager.roomSessionId > 0) {
                    if (toolsScene != null) {
                        toolsScene.showGameFinishButton();
                    }
                } else {
                    if (toolsScene != null) {
                        toolsScene.hideGameFinishButton();
                    }
                }
            }

            @Override
            public void onHostChanged(String miniGameBg, String introMp4, WheatItemModel wheatItem) {
                if (live2dScene != null) {
                    live2dScene.updateWheatItem(miniGameBg, introMp4, wheatItem);
                }
            }

            @Override
            public void onHostLeft(String userId) {
                if (live2dScene != null) {
                    live2dScene.showWheatMessage(userId);
                }
            }

            @Override
            public void onShowUserInfo(WheatItemModel wheatItem) {
                showWheatUserInfo(wheatItem);
            }

            @Override
            public void onSeatOn(WheatItemModel wheatItemModel) {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(true, wheatItemModel);
                }
                if (live2dScene != null) {
                    live2dScene.setWheatLocked(true);
                }
            }

            @Override
            public void onSeatOff() {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(false, null);
                }
                if (live2dScene != null) {
                    live2dScene.setWheatLocked(false);
                }
            }

            @Override
            public void onBgmReady() {
                // Once the pia background music is ready, the music scene is told it is not
                // playing and any open tools popup is closed.
                if (musicScene != null) {
                    musicScene.updatePlayState(false);
                }
                if (toolsScene != null) {
                    toolsScene.dismissPopup();
                }
            }

            @Override
            public void setMicEnabled(boolean enabled) {

            }
        });
    }


    /**
     * Setup interactive room wheat scene
     */
    private void showNormalWheatScene() {
        // The container is made visible only on first creation. Later calls re-attach both
        // listeners and re-enter the existing scene.
        if (normalWheatScene == null) {
            normalWheatScene = VoiceNormalRoomWheatScene.obtain(normalWheatLayout, rootView.getContext());
            normalWheatLayout.setVisibility(View.VISIBLE);
        }
        normalWheatScene.setMessageListener(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        normalWheatScene.setWheatActionListener(new BaseWheatScene.WheatActionListener() {
            @Override
            public void onShowUserInfo(WheatItemModel wheatItem) {
                showWheatUserInfo(wheatItem);
            }

            @Override
            public void onSeatOn(WheatItemModel wheatItemModel) {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(true, wheatItemModel);
                }
            }

            @Override
            public void onSeatOff() {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(false, null);
                }
            }
        });
        TransitionManager.go(normalWheatScene, null);
    }

    /**
     * Setup live2d room wheat scene
     */
    private void showLive2dWheatScene() {
        // As with the normal seat scene, the container is shown only on creation. Listeners are
        // replaced and the scene is re-entered on each call.
        if (live2dWheatScene == null) {
            live2dWheatScene = VoiceLive2dRoomWheatScene.getInstance(liveWheatLayout, rootView.getContext());
            liveWheatLayout.setVisibility(View.VISIBLE);
        }
        live2dWheatScene.setMessageListener(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        live2dWheatScene.setSeatListener(new VoiceLive2dRoomWheatScene.SeatListener() {
            @Override
            public void onSeatSelected(WheatItemModel wheatItem) {
                // Choosing a seat shows that seat's model in the live2d overlay. It also records
                // the seat's user id on the seat scene as its own user id.
                if (wheatItem == null) return;
                if (live2dScene != null) {
                    live2dScene.showWheatUserModel(wheatItem.userId, wheatItem.url, wheatItem.zipUrl, wheatItem.customParameter);
                }
                live2dWheatScene.updateSelfUserId(wheatItem.userId);
            }

            @Override
            public void onUserSelected(long userId) {
                if (live2dScene != null) {
                    live2dScene.removeWheatUser(userId);
                }
            }

            @Override
            public void onShowUserInfo(WheatItemModel wheatItem) {
                showWheatUserInfo(wheatItem);
            }

            @Override
            public void onSeatOn(WheatItemModel wheatItemModel) {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(true, wheatItemModel);
                }
                if (live2dScene != null) {
                    // While the user holds a seat, the live2d overlay is locked. Leaving the seat
                    // unlocks it, matching the rule used in the pia callbacks.
                    live2dScene.setWheatLocked(true);
                }
            }

            @Override
            public void onSeatOff() {
                if (toolsScene != null) {
                    toolsScene.updateWheatState(false, null);
                }
                if (live2dScene != null) {
                    live2dScene.setWheatLocked(false);
                }
            }
        });
        TransitionManager.go(live2dWheatScene, null);
    }

    /**
     * Setup message list
     */
    private void showMsgScene() {
        if (msgScene == null) {
            msgScene = VoiceRoomMsgScene.obtain(msgLayout,
                    com.syritec.voice.R.layout.scene_voice_room_msg, rootView.getContext());
        }
        // Chat lines the message scene sends are fed back into messageListener, so they are parsed
        // and shown by handleMessage.
        msgScene.setChatSender(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        // A tapped chat line opens a user card. The sender id, with any "test" removed, is parsed
        // as a number; for example "test1005" becomes 1005. The host seat is checked first, then
        // the seat list. When the seat list is null or empty the tap does nothing, so the non-seat
        // fallback runs only when at least one seat exists.
        msgScene.setMsgActionListener(msgModel -> {
            if (msgModel == null || TextUtils.isEmpty(msgModel.fromUserId)) return;
            long userId = Long.parseLong(msgModel.fromUserId.replace("test", ""));
            BaseWheatScene scene = currentWheatScene();
            if (scene == null) return;
            if (scene.getCurrentWheat() != null && scene.getCurrentWheat().userId == userId) {
                showWheatUserInfo(scene.getCurrentWheat());
                return;
            }
            if (scene.getWheatItemList() == null || scene.getWheatItemList().isEmpty()) return;
            for (WheatItemModel wheatItem : scene.getWheatItemList()) {
                if (wheatItem.userId == userId) {
                    showWheatUserInfo(wheatItem);
                    return;
                }
            }
            showUserInfo(false, userId);
        });
        TransitionManager.go(msgScene, null);
    }

    /**
     * Setup gift list
     */
    private void showGiftScene() {
        if (giftScene == null) {
            giftScene = VoiceRoomGiftScene.obtain(giftLayout,
                    com.syritec.voice.R.layout.scene_voice_room_gift, rootView.getContext());
        }
        TransitionManager.go(giftScene, null);
    }

    /**
     * Setup SVGA gift scene
     */
    private void showSvgaGiftScene() {
        // The SVGA scene is started before it is entered, and it is started on every call, not
        // only on creation.
        if (svgaGiftScene == null) {
            svgaGiftScene = VoiceRoomSVGAGiftScene.obtain(svgaGiftLayout,
                    com.syritec.voice.R.layout.scene_voice_room_svga_gift, rootView.getContext());
        }
        svgaGiftScene.start();
        TransitionManager.go(svgaGiftScene, null);
    }

    private void showToolsScene() {
        if (toolsScene == null) {
            toolsScene = VoiceRoomToolsScene.obtainScene(bottomToolsLayout,
                    com.syritec.voice.R.layout.scene_voice_room_tools, rootView.getContext());
        }
        // The tools listener bridges bottom-bar actions to chat messages, the gift panel and the
        // pia scene. It is replaced on each call.
        toolsScene.setSceneListener(new VoiceRoomToolsScene.SceneActionListener() {
            @Override
            public void onSoundSelected(long userId, int index, int result, String event) {
                VoiceRoomInfoModel roomInfoModel = VoiceRoomManager.roomInfo;
                if (roomInfoModel == null) return;
                // The emoji result goes out as a chat text message with type 21 and the user,
                // emoji name and result in its attributes. The sender's seat scene also shows it
                // directly. Received type 21 messages are handled by playEmojiAnim.
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", 21);
                params.put("uid", userId);
                params.put("emojiName", event);
                params.put("emojiResult", result);
                VoiceRoomManager.sendTextMessage(roomInfoModel.chatRoomId, StringUtils.getString(com.syritec.voice.R.string.emotion), params);
                BaseWheatScene scene = currentWheatScene();
                if (scene != null) {
                    scene.showEmoji(userId, index, result);
                }
            }

            @Override
            public void onGiftClicked() {
                // Opens the room gift panel with user id 0, so no seat is preselected; seats with
                // userId 0 or below are skipped when the list is built.
                showGiftDialog(true, 0, "", "");
            }

            @Override
            public void onGameEnded() {
                if (piaWheatScene != null) {
                    // Ending a game makes the pia scene reload its history messages, if the pia
                    // scene exists.
                    piaWheatScene.loadHistoryMessages();
                }
            }
        });
        toolsScene.setMessageListener(new MessageListener() {
            @Override
            public void onMessagesReceived(List<EMMessage> messages) {
                if (messageListener != null) {
                    messageListener.onMessageReceived(messages);
                }
            }
        });
        TransitionManager.go(toolsScene, null);
    }

    /**
     * System lines reuse the DRAW_GAME_RIGHT_ANSWER message type with empty sender fields. They
     * are skipped when the message scene does not exist yet or the text is empty.
     */
    private void addSystemMessage(String content) {
        if (msgScene == null || TextUtils.isEmpty(content)) return;
        msgScene.addMessage(new VoiceRoomMsgModel(VoiceRoomMsgModel.DRAW_GAME_RIGHT_ANSWER, "", "", content));
    }

    /**
     * Before the dialog shows, the host screen is told the room is not usable:
     * onModeChanged(false) when roomMode is 1, otherwise onStatusChanged(false). Confirming sends
     * the same call with true and then finishes the top activity. The dialog cannot be cancelled,
     * so confirming is the only way out.
     */
    private void showForbidDialog(boolean isRoom, String content) {
        if (roomCallback != null) {
            if (VoiceRoomManager.roomMode == 1) {
                roomCallback.onModeChanged(false);
            } else {
                roomCallback.onStatusChanged(false, "");
            }
        }
        new CommonAlertDialog.AlertBuilder(rootView.getContext())
                .setTitleVisible(true)
                .setTitle(StringUtils.getString(isRoom ? com.syritec.voice.R.string.room_forbid : com.syritec.voice.R.string.account_forbid))
                .setMessage(content)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setCustomView(new View(rootView.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveText2(StringUtils.getString(com.syritec.voice.R.string.str_I_did))
                .setPositiveClickListener((dialog, which) -> {
                    if (roomCallback != null) {
                        if (VoiceRoomManager.roomMode == 1) {
                            roomCallback.onModeChanged(true);
                        } else {
                            roomCallback.onStatusChanged(true, "");
                        }
                    }
                    ActivityUtils.getTopActivity().finish();
                })
                .create().show();
    }

    /**
     * Reports the room as unusable, then shows a non-cancellable notice. Its only button dismisses
     * the dialog and finishes the top activity.
     */
    private void showRoomClosedDialog() {
        if (roomCallback != null) {
            roomCallback.onStatusChanged(false, "");
        }
        new CommonAlertDialog.AlertBuilder(rootView.getContext())
                .setTitleVisible(true)
                .setTitle(StringUtils.getString(com.syritec.voice.R.string.voice_room_closed))
                .setMessage(StringUtils.getString(com.syritec.voice.R.string.voice_room_closed_see_others))
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setCustomView(new View(rootView.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveText2(StringUtils.getString(com.syritec.voice.R.string.str_I_did))
                .setPositiveClickListener((dialog, which) -> {
                    dialog.dismiss();
                    ActivityUtils.getTopActivity().finish();
                })
                .create().show();
    }

    /**
     * Unlike the other notices, this one can be dismissed by back or an outside tap, and
     * confirming only closes it.
     */
    private void showAdminDialog() {
        if (adminDialog == null) {
            adminDialog = new CommonAlertDialog.AlertBuilder(rootView.getContext())
                    .setTitleVisible(true)
                    .setTitle(StringUtils.getString(com.syritec.voice.R.string.be_admin))
                    .setMessage(StringUtils.getString(com.syritec.voice.R.string.you_have_been_set_as_admin_manage_the_rule_together))
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                    .setCustomView(new View(rootView.getContext()), new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveText2(StringUtils.getString(com.syritec.voice.R.string.str_I_did))
                    .setPositiveClickListener((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create();
        }
        // Guards against showing the reused dialog twice when several admin notices arrive back to
        // back.
        if (!adminDialog.isShowing()) {
            adminDialog.show();
        }
    }

    private void showTipDialog(String content) {
        new CommonAlertDialog.AlertBuilder(rootView.getContext())
                .setTitleVisible(true)
                .setTitle(rootView.getContext().getString(com.syritec.voice.R.string.str_tips))
                .setMessage(content)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveText2(StringUtils.getString(R.string.str_I_did))
                .setPositiveClickListener((dialog, which) -> {
                })
                .create().show();
    }

    /**
     * With isRoom false, the personal gift panel opens for the given user. With isRoom true, the
     * seat list is built from the current seat scene. The provider is looked up again here, and
     * every early return leaves the panel closed.
     */
    private void showGiftDialog(boolean isRoom, long userId, String userName, String userIcon) {
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider == null) return;
        if (giftListener == null) {
            giftListener = new GiftPanelListener() {
                @Override
                public void openEditNumPannel() {
                    appProvider.showEditGiftNumDialog(bottomToolsLayout);
                }

                @Override
                public void sendFinish(SendGiftResultModel giftResultModel) {
                    if (giftResultModel == null) return;
                    SendGiftResultModel.DataBean data = giftResultModel.data;
                    if (data == null || data.easeModMsgVoList == null || VoiceRoomManager.roomInfo == null) return;
                    List<EMMessage> easeMsgList = new ArrayList<>();
                    for (SendGiftResultModel.EaseMsgModel model : giftResultModel.data.easeModMsgVoList) {
                        easeMsgList.add(buildGiftMessage(model, VoiceRoomManager.roomInfo.chatRoomId));
                    }
                    if (messageListener != null) {
                        messageListener.onMessageReceived(easeMsgList);
                    }
                }

                @Override
                public void toExchangeMBi() {
                    openRecharge(true);
                }

                @Override
                public void toRecharge() {
                    openRecharge(false);
                }
            };
        }
        // The personal panel needs no room info or seat scene, so it opens even when roomInfo is
        // null.
        if (!isRoom) {
            appProvider.showPersonalSendGiftDialog(giftPanelLayout, userId, userName, userIcon, giftListener);
        } else {
            VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
            if (roomModel == null) return;
            BaseWheatScene scene = currentWheatScene();
            if (scene == null) return;
            List<WheatItemModel> seatInfoList = new ArrayList<>();
            boolean hostNotSelf = false;
            // 主持人麦位是否不是自己
            if (roomModel.isInteractiveRoom()) {
                WheatItemModel wheatItem = scene.getCurrentWheat();
                if (wheatItem != null && !appProvider.getUserId().equals(wheatItem.userId + "")) {
                    boolean isSelMicUser = wheatItem.userId == userId;
                    wheatItem.isSelected = isSelMicUser;
                    wheatItem.index = 0;
                    seatInfoList.add(wheatItem);
                    hostNotSelf = true;
                }
            }
            List<WheatItemModel> tempDataList = scene.getWheatItemList();
            if (tempDataList != null && !tempDataList.isEmpty()) {
                // Empty seats (userId 0 or below) and the user's own seat are skipped. Live2d
                // rooms number seats from 0; other rooms use j + 1 to leave 0 for the host. For
                // example, seats [self, empty, 77] in a normal room with userId 77 yield one
                // entry: 77 at index 3, selected. The index and isSelected fields are written on
                // the scene's own seat objects.
                for (int j = 0, dataSize = tempDataList.size(); j < dataSize; j++) {
                    WheatItemModel wheatItem = tempDataList.get(j);
                    if (wheatItem.userId <= 0 || appProvider.getUserId().equals(wheatItem.userId + "")) {
                        continue;
                    }
                    if (roomModel.isLive2dRoom()) {
                        wheatItem.index = j;
                    } else {
                        wheatItem.index = j + 1;
                    }
                    boolean isSelMicUser = wheatItem.userId == userId;
                    wheatItem.isSelected = isSelMicUser;
                    seatInfoList.add(wheatItem);
                }
            }
            appProvider.showWheatSendGiftDialog(giftPanelLayout, seatInfoList, hostNotSelf,
                    VoiceRoomManager.currentUserId, giftListener);
        }
    }

    private void showWheatUserInfo(WheatItemModel wheatItem) {
        if (wheatItem == null) return;
        showUserInfo(true, wheatItem.userId);
    }

    private void showUserInfo(boolean inWheat, long userId) {
        // Ids of 0 or below open nothing. wheatIndex is reset before the pia lookup below and
        // before the user info request is sent.
        if (userId <= 0) return;
        wheatIndex = -1;
        if (piaWheatScene != null) {
            List<WheatItemModel> dataList = new ArrayList<>();
            // The pia seat list is copied before it is scanned for the user's position.
            dataList.addAll(piaWheatScene.getWheatItemList());
            for (int j = 0, dataSize = dataList.size(); j < dataSize; j++) {
                WheatItemModel wheatItem = dataList.get(j);
                if (wheatItem.userId == userId) {
                    // wheatIndex is set only when the user sits in the pia seat list. Otherwise it
                    // stays -1, as reset above for each lookup. onCloseClick sends
                    // it to ApplyWheatRequest when it is >= 0.
                    wheatIndex = j;
                    break;
                }
            }
        }
        // Loads the user's room profile. A failure shows the error text as a toast. A success
        // builds and shows the user info dialog with the callbacks below.
        new GetRoomUserInfo(userId).getNetFlowable().subscribe(new ResultSubscriber<VoiceRoomUserInfoModel>() {
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(VoiceRoomUserInfoModel userInfo) {
                UserInfoDialogNew dialog = new UserInfoDialogNew();
                dialog.setUserInWheat(inWheat);
                dialog.setUserId(userId);
                dialog.setData(userInfo);
                dialog.setCallback(new UserInfoDialogNew.OnUserInfoDialogCallback() {
                    @Override
                    public void onSendGift(boolean isForbid, long userId, @Nullable String userName, @Nullable String userIcon) {
                        // The dialog's first boolean becomes showGiftDialog's isRoom argument. The
                        // user info dialog is dismissed once the gift panel is requested.
                        showGiftDialog(isForbid, userId, userName, userIcon);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCloseClick() {
                        // Reads wheatIndex when the button is tapped, not when the dialog opened,
                        // so a later showUserInfo call can change which seat index is sent.
                        // Nothing is requested when the index is negative.
                        if (wheatIndex >= 0) {
                            new ApplyWheatRequest(VoiceRoomManager.roomInfo.roomId, wheatIndex).getNetFlowable()
                                    .subscribe(new ResultSubscriber<ApplyWheatModel>() {
                                @Override
                                public void onFailure(int code, Throwable e) {
                                    ToastUtils.showToast(e.getMessage());
                                }

                                @Override
                                public void onSuccess(ApplyWheatModel applyWheatModel) {
                                    // The dialog is dismissed on success. Each returned message is
                                    // then sent to the chat room and also fed to messageListener,
                                    // so the local view updates through handleMessage.
                                    dialog.dismiss();
                                    if (VoiceRoomManager.roomInfo == null || applyWheatModel == null) {
                                        return;
                                    }
                                    if (applyWheatModel.easeModMsgVoList != null && applyWheatModel.easeModMsgVoList.size() > 0) {
                                        List<EMMessage> easeMsgList = new ArrayList<>();
                                        for (EasyModeMsgModel model : applyWheatModel.easeModMsgVoList) {
                                            EMMessage emMessage = VoiceRoomManager.sendTextMessage(VoiceRoomManager.roomInfo.chatRoomId, model.msg, model.ext);
                                            easeMsgList.add(emMessage);
                                        }
                                        if (messageListener != null) {
                                            messageListener.onMessageReceived(easeMsgList);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onReport(long userId) {

                        // The report screen is opened by route with the profile's nickname and id
                        // and the current room id. Nothing opens when room info is gone.
                        VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
                        if (roomModel == null) return;
                        // 举报
                        Navigator.create(rootView.getContext())
                                .withUrl("yoka://script.com/app/report")
                                .withInt("KEY_REPORT_FROM", 8)
                                .withString("KEY_REPORT_TARGET_NAME", userInfo.userNick)
                                .withString("KEY_REPORT_TARGET_ID", String.valueOf(userInfo.userId))
                                .withLong("KEY_REPORT_ROOM_ID", roomModel.roomId)
                                .navigate();
                    }
                });
                // The cast requires the root view's context to be a FragmentActivity.
                dialog.show(((FragmentActivity) rootView.getContext()).getSupportFragmentManager());
            }
        });
    }

    private void openRecharge(boolean isExchange) {
        // isExchange picks between the exchange and recharge flows inside the provider. The call
        // is skipped when no provider is registered.
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProvider != null) {
            appProvider.toRecharge(rootView.getContext(), isExchange, false);
        }
    }

    /**
     * Picks the seat scene for the room type, checking in this order: doodle, pia, interactive,
     * soup, and live2d for everything else. It creates a missing scene through its show method,
     * which also attaches listeners. It returns null when roomInfo is null or when that show
     * method could not create the scene.
     */
    private BaseWheatScene currentWheatScene() {
        BaseWheatScene targetScene = null;
        VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
        if (roomModel == null) return targetScene;
        if (roomModel.isDoodleRoom()) {
            if (doodleScene == null) {
                showDoodleScene();
            }
            targetScene = doodleScene;
        } else if (roomModel.isPiaRoom()) {
            if (piaWheatScene == null) {
                showPiaWheatScene();
            }
            targetScene = piaWheatScene;
        } else if (roomModel.isInteractiveRoom()) {
            if (normalWheatScene == null) {
                showNormalWheatScene();
            }
            targetScene = normalWheatScene;
        } else if (roomModel.isSoupRoom()) {
            if (soupWheatScene == null) {
                showSoupWheatScene();
            }
            targetScene = soupWheatScene;
        } else {
            if (live2dWheatScene == null) {
                showLive2dWheatScene();
            }
            targetScene = live2dWheatScene;
        }
        return targetScene;
    }

    /**
     * Hide live2d scene
     */
    private void hideLive2dScene() {
        // release runs before the transitions are ended and the field is cleared. The next
        // showLive2dScene then builds a new scene and enters it.
        if (live2dScene != null) {
            live2dScene.release();
            TransitionManager.endTransitions(virtualLayout);
            live2dScene = null;
        }
        virtualLayout.setVisibility(View.GONE);
    }

    /**
     * Hide music scene
     */
    private void hideMusicScene() {
        // After this, showMusicScene builds a new instance and re-attaches its listener.
        if (musicScene != null) {
            musicScene.release();
            TransitionManager.endTransitions(musicLayout);
            musicScene = null;
        }
        musicLayout.setVisibility(View.GONE);
    }

    /**
     * Hide soup game scene
     */
    private void hideSoupWheatScene() {
        // The guideline is reset to 0.55 even when no soup scene exists, so category switches
        // always restore the default split.
        guideline.setGuidelinePercent(0.55f);
        if (soupWheatScene != null) {
            soupWheatScene.release();
            // Listeners are cleared after release so the released scene can no longer push
            // messages into messageListener.
            soupWheatScene.setMessageListener(null);
            TransitionManager.endTransitions(soupWheatLayout);
            soupWheatScene = null;
        }
        soupWheatLayout.setVisibility(View.GONE);
    }

    /**
     * Hide pia game wheat scene
     */
    private void hidePiaWheatScene() {
        if (piaWheatScene != null) {
            piaWheatScene.release();
            TransitionManager.endTransitions(piaLayout);
            piaWheatScene = null;
        }
        piaLayout.setVisibility(View.GONE);
    }

    /**
     * Hide live2d room wheat scene
     */
    private void hideLiveWheatScene() {
        // The container is hidden only when a scene existed. This is the same for the doodle and
        // normal seat scenes below, while the live2d, music, soup and pia hides always set GONE.
        if (live2dWheatScene != null) {
            live2dWheatScene.release();
            live2dWheatScene.setMessageListener(null);
            live2dWheatScene.setSeatListener(null);
            TransitionManager.endTransitions(liveWheatLayout);
            liveWheatLayout.setVisibility(View.GONE);
            live2dWheatScene = null;
        }
    }

    /**
     * Hide draw game scene.
     */
    private void hideDoodleScene() {
        if (doodleScene != null) {
            doodleScene.release();
            doodleScene.setMessageListener(null);
            doodleScene.setWheatActionListener(null);
            TransitionManager.endTransitions(doodleLayout);
            doodleLayout.setVisibility(View.GONE);
            doodleScene = null;
        }
    }

    /**
     * Hide interactive room wheat scene
     */
    private void hideNormalWheatScene() {
        if (normalWheatScene != null) {
            normalWheatScene.release();
            normalWheatScene.setMessageListener(null);
            normalWheatScene.setWheatActionListener(null);
            TransitionManager.endTransitions(normalWheatLayout);
            normalWheatLayout.setVisibility(View.GONE);
            normalWheatScene = null;
        }
    }

    /**
     * Applies only to the doodle game. For a seated current user, gameOver true hides the
     * lower-seat control and false shows it. Users who are not seated, or a missing provider,
     * leave the tools bar unchanged.
     */
    public void refreshWheatState(boolean gameOver) {
        if (doodleScene != null) {
            List<WheatItemModel> seatInfoList = doodleScene.getWheatItemList();
            boolean isOnSeat = false;
            if (appProvider != null) {
                for (WheatItemModel wheatItem : seatInfoList) {
                    // Seat ids are compared as strings against the provider's user id. For
                    // example, userId 42 matches "42".
                    if (appProvider.getUserId().equals(wheatItem.userId + "")) {
                        isOnSeat = true;
                        break;
                    }
                }
            }
            if (isOnSeat) {
                if (toolsScene != null) {
                    if (gameOver) {
                        toolsScene.hideLowerWheat();
                    } else {
                        toolsScene.showLowerWheat();
                    }
                }
            }
        }
    }

    public void registerMessageListener() {
        // Null or empty batches are ignored. Each non-empty batch is posted to the root view, so
        // handleMessage runs on the UI thread in arrival order.
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                if (messages == null || messages.isEmpty()) return;

                rootView.post(() -> {
                    for (EMMessage message : messages) {
                        handleMessage(message);
                    }
                });
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object o) {
            }
        };
        // The listener is registered with the chat client's chat manager.
        // unregisterMessageListener removes the same instance.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Removes the current listener instance, if any. It runs from both release and onDestroy.
     */
    public void unregisterMessageListener() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    /**
     * Handle all messages received.
     */
    private void handleMessage(EMMessage message) {
        // Only text messages for this room's chat room are handled. Everything else, including
        // messages that arrive before roomInfo or the provider exist, is dropped.
        VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
        if (roomModel == null) return;
        if (appProvider == null) {
            appProvider = ProviderRouter.findProvider(AppProviderIml.class);
            if (appProvider == null) return;
        }
        EMMessage.ChatType chatType = message.getChatType();
        if (chatType != EMMessage.ChatType.ChatRoom || !message.conversationId().equals(roomModel.chatRoomId))
            return;
        EMMessage.Type msgType = message.getType();
        if (msgType != EMMessage.Type.TXT) return;

        // The parsed model drives everything below. Its numeric type chooses the branch of the
        // switch.
        final VoiceRoomMsgModel msgModel = VoiceRoomMsgUtil.parseMessage(message);
        ScriptLog.getInstance().info(VoiceRoomMainScene.class, "type==" + msgModel.type + "message:" + msgModel.toString());
        String currentUserId = appProvider.getUserId();
        // The own join notice is already added locally
        if (msgModel.type == VoiceRoomMsgModel.ENTER) {
            // A type 3 notice is dropped when fromUserId, with any "test" removed, equals the
            // current id.
            if (msgModel.fromUserId.replace("test", "").equals(currentUserId)) return;
        }
        switch (msgModel.type) {
            // Types 1 and 2 update the seat scene and tools through handleSeatOnline, then update
            // or add the chat line.
            case 1:
            case 2:
                handleSeatOnline(roomModel, currentUserId, msgModel);
                if (msgScene != null) {
                    msgScene.updateOrAddMessage(msgModel);
                }
                break;
            // Types 4 and 6 go to handleSeatMessage, which decides whether the chat line is shown
            // and always forwards the message to the seat scene.
            case 4:
            case 6:
                handleSeatMessage(currentUserId, msgModel);
                break;
            case 7: // 房间已关闭
                // Only when roomMode is 0. Other modes get no closed dialog.
                if (VoiceRoomManager.roomMode == 0) {
                    showRoomClosedDialog();
                }
                break;
            // Type 8 is deliberately consumed here so it does not reach the default branch and
            // show up in the chat list.
            case 8:
                break;
            case 9:
                handlePopupMessage(msgModel);
                break;
            case 10:
                handleSettingMessage(roomModel, msgModel);
                break;
            case 11:
                handleSpeakerChange(msgModel);
                break;
            case 12:
                handleGiftEffect(msgModel);
                break;
            case 13:
                // The background change is posted on RxBus as a ScriptStateHolder with code 3.
                RxBus.getInstance().post(new ScriptStateHolder(3, false, true, msgModel.background));
                break;
            case 14:
                // Room-level forbid: roomMode 1 shows the owner text, any other mode shows the
                // user text.
                if (VoiceRoomManager.roomMode == 1) {
                    showForbidDialog(true, msgModel.ower_tips);
                } else {
                    showForbidDialog(true, msgModel.user_tips);
                }
                break;
            case 15:
                // Account-level forbid applies only when the message's uid matches the current
                // user.
                if (TextUtils.equals(currentUserId, msgModel.uid + "")) {
                    showForbidDialog(false, msgModel.user_tips);
                }
                break;
            case 16:
                // The raw body text, not the parsed model, is turned into doodle transactions and
                // stored under this chat room's id. A null parse ends handling of this message.
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                List<Transaction> trans = TransactionManager.getInstance().parseTransactions(body.getMessage());
                if (trans == null) return;
                TransactionManager.getInstance().saveTransactions(roomModel.chatRoomId, trans);
                break;
            case 17:
                handleNoticeMessage(msgModel);
                break;
            case 18: // 分类变更
                handleCategoryChange(roomModel, currentUserId, msgModel);
                break;
            case 19:
                handleDrawSettlement(msgModel);
                break;
            case 20:
                // Score updates go to the doodle seat at the message's index, and the chat line is
                // added only when score data is present.
                DrawScoreVO score = msgModel.drawScoreVO;
                if (score != null) {
                    updateDrawScore(msgModel.idx, score);
                    msgScene.addMessage(msgModel);
                }
                break;
            case 21:
                playEmojiAnim(roomModel, msgModel);
                break;
            case 22:
                // Pia flow messages create the pia scene on demand. Type 22 reloads the flow, and
                // type 23 applies the flow carried in the message.
                if (piaWheatScene == null) {
                    showPiaWheatScene();
                }
                piaWheatScene.loadPiaFlow();
                break;
            case 23:
                if (piaWheatScene == null) {
                    showPiaWheatScene();
                }
                piaWheatScene.applyPiaFlow(msgModel.piaVO);
                break;
            case 24:
                handlePiaSeat(msgModel);
                break;
            case 25:
                // The soup script is loaded first, then the flow, and the scene is created first
                // when needed.
                if (soupWheatScene == null) {
                    showSoupWheatScene();
                }
                soupWheatScene.loadSoupScript(msgModel.spId);
                soupWheatScene.loadSoupFlow();
                break;
            case 26:
                if (soupWheatScene == null) {
                    showSoupWheatScene();
                }
                // The flow is applied before any of the follow-up checks below, and the clue
                // control is refreshed whenever the tools bar exists.
                SoupFlowModel flowModel = msgModel.spVO;
                soupWheatScene.setSoupFlow(flowModel);
                if (toolsScene != null) {
                    toolsScene.updateClueVisibility();
                    // The mic state follows whether the current user is the soup speaker, when a
                    // flow is present.
                    if (flowModel != null) {
                        toolsScene.refreshMicState(String.valueOf(flowModel.speakUid).equals(appProvider.getUserId()));
                    }
                }
                // A start flag reloads the flow, logs the message and shows the start tips dialog.
                if (msgModel.soupStart) {
                    soupWheatScene.loadSoupFlow();
                    msgScene.addSoupMessage(msgModel);
                    new SoupStartTipsDialog(rootView.getContext()).show();
                }
                // Reloads the flow when a script id is set but the second id is not and no truth
                // text came with it. For example, spId 3, splId 0 and an empty truth triggers a
                // reload; splId 5 does not.
                if (flowModel != null && flowModel.spId > 0 && flowModel.splId <= 0 && TextUtils.isEmpty(msgModel.truth)) {
                    soupWheatScene.loadSoupFlow();
                }
                // A truth text opens the truth dialog and is also logged in the chat list.
                if (!TextUtils.isEmpty(msgModel.truth)) {
                    soupWheatScene.showTruthDialog(msgModel);
                    msgScene.addSoupMessage(msgModel);
                }
                break;
            case 27:
                msgScene.addSoupMessage(msgModel);
                break;
            case 28:
                // Type 28 goes straight to the doodle scene, so the room must be showing it.
                doodleScene.onScoreMsg(msgModel);
                break;
            default:
                // Unlisted types are shown as plain chat lines.
                msgScene.addMessage(msgModel);
                break;
        }
    }

    private void handleCategoryChange(VoiceRoomInfoModel roomModel, String currentUserId, VoiceRoomMsgModel msgModel) {
        // The new tab is posted on RxBus and the cached room info is updated before any scene is
        // swapped. Checks made during the swap, such as currentWheatScene, therefore already see
        // the new category.
        VoiceTabItemModel item = new VoiceTabItemModel((int) msgModel.categoryId, msgModel.categoryName, msgModel.gameType);
        RxBus.getInstance().post(item);
        if (roomModel != null) {
            roomModel.categoryId = (int) msgModel.categoryId;
            roomModel.gameType = msgModel.gameType;
        }
        // Category 99 selects a game layout by gameType. The draw and soup layouts keep music,
        // while pia hides music and stops RTC music. With an unknown game type, the game scenes
        // stay as they were, but the normal and live2d seat scenes are still hidden.
        if (msgModel.categoryId == 99L) {
            if ("draw".equals(msgModel.gameType)) {
                showMusicScene();
                musicScene.start();
                showDoodleScene();
                doodleScene.start();
                hideSoupWheatScene();
                hidePiaWheatScene();
                hideLive2dScene();
            } else if ("pia".equals(msgModel.gameType)) {
                showPiaWheatScene();
                piaWheatScene.start();
                showLive2dScene();
                live2dScene.start();
                RtcVoiceManager.getInstance().stopMusic();
                hideSoupWheatScene();
                hideDoodleScene();
                hideMusicScene();
            } else if ("sp".equals(msgModel.gameType)) {
                showMusicScene();
                musicScene.start();
                showSoupWheatScene();
                soupWheatScene.start();
                hideDoodleScene();
                hidePiaWheatScene();
                hideLive2dScene();
            }
            hideNormalWheatScene();
            hideLiveWheatScene();
        } else {
            // Any other category keeps music and shows either the normal seat scene (interactive)
            // or the live2d seat and overlay scenes. All game scenes are then hidden.
            showMusicScene();
            musicScene.start();
            if (msgModel.isInteractiveRoom()) {
                showNormalWheatScene();
                normalWheatScene.start();
                hideLiveWheatScene();
                hideLive2dScene();
            } else {
                showLive2dWheatScene();
                showLive2dScene();
                live2dScene.start();
                live2dWheatScene.start();
                hideNormalWheatScene();
            }
            hideSoupWheatScene();
            hideDoodleScene();
            hidePiaWheatScene();
        }
        if (topInfoScene != null) {
            topInfoScene.updateViews();
        }
        // The host id is cleared and the tools bar is told the user is off any seat. After a
        // category change the previous host and seat state no longer apply.
        VoiceRoomManager.hostUserId = 0L;
        toolsScene.updateWheatState(false, null);
        // When the current user is not VoiceRoomManager.currentUserId, the RTC client role is set
        // to 2 after the switch.
        if (appProvider != null && roomModel != null && !currentUserId.equals(VoiceRoomManager.currentUserId + "")) {
            RtcVoiceManager.getInstance().setClientRole(2);
        }
        if (toolsScene != null) {
            toolsScene.onUpdate();
        }
    }

    /**
     * The chat line is shown when roomMode is 1, or when the current user is the host and the seat
     * belongs to someone else. For example, host "5" and seat user 9 adds the line, while seat
     * user 5 does not. The seat scene is notified in every case.
     */
    private void handleSeatMessage(String currentUserId, VoiceRoomMsgModel msgModel) {
        WheatItemModel wheatItem = msgModel.seat;
        boolean isMaster = currentUserId.equals(VoiceRoomManager.hostUserId + "");
        boolean isCurrentSeat = currentUserId.equals(wheatItem.userId + "");
        if (VoiceRoomManager.roomMode == 1 || (isMaster && !isCurrentSeat)) {
            msgScene.updateOrAddMessage(msgModel);
        }

        // 分发消息到相应的场景中
        notifyWheatScene(msgModel);
    }

    /**
     * A notice with text shows a toast and adds a system line. The stage data is then applied, the
     * doodle adapter reset, the finish button shown and seat controls refreshed as running.
     */
    private void handleNoticeMessage(VoiceRoomMsgModel msgModel) {
        // 游戏分阶段提示语
        if (!TextUtils.isEmpty(msgModel.msgContent.trim())) {
            ToastUtils.showToast(msgModel.msgContent);
            // 插入一条系统消息到列表
            addSystemMessage(msgModel.msgContent);
        }
        // 接收分阶段字段并回调
        handleDrawStage(msgModel.stageVO);

        if (doodleScene != null) {
            doodleScene.resetAdapter();
        }
        if (toolsScene != null) {
            toolsScene.showGameFinishButton();
        }
        // 刷新麦位布局
        refreshWheatState(false);
    }

    /**
     * Settlement undoes the notice path: it clears the doodle seats, hides the finish button and
     * refreshes seat controls as game over. It then opens the settle dialog for the message's rank
     * id and resets the doodle stage only after the dialog is shown.
     */
    private void handleDrawSettlement(VoiceRoomMsgModel msgModel) {
        if (!TextUtils.isEmpty(msgModel.msgContent.trim())) {
            ToastUtils.showToast(msgModel.msgContent);
            addSystemMessage(msgModel.msgContent);
        }
        if (doodleScene != null) {
            doodleScene.clearWheatAdapter();
        }
        if (toolsScene != null) {
            toolsScene.hideGameFinishButton();
        }
        refreshWheatState(true);
        settleDialog = new DrawGameSettleDialog(rootView.getContext(), msgModel.rankDrawId,
                new DrawGameSettleAdapter.OnSettleActionListener() {
                    @Override
                    public void onGiftClick(VoiceRoomUserInfoModel userInfo, View view) {
                        // Gifting from the settle dialog opens the personal panel with the shared
                        // giftListener.
                        if (appProvider != null) {
                            appProvider.showPersonalSendGiftDialog(giftPanelLayout, userInfo.userId,
                                    userInfo.userNick, userInfo.userAvatar, giftListener);
                        }
                    }

                    @Override
                    public void onAddFriendClick(VoiceRoomUserInfoModel userInfo) {
                        if (appProvider != null) {
                            // Only a failed friend request shows feedback, a toast with the
                            // returned text. Success is silent.
                            appProvider.applyAddFriend(userInfo.userId, new BoolStringCallback() {
                                @Override
                                public void onResult(boolean success, String msg) {
                                    if (!success) {
                                        ToastUtils.showToast(msg);
                                    }
                                }
                            });
                        }
                    }
                });
        settleDialog.show();
        if (doodleScene != null) {
            doodleScene.resetStage();
        }
    }

    /**
     * The score is applied to the seat at the given index, then the adapter is redrawn.
     */
    private void updateDrawScore(int wheatIndex, DrawScoreVO score) {
        if (doodleScene != null) {
            doodleScene.applyScore(wheatIndex, score);
            doodleScene.refreshAdapter();
        }
    }

    private void playEmojiAnim(VoiceRoomInfoModel roomModel, VoiceRoomMsgModel msgModel) {
        // The animation comes from the emoji name, checked in the order dice, mora, wheat. A name
        // matching none of them leaves resId at 0.
        int resId = 0;
        if (msgModel.emojiName.contains("dice")) {
            resId = R.drawable.anim_dice;
        } else if (msgModel.emojiName.contains("mora")) {
            resId = R.drawable.anim_mora;
        } else if (msgModel.emojiName.contains("wheat")) {
            resId = R.drawable.anim_wheat;
        }
        // Routing uses the stored category and game type. Under category 99 only draw and pia
        // rooms show the emoji. Other rooms use the normal seat scene when interactive, and the
        // live2d seat scene otherwise.
        if (roomModel.categoryId == 99) {
            if ("draw".equals(roomModel.gameType)) {
                if (doodleScene != null) {
                    doodleScene.showEmoji(msgModel.uid, resId, msgModel.emojiResult);
                }
            } else if ("pia".equals(roomModel.gameType)) {
                if (piaWheatScene != null) {
                    piaWheatScene.showEmoji(msgModel.uid, resId, msgModel.emojiResult);
                }
            }
        } else if (roomModel.isInteractiveRoom()) {
            if (normalWheatScene != null) {
                normalWheatScene.showEmoji(msgModel.uid, resId, msgModel.emojiResult);
            }
        } else {
            if (live2dWheatScene != null) {
                live2dWheatScene.showEmoji(msgModel.uid, resId, msgModel.emojiResult);
            }
        }
    }

    private void handleGiftEffect(VoiceRoomMsgModel msgModel) {
        // The full-screen effect plays once per message, and only when the message names an
        // effect.
        if (!TextUtils.isEmpty(msgModel.gift_effect)) {
            if (svgaGiftScene == null) {
                showSvgaGiftScene();
            }
            svgaGiftScene.offerGift(false, msgModel);
        }
        List<VoiceRoomMsgModel.TargetUserModel> userDataList = msgModel.target_users;
        if (userDataList == null || userDataList.isEmpty()) return;
        int dataSize = msgModel.target_users.size();
        // Each target user gets its own cloned message with target_user_index set. For example,
        // three targets add three chat lines and three gift entries with indexes 0, 1 and 2. A
        // failed clone skips that target only.
        for (int j = 0; j < dataSize; j++) {
            try {
                VoiceRoomMsgModel anotherMsg = msgModel.clone();
                anotherMsg.target_user_index = j;
                if (msgScene != null) {
                    msgScene.addMessage(anotherMsg);
                }
                if (giftScene == null) {
                    showGiftScene();
                }
                giftScene.addGift(anotherMsg);
            } catch (CloneNotSupportedException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void handlePiaSeat(VoiceRoomMsgModel msgModel) {
        // The pia scene gets the seat message first. The live2d overlay is refreshed only when the
        // seat belongs to the user it is currently showing.
        if (piaWheatScene != null) {
            piaWheatScene.onRoomMessage(msgModel);
        }
        if (live2dScene != null && msgModel.seat != null && live2dScene.getUserId() == msgModel.seat.userId) {
            live2dScene.notifyAudienceStageChange(msgModel.seat.userId, msgModel.seat.url, msgModel.seat.zipUrl, msgModel.seat.customParameter);
        }
    }

    private void handleSpeakerChange(VoiceRoomMsgModel msgModel) {
        // A setting message with setting true makes uid the host, and one with false clears the
        // host to 0. The admin dialog appears only for the current user being set.
        VoiceRoomManager.hostUserId = msgModel.setting ? msgModel.uid : 0L;
        if (msgModel.setting && appProvider != null && appProvider.getUserId().equals(VoiceRoomManager.hostUserId + "")) {
            showAdminDialog();
        }
        BaseWheatScene scene = currentWheatScene();
        if (scene != null) {
            scene.setWheatAdmin(msgModel.uid, msgModel.setting);
        }
        msgScene.addMessage(msgModel);
    }

    /**
     * Several tip dialogs can open for one message: the general popup, the host popup in roomMode
     * 1, the seat popup for seated users, the audience popup in roomMode 0, and a user popup when
     * popup_user_id matches. The chat line is added only when the message has content.
     */
    private void handlePopupMessage(VoiceRoomMsgModel msgModel) {
        if (!TextUtils.isEmpty(msgModel.popup)) {
            showTipDialog(msgModel.popup);
        }
        if (!TextUtils.isEmpty(msgModel.popup_host) && VoiceRoomManager.roomMode == 1) {
            showTipDialog(msgModel.popup_host);
        }
        String currentUserId = appProvider.getUserId();
        VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
        if (roomModel == null) return;
        if (!TextUtils.isEmpty(msgModel.popup_seat) && appProvider != null) {
            // The seat list is chosen by room type. Soup rooms and any unmatched type fall back to
            // the live2d seat scene, and no scene is created here.
            BaseWheatScene scene = live2dWheatScene;
            if (roomModel.isDoodleRoom()) {
                scene = doodleScene;
            } else if (roomModel.isPiaRoom()) {
                scene = piaWheatScene;
            } else if (roomModel.isInteractiveRoom()) {
                scene = normalWheatScene;
            }
            if (scene != null && scene.getWheatItemList() != null) {
                for (WheatItemModel wheatItem : scene.getWheatItemList()) {
                    if (wheatItem != null && TextUtils.equals("" + wheatItem.userId, currentUserId)) {
                        showTipDialog(msgModel.popup_seat);
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(msgModel.popup_audience) && VoiceRoomManager.roomMode == 0) {
            showTipDialog(msgModel.popup_audience);
        }
        if (appProvider != null && TextUtils.equals(msgModel.popup_user_id, currentUserId)) {
            showTipDialog(msgModel.popup_user_msg);
        }
        if (!TextUtils.isEmpty(msgModel.msgContent)) {
            if (msgScene != null) {
                msgScene.addMessage(msgModel);
            }
        }
    }

    private void handleDrawStage(DrawStageModel stage) {
        if (stage == null) return;
        if (doodleScene != null) {
            // The tip listener is set again before each stage is applied, so doodle tips become
            // system lines in the chat list.
            doodleScene.setTipListener(new GameDoodleViewScene.TipListener() {
                @Override
                public void onTip(String content) {
                    addSystemMessage(content);
                }
            });
            doodleScene.applyStage(stage);
            doodleScene.refreshAdapter();
        }
    }

    private void handleSettingMessage(VoiceRoomInfoModel roomModel, VoiceRoomMsgModel msgModel) {
        if (msgScene != null) {
            msgScene.addMessage(msgModel);
        }
        // Every setting message is logged first. The provider is then looked up fresh, and the
        // message's uid is compared with the parsed current user id before anything changes.
        AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        // Chat and mic bans change the tools bar and the cached room flags only for the affected
        // user, and only when the tools bar exists. A kick applies only when setting is true.
        if (msgModel.setting_type.equals("chat")) { // 禁言
            if (appProvider != null && !TextUtils.isEmpty(appProvider.getUserId())
                    && msgModel.uid == Long.parseLong(appProvider.getUserId())
                    && toolsScene != null) {
                toolsScene.setChatBanned(msgModel.setting);
                roomModel.banChat = msgModel.setting;
            }
        } else if (msgModel.setting_type.equals("mike")) { // 禁麦
            if (appProvider != null && !TextUtils.isEmpty(appProvider.getUserId())
                    && msgModel.uid == Long.parseLong(appProvider.getUserId())
                    && toolsScene != null) {
                toolsScene.setMikeBanned(msgModel.setting);
                roomModel.banMike = msgModel.setting;
            }
        } else if (msgModel.setting_type.equals("kick") && msgModel.setting) { // 踢出房间
            if (appProvider != null && !TextUtils.isEmpty(appProvider.getUserId())
                    && msgModel.uid == Long.parseLong(appProvider.getUserId())) {
                ToastUtils.showToast(StringUtils.getString(com.syritec.voice.R.string.tip_voice_room_drive_away));
                // A kicked user gets a toast, and the host screen receives onStatusChanged(true,
                // "").
                if (roomCallback != null) {
                    roomCallback.onStatusChanged(true, "");
                }
            }
        }
    }

    private void handleSeatOnline(VoiceRoomInfoModel roomModel, String currentUserId, VoiceRoomMsgModel msgModel) {
        // The seat scene always sees the message. The tools bar, cached online flag and live2d
        // lock change only when the seat is the current user's.
        notifyWheatScene(msgModel);

        // A message without seat data is not treated as the current user's seat.
        boolean isSeat = msgModel.seat != null && String.valueOf(msgModel.seat.userId).equals(currentUserId);
        // Online means the type equals ON_SEAT, and any other type handled here counts as leaving
        // the seat.
        boolean online = msgModel.type == VoiceRoomMsgModel.ON_SEAT;
        if (toolsScene != null && msgModel.seat != null && isSeat) {
            toolsScene.updateWheatState(online, msgModel.seat);
            roomModel.onLine = online;
        }
        // The live2d lock is updated only when both the live2d overlay and the live2d seat scene
        // exist.
        if (live2dScene != null && live2dWheatScene != null && isSeat) {
            live2dScene.setWheatLocked(online);
        }
    }

    private void notifyWheatScene(VoiceRoomMsgModel msgModel) {
        // Notifying can create the seat scene for the room type through currentWheatScene. The
        // message is dropped when none can be resolved.
        BaseWheatScene scene = currentWheatScene();
        if (scene != null) {
            scene.onRoomMessage(msgModel);
        }
    }

    public EMMessage buildGiftMessage(SendGiftResultModel.EaseMsgModel easeMsgModel, String chatRoomId) {
        // An empty gift text is replaced by a single space, so the message body is never empty.
        // The gift fields are copied into message attributes, with target_users serialized to JSON
        // by Gson.
        EMMessage emMessage = EMMessage.createTxtSendMessage(
                TextUtils.isEmpty(easeMsgModel.msg) ? " " : easeMsgModel.msg, chatRoomId);
        emMessage.setChatType(EMMessage.ChatType.ChatRoom);
        emMessage.setAttribute("avatar_frame", easeMsgModel.ext.avatar_frame);
        emMessage.setAttribute("nick", easeMsgModel.ext.nick);
        emMessage.setAttribute("gift_num", easeMsgModel.ext.gift_num);
        emMessage.setAttribute("gift_icon", easeMsgModel.ext.gift_icon);
        emMessage.setAttribute("gift_effect", easeMsgModel.ext.gift_effect);
        emMessage.setAttribute("gift_name", easeMsgModel.ext.gift_name);
        emMessage.setAttribute("avatar", easeMsgModel.ext.avatar);
        emMessage.setAttribute("type", easeMsgModel.ext.type);
        emMessage.setAttribute("gift_sound", easeMsgModel.ext.gift_sound);
        emMessage.setAttribute("target_users", new Gson().toJson(easeMsgModel.ext.target_users));
        // The message is sent to the chat room and also returned, so callers can pass it to
        // messageListener for local display.
        EMClient.getInstance().chatManager().sendMessage(emMessage);
        return emMessage;
    }

    /**
     * Sets up the room in a fixed order: provider, callback, top info, tools, then the room-type
     * scenes and the message list. When roomInfo is null it returns after the tools bar, so the
     * message scene is not created and EventBus is not registered.
     */
    public void bindRoom(VoiceEventListener roomCallback) {
        if (appProvider == null) {
            appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        }
        this.roomCallback = roomCallback;
        showTopInfoScene();
        topInfoScene.attach(roomCallback);
        showToolsScene();
        toolsScene.bindPresenter(roomCallback);
        VoiceRoomInfoModel roomModel = VoiceRoomManager.roomInfo;
        if (roomModel == null) return;
        // Music runs for every room except pia game rooms.
        if (!"pia".equals(roomModel.gameType)) {
            showMusicScene();
            musicScene.start();
        }
        // This mirrors handleCategoryChange, except that the soup branch does not start music a
        // second time and the pia branch leaves music and RTC music alone.
        if (roomModel.categoryId == 99) {
            if ("draw".equals(roomModel.gameType)) {
                showDoodleScene();
                doodleScene.start();
                hidePiaWheatScene();
                hideSoupWheatScene();
                hideLive2dScene();
            } else if ("pia".equals(roomModel.gameType)) {
                showLive2dScene();
                live2dScene.start();
                showPiaWheatScene();
                piaWheatScene.start();
                hideDoodleScene();
                hideSoupWheatScene();
            } else if ("sp".equals(roomModel.gameType)) {
                showSoupWheatScene();
                soupWheatScene.start();
                hideDoodleScene();
                hidePiaWheatScene();
                hideLive2dScene();
            }
            hideLiveWheatScene();
            hideNormalWheatScene();
        } else {
            if (roomModel.isInteractiveRoom()) {
                showNormalWheatScene();
                normalWheatScene.start();
                hideLiveWheatScene();
                hideLive2dScene();
            } else {
                showLive2dWheatScene();
                showLive2dScene();
                live2dScene.start();
                live2dWheatScene.start();
                hideNormalWheatScene();
            }
            hideSoupWheatScene();
            hideDoodleScene();
            hidePiaWheatScene();
        }
        // The message list is created and started before the entry messages below, which add to
        // it.
        showMsgScene();
        msgScene.start();
        // Unless a room open is pending, the server-supplied entry messages are sent to the chat
        // room. A local join line is added for the user. handleMessage drops the echoed join
        // notice whose sender id matches the current user.
        if (!VoiceRoomManager.pendingOpenRoom && appProvider != null) {
            if (roomModel.easeModMsgVoList != null) {
                for (int j = 0; j < roomModel.easeModMsgVoList.size(); j++) {
                    //进入房间发送的消息列表
                    VoiceRoomManager.sendTextMessage(roomModel.chatRoomId,
                            roomModel.easeModMsgVoList.get(j).msg, roomModel.easeModMsgVoList.get(j).ext);
                }
            }
            VoiceRoomMsgModel msgModel = new VoiceRoomMsgModel(VoiceRoomMsgModel.ENTER, appProvider.getUserId(),
                    appProvider.getUserNick(), StringUtils.getString(com.syritec.voice.R.string.come_to_chat_with_you));
            msgScene.addMessage(msgModel);
        }
        // Registration comes last. release or onDestroy must unregister before bindRoom runs
        // again, because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * Listeners are detached before each scene is released so no callback reaches this scene
     * during teardown. Only the live2d overlay field is nulled here. The other released scenes
     * stay referenced until a hide method or a new show replaces them.
     */
    public void release() {
        roomCallback = null;
        if (topInfoScene != null) {
            topInfoScene.release();
        }
        if (live2dWheatScene != null) {
            live2dWheatScene.setSeatListener(null);
            live2dWheatScene.release();
        }
        if (normalWheatScene != null) {
            normalWheatScene.setWheatActionListener(null);
            normalWheatScene.release();
        }
        if (piaWheatScene != null) {
            piaWheatScene.setPiaGameCallback(null);
            piaWheatScene.release();
        }
        if (soupWheatScene != null) {
            soupWheatScene.setSceneListener(null);
            soupWheatScene.release();
        }
        hideLive2dScene();
        if (svgaGiftScene != null) {
            svgaGiftScene.release();
        }
        if (giftScene != null) {
            giftScene.release();
        }
        if (msgScene != null) {
            msgScene.setMsgActionListener(null);
            msgScene.release();
        }
        if (toolsScene != null) {
            toolsScene.setSceneListener(null);
            toolsScene.release();
        }
        if (doodleScene != null) {
            doodleScene.setWheatActionListener(null);
            doodleScene.release();
        }
        if (musicScene != null) {
            musicScene.release();
        }
        // The chat listener is removed last, after all scenes are released.
        EventBus.getDefault().unregister(this);
        unregisterMessageListener();
    }

    /**
     * Runs on the main thread. A user who is on a seat gets a warning and stays in the room.
     * Otherwise the target room is joined, and any exception from the join is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedVoiceRoom(ChangedVoiceRoomEvent event) {
        BaseWheatScene scene = currentWheatScene();
        if (scene == null) return;
        if (scene.isOnWheat()) {
            ToastUtils.showWarning(StringUtils.getString(com.syritec.voice.R.string.you_are_in_mic_and_cannot_watch));
            return;
        }
        try {
            VoiceRoomJoiner.joinVoiceRoom2(rootView.getContext(), event.getVoiceRoomId(), "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Lifecycle teardown removes the chat listener and the EventBus registration even if release
     * was not called.
     */
    @Override
    protected void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        unregisterMessageListener();
        EventBus.getDefault().unregister(this);
    }
}
