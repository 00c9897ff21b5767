/*
 * Lets the user pick at most one prop to apply, from deductible and discount props fetched from
 * the server, and returns that choice to the calling activity. initView sets up a pull-to-refresh
 * header, a three-column grid in which section headers span the whole row, the tap handler and the
 * confirm button; initData loads the list. getPackageList flattens the response into header and
 * prop rows in mAllProp and re-marks the row whose myPropId matches selectPackageModel.
 * selectPackageModel starts as the prop passed in under KEY_SELECTED_PROP and changes with taps.
 * Returning RESULT_OK from the purchase screen reloads the list.
 */
package com.milelia.murdermystery.module.multiroom.vm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.http.HttpResult;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityDiscountChooseBindingImpl;
import com.milelia.murdermystery.module.multiroom.adapter.ChooseDiscountAdapter;
import com.milelia.murdermystery.module.multiroom.client.GetPropClient;
import com.milelia.murdermystery.module.script.model.ReportPropModel;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ChooseDiscountActivityVM extends BaseViewModel<ActivityDiscountChooseBindingImpl> {

    /**
     * Only a RESULT_OK return from the launched purchase screen triggers a reload; any other
     * result code, such as the user backing out, leaves the list as it is.
     */
    ActivityResultLauncher<Intent> mActivityResultLauncher; //进入购买道具，回退时 刷新数据

    private ClassicsHeader mClassicsHeader;
    /**
     * Flat rows for the grid: each non-empty section adds a header wrapper followed by one wrapper
     * per prop. getPackageList clears and refills this same list object, the one given to the
     * adapter, and never reassigns it.
     */
    private List<ChooseDiscountAdapter.PropTypeWrapper> mAllProp = new ArrayList<>();

    /**
     * The single chosen prop, or null for none; on each reload it is swapped for the matching
     * freshly loaded entity, and it is what the confirm button sends back.
     */
    ReportPropModel.PropsEntity selectPackageModel;//进入界面前，已选中

    /**
     * The result launcher is registered here because AndroidX requires registration before the
     * activity is started; registering later, for example from gotoBuyProps, would throw.
     */
    public ChooseDiscountActivityVM(@NonNull AppCompatActivity activity, @Nullable ActivityDiscountChooseBindingImpl binding) {
        super(activity, binding);
        // May be null when the caller passed no selection, in which case a load marks no row as
        // selected.
        selectPackageModel = activity.getIntent().getParcelableExtra("KEY_SELECTED_PROP");
        // ActivityResultLauncher 是用于启动其他Activity，并接收其他Activity返回数据结果的新方式。
        mActivityResultLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            getPackageList();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        //初始化 header
        Random random = new Random();
        // The upper bound is one week in milliseconds, 7*24*3600*1000 = 604,800,000, which still
        // fits in an int, so the shown last-refresh time falls somewhere in the past seven days.
        int duration = random.nextInt(7 * 24 * 3600 * 1000);
        Date date = new Date(System.currentTimeMillis() - duration);//随机上次刷新时间
        // The cast assumes the layout's refresh header is a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(date);//设置上次刷新时间
        SimpleDateFormat format = new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault());
        mClassicsHeader.setTimeFormat(format);
        RelativeDateFormat relativeDateFormat = new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format));
        mClassicsHeader.setTimeFormat(relativeDateFormat);//配置动态格式
        mClassicsHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);//设置刷新style

        //设置不开启加载更多
        mBinding.refreshLayout.setEnableLoadMore(false);
        //设置刷新回调
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> getPackageList());

        // Half of this spacing goes on each side of every cell, so neighbouring cells end up one
        // full 10dp apart; only rows whose view type is 1 also get it as a bottom margin.
        int spacing = DimensionUtils.dpToPxInt(10);
        mBinding.discountList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mBinding.discountList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if( parent.getAdapter().getItemViewType(position) == 1 ) {
                    outRect.bottom = spacing;
                }
                outRect.right = spacing / 2;
                outRect.left = spacing / 2;
            }
        });
        // Keeps at most one prop selected. A first pick marks the prop and redraws just that cell.
        // Otherwise the old pick is cleared: tapping the same prop again deselects it, tapping
        // another moves the selection there, and the whole grid is redrawn so both the old and the
        // new cell update.
        ChooseDiscountAdapter packageListAdapter = new ChooseDiscountAdapter(mActivity, mAllProp, new ChooseDiscountAdapter.OnItemClick() {
            @Override
            public void click(ReportPropModel.PropsEntity packagePropModel, int position) {
                // Set on every tap, and switched back to R.string.sure only when the tap clears
                // the selection.
                mBinding.sureChooseButton.setText(R.string.sure_choose);
                if( selectPackageModel == null ) {
                    selectPackageModel = packagePropModel;
                    packagePropModel.selected = true;
                    mBinding.discountList.getAdapter().notifyItemChanged(position);
                } else {
                    selectPackageModel.selected = false;
                    // Compared by myPropId, not by reference, so a selection held as a separate
                    // object with the same id still counts as the same prop.
                    if( selectPackageModel.myPropId == packagePropModel.myPropId ) {
                        selectPackageModel = null;
                        packagePropModel.selected = false;
                        mBinding.sureChooseButton.setText(R.string.sure);
                    } else {
                        packagePropModel.selected = true;
                        selectPackageModel = packagePropModel;
                    }
                    mBinding.discountList.getAdapter().notifyDataSetChanged();
                }
            }
        });
        mBinding.discountList.setAdapter(packageListAdapter);

        // Replaces the plain three-column grid set earlier. Rows of view type 0 take all 3 spans
        // and sit alone on their line, while every other type takes 1. A header followed by 4
        // props therefore lays out as the header line, a line of 3 cells, then a line of 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mBinding.discountList.getAdapter().getItemViewType(position);
                if (itemViewType == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        mBinding.discountList.setLayoutManager(gridLayoutManager);
        mBinding.sureChooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns RESULT_OK even when nothing is selected; the extra then carries null.
                Intent data = new Intent();
                mActivity.setResult(Activity.RESULT_OK, data);
                data.putExtra("KEY_SELECTED_PROP", selectPackageModel);
                mActivity.finish();
            }
        });
    }

    //去购买道具
    public void gotoBuyProps() {
        // Launched through the result launcher with KEY_scroll_to set to 3, so coming back with
        // RESULT_OK refreshes the props shown here.
        Intent intent = new Intent(mActivity, PersonalDressActivity.class);
        intent.putExtra("KEY_scroll_to", 3);
        mActivityResultLauncher.launch(intent);
    }

    @Override
    protected void initData() {
        getPackageList();
    }

    // 职责单一，只获取列表
    @SuppressLint("CheckResult")
    private void getPackageList() {
        // observeOn sits before map, so the mapping runs on the main thread. It reads string
        // resources and rewrites selectPackageModel and the selected flags, which the tap handler
        // also changes on that thread. The Disposable is not kept, hence the CheckResult
        // suppression.
        new GetPropClient().getNetFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<HttpResult<ReportPropModel>, List<ChooseDiscountAdapter.PropTypeWrapper>>() {
                    @Override
                    public List<ChooseDiscountAdapter.PropTypeWrapper> apply(HttpResult<ReportPropModel> result) throws Exception {
                        List<ChooseDiscountAdapter.PropTypeWrapper> wrapperList = null;
                        // Only code 1000 counts as success. A null result or any other code yields
                        // an empty list, and so does a success with null data.
                        if (result != null && result.code == 1000) {
                            ReportPropModel data = result.data;
                            if( data == null ) {
                                return new ArrayList<>();
                            }
                            wrapperList = new ArrayList<>();
                            // Deductible props come first, as one header carrying the section's
                            // size and then a row per prop. For example, 2 deductible props A, B
                            // and 1 discount prop C give 5 rows: header(2), A, B, header(1), C.
                            if( data.deductProps != null && !data.deductProps.isEmpty() ) {//可抵扣道具
                                String title = mActivity.getString(R.string.script_prop);
                                wrapperList.add(new ChooseDiscountAdapter.PropTypeWrapper(title, data.deductProps.size() ));
                               for( ReportPropModel.PropsEntity entity : data.deductProps ) {
                                   wrapperList.add(new ChooseDiscountAdapter.PropTypeWrapper(entity));
                                   // Restores the selection by id and points selectPackageModel at
                                   // the fresh entity, so a later tap clears the flag on the
                                   // object that is actually displayed.
                                   entity.selected = (selectPackageModel != null && selectPackageModel.myPropId == entity.myPropId );
                                   if( entity.selected ) {
                                       selectPackageModel = entity;
                                   }
                               }
                            }
                            // Same layout for discount props; a section whose list is null or
                            // empty adds no header at all.
                            if( data.discountProps != null && !data.discountProps.isEmpty() ) {//可折扣道具
                                String title = mActivity.getString(R.string.discount_prop);
                                wrapperList.add(new ChooseDiscountAdapter.PropTypeWrapper(title, data.discountProps.size() ));
                                for( ReportPropModel.PropsEntity entity : data.discountProps ) {
                                    wrapperList.add(new ChooseDiscountAdapter.PropTypeWrapper(entity));
                                    entity.selected = (selectPackageModel != null && selectPackageModel.myPropId == entity.myPropId );
                                    if( entity.selected ) {
                                        selectPackageModel = entity;
                                    }
                                }
                            }
                        }
                        return wrapperList != null ? wrapperList : new ArrayList<>();
                    }
                })
                .subscribe(list -> {
                    // The refresh spinner is stopped on success and on error alike.
                    mBinding.refreshLayout.finishRefresh();
                    if (list != null && !list.isEmpty()) {
                        mAllProp.clear();
                        mAllProp.addAll(list);
                        mBinding.emptyView.setVisibility(View.GONE);
                        mBinding.sureChooseButton.setVisibility(View.VISIBLE);
                        mBinding.discountList.getAdapter().notifyDataSetChanged();
                    } else {
                        // An empty result shows the empty view and hides the confirm button.
                        mBinding.emptyView.setDescText(mActivity.getString(R.string.tip_list_empty));
                        mBinding.emptyView.setVisibility(View.VISIBLE);
                        mBinding.sureChooseButton.setVisibility(View.GONE);
                    }
                }, e -> {
                    mBinding.refreshLayout.finishRefresh();
                    // On error only the throwable's message is shown; the rows and the empty view
                    // are left untouched.
                    ToastUtils.showMessage(e.getMessage());
                });
    }

}
