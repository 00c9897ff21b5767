/*
 * Runs a keyword-search phase. It loads the page for the current user's role in this flow, shows
 * the keyword info as the list header with the clues below, and lets the player search words and
 * open clue details. Page and search responses both arrive in RequestSuccess and are told apart by
 * model type. The page response stores the keyword id that later searches send. Pull-to-refresh
 * and the refresh dialog both repeat the page request, and the show flag lets outside count
 * updates reach the adapter only while the view exists.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.FindKeyWordResultAdapter;
import com.milelia.murdermystery.module.multiroom.client.GetStageInfoPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewPropsDetailDialog;
import com.milelia.murdermystery.module.multiroom.model.KeyWordPageModel;
import com.milelia.murdermystery.module.multiroom.model.KeyWordResultModel;
import com.milelia.murdermystery.module.multiroom.model.SearchAreaClueModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FindKeyWordFragment extends BasePhaseFragment implements SuccessListener, FindKeyWordResultAdapter.FindKeyCallback {
    private NewRoleGroupPresenter roleGroupPresenter;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private GetStageInfoPresenter getStageInfoPresenter;
    private long flowId;
    private StageTitleViewCallback callback;
    private RecyclerView rvResult;
    private RefreshDialog commonRefreshDialog;
    private FindKeyWordResultAdapter adapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Taken from the latest page response; searches sent before one arrives use 0.
     */
    private long keyWordId;
    /**
     * True between initView and onDestroyView; guards updateKeyNum.
     */
    private boolean show = false;

    public static FindKeyWordFragment newInstance(long flow_id, boolean hasOpen, StageTitleViewCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putLong("flow_id", flow_id);
        // The stage callback is held in a field, not in the arguments bundle.
        bundle.putBoolean("SCRIPT_DM", hasOpen);
        FindKeyWordFragment fragment = new FindKeyWordFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_find_key_word, container, false);
        show = true;
        return view;
    }

    @Override
    protected void initFindViewById(View view) {
        rvResult = view.findViewById(R.id.rv_result);
        rvResult.setLayoutManager(new LinearLayoutManager(getHostContext()));


        List<Boolean> isShowBackCover = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            isShowBackCover.add(false);
        }
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is enabled, and it reloads the whole page through getData.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }


    @Override
    public void initDataFragment() {
        // Needs the arguments set by newInstance. Without them, getArguments() returns null and
        // this line throws.
        flowId = getArguments().getLong("flow_id");
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        getStageInfoPresenter = new GetStageInfoPresenter(this);
        getData();
    }

    private void getData() {
        // Sends nothing when the current user has no group member entry. The DM flag comes from
        // DmScriptChecker for the local user.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) != null)
            getStageInfoPresenter.getKeyWordPageInfo(flowId, roomPlayDataPresenter.room_id, roomPlayDataPresenter.script_id, roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid, DmScriptChecker.isLocalUserDm(), new ProtocolFailureException());
    }


    @Override
    public void RequestSuccess(BaseModel baseModel) {
        closeRefreshDialog();
        // Both response kinds are handled only when code is 1000. Any other code shows the server
        // message instead.
        if (baseModel.code == 1000) {
            if (baseModel instanceof KeyWordPageModel) {
                KeyWordPageModel model = (KeyWordPageModel) baseModel;
                keyWordId = model.data.keyWordId;
                if (callback != null) {
                    callback.timeCallback(model.data.flowTime);
                    mStageTitleModel = model.data.flowLabelInfo;
                    callback.rightCallback(mStageTitleModel);
                }
                // Each page response builds a new adapter, replacing the one attached before.
                bindViewData(model.data);
            } else if (baseModel instanceof KeyWordResultModel) {
                KeyWordResultModel model = (KeyWordResultModel) baseModel;
                KeyWordResultModel.KeyWordResultBean data = model.data;
                // A search result without a clue, or one that arrives before a page response has
                // built an adapter, changes nothing.
                if (data.clue != null) {
                    if (adapter != null)
                        adapter.addKeyResult(data.unLockNum, data.clue);
                }
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }
        // Called on every success path so a pull-to-refresh spinner stops; RequestError does the
        // same.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        mSmartRefreshLayout.finishRefresh();
        if (e instanceof ProtocolFailureException) {
            if (getHostContext() != null) {
                showRefreshDialog();
            }
        }
    }

    //绑定数据，头部显示关键词信息，列表显示线索
    private void bindViewData(KeyWordPageModel.KeyWordPageBean keyWordPageBeans) {
        // The adapter is attached before the callback is set. Item clicks and searches come back
        // through itemClick and search.
        adapter = new FindKeyWordResultAdapter(keyWordPageBeans.clueList);
        adapter.setHeaderData(keyWordPageBeans);
        rvResult.setAdapter(adapter);
        adapter.setFindKeyCallback(this);
    }

    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    public void showRefreshDialog() {
        commonRefreshDialog = new RefreshDialog(getHostContext());
        commonRefreshDialog.create();
        commonRefreshDialog.show();
        commonRefreshDialog.setListener(new RefreshDialog.RefreshListener() {
            @Override
            public void onClickPositive() {
                getData();
                closeRefreshDialog();
            }
        });
    }

    public void closeRefreshDialog() {
        if (commonRefreshDialog != null && commonRefreshDialog.isShowing()) {
            commonRefreshDialog.close();
        }
        commonRefreshDialog = null;
    }


    @Override
    public void itemClick(SearchAreaClueModel.ClueDetailModel clueDetailModel) {
        // Clues with clueType 0 open no dialog. Any other type shows NewPropsDetailDialog on the
        // parent fragment manager.
        if (clueDetailModel.clueType == 0)
            return;
        NewPropsDetailDialog propsDetailDialog = new NewPropsDetailDialog();

        propsDetailDialog.setData(clueDetailModel);
        propsDetailDialog.show(getParentFragmentManager());
    }

    @Override
    public void search(String key) {
        // Uses the keyWordId from the last page response and sends nothing when the user has no
        // group member entry.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) != null)
            getStageInfoPresenter.findKeyWord(key, keyWordId, roomPlayDataPresenter.room_id, roomPlayDataPresenter.script_id, roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("APP_TAG", "ondest");
        // Cleared so that updateKeyNum ignores calls while the view is gone but the fragment and
        // its old adapter still exist.
        show = false;
    }

    public void updateKeyNum(int num) {
        // Dropped silently before the first page response and while the view is destroyed.
        if (adapter != null && show) {
            adapter.updateNum(num);
        }
    }
}
