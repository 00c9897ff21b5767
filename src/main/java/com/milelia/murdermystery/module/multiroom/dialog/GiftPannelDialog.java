/*
 * A bottom popup gift panel. It inflates one layout, shows a paged grid of gifts loaded from the
 * multi-room API, keeps the coin and diamond balances current, and sends the selected gift either
 * to one user set through setUserInfo or to the chosen seats set through setWheatSeatUserInfoList.
 * Those two setters flip the shared isSendVoiceWheat flag, which decides both how getReceiverCount
 * counts receivers and how sendGift builds the target list. The adapter's selected position,
 * sendNum and mList together drive the charm text, the balance check before sending, and the local
 * packet-count decrement after a 1000 response. The grid stays empty until getGiftList is called,
 * while the balance is fetched once from the constructor; recharge, exchange and number editing
 * are handed to the GiftPanelListener when one is set.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class GiftPannelDialog extends PopupWindow {
    private RecyclerView rvGift;
    private CircleGapPageIndicator indicator;
    private TextView tvDiamond, tvRecharge, tvNum, tvSendGift;
    private Context context;
    private GiftPanelListener onGiftPannelDialogCallback;
    private GiftPannelAdapter adapter;
    private WheatSeatSendGiftAdapter wheatAdapter;
    /**
     * Seat entries shown in rvWheatSeat. The same list object is given to wheatAdapter and is only
     * cleared and refilled in place, never reassigned, with the adapter notified after each
     * change.
     */
    private List<WheatItemModel> wheatList = new ArrayList<>();
    /**
     * Gift cells backing the grid adapter; adapter positions index this list directly, so the
     * selected position is used with mList.get in the send and count paths.
     */
    private List<GiftPannelModel.GiftItemModel> mList = new ArrayList<>();
    /**
     * Count per receiver, starting at 1. It is multiplied by getReceiverCount for the balance
     * check and by the number of targets for the packet decrement.
     */
    private int sendNum = 1;
    private ImageView ivAvatar;
    private TextView tvNickname, tvMoodNum, tvNoSend;
    /**
     * Single receiver from setUserInfo; sendGift refuses a value of zero or below with a toast.
     */
    private long userId;
    /**
     * In single-user mode, picks a one-item targetUserIds list when true or targetUserId when
     * false.
     */
    private boolean isFromVoiceRoom;
    private Switch switchSeat;
    private RecyclerView rvWheatSeat;
    /**
     * True only after setWheatSeatUserInfoList and reset by setUserInfo; chooses seat mode over
     * single-user mode.
     */
    private boolean isSendVoiceWheat = false;
    /**
     * Copied into every send request as request.type; set through setUserInfo.
     */
    private int type = 0;
    /**
     * 是否显示心动值
     */
    private boolean showMoodNum;
    /**
     * When false, getGiftList zeroes floatScreen on every loaded gift before it reaches the grid.
     */
    private boolean showFloatGiftTag;

    public GiftPannelDialog(Context context) {
        this(context, false);
    }

    /**
     * initView runs inside this constructor, so the layout is bound and the balance request
     * started before any setter can be called.
     */
    public GiftPannelDialog(Context context, boolean showMoodNum) {
        super(context);
        this.context = context;
        this.showMoodNum = showMoodNum;
        initView(context);
    }

    /**
     * showFloatGiftTag is assigned after initView has run; that is enough because it is read only
     * later, when getGiftList maps its response.
     */
    public GiftPannelDialog(Context context, boolean showMoodNum, boolean showFloatGiftTag) {
        this(context, showMoodNum);
        this.showFloatGiftTag = showFloatGiftTag;
    }

    /**
     * Fetches balances on an IO thread and updates the label on the main thread. On a 1000 code
     * both coin and diamond are stored in CommonUtil and the new diamond shown; on any other code
     * or an error the last stored diamond value is shown instead.
     */
    @SuppressLint("CheckResult")
    private void getBalance() {
        MultiRoomClient.getInstance().getMultiRoomApi().getUserBalance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 1000) {
                        CommonUtil.setCoinLeft(response.data.coin);
                        CommonUtil.setDiamond(response.data.diamond);
                        tvDiamond.setText(String.valueOf(response.data.diamond));
                    } else {
                        tvDiamond.setText(String.valueOf(CommonUtil.getDiamond()));
                    }
                }, throwable -> {
                    tvDiamond.setText(String.valueOf(CommonUtil.getDiamond()));
                });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift_pannel, null);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvNickname = view.findViewById(R.id.tv_nickname);
        tvMoodNum = view.findViewById(R.id.tv_mood_num);
        tvNoSend = view.findViewById(R.id.tv_no_send);
        rvWheatSeat = view.findViewById(R.id.rv_wheat_seat);
        // The first seat gets a 15dp left offset and each later seat 7dp, so the row starts with a
        // wider margin than the gaps between seats.
        rvWheatSeat.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(15);
                } else {
                    outRect.left = DimensionUtils.dpToPxInt(7);
                }
            }
        });
        wheatAdapter = new WheatSeatSendGiftAdapter(context, wheatList);
        rvWheatSeat.setAdapter(wheatAdapter);
        wheatAdapter.setOnItemClickCallback(new GiftPannelDialogCallback(this));
        switchSeat = view.findViewById(R.id.switch_all);
        // Selects or clears every seat at once and redraws the row; with no seats loaded it does
        // nothing.
        switchSeat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (wheatList != null && !wheatList.isEmpty()) {
                for (WheatItemModel model : wheatList) {
                    model.isSelected = isChecked;
                }
                wheatAdapter.notifyDataSetChanged();
            }
        });
        rvGift = view.findViewById(R.id.rv_gift);
        //添加横向网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        rvGift.setLayoutManager(gridLayoutManager);
        //分页的设置很简单，使用GridPagerSnapHelper来设置就可以了
        GridPagerSnapHelper pagerSnapHelper = new GridPagerSnapHelper();
        //设置每页的行数和列数
        pagerSnapHelper.setColumn(4).setRow(2);
        //绑定到RecyclerView上
        pagerSnapHelper.attachToRecyclerView(rvGift);

        rvGift.setAdapter(adapter = new GiftPannelAdapter(context, mList));
        // Selecting a gift stores its position in the adapter, which later reads back through
        // getSelectPosition. With showMoodNum the charm text appears only for giftType 2 and shows
        // addCharmNum times sendNum, for example 5 per gift at count 3 shows 15.
        adapter.setItemClickListener((position, data) -> {
            if (data != null) {
                adapter.setSelectPosition(position);
                if (showMoodNum) {
                    tvMoodNum.setVisibility(data.giftType == 2 ? View.VISIBLE : View.GONE);
                    tvMoodNum.setText(StringUtils.getString(R.string.format_charm_add, data.addCharmNum * sendNum));
                }
            }
        });

        indicator = view.findViewById(R.id.indicator);
        tvDiamond = view.findViewById(R.id.tv_diamond_num);
        tvRecharge = view.findViewById(R.id.tv_recharge);
        tvNum = view.findViewById(R.id.tv_gift_num);
        tvNum.setText(sendNum + "");
        // The number editor opens only when a gift is selected, a listener is set and the click is
        // not a fast repeat.
        tvNum.setOnClickListener(v -> {
            if (adapter.getSelectPosition() == -1) {
                ToastUtil.showToast(R.string.please_select_gift);
            } else {
                if (onGiftPannelDialogCallback != null) {
                    boolean fastClick = CommonUtil.isFastClick();
                    if (!fastClick) {
                        onGiftPannelDialogCallback.openEditNumPannel();
                    }
                }
            }
        });
        tvSendGift = view.findViewById(R.id.tv_send);
        tvSendGift.setOnClickListener(v -> {
            // Teen mode, read from the teenager_status preference, blocks every send before any
            // other check.
            if (AppConfigPreferences.getInstance().getBoolean("teenager_status", false)) {
                ToastUtils.showToast(R.string.teen_mode_can_not_send_gift);
                return;
            }
            // A position of -1 means nothing is selected; the upper bound also keeps the mList.get
            // below inside the list.
            if (adapter.getSelectPosition() >= 0 && adapter.getSelectPosition() < adapter.getItemCount()) {
                // A click inside the interval checked by isClickWithinInterval(300) is dropped, so
                // repeated taps do not fire repeated requests.
                if (CommonUtil.isClickWithinInterval(300)) {
                    return;
                }
                GiftPannelModel.GiftItemModel data = mList.get(adapter.getSelectPosition());
                if (data != null) {
                    // Total items across all receivers: count 2 to three selected seats gives 6.
                    // In seat mode with no seat selected the total is 0, so the price test passes
                    // to sendGift, which then shows the select-receiver toast.
                    int totalNum = sendNum * getReceiverCount();
                    if (data.giftType == 1) {
                        // The exchange prompt appears only when the total price exceeds the coin
                        // balance and the packet count is also below the count times the
                        // recipients. Otherwise the request is sent. For example, price 10, count
                        // 3, one recipient, 20 coins and 5 in the packet still sends.
                        if ((totalNum * data.giftPrice) > CommonUtil.getCoinLeft() && data.packetNum < totalNum) {
                            if (onGiftPannelDialogCallback != null) {
                                onGiftPannelDialogCallback.toExchangeMBi();
                            }
                        } else {
                            sendGift(data.giftId, sendNum);
                        }
                    } else if (data.giftType == 2) {
                        if ((totalNum * data.giftPrice) > CommonUtil.getDiamond() && data.packetNum < totalNum) {
                            if (onGiftPannelDialogCallback != null) {
                                onGiftPannelDialogCallback.toRecharge();
                            }
                        } else {
                            sendGift(data.giftId, sendNum);
                        }
                    }
                }
            } else {
                ToastUtil.showToast(R.string.please_select_gift);
            }
        });

        // Recharge is forwarded to the listener when one is set and the click is not a fast
        // repeat.
        tvRecharge.setOnClickListener(v -> {
            if (onGiftPannelDialogCallback != null) {
                boolean fastClick = CommonUtil.isFastClick();
                if (!fastClick) {
                    onGiftPannelDialogCallback.toRecharge();
                }
            }
        });
        getBalance();
        this.setContentView(view);
        // A background drawable is set together with setOutsideTouchable so that a touch outside
        // the panel dismisses it.
        this.setBackgroundDrawable(new BitmapDrawable());
        // The window pans when the keyboard opens instead of resizing the panel.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
    }

    /**
     * Flips one seat's selection and redraws only that row. data must be a WheatItemModel, since
     * it is cast directly; a null does nothing.
     */
    public void toggleWheatSelected(Object data, int position) {
        WheatItemModel model = (WheatItemModel) data;
        if (model != null) {
            model.isSelected = !model.isSelected;
            wheatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Single-user mode always counts one receiver. Seat mode counts selected seats whose userId is
     * above zero, the same filter sendGift uses for targetUserIds, so the balance check and the
     * request cover the same people.
     */
    private int getReceiverCount() {
        if (!isSendVoiceWheat) {
            return 1;
        }
        int count = 0;
        for (WheatItemModel model : wheatList) {
            if (model.isSelected && model.userId > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Calls getGiftList(0). The map step runs on the IO thread before the switch to the main
     * thread, so floatScreen is already cleared when the items reach the grid.
     */
    @SuppressLint("CheckResult")
    public void getGiftList() {
        MultiRoomClient.getInstance().getMultiRoomApi().getGiftList(0)
                .map(giftPannelModel -> {
                    if (!showFloatGiftTag) {
                        for (GiftPannelModel.GiftItemModel giftItemModel : giftPannelModel.data) {
                            giftItemModel.floatScreen = 0;
                        }
                    }
                    return giftPannelModel;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(giftPannelModel -> {
                    // mList is always cleared first. The indicator setup happens only when a
                    // 1000 code brings a non-empty list, and the adapter is always refreshed.
                    mList.clear();
                    if (giftPannelModel != null) {
                        if (giftPannelModel.code == 1000) {
                            if (giftPannelModel.data != null && !giftPannelModel.data.isEmpty()) {
                                // The server list goes through TwoRowDataTransform with 4 columns
                                // to fit the two-row pages, and the indicator is bound with the
                                // same 4 columns and a 5dp gap.
                                mList.addAll(GridPagerUtils.transformAndFillEmptyData(new TwoRowDataTransform<GiftPannelModel.GiftItemModel>(4), giftPannelModel.data));
                                indicator.setPageColumn(4);
                                indicator.setRecyclerView(rvGift);
                                indicator.setGap(CommonUtil.dipToPx(5.0F));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    // On error the grid is emptied and a load-failure toast is shown.
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToast(R.string.get_gift_list_fail);
                });
    }

    /**
     * Stores the new count per receiver and refreshes the charm text for the selected gift, for
     * example addCharmNum 10 with num 4 shows 40. It reads mList at the selected position, so a
     * gift must be selected first; the tvNum handler that opens the number editor checks this.
     */
    public void setGiftNum(int num) {
        tvNum.setText(num + "");
        sendNum = num;
        GiftPannelModel.GiftItemModel data = mList.get(adapter.getSelectPosition());
        if (data != null) {
            if (showMoodNum) {
                tvMoodNum.setVisibility(data.giftType == 2 ? View.VISIBLE : View.GONE);
                tvMoodNum.setText(StringUtils.getString(R.string.format_charm_add, data.addCharmNum * sendNum));
            }
        }
    }

    /**
     * Builds the request for the current mode and posts it. Seat mode collects each selected seat
     * with a userId above zero and stops with a toast when none qualify; single-user mode needs
     * userId above zero and uses a one-item targetUserIds list when isFromVoiceRoom is set, or
     * targetUserId otherwise.
     */
    @SuppressLint("CheckResult")
    private void sendGift(int giftId, int giftNum) {
        ReqSendGiftModel request = new ReqSendGiftModel();
        request.type = type;
        if (isSendVoiceWheat) {
            request.targetUserIds = new ArrayList<>();
            if (wheatList == null || wheatList.isEmpty()) {
                ToastUtils.showToast(R.string.please_select_receive_gift_user);
                return;
            }
            for (WheatItemModel wheatItemModel : wheatList) {
                if (wheatItemModel.isSelected && wheatItemModel.userId > 0) {
                    request.targetUserIds.add(wheatItemModel.userId);
                }
            }

            if (request.targetUserIds.isEmpty()) {
                ToastUtils.showToast(R.string.please_select_receive_gift_user);
                return;
            }
        } else {
            if (userId <= 0) {
                ToastUtils.showToast(R.string.please_select_receive_gift_user);
                return;
            }
            if (isFromVoiceRoom) {
                request.targetUserIds = new ArrayList<>();
                request.targetUserIds.add(userId);
            } else {
                request.targetUserId = userId;
            }
        }

        request.giftId = giftId;
        request.giftNum = giftNum;
        MultiRoomClient.getInstance().getMultiRoomApi().sendGift(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> {
                    if (responseModel != null) {
                        // Only a 1000 code updates both balances, notifies the listener, shows the
                        // success toast and lowers the packet count; any other code shows the
                        // server's msg.
                        if (responseModel.code == 1000) {
                            CommonUtil.setCoinLeft(responseModel.data.coin);
                            CommonUtil.setDiamond(responseModel.data.diamond);
                            tvDiamond.setText(String.valueOf(responseModel.data.diamond));
                            if (onGiftPannelDialogCallback != null) {
                                onGiftPannelDialogCallback.sendFinish(responseModel);
                            }
                            ToastUtil.showMessageToast(StringUtils.getString(R.string.send_gitf_sucess));
                            if (adapter != null && adapter.getSelectPosition() != -1) {
                                GiftPannelModel.GiftItemModel data = mList.get(adapter.getSelectPosition());
                                if (isSendVoiceWheat && request != null && request.targetUserIds != null) {
                                    // The packet count drops by the amount sent and is clamped at
                                    // zero, for example 5 in the packet with count 2 to three
                                    // seats gives max(0, 5 - 6) = 0.
                                    data.packetNum = Math.max(0, data.packetNum - sendNum * request.targetUserIds.size());
                                } else {
                                    data.packetNum = Math.max(0, data.packetNum - sendNum);
                                }
                                // Only the selected cell is redrawn to show its new packet count.
                                adapter.notifyItemChanged(adapter.getSelectPosition());
                            }
                        } else {
                            ToastUtil.showMessageToast(responseModel.msg);
                        }
                    }
                }, throwable -> {
                    ToastUtil.showMessageToast(StringUtils.getString(R.string.network_request_failed_retry));
                });
    }

    /**
     * The listener may stay null; every call to it in this class checks for null first.
     */
    public void setOnGiftPannelDialogCallback(GiftPanelListener onGiftPannelDialogCallback) {
        this.onGiftPannelDialogCallback = onGiftPannelDialogCallback;
    }

    /**
     * Short form for single-user sending with isFromVoiceRoom false, so the request carries
     * targetUserId.
     */
    public void setUserInfo(long userId, String nickname, String headUrl, int type) {
        setUserInfo(false, type, userId, nickname, headUrl);
    }

    /**
     * Switches to single-user mode: clears isSendVoiceWheat, shows avatar and nickname, and hides
     * the seat row, the all-seats switch and the no-receiver text. A null or empty nickname is
     * shown as an empty string.
     */
    public void setUserInfo(boolean isFromVoiceRoom, int type, long userId, String nickname, String headUrl) {
        this.isFromVoiceRoom = isFromVoiceRoom;
        this.type = type;
        this.userId = userId;
        this.isSendVoiceWheat = false;
        ImageLoader.loadImage(context, headUrl, ivAvatar);
        tvNickname.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        ivAvatar.setVisibility(View.VISIBLE);
        tvNickname.setVisibility(View.VISIBLE);
        rvWheatSeat.setVisibility(View.GONE);
        switchSeat.setVisibility(View.GONE);
        tvNoSend.setVisibility(View.GONE);
    }

    /**
     * Switches to seat mode and copies the given seats into wheatList. A null or empty list clears
     * the seats, shows tvNoSend and hides the switch, so a later send stops at the select-receiver
     * toast. tvMoodNum is hidden here, though a later gift click can show it again.
     */
    public void setWheatSeatUserInfoList(List<WheatItemModel> myInfoList, boolean isShowRoomOwnerLabel, long roomOwnerId) {
        this.isFromVoiceRoom = true;
        this.isSendVoiceWheat = true;
        ivAvatar.setVisibility(View.GONE);
        tvNickname.setVisibility(View.GONE);
        tvMoodNum.setVisibility(View.GONE);
        if (myInfoList == null || myInfoList.isEmpty()) {
            if (wheatList != null) {
                wheatList.clear();
            }
            wheatAdapter.notifyDataSetChanged();
            tvNoSend.setVisibility(View.VISIBLE);
            switchSeat.setVisibility(View.GONE);
            return;
        }
        wheatList.clear();
        wheatList.addAll(myInfoList);
        wheatAdapter.setGiftState(isShowRoomOwnerLabel, roomOwnerId);
        wheatAdapter.notifyDataSetChanged();
        switchSeat.setVisibility(View.VISIBLE);
        tvNoSend.setVisibility(View.GONE);
        rvWheatSeat.setVisibility(View.VISIBLE);
    }
}
