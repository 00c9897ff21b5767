/*
 * Shows the clue-search areas of one game stage as a wrapping flexbox grid and lets the player
 * search them. getClueAreaList asks GetStageInfoPresenter for the areas, using the flow id from
 * the arguments plus the room, script and role held by the NewRoomPlayDataPresenter and
 * NewRoleGroupPresenter singletons. RequestSuccess swaps the list into the adapter and passes the
 * stage time, label info and map points to the StageTitleViewCallback. Tapping an area checks that
 * it can be searched and is unlocked; search then calls MultiRoomApi directly and either posts a
 * StartSmallTheaterEvent or shows the clue dialog. Pull-to-refresh, closing the clue dialog,
 * releasing a lock, the retry dialog and ViewClueInfo events each reload the list.
 * initFindViewById must run before initDataFragment, because it creates the adapter that
 * initDataFragment attaches the click callback to.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewSearchPhaseGridLayoutAdapter;
import com.milelia.murdermystery.module.multiroom.client.GetStageInfoPresenter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.dialog.LockClueDialog;
import com.milelia.murdermystery.module.multiroom.dialog.NewPropsDetailDialog;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.module.multiroom.model.eventbus.StartSmallTheaterEvent;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.OnItemClickListener;

import gen.proto.room.message.model.ViewClueInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSearchPhaseFragment extends BasePhaseFragment implements SuccessListener {
    /**
     * Bundle keys shared by newInstance and initDataFragment.
     */
    public static final String FLOW_ID = "flow_id";
    public static final String POSITION = "position";

    /**
     * Index of this stage, read from the arguments and passed back with the map points in
     * flowPointsListCallback.
     */
    private int position;
    /**
     * Subscription of the latest search request; onDestroyView disposes it so its consumers do not
     * run after the view is gone.
     */
    private Disposable searchDisp;
    private NewSearchPhaseGridLayoutAdapter mAdapter;
    /**
     * Area list that onItemClickSearchPhase indexes into, so it must stay the same list the
     * adapter shows.
     */
    private List<SearchClueModel.SearchBean.AreaModel> mModelList;

    private GetStageInfoPresenter getStageInfoPresenter;

    private long flowId;
    private RecyclerView mRecycleView;
    private RefreshLayout mRefreshLayout;
    private StageTitleViewCallback callback;

    private RefreshDialog commonRefreshDialog;
    private ClassicsHeader mClassicsHeader;
    private int lastAp;

    /**
     * The callback is stored on the instance, not in the Bundle; only position, flowId and room_id
     * travel in the arguments.
     */
    public static NewSearchPhaseFragment newInstance(int position, long flowId, int roomId, StageTitleViewCallback callback) {
        NewSearchPhaseFragment fragment = new NewSearchPhaseFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putLong(FLOW_ID, flowId);
        args.putInt("room_id", roomId);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;
    }

    private void initDialog(SearchAreaClueModel.ClueDetailModel model) {
        if (getHostActivity() != null) {
            NewPropsDetailDialog fragment = new NewPropsDetailDialog();
            fragment.setData(model);
            fragment.show(getParentFragmentManager());
            // Dismissing the clue detail reloads the areas so their remaining clue counts are
            // current.
            fragment.setOnDismissListener(dialog -> getClueAreaList());
        }
    }

    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    private void onItemClickSearchPhase(int position) {
        // Rapid repeat taps, as judged by isClickWithinInterval(300), are ignored.
        if (CommonUtil.isClickWithinInterval(300)) {
            return;
        }
        // Checks run in order: the area can be searched, then it is unlocked, then it has clues
        // left; the first check that fails ends the tap.
        if (position >= 0) {
            SearchClueModel.SearchBean.AreaModel areaModel = mModelList.get(position);
            if (!areaModel.search) {
                ToastUtil.showToast(R.string.you_can_not_search_this_clue_area);
                return;
            }
            // A locked area opens LockClueDialog with its tips, area id, the player's role id and
            // the room id; releasing the lock reloads the list. Without a role for the current
            // user the tap does nothing.
            if (!areaModel.releaseLock) {
                if (NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()) != null) {
                    LockClueDialog lockClueDialog = new LockClueDialog(getHostActivity(), areaModel.tipsTitle, areaModel.tipsContent, areaModel.areaId,
                            NewRoleGroupPresenter.getInstance().getGroupMemberModel(
                                    CommonUtil.getUserId()).roleid, getArguments().getInt("room_id"), new LockClueDialog.OnReleaseCallback() {
                        @Override
                        public void release() {
                            getClueAreaList();
                        }
                    });
                    lockClueDialog.show();
                }
                return;
            }
            if (areaModel.remainClueNum > 0) {
                search(areaModel.areaId);
            } else {
                ToastUtil.showToast(R.string.this_clue_area_no_clue);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void search(long areaId) {
        // Without a role for the current user no request is sent, since the role id is a required
        // parameter.
        if (NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()) == null) {
            return;
        }
        MultiRoomApi api = MultiRoomClient.getInstance().getMultiRoomApi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaId", areaId);
        params.put("flowId", flowId);
        params.put("roomId", NewRoomPlayDataPresenter.getInstance().room_id);
        params.put("scriptId", NewRoomPlayDataPresenter.getInstance().script_id);
        params.put("roleId", NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()).roleid);
        params.put("dmFlag", DmScriptChecker.isLocalUserDm());
        // The call bypasses the presenter, so its result reaches these consumers and never
        // RequestSuccess.
        searchDisp = api.searchAreaClue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchAreaClueModel>() {
                    @Override
                    public void accept(SearchAreaClueModel model) throws Exception {
                        if (model.code == 1000) {
                            if (model.data == null) {
                                return;
                            }
                            // A positive tid means the clue starts a small theater, posted as an
                            // event when a callback is set; otherwise the clue detail dialog
                            // opens. In both cases the area list is then reloaded.
                            if (model.data != null && callback != null && model.data.tid > 0) {
                                EventBus.getDefault().post(new StartSmallTheaterEvent(model.data));
                            } else {
                                initDialog(model.data);
                            }
                            getClueAreaList();
                        } else {
                            ToastUtil.showMessageToast(model.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only shows the throwable's message; the list is not
                        // reloaded.
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        // Only a ProtocolFailureException opens the retry dialog, and only while the fragment has
        // a host activity.
        if (throwable instanceof ProtocolFailureException) {
            if (getHostActivity() != null) {
                showRefreshDialog();
            }
        }
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Only a successful SearchClueModel is handled; other codes and model types leave the
        // list, spinner and retry dialog as they are.
        if (baseModel.code == 1000) {
            if (baseModel instanceof SearchClueModel) {
                SearchClueModel model = (SearchClueModel) baseModel;
                // The response list replaces mModelList, so click positions index the same list
                // the adapter shows. data and flowLabelInfo are assumed non-null here.
                mModelList = model.data.areas;
                mAdapter.updateData(mModelList);
                lastAp = model.data.flowLabelInfo.remainAp;
                // The label info is also kept in the inherited mStageTitleModel field.
                mStageTitleModel = model.data.flowLabelInfo;
                if (callback != null) {
                    callback.timeCallback(model.data.flowTime);
                    callback.rightCallback(model.data.flowLabelInfo);
                    callback.flowPointsListCallback(position, model.data.maps);
                }
                finishRefresh();
                closeDialog();
            }
        }
    }

    public void closeDialog() {
        closeRefreshDialog();
    }

    /**
     * The dialog is closed only if showing, but the reference is always dropped so the next
     * showRefreshDialog builds a new one.
     */
    public void closeRefreshDialog() {
        if (commonRefreshDialog != null && commonRefreshDialog.isShowing()) {
            commonRefreshDialog.close();
        }
        commonRefreshDialog = null;
    }

    @Override
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    public void getClueAreaList() {
        // The presenter is created here as well as in initDataFragment, so any caller of this
        // method has one.
        if (getStageInfoPresenter == null) {
            getStageInfoPresenter = new GetStageInfoPresenter(this);
        }
        // No request is made until the role group is loaded and contains the current user, because
        // the user's role id is sent with it.
        if (NewRoleGroupPresenter.getInstance().getRoleGroupModels() == null ||
                NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()) == null) {
            return;
        }
        getStageInfoPresenter.getSearchClueList(flowId, NewRoomPlayDataPresenter.getInstance().room_id,
                NewRoomPlayDataPresenter.getInstance().script_id,
                NewRoleGroupPresenter.getInstance().getGroupMemberModel(CommonUtil.getUserId()).roleid, new ProtocolFailureException());

    }

    @Override
    public void initDataFragment() {
        if (getArguments() != null) {
            flowId = getArguments().getLong(FLOW_ID, 0L);
            position = getArguments().getInt(POSITION);
        }

        // mAdapter must already exist here; initFindViewById builds it.
        mAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemClickSearchPhase(position);
            }
        });

        if (getStageInfoPresenter == null) {
            getStageInfoPresenter = new GetStageInfoPresenter(this);
        }
        getClueAreaList();
    }

    @Override
    protected void initFindViewById(View view) {
        // The guard keeps a re-created view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecycleView = view.findViewById(R.id.first_search_phase_fragment_xrv);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Show a random last-update time within the past week
        Random r = new Random();
        // The bound is one week in milliseconds: 7*24*60*60*1000 = 604,800,000, which fits in an
        // int.
        int mathNum = r.nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - mathNum));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        // This call replaces the SimpleDateFormat set on the line above, so the header shows the
        // relative format.
        mClassicsHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        mClassicsHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getHostActivity());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecycleView.setLayoutManager(layoutManager);
        // Only pull-to-refresh is enabled; the area list is not paged.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getClueAreaList();
            }
        });
        // The adapter starts empty; RequestSuccess later replaces both this list and the adapter
        // data.
        mModelList = new ArrayList<>();
        mAdapter = new NewSearchPhaseGridLayoutAdapter(mModelList);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_new_first_search_phase_fagment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        closeDialog();
        if (searchDisp != null) {
            if (!searchDisp.isDisposed()) {
                searchDisp.dispose();
            }
            searchDisp = null;
        }
    }

    /**
     * Any ViewClueInfo event reloads the areas on the main thread; the event's content is not
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClue(ViewClueInfo event) {
        getClueAreaList();
    }

    public void showRefreshDialog() {
        // Only one retry dialog is shown at a time; another failure while it is open does nothing.
        if (commonRefreshDialog != null && commonRefreshDialog.isShowing()) {
            return;
        }
        commonRefreshDialog = new RefreshDialog(getHostActivity());
        commonRefreshDialog.create();
        commonRefreshDialog.show();
        commonRefreshDialog.setListener(new RefreshDialog.RefreshListener() {
            @Override
            public void onClickPositive() {
                // Retry reloads the list and closes the dialog; a later failure can open a fresh
                // one because closeRefreshDialog cleared the reference.
                getClueAreaList();
                closeRefreshDialog();
            }
        });
    }

}
