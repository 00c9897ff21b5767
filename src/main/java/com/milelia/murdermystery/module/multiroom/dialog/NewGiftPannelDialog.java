/*
 * A FrameLayout gift panel: the user picks a gift from a paged two-row grid, chooses a count and
 * recipients, and sends it through the multi-room API. Recipients come either from setUserInfo,
 * which targets one user, or from setWheatSeatUserInfoList, which shows a seat list whose selected
 * entries become the targets. isSendVoiceWheat records which mode is active, and sendGift and
 * getReceiverCount both read it. The send button compares the cached coin or diamond balance with
 * the count times the recipients, and when that falls short it uses packet stock or the exchange
 * and recharge callbacks. The balance and the gift list load on the io scheduler and arrive on the
 * main thread, where they update the shared lists and the diamond label.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper;
import com.hhl.gridpagersnaphelper.GridPagerUtils;
import com.hhl.gridpagersnaphelper.transform.TwoRowDataTransform;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.WheatItemModel;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.adapter.WheatSeatSendGiftAdapter;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.GiftPannelAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.GiftPannelModel;
import com.milelia.murdermystery.module.multiroom.model.ReqSendGiftModel;
import com.milelia.murdermystery.module.multiroom.view.CircleGapPageIndicator;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewGiftPannelDialog extends FrameLayout {
    /**
     * Seat entries shown by wheatAdapter, which is given this same list instance, so the list is
     * cleared and refilled in place rather than replaced.
     */
    private List<WheatItemModel> wheatList = new ArrayList<>();
    /**
     * Gift grid data after the two-row transform, so positions match what the adapter shows; the
     * adapter's selected position indexes this list directly.
     */
    private List<GiftPannelModel.GiftItemModel> mList = new ArrayList<>();
    private RecyclerView rvWheatSeat;
    private RecyclerView rvGift;
    private CircleGapPageIndicator indicator;
    private GiftPannelAdapter adapter;
    private WheatSeatSendGiftAdapter wheatAdapter;
    private Switch switchSeat;
    private TextView tvMoodNum;
    private TextView tvNoSend;
    private TextView tvNickname;
    private ImageView ivAvatar;
    private TextView tvSendGift;
    private TextView tvDiamond;
    private TextView tvRecharge;
    private TextView tvNum;
    private FrameLayout flRoot;
    /**
     * Count per recipient; starts at 1 and is changed only by setGiftNum.
     */
    private int sendNum = 1;
    /**
     * Single recipient used when isSendVoiceWheat is false; a value of zero or below makes
     * sendGift show a toast and send nothing.
     */
    private long userId;

    /**
     * In single-recipient mode, decides whether the id goes into the targetUserIds list or the
     * targetUserId field of the request.
     */
    private boolean isFromVoiceRoom;
    /**
     * Set true by setWheatSeatUserInfoList and false by setUserInfo; switches sendGift and
     * getReceiverCount between seat targets and the single userId.
     */
    private boolean isSendVoiceWheat = false;
    /**
     * Copied into each send request; set only through setUserInfo.
     */
    private int type = 0;
    private Context context;
    private OnGiftSelectClickListener mOnGiftSelectClickListener;
    private GiftPanelListener onGiftPannelDialogCallback;
    private EmptyPanelClickListener mEmptyPanelClickListener;
    /**
     * When true, selecting a gift or changing the count updates the charm preview for giftType 2
     * gifts.
     */
    private boolean showMoodNum;

    public NewGiftPannelDialog(Context context) {
        this(context, false);
    }

    /**
     * Builds the whole view tree at once, and that also starts the balance request.
     */
    public NewGiftPannelDialog(Context context, boolean showMoodNum) {
        super(context);
        this.context = context;
        this.showMoodNum = showMoodNum;
        initView(context);
    }

    /**
     * Refreshes the diamond label. Code 1000 counts as success and also updates the cached coin
     * and diamond values that the send check reads; any other code, or an error, shows the cached
     * diamond count instead.
     */
    @SuppressLint("CheckResult")
    private void getBalance() {
        MultiRoomClient.getInstance().getMultiRoomApi().getUserBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBalanceModelApiResponse -> {
                    if (1000 == userBalanceModelApiResponse.code) {
                        CommonUtil.setCoinLeft(userBalanceModelApiResponse.data.coin);
                        CommonUtil.setDiamond(userBalanceModelApiResponse.data.diamond);
                        tvDiamond.setText(String.valueOf(userBalanceModelApiResponse.data.diamond));
                    } else {
                        // 回退显示本地保存的钻石数
                        tvDiamond.setText(String.valueOf(CommonUtil.getDiamond()));
                    }
                }, throwable -> {
                    tvDiamond.setText(String.valueOf(CommonUtil.getDiamond()));
                });
    }

    /**
     * Inflates the layout, wires the listeners and the gift grid, starts the balance load, then
     * adds the inflated view as a child of this layout. No gift data is loaded here;
     * getAllGiftList or getCPGiftList fills the grid.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_pannel_new, null, false);
        //礼物模块
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvMoodNum = view.findViewById(R.id.tv_mood_num);
        tvNoSend = view.findViewById(R.id.tv_no_send);
        rvWheatSeat = view.findViewById(R.id.rv_wheat_seat);
        flRoot =view.findViewById(R.id.flRoot);

        // The first seat gets a 15dp left inset and each later seat 7dp, so the row starts with a
        // wider margin.
        rvWheatSeat.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(15);
                } else {
                    outRect.left = DimensionUtils.dpToPxInt(7);
                }
            }
        });
        wheatAdapter = new WheatSeatSendGiftAdapter(context, wheatList);
        rvWheatSeat.setAdapter(wheatAdapter);
        wheatAdapter.setOnItemClickCallback(new NewGiftPannelDialogCallback(this));
        switchSeat = view.findViewById(R.id.switch_all);
        // Select-all sets isSelected on every seat, including seats with no user; sendGift and
        // getReceiverCount then skip those because they count only a userId above zero. With no
        // seats the switch does nothing.
        switchSeat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (this.wheatList == null || this.wheatList.isEmpty()) {
                return;
            }

            for (WheatItemModel item : wheatList) {
                item.isSelected = isChecked;
            }
            wheatAdapter.notifyDataSetChanged();
        });

        rvGift = view.findViewById(R.id.rv_gift);

        // A horizontal two-row grid with a four-by-two snap helper pages eight gifts at a time;
        // getGiftList fills mList through a four-column TwoRowDataTransform to match this paging.
        GridLayoutManager gridLayoutMgr = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        rvGift.setLayoutManager(gridLayoutMgr);

        GridPagerSnapHelper gridPagerSnapHelper = new GridPagerSnapHelper();
        gridPagerSnapHelper.setColumn(4)
                .setRow(2);
        gridPagerSnapHelper.attachToRecyclerView(rvGift);


        adapter = new GiftPannelAdapter(context, mList);
        rvGift.setAdapter(adapter);
        // A null item leaves the selection and the listener untouched.
        adapter.setItemClickListener((position, o) -> {
            if (o != null) {
                adapter.setSelectPosition(position);
                GiftPannelModel.GiftItemModel itemModel = o;
                if (showMoodNum) {
                    // The charm preview shows only for giftType 2, as addCharmNum times the
                    // current count.
                    tvMoodNum.setVisibility(itemModel.giftType == 2 ? VISIBLE : GONE);
                    tvMoodNum.setText(StringUtils.getString(R.string.format_charm_add, itemModel.addCharmNum * sendNum));
                }
                if (mOnGiftSelectClickListener != null) {
                    mOnGiftSelectClickListener.onGiftSelect(itemModel, sendNum);
                }
            }
        });


        indicator = view.findViewById(R.id.indicator);

        tvDiamond = view.findViewById(R.id.tv_diamond_num);
        tvRecharge = view.findViewById(R.id.tv_recharge);

        tvNum = view.findViewById(R.id.tv_gift_num);
        tvNum.setText("" + sendNum);
        // Opening the count editor needs a selected gift first (position -1 means none), and fast
        // repeated taps are dropped.
        tvNum.setOnClickListener(view1 -> {
            if (adapter.getSelectPosition() == -1) {
                ToastUtil.showToast(R.string.please_select_gift);
                return;
            }

            if (onGiftPannelDialogCallback != null) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                onGiftPannelDialogCallback.openEditNumPannel();
            }
        });

        tvSendGift = view.findViewById(R.id.tv_send);
        // Checks run in this order: teenager mode blocks sending, the selection must lie inside
        // the adapter range, and taps within 300ms are dropped, all before the balance check.
        tvSendGift.setOnClickListener(view1 -> {
            boolean teenagerControl = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
            if (teenagerControl) {
                ToastUtils.showToast(R.string.teen_mode_can_not_send_gift);
                return;
            }

            if (adapter.getSelectPosition() < 0 || adapter.getSelectPosition() >= adapter.getItemCount()) {
                ToastUtils.showToast(R.string.please_select_gift);
                return;
            }

            if (CommonUtil.isClickWithinInterval(300)) {
                return;
            }

            GiftPannelModel.GiftItemModel itemModel = mList.get(adapter.getSelectPosition());
            if (itemModel != null) {
                // giftType 1 is checked against the coin balance and giftType 2 against diamonds.
                // Any other type sends nothing. The cost counts every recipient. Example with one
                // recipient: price 20 with sendNum 5 costs 100. With
                // 80 coins left, the gift is still sent if packetNum is at least 5; otherwise the
                // exchange flow opens. The balances are the locally cached ones.
                int totalNum = sendNum * getReceiverCount();
                if (itemModel.giftType == 1) {
                    // m币礼物
                    if (totalNum * itemModel.giftPrice > CommonUtil.getCoinLeft()) {
                        // 当前剩余数量不够送礼
                        if (itemModel.packetNum >= totalNum) {
                            // 有背包赠送
                            sendGift(itemModel.giftId, sendNum);
                        } else {
                            // 没有背包赠送弹出去兑换
                            if (onGiftPannelDialogCallback != null) {
                                onGiftPannelDialogCallback.toExchangeMBi();
                            }
                        }
                    } else {
                        // 当前剩余数量够送礼
                        sendGift(itemModel.giftId, sendNum);
                    }
                } else if (itemModel.giftType == 2) {
                    // Diamond gifts follow the same rule as coin gifts, but a shortfall without
                    // packet stock opens recharge instead of exchange.
                    if (totalNum * itemModel.giftPrice > CommonUtil.getDiamond()) {
                        // 当前剩余数量不够送礼
                        if (itemModel.packetNum >= totalNum) {
                            // 有背包赠送
                            sendGift(itemModel.giftId, sendNum);
                        } else {
                            // 没有背包赠送弹出去充值
                            if (onGiftPannelDialogCallback != null) {
                                onGiftPannelDialogCallback.toRecharge();
                            }

                        }
                    } else {
                        // 当前剩余数量够送礼
                        sendGift(itemModel.giftId, sendNum);
                    }
                }
            }
        });

        // The recharge link calls toRecharge directly, with fast taps dropped, and does nothing if
        // no callback is set.
        tvRecharge.setOnClickListener(view12 -> {
            if (onGiftPannelDialogCallback != null) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                onGiftPannelDialogCallback.toRecharge();
            }
        });
        getBalance();

        // Taps on the root area go to the empty-panel listener when one is set.
        flRoot.setOnClickListener(v -> {
            if (mEmptyPanelClickListener != null) {
                mEmptyPanelClickListener.clickEmptyPanel();
            }
        });

        addView(view);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Builds the request for the current mode: in seat mode each selected seat with a positive
     * userId becomes a target, otherwise userId is used. With no valid target it shows a toast and
     * returns before any request. On code 1000 it updates the cached balances and the label,
     * notifies the callback, and lowers the selected gift's packetNum by the count times the
     * recipients, never below zero. Example: packetNum 10, sendNum 3 and two seats leave 4.
     */
    @SuppressLint("CheckResult")
    private void sendGift(int giftId, int giftNum) {
        ReqSendGiftModel reqSendGiftModel = new ReqSendGiftModel();
        reqSendGiftModel.type = type;
        if (isSendVoiceWheat) {
            // The list is created before the empty check, so targetUserIds is non-null when the
            // success handler reads its size.
            reqSendGiftModel.targetUserIds = new ArrayList<>();
            if (wheatList == null || wheatList.isEmpty()) {
                ToastUtils.showToast(R.string.please_select_receive_gift_user);
                return;
            }

            for (WheatItemModel items : wheatList) {
                if (items.isSelected && items.userId > 0) {
                    reqSendGiftModel.targetUserIds.add(items.userId);
                }
            }

            if (reqSendGiftModel.targetUserIds.isEmpty()) {
                ToastUtils.showToast(R.string.please_select_receive_gift_user);
                return;
            }
        } else {
            if (userId <= 0) {
                ToastUtils.showToast(R.string.please_select_receive_gift_user);
                return;
            }

            // Voice-room single sends put the id in the list field; other sends use the single
            // targetUserId field.
            if (isFromVoiceRoom) {
                reqSendGiftModel.targetUserIds = new ArrayList<>();
                reqSendGiftModel.targetUserIds.add(userId);
            } else {
                reqSendGiftModel.targetUserId = userId;
            }
        }
        reqSendGiftModel.giftId = giftId;
        reqSendGiftModel.giftNum = giftNum;
        MultiRoomClient.getInstance().getMultiRoomApi().sendGift(reqSendGiftModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendGiftBaseModelApiResponse -> {
                    if (sendGiftBaseModelApiResponse != null) {
                        if (sendGiftBaseModelApiResponse.code == 1000) {
                            CommonUtil.setCoinLeft(sendGiftBaseModelApiResponse.data.coin);
                            CommonUtil.setDiamond(sendGiftBaseModelApiResponse.data.diamond);
                            tvDiamond.setText(String.valueOf(sendGiftBaseModelApiResponse.data.diamond));
                            if (onGiftPannelDialogCallback != null) {
                                onGiftPannelDialogCallback.sendFinish(sendGiftBaseModelApiResponse);
                            }
                            ToastUtil.showMessageToast(StringUtils.getString(R.string.send_gitf_sucess));
                            // The deduction applies to whatever gift is selected when the response
                            // arrives.
                            if (adapter != null && adapter.getSelectPosition() != RecyclerView.NO_POSITION) {
                                GiftPannelModel.GiftItemModel itemModel = mList.get(adapter.getSelectPosition());
                                // 扣减背包中已送出的数量
                                if (isSendVoiceWheat) {
                                    if (reqSendGiftModel != null && reqSendGiftModel.targetUserIds != null) {
                                        itemModel.packetNum = Math.max(0, itemModel.packetNum - sendNum * reqSendGiftModel.targetUserIds.size());
                                    } else {
                                        itemModel.packetNum = Math.max(0, itemModel.packetNum - sendNum);
                                    }
                                } else {
                                    itemModel.packetNum = Math.max(0, itemModel.packetNum - sendNum);
                                }
                                adapter.notifyItemChanged(adapter.getSelectPosition());
                            }
                        } else {
                            ToastUtil.showMessageToast(sendGiftBaseModelApiResponse.msg);
                        }
                    }
                }, throwable -> {
                    ToastUtil.showMessageToast(StringUtils.getString(R.string.network_request_failed_retry));
                });
    }

    /**
     * In seat mode, counts the selected seats with a positive userId. It returns 1 outside seat
     * mode and also when none qualify, so the cost check never multiplies by zero. Example: three
     * selected seats, one with userId 0, give 2.
     */
    private int getReceiverCount() {
        if (!isSendVoiceWheat || wheatList == null) {
            return 1;
        }
        int count = 0;
        for (WheatItemModel item : wheatList) {
            if (item.isSelected && item.userId > 0) {
                count++;
            }
        }
        return Math.max(1, count);
    }

    /**
     * Flips one seat's selection and redraws that row; a null item does nothing. The item must be
     * a WheatItemModel for the cast to succeed.
     */
    public void toggleSelected(Object item, int position) {
        WheatItemModel wheatItemModel = (WheatItemModel) item;
        if (wheatItemModel == null) {
            return;
        }
        wheatItemModel.isSelected = !wheatItemModel.isSelected;
        wheatAdapter.notifyItemChanged(position);
    }

    /**
     * Requests the full gift list (query value 0).
     */
    public void getAllGiftList() {
        getGiftList(true);
    }

    /**
     * Hides the select-all switch and requests the list with query value 1.
     */
    public void getCPGiftList() {
        if (switchSeat != null) {
            switchSeat.setVisibility(GONE);
        }
        getGiftList(false);
    }

    /**
     * Each response clears mList before refilling it, so a failed code, an empty result or an
     * error leaves an empty grid. A non-empty list goes through the four-column two-row transform,
     * and the page indicator is then attached to the grid with a 5dp gap.
     */
    @SuppressLint("CheckResult")
    public void getGiftList(boolean hasAll) {
        MultiRoomClient.getInstance().getMultiRoomApi().getGiftList(hasAll ? 0 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(giftListModelApiResponse -> {
                    mList.clear();
                    if (giftListModelApiResponse != null && giftListModelApiResponse.code == 1000) {
                        List<GiftPannelModel.GiftItemModel> giftList = giftListModelApiResponse.data;
                        if (giftList != null && !giftList.isEmpty()) {
                            mList.addAll(GridPagerUtils.transformAndFillEmptyData(new TwoRowDataTransform<GiftPannelModel.GiftItemModel>(4), giftList));
                            indicator.setPageColumn(4);
                            indicator.setRecyclerView(rvGift);
                            indicator.setGap(CommonUtil.dpToPx(5.0F));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(R.string.get_gift_list_fail);
                });
    }

    public void setEmptyPanelClickListener(EmptyPanelClickListener mEmptyPanelClickListener) {
        this.mEmptyPanelClickListener = mEmptyPanelClickListener;
    }

    /**
     * Stores the count, then refreshes the charm preview and the select listener for the current
     * selection. A gift must already be selected, since the selected position indexes mList
     * directly.
     */
    public void setGiftNum(int num) {
        tvNum.setText("" + num);
        this.sendNum = num;
        GiftPannelModel.GiftItemModel itemModel = mList.get(adapter.getSelectPosition());
        if (itemModel != null) {
            if (showMoodNum) {
                tvMoodNum.setVisibility(itemModel.giftType == 2 ? VISIBLE : GONE);
                // Preview example here: addCharmNum 10 with sendNum 3 shows 30.
                tvMoodNum.setText(StringUtils.getString(R.string.format_charm_add, itemModel.addCharmNum * sendNum));
            }
        }
        if (mOnGiftSelectClickListener != null && itemModel != null) {
            mOnGiftSelectClickListener.onGiftSelect(itemModel, sendNum);
        }
    }

    public void setOnGiftPannelDialogCallback(GiftPanelListener onGiftPannelDialogCallback) {
        this.onGiftPannelDialogCallback = onGiftPannelDialogCallback;
    }

    /**
     * A non-null listener hides the send button, so selection and count only reach the outside
     * through onGiftSelect.
     */
    public void setOnGiftSelectClickListener(OnGiftSelectClickListener mOnGiftSelectClickListener) {
        this.mOnGiftSelectClickListener = mOnGiftSelectClickListener;
        if (mOnGiftSelectClickListener != null) {
            tvNum.setPadding(0, 0, 0, 0);
            tvSendGift.setVisibility(GONE);
        }
    }

    /**
     * Switches to single-recipient mode: shows the avatar and nickname and hides the seat list,
     * the switch and the empty notice. A null or empty name shows an empty nickname.
     */
    public void setUserInfo(boolean isFromVoiceCR, int type, long userId, String userName, String gravatar) {
        this.isFromVoiceRoom = isFromVoiceCR;
        this.type = type;
        this.userId = userId;
        isSendVoiceWheat = false;
        ImageLoader.load(context, gravatar, ivAvatar);
        tvNickname.setText(TextUtils.isEmpty(userName) ? "" : userName);
        ivAvatar.setVisibility(VISIBLE);
        tvNickname.setVisibility(VISIBLE);
        rvWheatSeat.setVisibility(GONE);
        switchSeat.setVisibility(GONE);
        tvNoSend.setVisibility(GONE);
    }

    /**
     * Same as the five-argument form with isFromVoiceCR false; note the different argument order.
     */
    public void setUserInfo(long userId, String userName, String gravatar, int type) {
        setUserInfo(false, type, userId, userName, gravatar);
    }

    /**
     * Switches to seat mode and hides the avatar, nickname and charm preview. A null or empty list
     * clears the seats, shows the empty notice and hides the switch. Otherwise the entries are
     * copied in, the adapter gets enable and currentSelectGiftAccept, and the seats and switch are
     * shown.
     */
    public void setWheatSeatUserInfoList(List<WheatItemModel> list, boolean enable, long currentSelectGiftAccept) {
        this.isFromVoiceRoom = true;
        this.isSendVoiceWheat = true;
        ivAvatar.setVisibility(GONE);
        tvNickname.setVisibility(GONE);
        tvMoodNum.setVisibility(GONE);
        if (list == null || list.isEmpty()) {
            if (wheatList != null) {
                wheatList.clear();
            }
            wheatAdapter.notifyDataSetChanged();
            tvNoSend.setVisibility(VISIBLE);
            switchSeat.setVisibility(GONE);
            return;
        }
        wheatList.clear();
        wheatList.addAll(list);
        wheatAdapter.setGiftState(enable, currentSelectGiftAccept);
        wheatAdapter.notifyDataSetChanged();
        switchSeat.setVisibility(VISIBLE);
        tvNoSend.setVisibility(GONE);
        rvWheatSeat.setVisibility(VISIBLE);
    }

    /**
     * Receives the selected gift and the current count on each selection or count change.
     */
    public interface OnGiftSelectClickListener {
        void onGiftSelect(GiftPannelModel.GiftItemModel model, int sendNum);
    }

    public interface EmptyPanelClickListener {
        void clickEmptyPanel();
    }

}
