/*
 * Shows a user rank list that loads page by page, picking one of two requests by rankType and a
 * time range by period. loadRank serves the first load, pull-to-refresh and load-more. Each call
 * takes a new sequence number, and a callback does nothing unless its number is still the latest.
 * For the first page, populateItems puts the top three entries into a header model and adds the
 * rest as rows. Later pages are appended after them. Each successful load posts a TopBannerEvent
 * with the rank image on the default EventBus.
 */
package com.syritec.voice.vm;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceUserActiveRankAdapter;
import com.syritec.voice.databinding.FragmentUserRankBinding;
import com.syritec.voice.event.TopBannerEvent;
import com.syritec.voice.http.request.DrawRankListRequest;
import com.syritec.voice.http.request.GetRankList;
import com.syritec.voice.model.VoiceUserRankHeaderModel;
import com.syritec.voice.model.VoiceUserRankItemModel;
import com.syritec.voice.model.VoiceUserRankModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class UserActiveRankVM extends BaseViewModel<FragmentUserRankBinding> {

    /**
     * Turned into a time-range string when a request is made. The mapping for the two values
     * differs between the two rank types.
     */
    private int period;
    private int rankType;
    /**
     * The next page to request. It rises only after a full page of 20 entries.
     */
    private int page = 1;
    /**
     * Counts loadRank calls so that only the newest request's callback updates the list.
     */
    private int requestSeq;
    private VoiceUserActiveRankAdapter adapter;
    /**
     * Holds a header model as its first element, followed by item models. It is created in
     * initView, so populateItems and loadRank need initView to have run first.
     */
    private ArrayList<Object> items;

    private ClassicsHeader refreshHeader;
    public UserActiveRankVM(Fragment fragment,
                            FragmentUserRankBinding mBinding,
                            int rankType,
                            int period) {
        super(fragment, mBinding);
        this.rankType = rankType;
        this.period = period;
    }

    /**
     * Fills items from a first page. For 5 entries it holds the header with entries 1 to 3, then
     * entries 4 and 5. For an empty list it holds only an empty header.
     */
    private void populateItems(List<VoiceUserRankItemModel> rankList){
        items.clear();
        VoiceUserRankHeaderModel header = new VoiceUserRankHeaderModel();
        for (int i = 0; i < Math.min(3, rankList.size()); i++) {
            header.top.add(i, rankList.get(i));
        }
        items.add(header);
        if(rankList.size() > 3){
            for (int i = 3; i < rankList.size(); i++) {
                items.add(rankList.get(i));
            }
        }
    }
    
    private void finishRefreshing(){
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        loadRank();
    }

    @Override
    protected void initView() {
        refreshHeader = ((ClassicsHeader)mBinding.refreshLayout.getRefreshHeader());
        Random r = new Random();
        int transDay = r.nextInt(1000 * 60 * 60 * 24 * 7);
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - transDay));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setHasFixedSize(true);

        items = new ArrayList<>();
        adapter = new VoiceUserActiveRankAdapter();
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadRank();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh turns load-more back on, since an earlier short page may have
                // turned it off, and starts again from page 1.
                mBinding.refreshLayout.setEnableLoadMore(true);
                page = 1;
                loadRank();
            }
        });
    }

    /**
     * Loads the rank again from its first page, as a pull to refresh does.
     */
    public void refreshData() {
        mBinding.refreshLayout.setEnableLoadMore(true);
        page = 1;
        loadRank();
    }

    public void loadRank(){
        // The number is captured for this request's callbacks, so an older request that finishes
        // late is ignored.
        final int seq = ++requestSeq;
        if(rankType == 0){
            // Rank type 0 asks for "current" when period is 0, otherwise "seven_days".
            new GetRankList(page, period == 0 ? "current" : "seven_days")
                    .bind((RxFragment) mFragment)
                    .getNetFlowable()
                    .subscribe(new ResultSubscriber<VoiceUserRankModel>() {
                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            if(seq != requestSeq) return;
                            ToastUtils.showToast(throwable.getMessage());
                            // A failed first page still shows the empty header. A failed later
                            // page keeps the existing rows, and either way load-more is turned
                            // off.
                            if(page == 1) {
                                populateItems(new ArrayList<>());
                                if(adapter != null) {
                                    adapter.setData(items);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            mBinding.refreshLayout.setEnableLoadMore(false);
                            finishRefreshing();
                        }

                        @Override
                        public void onSuccess(VoiceUserRankModel res) {
                            if(seq != requestSeq) return;
                            finishRefreshing();
                            // Page 1 rebuilds the header layout. Later pages add their entries as
                            // plain rows after the existing ones.
                            if(page == 1){
                                populateItems(res.rankList);
                            }else{
                                items.addAll(res.rankList);
                            }
                            if(adapter != null) {
                                adapter.setData(items);
                                adapter.notifyDataSetChanged();
                            }
                            // 20 is the full page size here, and anything shorter ends load-more.
                            if(res.rankList.size()==20){
                                page++;
                            }else{
                                mBinding.refreshLayout.setEnableLoadMore(false);
                            }
                            //发布event
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TopBannerEvent(res.rankImg, rankType, period));
                        }
                    });
        }else{
            // The other rank type asks for "seven_days" when period is 0, otherwise "no_limit".
            new DrawRankListRequest(page,period == 0 ? "seven_days" : "no_limit")
                    .bind((RxFragment) mFragment)
                    .getNetFlowable()
                    .subscribe(new ResultSubscriber<VoiceUserRankModel>() {
                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            if(seq != requestSeq) return;
                            ToastUtils.showToast(throwable.getMessage());
                            if(page == 1) {
                                populateItems(new ArrayList<>());
                                if(adapter != null) {
                                    adapter.setData(items);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            mBinding.refreshLayout.setEnableLoadMore(false);
                            finishRefreshing();
                        }

                        @Override
                        public void onSuccess(VoiceUserRankModel res) {
                            // Same stale-response guard and list handling as the rank-type-0
                            // branch.
                            if(seq != requestSeq) return;
                            finishRefreshing();
                            if(page == 1){
                                populateItems(res.rankList);
                            }else{
                                items.addAll(res.rankList);
                            }
                            if(adapter != null) {
                                adapter.setData(items);
                                adapter.notifyDataSetChanged();
                            }
                            if(res.rankList.size()==20){
                                page++;
                            }else{
                                mBinding.refreshLayout.setEnableLoadMore(false);
                            }
                            //发布event
                            org.greenrobot.eventbus.EventBus.getDefault().post(new TopBannerEvent(res.rankImg, rankType, period));
                        }
                    });
        }
    }
}
