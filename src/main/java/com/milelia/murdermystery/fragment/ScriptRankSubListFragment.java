/*
 * Shows one script ranking list and loads it on first visibility by calling
 * MultiRoomPresenter.scriptHot with rankPeriod. The reply comes back to RequestSuccess because the
 * presenter is built with this fragment as its listener. A successful reply reports its rank image
 * URL, with this page's position, to a registered RankImageListener and replaces the list
 * contents. Tapping a row opens that script's info page, and position 1 turns on the adapter's hot
 * display.
 */
package com.milelia.murdermystery.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.script.adapter.ScriptRankingAdapter;
import com.milelia.murdermystery.module.script.model.ScriptRankModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ScriptRankSubListFragment extends BaseFragment implements SuccessListener {
    private MultiRoomPresenter presenter;
    private ScriptRankingAdapter rankingAdapter;
    private RecyclerView recyclerView;
    /**
     * Period read from "is_thirty" (default 1) and sent to scriptHot on every refresh.
     */
    private int rankPeriod = 1;
    private List<ScriptRankModel.ScriptRankItem> scriptList = new ArrayList<>();
    /**
     * Tab index from the "position" argument. It is echoed in onRankImageReady, and a value of 1
     * turns on setShowHot.
     */
    private int position;
    private RankImageListener rankImageListener;

    public interface RankImageListener {
        void onRankImageReady(int position, String imageUrl);
    }

    private void setupAdapter(View rootView) {
        rankingAdapter = new ScriptRankingAdapter(scriptList);
        recyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnRankItemClickListener(new ScriptRankingAdapter.OnRankItemClickListener() {
            @Override
            public void onRankItemClick(ScriptRankModel.ScriptRankItem item) {
                // Taps for which CommonUtil.isFastClick reports true are dropped, as are rows with
                // no item.
                if (!CommonUtil.isFastClick() && item != null) {
                    openScriptInfo(item.scriptId);
                }
            }
        });
    }

    private void openScriptInfo(long scriptId) {
        NewScriptInfoActivity.launch(getHostContext(), scriptId);
    }

    private void initRecycleView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setFocusable(false);
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // finishRefresh runs first, so it is reached for every reply, successful or not.
        finishRefresh();
        if (model.code == 1000) {
            if (model instanceof ScriptRankModel) {
                ScriptRankModel rankModel = (ScriptRankModel) model;

                // The image is reported before the list check, so a reply with an empty list still
                // updates the host's header.
                if (rankImageListener != null) {
                    rankImageListener.onRankImageReady(position, rankModel.data.rankImg);
                }

                // A null or empty list leaves the previous entries on screen instead of clearing
                // them.
                if (rankModel.data.rankList != null && rankModel.data.rankList.size() > 0) {
                    scriptList.clear();
                    scriptList.addAll(rankModel.data.rankList);
                    rankingAdapter.updateData(scriptList);
                }
            }
        } else {
            // Non-success codes show model.msg as a toast and keep the current list.
            ToastUtil.showMessageToast(model.msg);
        }
    }

    public void setRankImageListener(RankImageListener listener) {
        this.rankImageListener = listener;
    }

    @Override
    public void initDataFragment() {
        presenter = new MultiRoomPresenter(this);
        scriptList = new ArrayList<>();
        // initRecycleView and the setShowHot call below depend on recyclerView and rankingAdapter,
        // so initFindViewById must have run setupAdapter before this method.
        initRecycleView();
        position = getArguments().getInt("position", 0);
        rankPeriod = getArguments().getInt("is_thirty", 1);
        rankingAdapter.setShowHot(position == 1);
    }

    @Override
    protected void initFindViewById(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        setupAdapter(view);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_script_ranking, container, false);
        return rootView;
    }

    @Override
    public void onVisibleFirst() {
        // Loads once on first visibility; after that, the host calls refreshData to reload.
        refreshData();
    }

    public void refreshData() {
        presenter.scriptHot(rankPeriod);
    }
}
