/*
 * Drives one tab of the backpack screen: a three-column grid of owned items of one type, loaded
 * and reloaded through getPackageList on pull-to-refresh. A tap goes through MyPackageItemListener
 * to onPackageItemClick, which opens an info dialog for using, wearing or taking off the item, or
 * for following a buy link. The buy link leads to a multi-buy dialog for type 6 or to a price
 * dialog with SKUs split by currency for other types. Both end in buyDress, which reloads the list
 * on code 1000 or opens a top-up dialog for codes 100000 and 100001. The buyDialog and priceDialog
 * fields hold the open dialogs so that later steps can close them.
 */
package com.milelia.murdermystery.module.user.fragment.vm;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.event.WearDressEvent;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.WearDressApi;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.model.WearDressModel;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentMyPackageBinding;
import com.milelia.murdermystery.dialog.DiamondChargeDialog;
import com.milelia.murdermystery.dialog.MCoinChargeDialog;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptRepositoryActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.view.MultiBuyDialog;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;
import com.milelia.murdermystery.module.user.activity.UpdatePersonalActivity;
import com.milelia.murdermystery.module.user.adapter.DressPriceInfoAdapter;
import com.milelia.murdermystery.module.user.adapter.MyPackageAdapter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Project: MurderMystery
 * Package: com.milelia.murdermystery.module.user.fragment.vm
 */
public class MyPackageVM extends BaseViewModel<FragmentMyPackageBinding> {

    private ClassicsHeader refreshHeader;

    /**
     * Item category for this tab, fixed at construction. It chooses the dialog branches (5 and 6
     * have their own) and is sent with the list and buy requests.
     */
    private int type;
    private MyPackageAdapter packageAdapter;
    /**
     * The list handed to the adapter is cleared and refilled in place and never reassigned, and
     * wearDress edits the wear flags of its items.
     */
    private List<MyPackageModel> packageList = new ArrayList<>();

    /**
     * buyDialog holds the item info dialog from showPackageItemInfo, and priceDialog holds the SKU
     * price dialog. Each field is replaced when a new dialog of its kind opens.
     */
    private CommonAlertDialog buyDialog;
    private CommonAlertDialog priceDialog;

    public MyPackageVM(Fragment fragment, FragmentMyPackageBinding viewBinding, int type) {
        super(fragment, viewBinding);
        this.type = type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The last-update time shown in the header is a random moment within the past week. The
        // bound is 3600000*24*7 = 604800000 ms, so the offset runs from 0 to just under seven
        // days.
        int random = new Random().nextInt(3600000 * 24 * 7);
        refreshHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);

        // The layout uses three columns, and the spacing decoration is given the same count of 3.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        int space = DimensionUtils.dpToPxInt(10);
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, space, true));
        packageAdapter = new MyPackageAdapter(mActivity, type, packageList);
        mBinding.recyclerView.setAdapter(packageAdapter);
        // Item clicks reach onPackageItemClick through MyPackageItemListener.
        packageAdapter.setOnItemClickListener(new MyPackageItemListener(this));

        // Only pull-to-refresh is enabled, and each refresh reloads the whole list because there
        // is no paging.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getPackageList();
        });
    }

    /**
     * Clicks are ignored when the data is not a MyPackageModel or when its type is below 1, for
     * example 0. Only other items open showPackageItemInfo.
     */
    public void onPackageItemClick(Object data, int position) {
        if (!(data instanceof MyPackageModel)) {
            return;
        }
        MyPackageModel model = (MyPackageModel) data;
        if (model.type < 1) {
            return;
        }
        showPackageItemInfo(position, model);
    }

    /**
     * Asks the server to use the prop with this id. On code 1000 with non-null data it reloads the
     * list, shows a success toast and posts UserInfoUpdateNotify on EventBus. Other results show
     * the server message, and a request error shows the network toast.
     */
    private void useProp(long myPropId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("myPropId", myPropId);
        MultiRoomClient.getInstance().getMultiRoomApi().propUse(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult<HttpResult.Placeholder>>() {
                    @Override
                    public void accept(HttpResult<HttpResult.Placeholder> placeholderHttpResult) throws Exception {
                        if (placeholderHttpResult == null || placeholderHttpResult.code != 1000 || placeholderHttpResult.data == null) {
                            ToastUtil.showMessageToast(placeholderHttpResult.msg);
                            return;
                        }
                        getPackageList();
                        ToastUtil.showToast(R.string.user_prop_success);
                        EventBus.getDefault().post(new UserInfoUpdateNotify("", 5));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showNetError();
                    }
                });
    }

    private void showPackageItemInfo(int position, MyPackageModel data) {
        if (data == null) {
            return;
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_package_item_info, null);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        GlideImageLoader.loadUrl(mActivity, ivHead, data.url, R.mipmap.ic_rect_img_small_default, R.mipmap.ic_rect_img_small_default);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvBuy = view.findViewById(R.id.tv_buy);
        tvBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // A validTime of 0 or less shows the permanent text and hides the buy link. Otherwise the
        // text is validTime plus the expiry suffix, and the link is hidden only when getType is 2.
        if (data.validTime <= 0) {
            tvTime.setText(mActivity.getText(R.string.forever_get));
            tvBuy.setVisibility(View.GONE);
        } else {
            tvTime.setText(data.validTime + mActivity.getString(R.string.time_expire));
            tvBuy.setVisibility(data.getType == 2 ? View.GONE : View.VISIBLE);
            // The buy link first closes this info dialog. Type 6 then goes to the multi-buy dialog
            // and every other type to the price dialog.
            ClickThrottler.setClickListener(tvBuy, view1 -> {
                if (buyDialog != null && buyDialog.isShowing()) {
                    buyDialog.dismiss();
                }

                if (type == 6) {
                    showMultiBuyDialog(data.toDressesBean());
                } else {
                    showPriceDialog(data);
                }
            });
        }
        // showStatus false hides the buy link in both branches above.
        if (data.showStatus == false) {
            tvBuy.setVisibility(View.GONE);
        }

        // A worn item in type 5 gets no button at all. A worn item in any other type gets the grey
        // un-dress button, and everything else gets the white-text use button.
        CommonAlertDialog.AlertBuilder builder = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(data.name)
                .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_73787F))
                .setMessageSize(12)
                .setMessage(data.desc)
                .setCustomView(view)
                .setButtonMode(data.wear && type == 5 ? CommonAlertDialog.NONE : CommonAlertDialog.SINGLE_BTN)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setPositiveTextColor(data.wear && type != 5 ? ContextCompat.getColor(mActivity, R.color.color_4B525F) : Color.WHITE)
                .setPositiveText2(data.wear && type != 5 ? mActivity.getString(R.string.un_dress) : mActivity.getString(R.string.use))
                .setPositiveBackground(data.wear && type != 5 ? R.drawable.selector_dialog_unuse_btn : R.drawable.selector_dialog_sure_btn)
                .setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Type 6 passes the item to handleItemUse and closes the dialog. Type 5
                        // only wears an item that is not worn yet. Other types toggle wear through
                        // wearDress, which closes this dialog on success.
                        if (type == 6) {
                            handleItemUse(data);
                            dialog.dismiss();
                        } else if (type == 5) {
                            if (!data.wear) {
                                wearDress(position, data);
                            }
                        } else {
                            wearDress(position, data);
                        }
                    }
                });
        buyDialog = builder.create();
        buyDialog.show();
    }

    /**
     * 显示购买皮肤的对话框
     */
    private void showMultiBuyDialog(PersonalDressModel.DataBean.DressesBean item) {
        // No dialog opens when the item has no SKU list or an empty one. Otherwise the dialog
        // starts on the first SKU, and any open price dialog is closed first.
        if (item == null || item.sku == null || item.sku.isEmpty()) {
            return;
        }
        dismissBuyDialog();
        MultiBuyDialog multiBuyDialog = new MultiBuyDialog(mActivity, item, item.sku.get(0));
        multiBuyDialog.setClickListener(new MultiBuyDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                multiBuyDialog.dismiss();
            }

            @Override
            public void onGiveAwayClick(int num) {
                // Gifts are sent from the dress screen; here the give button only closes the dialog.
            }

            @Override
            public void onBuyClick(int num) {
                // The purchase always uses the first SKU: a diamond price above 0 buys with
                // currency 3, otherwise with currency 1. The try block turns a missing first SKU
                // into the removed-goods toast.
                multiBuyDialog.close();

                PersonalDressModel.DataBean.DressesBean.SkuBean skuBean;
                try {
                    skuBean = item.sku.get(0);
                } catch (Exception e) {
                    ToastUtils.showRes(R.string.goods_removed);
                    e.printStackTrace();
                    return;
                }
                if (skuBean.diamondPrice > 0) {
                    buyDress(skuBean.id, 3, num);
                } else {
                    buyDress(skuBean.id, 1, num);
                }
            }
        });
        multiBuyDialog.show();
    }

    /**
     * 显示价格信息对话框
     */
    private void showPriceDialog(MyPackageModel data) {
        if (data == null) {
            return;
        }

        // The price dialog shows one cell per payment option produced by splitSkuByPayType, all in
        // a single row.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_package_item_price, null);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        GlideImageLoader.loadUrl(mActivity, ivHead, data.url, R.mipmap.ic_rect_img_small_default, R.mipmap.ic_rect_img_small_default);
        SJCustomRecyclerView rvPrice = view.findViewById(R.id.rv_price);

        List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuList = splitSkuByPayType(data.sku);

        // The span count is the SKU count, but at least 1, because GridLayoutManager rejects a
        // span count of 0. An empty list therefore gets one column and no cells.
        int skuSize = 1;
        if (skuList != null && !skuList.isEmpty()) {
            skuSize = skuList.size();
        }

        DressPriceInfoAdapter priceInfoAdapter = new DressPriceInfoAdapter(mActivity, skuList);
        rvPrice.setLayoutManager(new GridLayoutManager(mActivity, skuSize));
        rvPrice.addItemDecoration(new GridSpacingItemDecoration(skuSize, DimensionUtils.dpToPxInt(12), false));
        rvPrice.setAdapter(priceInfoAdapter);


        CommonAlertDialog.AlertBuilder priceInfoDialogBuilder = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(data.name)
                .setCustomView(view)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setMessageVisible(false)
                .setPositiveText2(mActivity.getString(R.string.go_to_buy))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDismissOnClick(false)
                .setNegativeClickListener((dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveClickListener((dialogInterface, i) -> {
                    // Because of setDismissOnClick(false), the dialog stays open on the buy button
                    // until a cell is selected. A selection outside 0 to count-1 shows the hint
                    // instead of buying.
                    if (priceInfoAdapter.getSelectPosition() < 0 || priceInfoAdapter.getSelectPosition() >= priceInfoAdapter.getItemCount()) {
                        ToastUtils.show(mActivity.getString(R.string.buy_dress_select_hint));
                        return;
                    }
                    dialogInterface.dismiss();
                    // After the split, each SKU has at most one positive price, so the selected
                    // cell alone decides between currency 3 (diamond) and 1. The quantity here is
                    // always 1.
                    PersonalDressModel.DataBean.DressesBean.SkuBean skuBean = skuList.get(priceInfoAdapter.getSelectPosition());
                    if (skuBean != null) {
                        if (skuBean.diamondPrice > 0) {
                            buyDress(skuBean.id, 3, 1);
                        } else {
                            buyDress(skuBean.id, 1, 1);
                        }
                    }
                });
        priceDialog = priceInfoDialogBuilder.create();
        priceDialog.show();
    }

    /**
     * 显示充值对话框
     *
     * @param type 1钻石对话框，2M币对话框
     */
    private void showChargeDialog(int type) {
        // Any type other than 1 opens the M-coin dialog.
        if (type == 1) {
            DiamondChargeDialog dialog = new DiamondChargeDialog();
            dialog.show(mActivity.getSupportFragmentManager());
        } else {
            MCoinChargeDialog dialog = new MCoinChargeDialog();
            dialog.show(mActivity.getSupportFragmentManager());
        }
    }

    /**
     * The confirm dialog shows CommonUtil.getEscapeNum() and the item name. The positive
     * keep-using button spends the prop through useProp, and cancelling does nothing.
     */
    private void showRemoveDialog(MyPackageModel data) {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(data.name)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setMessage(StringUtils.getString(R.string.format_user_prop_remove_escape, CommonUtil.getEscapeNum(), data.name))
                .setPositiveText2(StringUtils.getString(R.string.keep_using))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        useProp(data.id);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 购买皮肤
     *
     * @param currencyType 支付方式(1.M币,3.钻石)
     */
    @SuppressLint("CheckResult")
    private void buyDress(int id, int currencyType, int num) {
        // The request carries the SKU id, the currency (1 or 3), the quantity and this tab's type.
        JsonObject body = new JsonObject();
        body.addProperty("dressSkuId", id);
        body.addProperty("getType", currencyType);
        body.addProperty("num", num);
        body.addProperty("type", type);
        MultiRoomClient.getInstance().getMultiRoomApi().getDress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseModel -> {
                    // Code 1000 reloads the list and closes the price dialog. Code 100000 opens
                    // the M-coin top-up dialog, 100001 opens the diamond one, and any other code
                    // shows the server message.
                    switch (baseModel.code) {
                        case 1000:
                            getPackageList();
                            dismissBuyDialog();
                            ToastUtils.show(mActivity.getString(R.string.buy_success));
                            break;
                        case 100000:
                            showChargeDialog(2);
                            break;
                        case 100001:
                            showChargeDialog(1);
                            break;
                        default:
                            ToastUtils.show(baseModel.msg);
                            break;
                    }
                }, e -> {
                    ToastUtils.show(e.getMessage());
                });
    }

    private void handleItemUse(MyPackageModel data) {
        // propType 1 and 2 open the script repository with resource_from set to MulRepository. 3
        // and 4 spend the prop at once, 5 opens the personal-info editor with the item, and 6 asks
        // first through showRemoveDialog. Other values do nothing.
        switch (data.propType) {
            case 1:
            case 2:
                Intent intent = new Intent(mActivity, NewScriptRepositoryActivity.class);
                intent.putExtra("resource_from", "MulRepository");
                mActivity.startActivity(intent);
                break;
            case 3:
            case 4:
                useProp(data.id);
                break;
            case 5:
                UpdatePersonalActivity.launch(mActivity, data);
                break;
            case 6:
                showRemoveDialog(data);
                break;
        }
    }

    private void wearDress(int position, MyPackageModel data) {
        if (data == null) {
            return;
        }
        // The request sends the toggled state !data.wear. On success, the item at position takes
        // that state and every other item is set not worn, so at most one item in the list shows
        // as worn. A WearDressEvent goes out on RxBus when the returned type is 5.
        new WearDressApi((int) data.id, data.type, !data.wear).getNetFlowable().subscribe(new ResultSubscriber<WearDressModel>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onSuccess(WearDressModel model) {
                if (model != null && model.type == 5) {
                    RxBus.getInstance().post(new WearDressEvent());
                }

                if (buyDialog != null && buyDialog.isShowing()) {
                    buyDialog.dismiss();
                }
                if (packageList != null && !packageList.isEmpty()) {
                    int size = packageList.size();
                    for (int i = 0; i < size; i++) {
                        MyPackageModel item = packageList.get(i);
                        if (item != null) {
                            if (i == position) {
                                item.wear = !data.wear;
                            } else {
                                item.wear = false;
                            }
                        }
                    }
                }
                packageAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 对数组进行筛选分割，将同时有扣费和钻石信息的进行分割
     */
    private List<PersonalDressModel.DataBean.DressesBean.SkuBean> splitSkuByPayType(List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuList) {
        // A SKU with price 30 and diamondPrice 5 becomes two entries that share its id, dateDesc,
        // dressId and validTime. One has price 30 and diamondPrice 0, the other diamondPrice 5 and
        // price 0. A SKU with a zero in either price is kept as is, and one with no zero where the
        // prices are not both positive, such as price -1, is left out.
        List<PersonalDressModel.DataBean.DressesBean.SkuBean> skuBeanList = new ArrayList<>();
        if (skuList.size() > 0) {
            for (int i = 0; i < skuList.size(); i++) {
                if (skuList.get(i).diamondPrice == 0 || skuList.get(i).price == 0) {
                    skuBeanList.add(skuList.get(i));
                } else {
                    if (skuList.get(i).diamondPrice > 0 && skuList.get(i).price > 0) {
                        PersonalDressModel.DataBean.DressesBean.SkuBean skuBean1 = new PersonalDressModel.DataBean.DressesBean.SkuBean();
                        skuBean1.price = skuList.get(i).price;
                        skuBean1.diamondPrice = 0;
                        skuBean1.dateDesc = skuList.get(i).dateDesc;
                        skuBean1.dressId = skuList.get(i).dressId;
                        skuBean1.validTime = skuList.get(i).validTime;
                        skuBean1.id = skuList.get(i).id;
                        skuBeanList.add(skuBean1);
                        PersonalDressModel.DataBean.DressesBean.SkuBean skuBean2 = new PersonalDressModel.DataBean.DressesBean.SkuBean();
                        skuBean2.diamondPrice = skuList.get(i).diamondPrice;
                        skuBean2.price = 0;
                        skuBean2.dateDesc = skuList.get(i).dateDesc;
                        skuBean2.dressId = skuList.get(i).dressId;
                        skuBean2.validTime = skuList.get(i).validTime;
                        skuBean2.id = skuList.get(i).id;
                        skuBeanList.add(skuBean2);
                    }
                }
            }
        }
        return skuBeanList;
    }

    /**
     * Closes and clears priceDialog only; buyDialog is left untouched.
     */
    private void dismissBuyDialog() {
        if (priceDialog != null) {
            priceDialog.dismiss();
            priceDialog = null;
        }
    }

    @SuppressLint("CheckResult")
    public void getPackageList() {
        MultiRoomClient.getInstance().getMultiRoomApi().getMyPackageList(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(myPackageModelHttpResult -> {
            // finishRefresh runs on every outcome so the refresh spinner always stops.
            mBinding.refreshLayout.finishRefresh();
            if (myPackageModelHttpResult != null && myPackageModelHttpResult.code == 1000) {
                // A null or empty result clears the previous items, and the empty view then
                // reflects the empty list.
                packageList.clear();
                if (myPackageModelHttpResult.data != null && !myPackageModelHttpResult.data.isEmpty()) {
                    packageList.addAll(myPackageModelHttpResult.data);
                }
                packageAdapter.notifyDataSetChanged();

                // The empty view text is reset to the empty-list hint because a failed load sets
                // it to the failure text.
                mBinding.emptyView.setDescText(mActivity.getString(R.string.tip_list_empty));
                mBinding.emptyView.setVisibility(packageList != null && !packageList.isEmpty() ? View.GONE : View.VISIBLE);
            } else {
                // A null result or one with a code other than 1000 keeps the old items and shows
                // the empty view with the failure text.
                mBinding.emptyView.setDescText(mActivity.getString(R.string.failed_to_load_data));
                mBinding.emptyView.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            // A request error leaves the list and the empty view unchanged and only shows the
            // error message.
            mBinding.refreshLayout.finishRefresh();
            ToastUtils.show(throwable.getMessage());
        });
    }
}
