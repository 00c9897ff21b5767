/*
 * Shows a horizontal list of dresses for one category and lets the user wear, take off or buy them
 * through server requests. restoreState fetches the list into the shared dresses list, which the
 * adapter built in createView reads by reference. The adapter field is only set in createView, so
 * the request callbacks that notify it rely on createView having run first. Tapping the buy button
 * on an unowned item posts a preview state on RxBus and opens a confirmation dialog; confirming
 * calls buyDress, which marks the item owned and then wears it through requestWear. Each
 * successful wear or take-off rewrites the wear flag of every item, so at most one item stays
 * worn.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.BuyDressApi;
import com.syritec.common.http.dress.DressListApi;
import com.syritec.common.http.dress.WearDressApi;
import com.syritec.common.model.DressAllModel;
import com.syritec.common.model.DressInfoModel;
import com.syritec.common.model.WearDressModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.BackgroundAdapter;
import com.syritec.voice.event.ScriptStateHolder;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPanel extends BasePanel {

    /**
     * Dress category sent with the list, buy and wear requests and with each ScriptStateHolder; 7
     * is the only value for which a worn dress can be taken off.
     */
    private final int category;
    private RecyclerView backgroundList;

    private BackgroundAdapter backgroundAdapter;
    /**
     * Shared with the adapter by reference, so it is only changed in place (clear, addAll, flag
     * changes) before the adapter is notified, never reassigned.
     */
    private List<DressInfoModel> dresses = new ArrayList<>();

    public BackgroundPanel(int category) {
        this.category = category;
    }

    /**
     * Buys the given SKU with the given pay type and a fixed third argument of 1. On success the
     * returned dress is looked up by id, flagged as owned, its row refreshed, and then it is worn.
     */
    private void buyDress(Context context, int skuId, int payType) {
        new BuyDressApi(skuId, payType, 1, category).getNetFlowable().subscribe(new ResultSubscriber<DressInfoModel>() {
            @Override
            public void onSuccess(DressInfoModel data) {
                if (data != null) {
                    if (dresses != null) {
                        int size = dresses.size();
                        for (int i = 0; i < size; i++) {
                            DressInfoModel m = dresses.get(i);
                            if (m.id == data.id) {
                                m.having = true;
                                backgroundAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    // Runs even if the bought dress is not in the local list, because requestWear
                    // only needs the id.
                    wearDress(data.id);
                }
            }

            @Override
            public void onFailure(int code, Throwable err) {
                // Two specific error codes open the recharge screen instead of a toast, the first
                // with coinPay true and the second with false.
                if (code == 100000) {
                    showRecharge(context, true);
                } else if (code == 100001) {
                    showRecharge(context, false);
                } else {
                    ToastUtils.show(err.getMessage());
                }
                // Runs on every failure path to end the preview posted by onBuyClick.
                RxBus.getInstance().post(new ScriptStateHolder(category, false, false, ""));
            }
        });
    }

    /**
     * Sends a wear or take-off request. Example: wearing id 5 sets wear on id 5 and clears it on
     * all others, while taking off id 5 leaves every item unworn.
     */
    private void requestWear(int id, boolean wear) {
        new WearDressApi(id, category, wear).getNetFlowable().subscribe(new ResultSubscriber<WearDressModel>() {
            @Override
            public void onSuccess(WearDressModel data) {
                if (data != null) {
                    // The state event is skipped when the response body is null, but the local
                    // flags below are still updated.
                    RxBus.getInstance().post(new ScriptStateHolder(category, false, wear, data.url));
                }
                if (dresses != null) {
                    int size = dresses.size();
                    for (int i = 0; i < size; i++) {
                        DressInfoModel dressInfoModel = dresses.get(i);
                        if (dressInfoModel.id == id) {
                            dressInfoModel.wear = wear;
                        } else {
                            dressInfoModel.wear = false;
                        }
                    }
                    // Full refresh, because any row's flag may have changed.
                    backgroundAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, Throwable err) {
                ToastUtils.show(err.getMessage());
            }
        });
    }

    private void showRecharge(Context context, boolean coinPay) {
        // Recharging goes through the app provider; if none is registered, nothing happens.
        AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
        if (appProviderIml != null) {
            appProviderIml.toRecharge(context, coinPay, false);
        }
    }

    private void removeDress(int id) {
        requestWear(id, false);
    }

    private void wearDress(int id) {
        requestWear(id, true);
    }

    @Override
    public void restoreState() {
        // The list is only fetched while it is empty, so reopening the panel keeps the ownership
        // and wear flags already held locally.
        if (dresses == null || dresses.isEmpty()) {
            new DressListApi(this.category).getNetFlowable().subscribe(new ResultSubscriber<DressAllModel>() {
                @Override
                public void onSuccess(DressAllModel data) {
                    if (data != null && data.dresses != null) {
                       // Refilled in place so the adapter keeps pointing at the same list.
                       dresses.clear();
                       dresses.addAll(data.dresses);
                       backgroundAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(int code, Throwable err) {
                    ToastUtils.show(err.getMessage());
                }
            });
        }
    }

    @Override
    public int getCloseIconRes() {
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public View createView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_background, null);
        backgroundList = contentView.findViewById(R.id.rv_background);

        backgroundList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        backgroundList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets 30dp above and below, 30dp on the left for the first item and
                // 8dp for the others, plus 30dp on the right for the last one. The last index is
                // read from dresses at layout time, so it follows the current list.
                outRect.top = DimensionUtils.dpToPxInt(30);
                outRect.bottom = DimensionUtils.dpToPxInt(30);

                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(30);
                } else {
                    outRect.left = DimensionUtils.dpToPxInt(8);
                }
                if (pos == dresses.size() - 1) {
                    outRect.right = DimensionUtils.dpToPxInt(30);
                }
            }
        });
        // The adapter receives the same list instance that restoreState and the request callbacks
        // change.
        backgroundList.setAdapter(backgroundAdapter = new BackgroundAdapter(context, this.dresses));
        backgroundAdapter.setListener(new BackgroundAdapter.OnBackgroundActionListener() {

            @Override
            public void onItemClick(int position, DressInfoModel item) {
                if (item != null) {
                    if (item.wear) {
                        // Only category 7 lets a worn dress be taken off.
                        if (category == 7) {
                            removeDress(item.id);
                        }
                    } else {
                        // A row tap wears an unworn item directly, without the ownership check
                        // that onBuyClick makes.
                        wearDress(item.id);
                    }
                }
            }

            @Override
            public void onBuyClick(int position, boolean isCoin, int price, DressInfoModel item) {
                if (item == null) return;
                // Same take-off rule as a row tap: in other categories the buy button of a worn
                // item does nothing.
                if (item.wear) {
                    if (category == 7) {
                        removeDress(item.id);
                    }
                } else {
                    // Owned items are worn directly; only unowned ones go through the purchase
                    // dialog.
                    if (item.having) {
                        wearDress(item.id);
                    } else {
                        // Posts a preview state with the item's url before asking for payment. A
                        // negative click, a purchase failure and any dismissal each post an empty
                        // state to end the preview.
                        RxBus.getInstance().post(new ScriptStateHolder(category, true, false, item.url));
                        // The blank 28dp custom view only adds vertical space inside the dialog.
                        new CommonAlertDialog.AlertBuilder(context)
                                .setTitleVisible(true)
                                .setTitle(StringUtils.getString(R.string.pay_to_unlock))
                                .setMessage(StringUtils.getString(R.string.format_current_background_need_to_unlock, price, StringUtils.getString(isCoin ? R.string.M_bi : R.string.diamond)))
                                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                                .setCustomView(
                                        new View(context),
                                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28))
                                )
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setNegativeText2(StringUtils.getString(R.string.think_a_moment))
                                .setNegativeClickListener((dialog, which) -> {
                                    // Dismissing also triggers the dismiss listener below, so a
                                    // negative click posts the empty state twice.
                                    RxBus.getInstance().post(new ScriptStateHolder(category, false, false, ""));
                                    dialog.dismiss();
                                })
                                .setPositiveText2(StringUtils.getString(R.string.unlock_immediately))
                                .setPositiveClickListener((dialog, which) -> buyDress(context, item.sku.get(0).id, isCoin ? 1 : 3))
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Runs however the dialog is closed.
                                        RxBus.getInstance().post(new ScriptStateHolder(category, false, false, ""));
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            }
        });

        return contentView;
    }

    @Override
    public int getTitleIconRes() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
