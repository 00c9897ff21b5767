package com.milelia.murdermystery.module.multiroom.base;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.FileUtils2;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.ActivityFinisher;
import com.milelia.murdermystery.k5.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewMemberPlayingListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.SlideCtrlAdapter;
import com.milelia.murdermystery.module.multiroom.dialog.LockClueDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewPropsDetailDialog;
import com.milelia.murdermystery.module.multiroom.fragment.DMVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.DynamicVotePhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.FindKeyWordFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewGameResultFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewIntroduceFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewMineSceneFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewPersonManagerFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewSearchPhaseFragment;
import com.milelia.murdermystery.module.multiroom.fragment.NewVoiceDeskPhaseFragment;
import com.milelia.murdermystery.module.multiroom.model.GameFlowModel;
import com.milelia.murdermystery.module.multiroom.model.NewModeClueModel;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.presenter.INewGamePlayingProtoInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChangeRoomInterface;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomDialogInterface;
import com.milelia.murdermystery.module.multiroom.utils.StageReadyChangeCallback;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.multiroom.view.NewGroupChatView;
import com.milelia.murdermystery.module.multiroom.view.NewOnClueClickListener;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.fragment.EvaluationFragment;
import com.milelia.murdermystery.module.room.im.rtcengine.RtcEngineManager;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.room.util.ScreenStatusController;
import com.milelia.murdermystery.module.room.view.IEvaluaListener;
import com.milelia.murdermystery.scene.CachePaths;
import com.milelia.murdermystery.scene.RoleSetPaintingScene;
import com.milelia.murdermystery.scene.ScriptMapScene;
import com.milelia.murdermystery.scene.ScriptSVGAScene;
import com.milelia.murdermystery.scene.ScriptWebViewScene;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.SuccessListener;

import java.io.File;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public abstract class DynamicBaseNewGamePlayActivity extends DynamicAbsWebSocketFragmentActivity implements SuccessListener, NewOnClueClickListener,
        NewChangeRoomInterface, NewRoomDialogInterface, ActivityFinisher, INewGamePlayingProtoInterface, NewGroupChatView.GroupChatInterface,
        NewChatRoomPresenter.ReadTipListener, IEvaluaListener, StageTitleViewCallback, StageReadyChangeCallback, NewVoteAdapter.VoteItemClick,
        RoleSetPaintingScene.Live2dListener {

    public NewRoleGroupPresenter roleGroupPresenter;

    public int roomType = 0;

    private SlideCtrlAdapter slideAdapter;
    private NewMemberPlayingListAdapter memberHorListAdapter;

    public List<NewRoleGroupModel> roleGroupModels;

    public Map<Integer, BasePhaseFragment> mFragmentMap;

    private boolean showChatView;

    private GameFlowModel gameFlowModel;
    private FrameLayout mFlRoleSetpaint;
    private RoleSetPaintingScene mRoleSetPaintingScene; // 角色介绍界面

    private ScriptWebViewScene mWebViewScene;

    private NewPersonManagerFragment fragment;
    private boolean isShowEvaFragment = false;
    private EvaluationFragment evaluationFragment;

    public int scriptId;
    private NewScriptDetailModel scriptDetailModel;

    private RecyclerView horizon_list; //头部选人列表
    private FrameLayout flWebView; //富文本布局
    private FrameLayout flSvga;//svga动画布局
    private FrameLayout flMap; //大地图
    private ScriptSVGAScene scriptSVGAScene;
    private ScriptMapScene mapScene;

    private ScreenStatusController mScreenStatusController = null;

    private boolean bgmIsOpen = true;
    private boolean isUserPresentbyOpenLockScreen = false;


    private int totalAp;
    private int theaterId;


    /**
     * Stays -1 until the game flow config arrives.
     */
    private long mRollBackFlowId = -1; //回滚房间环节ID
    private List<SearchClueModel.MapModel> mapModelList;
    private String currentStageMusicLink;

    private int guideClueIndex = 0;

    /**
     * Each call moves the guide one clue forward, and the counter still grows when null is
     * returned. With totalAp = 3, calls 1 to 3 can return a view and the fourth returns null.
     * After that, guideClueIndex > totalAp stays true, which the dialog dismiss handler uses to
     * start the clue library guide.
     */
    private View getGuideSearchClueView() {
        guideClueIndex++;
        if (guideClueIndex > totalAp) {
            return null;
        }
        String particularCluePoint;
        String commonCluePoint;

        switch (guideClueIndex) {
            case 1:
                particularCluePoint = getString(R.string.guide_script_npc_zhang);
                commonCluePoint = particularCluePoint;
                break;
            case 2:
                particularCluePoint = getString(R.string.guide_script_npc_hao);
                commonCluePoint = particularCluePoint;
                break;

            // Steps 1 and 2 match a single area name. Step 3 and every later step accept either of
            // two names.
            case 3:
            default:
                particularCluePoint = getString(R.string.guide_script_npc_niu);
                commonCluePoint = getString(R.string.guide_script_npc_dead);
                break;
        }

        View guideClueView = null;
        if (mapScene != null && mapModelList != null && mapModelList.size() > 0) {
            List<SearchClueModel.SearchBean.AreaModel> areaModels = mapModelList.get(0).areas;
            SearchClueModel.SearchBean.AreaModel guideClueAreaModel = null;
            // Only the first map's areas are searched. The loop does not break, so the last
            // matching area wins. When nothing matches, null is passed to getAreaView.
            for (SearchClueModel.SearchBean.AreaModel item : areaModels) {
                if (commonCluePoint.equals(item.areaName) || particularCluePoint.equals(item.areaName)) {
                    guideClueAreaModel = item;
                }
            }
            guideClueView = mapScene.getAreaView(guideClueAreaModel);
        }
        return guideClueView;
    }

    /**
     * Creates the role painting scene on first use, so callers never get null from an uncreated
     * scene.
     */
    private RoleSetPaintingScene getRoleSetPaintingScene() {
        if (mRoleSetPaintingScene == null) {
            initRoleIntroduceScene();
        }
        return mRoleSetPaintingScene;
    }

    /**
     * 根据环节ID定位当前环节位置
     */
    private void initCurrentPhasePosition(long flowId) {
        if (gameFlowModel != null) {
            // The first item with a matching flow ID wins. If none matches, mCurPhasePosition
            // keeps its previous value.
            for (int i = 0; i < gameFlowModel.data.size(); i++) {
                if (gameFlowModel.data.get(i).getFlowId() == flowId) {
                    mCurPhasePosition = i;
                    return;
                }
            }
        }
    }

    private void initGameFlowConfig(GameFlowModel model) {
        if (model == null) {
            showRefreshDialog(new ProtocolFailureException());
            return;
        }

        gameFlowModel = model;
        List<GameFlowModel.GameFlowItem> flowItems = gameFlowModel.data;

        slideAdapter.setData(flowItems);
        // The title always comes from the first flow item, not the current one. An empty flow list
        // throws here.
        updateStageTitle(gameFlowModel.data.get(0).getFlowName());
        // The rollback target is the flow the room was on when the config arrived, recorded before
        // the position lookup.
        mRollBackFlowId = currentFlowId;
        initCurrentPhasePosition(currentFlowId);
        showChatView = false;
        notifySwitchFragment(mCurPhasePosition);

        // After a reload triggered by unlocking the screen, the all-data-ready step is skipped
        // once and the flag is cleared here. While the flag is set, playBgm starts no music.
        if (!isUserPresentbyOpenLockScreen) {
            initRoomAllDataReady();
        } else {
            isUserPresentbyOpenLockScreen = false;
        }
    }

    //横向选人列表
    private void initHoriztolAdapter() {
        // An adapter that already exists keeps the list it was built with. Only roleGroupModels
        // takes the new list. The layout manager is replaced on every call.
        List<NewRoleGroupModel> list = roleGroupPresenter.getRoleGroupModels();
        this.roleGroupModels = list;
        if (memberHorListAdapter == null) {
            memberHorListAdapter = new NewMemberPlayingListAdapter(list, roomType, roomId);

            memberHorListAdapter.setItemClickListener(new NewMemberPlayingListAdapter.onItemClickMemberListener() {
                @Override
                public void onItemClickMember(NewRoleGroupModel model) {
                    showMemberDialog(model);
                }
            });

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        horizon_list.setLayoutManager(layoutManager);
        horizon_list.setAdapter(memberHorListAdapter);
    }

    /**
     * 大地图场景
     */
    private void initMapScene() {
        if (mapScene == null) {
            mapScene = ScriptMapScene.obtain(flMap, R.layout.scene_script_map, this);
            // A null transition switches to the scene without animation. The scene is obtained
            // only once, but the click listener is set again on each call.
            TransitionManager.go(mapScene, null);
        }
        mapScene.setOnItemClickListener(new ScriptMapScene.OnItemClickListener() {
            @Override
            public void onItemClick(int stage, SearchClueModel.SearchBean.AreaModel model) {
                onClueClick(stage, model);
            }
        });
    }

    /**
     * 角色介绍场景渐入
     */
    private void initRoleIntroduceScene() {

        if (mRoleSetPaintingScene == null) {
            mRoleSetPaintingScene = RoleSetPaintingScene.obtain(mFlRoleSetpaint, this, roomId);
            TransitionManager.go(mRoleSetPaintingScene, null);
            mRoleSetPaintingScene.setListener(this);

            // The painting scene runs only in voice rooms (roomType 0).
            mRoleSetPaintingScene.setRunning(isVoiceRoom());

        }
    }

    /**
     * svga动画场景
     */
    private void initSVGAScene() {
        if (scriptSVGAScene == null) {
            scriptSVGAScene = ScriptSVGAScene.obtain(flSvga, R.layout.scene_script_svga, this);
            TransitionManager.go(scriptSVGAScene, null);
        }
        scriptSVGAScene.setPlayCallback(new ScriptSVGAScene.SvgaPlayCallback() {
            @Override
            public void onError(boolean isAnimation, int index, GameFlowModel.GameFlowItem item) {
                showFragment(index);
                // Phase type 2 is the search phase, as in initFragment. Its clue views are told to
                // refresh through the event bus.
                if (getCurrentPhaseType() == 2) {
                    EventBus.getDefault().post(new NewModeClueModel());
                }
                HideProgress();
                onPhaseAnimationFinished();
                playBgm(index);
                updateCluePoint(isAnimation, index, item);
                updateContainView(index);
                if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                    startSmallTheater();
                }
            }

            @Override
            public void onFinish(int index) {
                onPhaseAnimationFinished();
                if (scriptDetailModel != null && scriptDetailModel.data != null && scriptDetailModel.data.isMapScript()) {
                    startSmallTheater();
                }
            }

            @Override
            public void startUpdateData(boolean isAnimation, int index, GameFlowModel.GameFlowItem item) {
                showFragment(index);
                if (getCurrentPhaseType() == 2) {
                    EventBus.getDefault().post(new NewModeClueModel());
                }
                HideProgress();
                playBgm(index);
                updateCluePoint(isAnimation, index, item);
                updateContainView(index);
            }
        });
    }

    /**
     * 富文本场景
     */
    private void initWebViewScene() {
        if (mWebViewScene == null) {
            mWebViewScene = ScriptWebViewScene.obtain(flWebView, R.layout.scene_script_webview, this);
            TransitionManager.go(mWebViewScene, null);
            mWebViewScene.setOnWebViewCloseListener(new ScriptWebViewScene.OnWebViewCloseListener() {
                @Override
                public void webViewClose() {
                    // Closing the rich text view also ends the small theater.
                    stopSmallTheater();
                }
            });
        }
    }


    private void hideEvaFragment() {
        if (evaluationFragment != null) {
            isShowEvaFragment = false;
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.hide(evaluationFragment);
            int index = getResultFragmentIndex();
            // With no result phase, this returns before commit, so nothing queued in this
            // transaction is applied, although isShowEvaFragment is already false.
            if (index == -1) return;
            BasePhaseFragment fragment = mFragmentMap.get(index);
            if (fragment != null) {
                ft.show(fragment);
            }
            ft.commit();
        }
    }

    /**
     * Phase types: 0 my scene, 1 role intro, 2 search, 3 vote, 4 desk, 5 keyword, 6 result. Any
     * other type adds no fragment for this index.
     */
    private void initFragment(int index, long flowId, int type) {
        switch (type) {
            case 0:
                //我的场景
                NewMineSceneFragment newMineSceneFragment = new NewMineSceneFragment();
                Bundle eventBundle = new Bundle();
                eventBundle.putLong("flow_id", flowId);
                eventBundle.putInt("room_id", roomId);
                // The stage name is set only when index is inside the flow list. Otherwise the
                // argument is left out.
                if (gameFlowModel != null && index >= 0 && index < gameFlowModel.data.size()) {
                    eventBundle.putString("stageName", gameFlowModel.data.get(index).getFlowName());
                }
                newMineSceneFragment.setArguments(eventBundle);
                newMineSceneFragment.setCallback(this);
                addFragmentToMap(index, newMineSceneFragment);
                break;
            case 1:
                //角色介绍
                initRoleIntroduceScene();
                NewIntroduceFragment introduceFragment = new NewIntroduceFragment();
                introduceFragment.setCallback(this);
                introduceFragment.setStageReadyChangeCallback(this);
                introduceFragment.loadRoleIntroduceInfo(flowId, roomId);
                addFragmentToMap(index, introduceFragment);
                break;
            case 2:
                //搜证
                NewSearchPhaseFragment newSearchPhaseFragment = NewSearchPhaseFragment.newInstance(index, flowId, roomId, this);
                addFragmentToMap(index, newSearchPhaseFragment);
                break;
            case 3:
                //投票
                if (DmScriptChecker.isLocalUserDm()) {
                    DMVotePhaseFragment dmVotePhaseFragment = new DMVotePhaseFragment();
                    addFragmentToMap(index, dmVotePhaseFragment);
                } else {
                    DynamicVotePhaseFragment votePhaseFragment = DynamicVotePhaseFragment.newInstance(flowId, scriptId, this, this);
                    addFragmentToMap(index, votePhaseFragment);
                }
                break;
            case 4:
                //桌面
                BasePhaseFragment phaseFragment = getDeskTalkPhase(flowId);
                addFragmentToMap(index, phaseFragment);

                break;
            case 5:
                //关键词
                FindKeyWordFragment fragment = FindKeyWordFragment.newInstance(flowId, scriptDetailModel.data.isDmScript(), this);
                addFragmentToMap(index, fragment);
                break;
            case 6:
                //游戏结果
                NewGameResultFragment newGameResultFragment = new NewGameResultFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("flow_id", flowId);
                bundle.putInt("room_id", roomId);
                bundle.putInt("script_id", scriptId);
                bundle.putBoolean("SCRIPT_TEST", scriptDetailModel.data.isTestScript());
                bundle.putBoolean("SCRIPT_DM", scriptDetailModel.data.isDmScript());
                newGameResultFragment.setArguments(bundle);
                newGameResultFragment.setCallBack(this);
                addFragmentToMap(index, newGameResultFragment);
                break;
        }
    }

    private void initDialog(int index, SearchAreaClueModel.ClueDetailModel clueDetailModel) {
        NewPropsDetailDialog dialog = new NewPropsDetailDialog();
        dialog.setData(clueDetailModel);
        dialog.setOnDismissListener(dialogInterface -> {
            // The search list is refreshed only when this index still holds a search phase
            // fragment.
            if (mFragmentMap.containsKey(index) && mFragmentMap.get(index) instanceof NewSearchPhaseFragment) {
                ((NewSearchPhaseFragment) mFragmentMap.get(index)).getClueAreaList();
            }
            if (NewGuideUtils.isLocalGuideStart(DynamicBaseNewGamePlayActivity.this, scriptId) && guideClueIndex > totalAp) {
                startGameClueLibraryGuide();
            }
        });
        dialog.show(this.getSupportFragmentManager());
        // theaterId is updated from the clue before startSmallTheater runs.
        theaterId = clueDetailModel.tid;
        startSmallTheater();
    }

    /**
     * 点击线索区域
     */
    private void onClueClick(int stage, SearchClueModel.SearchBean.AreaModel area) {
        if (area == null) {
            return;
        }
        int type = area.type;
        // Type 0 is a searchable area and type 1 jumps to another map. Any other type is ignored.
        if (type == 0) {
            // 搜证区域
            if (!area.search) {
                showNoClueDialog(area, StringUtils.getString(R.string.you_can_not_search_this_clue_area));
                return;
            }
            if (!area.releaseLock) {
                // The local user must be in the role group, since its roleid is read here
                // directly.
                new LockClueDialog(mActivity, area.tipsTitle, area.tipsContent, area.areaId,
                        roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid, roomId,
                        new LockClueDialog.OnReleaseCallback() {
                            @Override
                            public void release() {
                                NewSearchPhaseFragment searchFragment = (NewSearchPhaseFragment) mFragmentMap.get(stage);
                                if (searchFragment != null) {
                                    searchFragment.getClueAreaList();
                                }
                            }
                        }).show();
                return;
            }
            if (area.remainClueNum > 0) {
                search(stage, area.areaId, area);
            } else {
                showNoClueDialog(area, getString(R.string.this_clue_area_no_clue));
            }
        } else if (type == 1) {
            // 跳转到目标地图
            if (mapModelList != null && !mapModelList.isEmpty()) {
                // No break: every map whose ID matches the target is handled. showMapAreas runs
                // even when the map file is absent and the layout is hidden.
                for (SearchClueModel.MapModel mapModel : mapModelList) {
                    if (mapModel != null && mapModel.mapId == area.targetMapId) {
                        if (FileUtils2.isFileExists(CachePaths.ROOT_PATH + File.separator + mapModel.mapFileName)) {
                            flMap.setVisibility(View.VISIBLE);
                            if (mapScene != null) {
                                // The map file loads after flMap has been laid out, now that it is
                                // visible.
                                flMap.post(() -> mapScene.loadMap(mapModel.mapFileName));
                            }
                        } else {
                            flMap.clearAnimation();
                            flMap.setVisibility(View.GONE);
                        }
                        if (mapScene != null) {
                            mapScene.showMapAreas(stage, mapModel);
                        }
                    }
                }
            }
        }
    }

    private void initScreenStatusListen() {
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOff() {
                LogUtil.log("Tao", "onScreenOff");
            }

            @Override
            public void onScreenOn() {
                LogUtil.log("Tao", "onScreenOn");
            }

            @Override
            public void userPresent() {
                LogUtil.log("Tao", "userPresent");
                // 解锁后如WebSocket未连接，则重新加载房间数据
                if (getSocketState() != 2) {
                    isUserPresentbyOpenLockScreen = true;
                    initRoomData();
                }
            }
        });
        this.mScreenStatusController.startListen();
    }

    /**
     * 播放背景音乐
     *
     * @param index
     */
    private void playBgm(int index) {
        // The current stage's music link is recorded even when music is off. index must be a valid
        // flow position.
        currentStageMusicLink = gameFlowModel.data.get(index).getBgm();
        // Voice rooms play music through the RTC engine, and other rooms through the local media
        // player.
        if (isVoiceRoom()) {  // 语音包场
            if (!bgmIsOpen) {
                RtcEngineManager.getInstance().stopBgm();
            } else if (!isUserPresentbyOpenLockScreen) {
                RtcEngineManager.getInstance().setDataAndPlayBgm(gameFlowModel.data.get(index).getBgm());
            }
        } else {
            if (!bgmIsOpen) {
                stopMediaPlayerBgm();
            } else if (!isUserPresentbyOpenLockScreen) {
                setDataAndPlayBgm(gameFlowModel.data.get(index).getBgm());
            }
        }
    }


    /**
     * 暂停背景音乐
     */
    private void pauseBgmMusic() {
        if (isVoiceRoom()) {
            RtcEngineManager.getInstance().pauseBgm();
        } else {
            pauseMediaPlayerBgm();
        }
    }

    /**
     * roomType defaults to 0, so a room counts as a voice room unless roomType is changed.
     */
    private boolean isVoiceRoom() {
        return roomType == 0;
    }

    private void refreshDeskView() {
        // Only a voice desk phase fragment at the current position is refreshed. Other desk
        // fragments are left as they are.
        if (this.isDeskTalkPhase() && mFragmentMap.get(mCurPhasePosition) != null) {
            if (mFragmentMap.get(mCurPhasePosition) instanceof NewVoiceDeskPhaseFragment) {
                ((NewVoiceDeskPhaseFragment) mFragmentMap.get(mCurPhasePosition)).refreshView();
            }
        }
    }
}
