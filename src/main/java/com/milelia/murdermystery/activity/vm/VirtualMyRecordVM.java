/*
 * Shows one user's recorded videos in a three-column grid, lets the user delete a record and opens
 * playback when a record is tapped. The adapter is given recordList, and loadRecords clears and
 * refills that same list, then calls notifyDataSetChanged. The network callbacks use
 * recordAdapter, which initView creates, so initView must have run before any load result is
 * delivered. Pull-to-refresh, initData and a successful delete all go through loadRecords, which
 * also switches the empty view between a no-records text and a network-error text.
 */
package com.milelia.murdermystery.activity.vm;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.http.HttpResult;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.VirtualRecordPlayActivity;
import com.milelia.murdermystery.activity.adapter.VirtualMyRecordAdapter;
import com.milelia.murdermystery.databinding.ActivityVirtualMyRecordBinding;
import com.milelia.murdermystery.dialog.VirtualVideoMoreDialog;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.user.model.Live2dVideoModel;
import com.milelia.murdermystery.utils.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class VirtualMyRecordVM extends BaseViewModel<ActivityVirtualMyRecordBinding> {
    private VirtualMyRecordAdapter recordAdapter;
    /**
     * Passed to the adapter in initView and never reassigned; it is changed only by clear and
     * addAll, and each change is followed by notifyDataSetChanged.
     */
    private List<Live2dVideoModel> recordList = new ArrayList<>();
    private ClassicsHeader refreshHeader;
    /**
     * When this is zero or negative, loadRecords sends no request and only stops the refresh
     * animation.
     */
    private int userId;

    public VirtualMyRecordVM(AppCompatActivity activity, ActivityVirtualMyRecordBinding binding, int id) {
        super(activity, binding);
        userId = id;
    }

    /**
     * Deletes on the server by recordId and, on code 1000, reloads the whole list instead of
     * removing the item locally. Any other code or an error only shows a toast. A null model does
     * nothing.
     */
    private void deleteRecord(Live2dVideoModel videoModel) {
        if (videoModel != null) {
            MultiRoomClient.getInstance().getMultiRoomApi().deleteVirtualVideo(videoModel.recordId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseModel -> {
                        if (baseModel.code == 1000) {
                            loadRecords();
                        } else {
                            ToastUtils.showToast(baseModel.msg);
                        }
                    }, throwable -> ToastUtils.showToast(throwable.getMessage()));
        }
    }

    /**
     * Fetches on the io scheduler and applies the result on the main thread. Every branch,
     * including the error path and the missing-user case, ends with finishRefresh so the
     * pull-to-refresh spinner stops.
     */
    @SuppressLint("CheckResult")
    public void loadRecords() {
        if (userId > 0) {
            MultiRoomClient.getInstance().getMultiRoomApi().getMyLive2dVideoList(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HttpResult<List<Live2dVideoModel>>>() {
                        @Override
                        public void accept(HttpResult<List<Live2dVideoModel>> listHttpResult) throws Exception {
                            if (listHttpResult.code == 1000) {
                                // A null list and an empty list are handled the same way: the grid
                                // is emptied and the placeholder shows the no-record hint.
                                if (listHttpResult.data == null || listHttpResult.data.isEmpty()) {
                                    recordList.clear();
                                    recordAdapter.notifyDataSetChanged();
                                    mBinding.emptyView.setDescText(mActivity.getString(R.string.virtual_no_record_hint));
                                    mBinding.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    recordList.clear();
                                    recordList.addAll(listHttpResult.data);
                                    recordAdapter.notifyDataSetChanged();
                                    mBinding.emptyView.setVisibility(View.GONE);
                                }
                            } else {
                                // A reply code other than 1000 empties the grid so old records are
                                // not left behind, and shows the network-error text.
                                recordList.clear();
                                recordAdapter.notifyDataSetChanged();
                                mBinding.emptyView.setDescText(mActivity.getString(R.string.net_error));
                                mBinding.emptyView.setVisibility(View.VISIBLE);
                            }
                            mBinding.refreshLayout.finishRefresh();
                        }
                    }, throwable -> {
                        // On a thrown error, recordList is left as it was. The raw error message
                        // is shown as a toast and the placeholder shows the network-error text.
                        mBinding.refreshLayout.finishRefresh();
                        ToastUtils.showToast(throwable.getMessage());
                        mBinding.emptyView.setDescText(mActivity.getString(R.string.net_error));
                        mBinding.emptyView.setVisibility(View.VISIBLE);
                    });
        } else {
            // No request is made without a positive user id. The refresh still has to be finished
            // here, or the header would keep spinning.
            mBinding.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    @Override
    protected void initView() {
        // Show a random last-update time within the past week
        int random = new Random().nextInt(1000 * 60 * 60 * 24 * 7);
        // The cast assumes the layout's refresh header is a ClassicsHeader. The random offset is
        // below 1000*60*60*24*7 = 604,800,000 ms, which fits in an int.
        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        // This call comes after the SimpleDateFormat one above, so the relative format is the
        // later setting passed to the header.
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        // The span count of 3 here matches the 3 given to GridSpacingItemDecoration, so spacing is
        // worked out for the same number of columns.
        GridLayoutManager recordLayoutManager = new GridLayoutManager(mActivity, 3);
        mBinding.recordList.setLayoutManager(recordLayoutManager);
        mBinding.recordList.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dpToPxInt(10), false));
        recordAdapter = new VirtualMyRecordAdapter(mActivity, recordList);
        mBinding.recordList.setAdapter(recordAdapter);
        recordAdapter.setListener(new VirtualMyRecordAdapter.ItemActionListener() {
            @Override
            public void onMoreClick(int position, Live2dVideoModel item) {
                // The item captured by this closure is the one deleted when the dialog reports a
                // delete. The position argument is not used.
                VirtualVideoMoreDialog moreDialog = new VirtualVideoMoreDialog(new VirtualVideoMoreDialog.DeleteListener() {
                    @Override
                    public void onDelete() {
                        deleteRecord(item);
                    }
                });
                moreDialog.show(mActivity.getSupportFragmentManager());
            }

            @Override
            public void onItemClick(int position, Live2dVideoModel item) {
                if (item != null) {
                    // Playback needs enough memory. If low-energy mode is on, the user is asked
                    // first, and only the positive button starts playback; it turns the mode off
                    // before doing so.
                    if (DeviceInfo.hasEnoughMemory(mActivity)) {
                        if (AppPrefs.isLowEnergyModeOn()) {
                            CommonAlertDialog.AlertBuilder dialog = new CommonAlertDialog.AlertBuilder(mActivity);
                            CommonAlertDialog alertDialog = dialog
                                    .setTitle(mActivity.getString(R.string.dialog_title_hint))
                                    .setMessage(mActivity.getString(R.string.virtual_low_energy_mode_play_hint))
                                    .setMessageGravity(Gravity.START)
                                    .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                                    .setNegativeText2(mActivity.getString(R.string.no_exchange_mode))
                                    .setPositiveText2(mActivity.getString(R.string.exchange_mode))
                                    .setPositiveClickListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            AppPrefs.setLowEnergyModeOn(false);
                                            VirtualRecordPlayActivity.start(mActivity, item);
                                        }
                                    }).create();
                            alertDialog.show();
                        } else {
                            VirtualRecordPlayActivity.start(mActivity, item);
                        }
                    } else {
                        // Without enough memory, the low-energy hint is shown with a single
                        // acknowledge button, and no playback is started from this branch.
                        CommonAlertDialog.AlertBuilder dialog = new CommonAlertDialog.AlertBuilder(mActivity);
                        CommonAlertDialog alertDialog = dialog
                                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                                .setMessage(mActivity.getString(R.string.virtual_low_energy_mode_play_hint))
                                .setMessageGravity(Gravity.START)
                                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                                .setPositiveText2(mActivity.getString(R.string.i_know_it))
                                .create();
                        alertDialog.show();
                    }
                }
            }
        });

        // Refresh reuses loadRecords, which calls finishRefresh on each outcome, so this listener
        // doesn't need to stop the animation itself.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRecords();
        });
    }
}
