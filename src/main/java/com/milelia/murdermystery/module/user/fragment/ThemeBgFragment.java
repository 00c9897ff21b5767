/*
 * Shows a three-column grid of dresses fetched with presenter.getAddressList(2) and lets the user
 * pick one, reporting to a DressSelectListener with the tag 1. loadDressList is reached from
 * refreshData, first visibility and a GetActionToolModel event. RequestSuccess replaces the
 * dresses list, restores the last click by id, refreshes the adapter and passes the whole model to
 * the listener. Clicking keeps exactly one dress flagged is_cur_select, and getSelectedDress
 * returns it.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.widgets.CustomGridSpacingItemDecoration;
import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseRefreshFragment;
import com.milelia.murdermystery.popup.DressSelectListener;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.user.adapter.FrameAdapter;
import com.milelia.murdermystery.module.user.model.GetActionToolModel;
import com.milelia.murdermystery.module.user.model.PersonalUpdateDressModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeBgFragment extends BaseRefreshFragment implements SuccessListener {

    private RecyclerView recyclerView;

    private FrameAdapter adapter;

    /**
     * Empty until the first response, so clicks and getSelectedDress have a list to work on;
     * RequestSuccess later swaps in the response's list.
     */
    private List<PersonalDressModel.DataBean.DressesBean> dresses = new ArrayList<>();

    private MultiRoomPresenter presenter;

    private DressSelectListener dressListener;

    /**
     * The last clicked dress. After a reload it is found by id, not by reference.
     */
    private PersonalDressModel.DataBean.DressesBean selectedDress;

    private void initRecycleView() {
        // A GridLayoutManager is a LinearLayoutManager, so the declared type works. The 3 spans
        // agree with the 3 columns passed to the decoration.
        LinearLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomGridSpacingItemDecoration(3, DimensionUtils.dpToPxInt(10), true));

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Starts over the empty list; RequestSuccess and clicks push data through updateData.
        adapter = new FrameAdapter(dresses);
        recyclerView.setAdapter(adapter);
        adapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Clicks that CommonUtil.isClickWithinInterval(300) reports are ignored before any
                // flag changes.
                if (CommonUtil.isClickWithinInterval(300)) {
                    return;
                }
                // Guards against positions beyond a list that a reload may have shortened.
                if (pos < 0 || pos >= dresses.size()) return;
                // Exactly the tapped index ends with the flag set; with pos 0 of 2 the flags
                // become true, false.
                for (int i = 0; i < dresses.size(); i++) {
                    if (i == pos) {
                        selectedDress = dresses.get(i);
                        selectedDress.is_cur_select = true;
                    } else {
                        dresses.get(i).is_cur_select = false;
                    }
                }
                adapter.updateData(dresses);
                dressListener.onDressClick(selectedDress, 1);
            }
        });
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Stops the refresh indicator before the result is checked.
        finishRefresh();
        if (model.code == 1000) {
            if (model instanceof PersonalDressModel) {
                PersonalDressModel personalDressModel = (PersonalDressModel) model;
                // A missing or empty list keeps the grid as it was.
                if (personalDressModel.data != null
                        && personalDressModel.data.dresses != null && personalDressModel.data.dresses.size() > 0) {
                    dresses = personalDressModel.data.dresses;
                    // Only adds a flag, so flags sent in the response are kept. With no earlier
                    // click selectedDress is null and nothing changes.
                    for (int i = 0; i < dresses.size(); i++) {
                        if (selectedDress != null) {
                            if (dresses.get(i).id == selectedDress.id) {
                                dresses.get(i).is_cur_select = true;
                                break;
                            }
                        }
                    }
                    adapter.updateData(dresses);
                    if (dressListener != null) {
                        dressListener.onDressDataLoaded(personalDressModel, 1);
                    }
                }
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
    }

    public PersonalDressModel.DataBean.DressesBean getSelectedDress() {
        // The first flagged dress wins; returns null if none is flagged.
        for (int i = 0; i < dresses.size(); i++) {
            PersonalDressModel.DataBean.DressesBean dress = dresses.get(i);
            if (dress.is_cur_select) {
                return dress;
            }
        }
        return null;
    }

    public void setDressListener(DressSelectListener listener) {
        this.dressListener = listener;
    }

    public void loadDressList() {
        // Does nothing until initData has created the presenter.
        if (presenter != null) {
            presenter.getAddressList(2);
        }
    }

    @Override
    protected void initData() {
        presenter = new MultiRoomPresenter(this);
    }

    @Override
    protected void initView(View mainView) {
        recyclerView = mainView.findViewById(R.id.recycle_view);
        initRecycleView();
    }

    public void onDressUpdated(PersonalUpdateDressModel model) {
        // 处理更新后的数据
        if (dresses == null || dresses.size() <= 0) return;
        // Tells the listener about each dress with model.data.dressId as its id, leaving selection
        // flags as they are.
        for (int i = 0; i < dresses.size(); i++) {
            PersonalDressModel.DataBean.DressesBean dress = dresses.get(i);
            if (dress.id == model.data.dressId) {
                dressListener.onDressSelected(dress, 1);
            }
        }
        adapter.updateData(dresses);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetActionToolModel event) {
        loadDressList();
    }

    @Override
    public void onVisibleFirst() {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh and first visibility both call loadDressList; there is no paging.
        loadDressList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

}
