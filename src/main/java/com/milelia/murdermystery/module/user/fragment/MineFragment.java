/*
 * Shows the user's own profile screen as a list whose first item is the user data, followed by
 * rows that MineViewHelper builds from that data, with pull-to-refresh and a scan action. The
 * presenter is created on first visibility, and getMineInfo is called then, on each later
 * visibility, on pull-to-refresh and on an event of type 5. Each response goes to RequestSuccess,
 * which rebuilds the item list from scratch. Avatar and nickname change events patch the first
 * item in place without a request.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.UserInfoAboutModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.ScanQrCodeActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.module.user.adapter.MineAdapter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements SuccessListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MineAdapter adapter;
    /**
     * Shared with MineAdapter. Every change is made in place and followed by notifyDataSetChanged.
     * After a successful load, item 0 is the UserInfoAboutModel.
     */
    private List<Object> items = new ArrayList<>();
    private MultiRoomPresenter presenter;
    private boolean viewInflated;

    /**
     * Builds the rows that follow the user item from the same data and adds them after it.
     */
    private void appendUserInfo(UserInfoAboutModel infoModel) {
        List<Object> readyToAdd = MineViewHelper.buildMineItems(infoModel);
        items.addAll(readyToAdd);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // Clears first, so any response, including a failed one, drops the previous rows, and only
        // a UserInfoModel with code 1000 puts them back. Example: a code other than 1000 leaves
        // the list and the screen empty.
        items.clear();
        refreshLayout.finishRefresh();
        if (baseModel.code == 1000 && baseModel instanceof UserInfoModel) {
            UserInfoModel userInfoModel = (UserInfoModel) baseModel;
            // Puts the user data first so the event handler below can find it at index 0.
            items.add(0, userInfoModel.data);
            appendUserInfo(userInfoModel.data);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initFindViewById(View mainView) {
        refreshLayout = (SmartRefreshLayout) mainView.findViewById(R.id.refreshLayout);
        // Only refresh is offered; the list has no further pages.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Relies on presenter having been created in onVisibleFirst.
                presenter.getMineInfo();
            }
        });
        recyclerView = (RecyclerView) mainView.findViewById(R.id.rv_mine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new MineAdapter.MineActionListener() {
            @Override
            public void onProfileClick() {
                HomePageActivity.launch(getHostActivity(), CommonUtil.getUserId());
            }

            @Override
            public void onScanClick() {
                IntentIntegrator scanner = new IntentIntegrator(getHostActivity());
                scanner.setOrientationLocked(false);
                scanner.setCaptureActivity(ScanQrCodeActivity.class);
                // The scan result comes back to the host activity under this request code.
                scanner.setRequestCode(49374);
                scanner.initiateScan();
            }
        });
    }

    @Override
    public void initDataFragment() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        viewInflated = true;
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdateNotify notify) {
        int type = notify.getInfoType();
        switch (type) {
            case 0:
                // Patches the avatar in place only when item 0 is the loaded user data. Otherwise
                // the event is ignored.
                if (items != null && !items.isEmpty() && items.get(0) instanceof UserInfoAboutModel) {
                    UserInfoAboutModel mine = (UserInfoAboutModel) items.get(0);
                    mine.userAvatar = notify.getImg_url();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                // Applies the same check as the avatar case, but updates the nickname.
                if (items != null && !items.isEmpty() && items.get(0) instanceof UserInfoAboutModel) {
                    UserInfoAboutModel mine = (UserInfoAboutModel) items.get(0);
                    mine.userNick = notify.getNickname();
                    adapter.notifyDataSetChanged();
                }
                break;
            // Type 5 reloads the whole profile from the server instead of patching one field.
            // Other types are ignored.
            case 5:
                presenter.getMineInfo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisibleExceptFirst() {
        presenter.getMineInfo();
    }

    @Override
    public void onVisibleFirst() {
        // Creates the presenter lazily so it exists before the first getMineInfo.
        // onVisibleExceptFirst and the refresh listener also call through it.
        if (presenter == null) {
            presenter = new MultiRoomPresenter(this);
        }
        presenter.getMineInfo();
    }
}
