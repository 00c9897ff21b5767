/*
 * Shows the user's dress entries in a three-column grid where one entry at a time can be marked
 * selected, and reports taps and loaded data to a DressSelectListener set from outside. The list
 * is first requested when the fragment first becomes visible. It is requested again on
 * pull-to-refresh or when a GetActionToolModel event arrives on the main thread. Results return
 * through RequestSuccess, which replaces the list and re-marks the previously chosen entry by id.
 * The is_cur_select flags on the entries hold the selection state that getSelectedDress reads.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class HeadFrameFragment extends BaseRefreshFragment implements SuccessListener {

    private RecyclerView recyclerView;

    private FrameAdapter adapter;

    /**
     * Created in initData. requestDressList does nothing while it is still null.
     */
    private MultiRoomPresenter presenter;

    private List<PersonalDressModel.DataBean.DressesBean> dresses = new ArrayList<>();

    /**
     * Optional callback. The click and load callbacks are skipped while it is null.
     */
    private DressSelectListener dressPresenter;


    /**
     * Remembers the last tapped entry so its selection can be restored by id when a new list
     * arrives.
     */
    private PersonalDressModel.DataBean.DressesBean selectedDress;


    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_layout;
    }

    @Override
    protected void initData() {
        presenter = new MultiRoomPresenter(this);
    }

    @Override
    protected void initView(View mainView) {
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recycle_view);
        initRecycleView();
    }

    private void initRecycleView() {
        final GridLayoutManager manager = new GridLayoutManager(getHostActivity(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Three columns to match the grid manager, with 10 dp spacing converted to pixels.
        recyclerView.addItemDecoration(new CustomGridSpacingItemDecoration(3, DimensionUtils.dpToPxInt(10), true));

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        adapter = new FrameAdapter(dresses);
        recyclerView.setAdapter(adapter);

        adapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (CommonUtil.isClickWithinInterval(300)) {
                    //防止快速点击
                    return;
                }

                if (position >= 0 && position < dresses.size()) {

                    // Flags only the tapped entry and clears the flag on every other one, so at
                    // most one entry is selected after a tap. Example: tapping position 2 in a
                    // list of 5 sets the flag on entry 2 and clears it on entries 0, 1, 3 and 4.
                    for (int i = 0; i < dresses.size(); i++) {
                        if (i == position) {
                            selectedDress = dresses.get(i);
                            selectedDress.is_cur_select = true;
                        } else {
                            dresses.get(i).is_cur_select = false;
                        }
                    }

                    adapter.updateData(dresses);

                    if (dressPresenter != null) {
                        dressPresenter.onDressClick(selectedDress, 0);
                    }
                }
            }
        });
    }


    @Override
    public void RequestSuccess(BaseModel model) {
        // Stops the refresh indicator before checking the result, so it also stops on error codes.
        finishRefresh();

        if (model.code == 1000) {
            if (model instanceof PersonalDressModel) {
                PersonalDressModel dressModel = (PersonalDressModel) model;

                // A null or empty list keeps the current entries and does not notify the listener.
                if (dressModel.data != null && dressModel.data.dresses != null && dressModel.data.dresses.size() > 0) {

                    // The response list replaces the current one. Its flags stay as the server
                    // sent them, except for the selection restored below.
                    dresses = dressModel.data.dresses;

                    for (int i = 0; i < dresses.size(); i++) {
                        // Stops at the first id match, so only that entry is forced to selected.
                        if (selectedDress != null && dresses.get(i).id == selectedDress.id) {
                            dresses.get(i).is_cur_select = true;
                            break;
                        }
                    }

                    adapter.updateData(dresses);

                    if (dressPresenter != null) {
                        dressPresenter.onDressDataLoaded(dressModel, 0);
                    }
                }
            }
        } else {
            ToastUtil.showMessageToast(model.msg);
        }
    }


    /**
     * Returns the first entry flagged as selected, or null when none is flagged or the list is
     * empty.
     */
    public PersonalDressModel.DataBean.DressesBean getSelectedDress() {
        PersonalDressModel.DataBean.DressesBean dress = null;

        for (int i = 0; i < dresses.size(); i++) {
            PersonalDressModel.DataBean.DressesBean dress1 = dresses.get(i);
            if (dress1.is_cur_select) {
                dress = dress1;
                break;
            }
        }

        return dress;
    }

    public void setDressPresenter(DressSelectListener dressPresenter) {
        this.dressPresenter = dressPresenter;
    }

    public void requestDressList() {
        if (presenter != null) {
            presenter.getAddressList(1);
        }
    }

    @Override
    public void refreshData() {
        requestDressList();
    }

    @Override
    public void onVisibleFirst() {
        // The first load is sent here rather than in initData.
        refreshData();
    }

    /**
     * Passes each entry whose id equals the updated dress id to the listener's onDressSelected,
     * then redraws the grid. No selection flags are changed here.
     */
    public void onDressUpdated(PersonalUpdateDressModel personalUpdateDressModel) {
        for (int i = 0; i < dresses.size(); i++) {
            PersonalDressModel.DataBean.DressesBean dress = dresses.get(i);
            if (dress.id == personalUpdateDressModel.data.dressId) {
                dressPresenter.onDressSelected(dress, 0);
            }
        }
        adapter.updateData(dresses);
    }

    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onEventMainThread(GetActionToolModel getActionToolModel) {
        requestDressList();
    }
}
