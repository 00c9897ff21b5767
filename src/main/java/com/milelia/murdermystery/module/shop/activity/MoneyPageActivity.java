/*
 * Diamond recharge screen: it shows the diamond packs in a three-column grid and the payment
 * channels in a list, and starts a payment for the chosen pair. Selection lives in the models
 * themselves, selGear 1 for the pack and choose for the channel, and the confirm button reads both
 * back. The presenter reports pack lists, channel lists, orders and balances through
 * RequestSuccess. An Alipay order runs on a worker thread and returns through mHandler, while
 * WeChat results arrive as EventBus events. Both success paths meet in paySuccess, which refetches
 * the balance and shows a dialog.
 */
package com.milelia.murdermystery.module.shop.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syritec.common.model.BaseModel;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.dialog.FirstRechargeDialog;
import com.milelia.murdermystery.dialog.PaySuccessDialog;
import com.milelia.murdermystery.friend.model.PayChannelModel;
import com.milelia.murdermystery.model.eventbus.shop.PayFailNotify;
import com.milelia.murdermystery.model.eventbus.shop.PaySuccessNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.WalletModel;
import com.milelia.murdermystery.module.shop.adapter.DiamondListAdapter;
import com.milelia.murdermystery.module.shop.adapter.OrderPayAdapter;
import com.milelia.murdermystery.module.shop.model.AliPayGiftModel;
import com.milelia.murdermystery.module.shop.model.DiamondListModel;
import com.milelia.murdermystery.module.shop.model.LocalPayData;
import com.milelia.murdermystery.module.shop.model.PayResult;
import com.milelia.murdermystery.module.shop.model.WechatPayGiftModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 充值页面，充值钻石
 */
public class MoneyPageActivity extends BaseActivity implements SuccessListener {

    /**
     * Message code that ties an Alipay result to its case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private MultiRoomPresenter presenter;
    /**
     * Starts empty and is replaced by the server's pack list in RequestSuccess, so always read it
     * through this field rather than keeping an older reference.
     */
    private ArrayList<DiamondListModel.DataBean> mListData = new ArrayList<>();
    /**
     * Shared with orderPayAdapter and rebuilt in place by updateOrderRecycler, so the adapter and
     * the click handlers see the same entries.
     */
    private List<LocalPayData> localPayDataList = new ArrayList<>();
    private DiamondListAdapter diamondListAdapter;
    private OrderPayAdapter orderPayAdapter;
    private TitleBar titleBar;
    private RecyclerView recyclerview;
    private RelativeLayout rl_sure_pay;
    private RecyclerView recycle_pay;
    private TextView tv_diamond_num;
    private TextView btn;
    private CommonDialog payFailDialog;

    private IWXAPI msgApi;
    private PaySuccessDialog paySuccessDialog;
    private View iv_recharge_tips;


    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.diamond_recharge);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // ARGB value; the leading FF makes the title bar opaque.
        titleBar.setTitleBackgroudColor(0xFF16191E);
        recyclerview = findViewById(R.id.recyclerview);
        tv_diamond_num = findViewById(R.id.tv_diamond_num);

        rl_sure_pay = findViewById(R.id.rl_sure_pay);

        diamondListAdapter = new DiamondListAdapter(mListData);
        // GridLayoutManager is a LinearLayoutManager, so three columns with vertical scrolling lay
        // out the packs in rows of three.
        LinearLayoutManager linearlayoutmanager = new GridLayoutManager(this, 3);
        linearlayoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearlayoutmanager);
        recyclerview.setAdapter(diamondListAdapter);
        diamondListAdapter.setClickCallBack(position -> {
            chooseCurrentPayDiamondItemHover(position);
        });

        recycle_pay = findViewById(R.id.recycle_pay);
        iv_recharge_tips = findViewById(R.id.iv_recharge_tips);
        btn = findViewById(R.id.btn);

        // Fills the default channels before orderPayAdapter exists, so the adapter is built over a
        // list that already holds Alipay (preselected) and WeChat.
        updateOrderRecycler(null);
        LinearLayoutManager linearlayoutmanager_pay = new LinearLayoutManager(this);
        linearlayoutmanager_pay.setOrientation(RecyclerView.VERTICAL);
        recycle_pay.setLayoutManager(linearlayoutmanager_pay);

        orderPayAdapter = new OrderPayAdapter(localPayDataList);
        recycle_pay.setAdapter(orderPayAdapter);

        orderPayAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Keeps a single choice: the tapped channel is marked and every other one cleared.
                for (int i = 0; i < localPayDataList.size(); i++) {
                    if (i != position) localPayDataList.get(i).choose = false;
                    else localPayDataList.get(i).choose = true;
                }
                orderPayAdapter.updateData(localPayDataList);
            }
        });

        rl_sure_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The teenager flag is checked before anything else, so no order is requested
                // while it is set.
                boolean isTeenagerStatus = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
                if (isTeenagerStatus) {
                    ToastUtils.showToast(getString(R.string.teen_cannot_recharge));
                    return;
                }
                // Both lookups return -1 when nothing is selected; the pack is checked before the
                // channel, so a missing pack is reported first.
                int choosePosition = getCurrentChoosePayDiamondPosition();
                if (choosePosition == -1) {
                    ToastUtil.showToast(R.string.please_choose_recharge_money);
                    return;
                }
                int payMethodPosition = getPayMethod();
                if (payMethodPosition == -1) {
                    ToastUtil.showToast(R.string.please_choose_pay_method);
                    return;
                }
                // 支付方式列表可能只含部分渠道，按名称资源区分而非按位置
                int payNameRes = localPayDataList.get(payMethodPosition).nameRes;
                if (payNameRes == R.string.ali_pay) {
                    presenter.aliPayGift(mListData.get(getCurrentChoosePayDiamondPosition()).payId);
                } else if (payNameRes == R.string.wechat_pay) {
                    // WeChat payment is only requested when the WeChat app package is installed;
                    // otherwise the user gets a hint and no order is created.
                    if (CommonUtil.isPackageInstalled(MoneyPageActivity.this, "com.tencent.mm")) {
                        presenter.wechatPayGift(mListData.get(getCurrentChoosePayDiamondPosition()).payId);
                    } else {
                        ToastUtil.showToast(R.string.tip_not_install_wechat);
                    }
                }
            }
        });

        // Collects the packs with fullRewardCon, keyed by their index in mListData. Example: if
        // packs 0 and 2 qualify, the keys are 0 and 2, so the position the dialog confirms maps
        // straight back to the grid.
        iv_recharge_tips.setOnClickListener(v -> {
            SparseArray<DiamondListModel.DataBean> dataList = new SparseArray<>();
            for(int i = 0; i < mListData.size(); i++) {
                DiamondListModel.DataBean dataBean = mListData.get(i);
                if(dataBean.fullRewardCon) {
                    dataList.put(i, dataBean);
                }
            }
            showFirstRechargeDialog(dataList);
        });
    }

    private void showFirstRechargeDialog(SparseArray<DiamondListModel.DataBean> data) {
        // Confirming selects that pack and then simulates a tap on the pay button, so the
        // teenager, pack and channel checks still apply.
        FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(mActivity, data, new FirstRechargeDialog.ConfirmListener() {
            @Override
            public void confirm(int position) {
                chooseCurrentPayDiamondItemHover(position);
                rl_sure_pay.performClick();
            }
        });
        firstRechargeDialog.show();
    }

    /**
     * Finds the currently selected pack; tapping it again returns early, so no cell is redrawn and
     * the button text is left alone. Otherwise the old pack is cleared, the new one marked, only
     * those two cells are refreshed, and the button shows the new price.
     */
    private void chooseCurrentPayDiamondItemHover(int position) {
        int lastSelectPosition = -1;
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).selGear == 1) {
                lastSelectPosition = i;
            }
        }
        if (lastSelectPosition == position) {
            return;
        }
        if (lastSelectPosition != -1) {
            mListData.get(lastSelectPosition).selGear = 0;
            diamondListAdapter.notifyItemChanged(lastSelectPosition);
        }
        mListData.get(position).selGear = 1;
        diamondListAdapter.notifyItemChanged(position);

        btn.setText(StringUtils.getString(R.string.format_sure_pay_cost, mListData.get(position).price));

    }

    /**
     * Returns the index of the first pack with selGear 1, or -1 when none is selected.
     */
    private int getCurrentChoosePayDiamondPosition() {
        int lastSelectPosition = -1;
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).selGear == 1) {
                lastSelectPosition = i;
                return lastSelectPosition;
            }
        }
        return lastSelectPosition;
    }

    /**
     * Returns the first channel marked as chosen, or -1; lastSelectPosition is never changed
     * before it is returned.
     */
    private int getPayMethod() {
        int lastSelectPosition = -1;
        for (int i = 0; i < localPayDataList.size(); i++) {
            if (localPayDataList.get(i).choose) {
                return i;
            }
        }
        return lastSelectPosition;
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // The WeChat API is registered with the app id from resources before any payment request
        // can be sent through it.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(getString(R.string.weChat_appid));

        // The presenter reports back through this activity's RequestSuccess; the pack and channel
        // lists arrive there asynchronously.
        presenter = new MultiRoomPresenter(this);
        presenter.getDiamondList();
        presenter.getPayChannel();

        //查询用户的钻石数量
        MultiRoomClient.getInstance().getMultiRoomApi().getUserBalance().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<WalletModel>() {
                    @Override
                    public void accept(WalletModel model) throws Exception {
                        if (model.code == 1000) {
                            CommonUtil.setCoinLeft(model.data.coin);
                            CommonUtil.setDiamond(model.data.diamond);
                            tv_diamond_num.setText(String.valueOf(model.data.diamond));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // Any result code other than 1000 only shows the server message, whatever the model type.
        if (model.code == 1000) {
            if (model instanceof DiamondListModel) {
                // The field now points at the server list; the tips icon becomes visible once any
                // pack offers the full reward, and nothing here hides it again.
                mListData = ((DiamondListModel) model).data;
                diamondListAdapter.updateData(mListData);
                for (DiamondListModel.DataBean bean : mListData) {
                    if (bean.fullRewardCon) {
                        iv_recharge_tips.setVisibility(View.VISIBLE);
                        break;
                    }
                }

            } else if (model instanceof WechatPayGiftModel) {
                //微信支付
                WechatPayGiftModel wechatModel = (WechatPayGiftModel) model;
                // The order fields signed by the server are copied into a WeChat request, while
                // the app id comes from local resources; sendReq hands control to the WeChat app.
                PayReq req = new PayReq();
                req.appId = getString(R.string.weChat_appid);
                req.partnerId = wechatModel.data.param.partnerid;
                req.prepayId = wechatModel.data.param.prepayid;
                req.packageValue = wechatModel.data.param.packageX;
                req.nonceStr = wechatModel.data.param.noncestr;
                req.timeStamp = wechatModel.data.param.timestamp;
                req.sign = wechatModel.data.param.sign;
                msgApi.sendReq(req);
            } else if (model instanceof AliPayGiftModel) {
                //支付宝支付
                payV2(((AliPayGiftModel) model).data);
            } else if (model instanceof WalletModel) {
                // The balance refetched after a payment updates the label and the cache, then
                // posts a user info update event so other screens can refresh.
                WalletModel walletModel = (WalletModel) model;
                if (walletModel != null && walletModel.data != null) {
                    tv_diamond_num.setText(String.valueOf(walletModel.data.diamond));
                    CommonUtil.setDiamond(walletModel.data.diamond);

                    UserInfoUpdateNotify userInfoUpdateNotify = new UserInfoUpdateNotify("", 5);
                    EventBus.getDefault().post(userInfoUpdateNotify);
                }
            } else if (model instanceof PayChannelModel) {
                // The server channel list replaces the default one built in initView.
                updateOrderRecycler(((PayChannelModel) model).data);
            }
        } else {
            ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_page);
        // Views and adapters are set up before initData creates the presenter and starts the
        // requests whose results fill them.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WeChat API, and closes any open dialog so none stays on screen after the
        // activity has gone.
        msgApi.detach();

        closePayFailDialog();
        closePaySuccessDialog();
    }

    /**
     * Both handlers run on the main thread, so they may touch views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessNotify event) {
        paySuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayFailNotify event) {
        showPayFailDialog();
    }

    /**
     * Shared success path for both channels: the balance refetch returns as a WalletModel in
     * RequestSuccess, which updates the diamond count.
     */
    private void paySuccess() {
        presenter.getUserBalance();
        showPaySuccessDialog();
    }

    /**
     * 支付宝支付
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread;
                // the result map is then sent to mHandler to be handled on the main thread.
                PayTask alipay = new PayTask(MoneyPageActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Any other status shows the failure dialog, whose button closes the
                        // screen.
                        paySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showPayFailDialog();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds the channel list in place. Null gives both default channels and returns before the
     * adapter refresh, because in initView the adapter does not exist yet. Otherwise only enabled
     * channels are added and Alipay is preselected when present. Example: with WeChat alone,
     * nothing is preselected and the user must tap it first; with neither, the list is empty and
     * confirming asks for a payment method.
     */
    private void updateOrderRecycler(PayChannelModel.Data data) {
        localPayDataList.clear();
        if (data == null) {
            LocalPayData data1 = new LocalPayData();
            data1.choose = true;
            data1.nameRes = R.string.ali_pay;
            data1.drawableRes = R.drawable.ic_alipay;
            localPayDataList.add(data1);
            LocalPayData data2 = new LocalPayData();
            data2.choose = false;
            data2.nameRes = R.string.wechat_pay;
            data2.drawableRes = R.drawable.ic_wechat_pay;
            localPayDataList.add(data2);
            return;
        }

        if (data.aliPayChannel) {
            LocalPayData data1 = new LocalPayData();
            data1.choose = true;
            data1.nameRes = R.string.ali_pay;
            data1.drawableRes = R.drawable.ic_alipay;
            localPayDataList.add(data1);
        }

        if (data.wxPayChannel) {
            LocalPayData data2 = new LocalPayData();
            data2.choose = false;
            data2.nameRes = R.string.wechat_pay;
            data2.drawableRes = R.drawable.ic_wechat_pay;
            localPayDataList.add(data2);
        }

        if (orderPayAdapter != null) {
            orderPayAdapter.updateData(localPayDataList);
        }
    }

    private void showPaySuccessDialog() {
        // Closes any earlier success dialog first, so only one is shown at a time.
        closePaySuccessDialog();
        paySuccessDialog = PaySuccessDialog.getInstance(this);
        paySuccessDialog.create(getString(R.string.pay_success));
        paySuccessDialog.setCancelable(true, true);
        paySuccessDialog.show();
        paySuccessDialog.setCallback(new PaySuccessDialog.PositiveClickListener() {
            @Override
            public void onClickPositive() {
                closePaySuccessDialog();
            }
        });
    }

    private void closePaySuccessDialog() {
        if (paySuccessDialog != null) {
            paySuccessDialog.close();
            paySuccessDialog = null;
        }
    }

    private void showPayFailDialog() {
        // Replaces any earlier failure dialog; its one button closes the dialog and finishes the
        // activity, while the negative callback does nothing.
        closePayFailDialog();
        payFailDialog = new CommonDialog(this);
        payFailDialog.showOneButton(getString(R.string.pay_fail), getString(R.string.maybe_have_some_problem), getString(R.string.back));
        payFailDialog.show();
        payFailDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void onClickPositive() {
                closePayFailDialog();
                finish();
            }

            @Override
            public void onClickNegative() {
            }
        });
    }

    private void closePayFailDialog() {
        // The dialog is closed only while it is showing, but the reference is always cleared, so a
        // later show starts fresh.
        if (payFailDialog != null && payFailDialog.isShowing()) {
            payFailDialog.close();
        }
        payFailDialog = null;
    }
}
