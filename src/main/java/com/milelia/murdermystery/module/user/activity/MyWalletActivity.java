/*
 * Wallet screen showing the coin and diamond balances, the monthly VIP card, and two recharge
 * pages in a swipeable pager kept in step with a segmented tab bar. initData fetches the balance,
 * caches the response in walletModel, stores the numbers through CommonUtil and refreshes the card
 * icon and deadline text; the click handlers that read walletModel do nothing while it is null.
 * Buying the card goes through PaymentHelper. Pay results arrive as EventBus events that either
 * run a pending dismiss callback or show the generic success dialog, and then reload the balance.
 * onCreate reads the start page, builds the views, loads the data and only then creates payHelper.
 */
package com.milelia.murdermystery.module.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syritec.common.http.HttpResult;
import com.syritec.general.base.NewBaseDialogFragment;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.general.widgets.CustomSlideViewPager;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.dialog.BuyMonthVipSucDialog;
import com.milelia.murdermystery.dialog.MonthVipGiftDialog;
import com.milelia.murdermystery.fragment.CoinRechargeFragment;
import com.milelia.murdermystery.fragment.DiamondRechargeFragment;
import com.milelia.murdermystery.model.MonthVipRewardBean;
import com.milelia.murdermystery.model.eventbus.shop.PayFailNotify;
import com.milelia.murdermystery.model.eventbus.shop.PaySuccessNotify;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.WalletModel;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.popup.DiamondRulePopup;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.PaymentHelper;
import com.milelia.murdermystery.view.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseFragmentActivity {

    private TextView coinNumText;
    private TextView diamondNumText;
    private CustomSlideViewPager walletViewPager;
    private CustomViewPagerAdapter walletPagerAdapter;
    private com.flyco.tablayout.SegmentTabLayout segmentTabLayout;

    /**
     * The titles are resolved when the field is created. Their order matches the fragments added
     * in initView: diamond purchase at index 0, conversion at index 1.
     */
    private String[] tabTitles = new String[]{StringUtils.getString(R.string.buy_diamond), StringUtils.getString(R.string.diamond_to_m_coins)};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Comes from the "current_pos" extra; initView resets negative values to 0 but passes larger
     * ones to the pager unchanged.
     */
    private int initialPos = 0; //初始选中的页面位置
    private DiamondRechargeFragment diamondRechargeFragment;
    private CoinRechargeFragment coinRechargeFragment;
    /**
     * Holds the last getUserBalance response with code 1000. It is null until the first one
     * arrives, so the card buttons and the diamond popup ignore taps until then.
     */
    private WalletModel walletModel;
    private ImageView buyMonthVipIcon;
    private ImageView monthVipRulesIcon;
    private TextView monthVipDeadlineText;
    private ImageView diamondMarkIcon;
    private PaymentHelper payHelper;
    private FrameLayout diamondContentLayout;

    /**
     * Looks up the card views itself, so it must run after setContentView; initView calls it.
     */
    private void setMonthVipClickListeners(){
        buyMonthVipIcon = findViewById(R.id.ivBuyMonthVip);
        monthVipRulesIcon = findViewById(R.id.ivMonthVipRules);
        monthVipDeadlineText = findViewById(R.id.tvMonthVipDeadline);
        monthVipRulesIcon.setOnClickListener(v->{
            if (CommonUtil.isFastClick()) {
                return;
            }
            WebViewActivity.launchMonthVipRule(this);
        });
        buyMonthVipIcon.setOnClickListener(v->{
            if (CommonUtil.isFastClick()) {
                return;
            }
            // A tap before the card data has loaded is ignored rather than failing on a null
            // payId.
            if(walletModel == null || walletModel.data == null || walletModel.data.monthlyCardVO == null){
                return;
            }
            // With the feature switched on, the card's payId goes to
            // diamondRechargeFragment.setDiamondCount and no payment dialog is shown.
            if(MineViewHelper.isFeatureOpen()){
                diamondRechargeFragment.setDiamondCount(walletModel.data.monthlyCardVO.payId);
                return;
            }
            // The callback is set before the dialog opens so that the PaySuccessNotify handler
            // runs it instead of the generic success dialog. It reloads the balance, shows the
            // purchase dialog (whose dismissal fetches the VIP reward) and clears itself, so later
            // payments fall back to the generic dialog.
            payHelper.setDismissCallback(()->{
                initData();
                NewBaseDialogFragment dialog = new BuyMonthVipSucDialog();
                dialog.setOnDismissListener(dialog1 -> {
                    showMonthVipReward();
                });
                dialog.show(getSupportFragmentManager());
                payHelper.setDismissCallback(null);
            });
            payHelper.showGiftPayDialog(walletModel.data.monthlyCardVO.payId, walletModel.data.monthlyCardVO.price);
        });
    }

    @SuppressLint("CheckResult")
    private void showMonthVipReward(){
        // The result goes to the data consumer; request errors are swallowed, so no reward dialog
        // appears on failure.
        MultiRoomClient.getInstance()
                .getMultiRoomApi()
                .getMonthVipReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(data, throwable -> {

                });
    }

    private Consumer<HttpResult<MonthVipRewardBean>> data = d->{
        // Only a positive diamond reward shows the gift dialog with the remaining days and reloads
        // the balance; a zero reward does nothing.
        if(d.data.diamonds > 0) {
            MonthVipGiftDialog monthVipGiftDialog = new MonthVipGiftDialog();
            monthVipGiftDialog.setRemainDays(d.data.remainDays);
            monthVipGiftDialog.show(getSupportFragmentManager());
            initData();
        }
    };

    public static void launchWithPosition(Context  context, int pos){
        Intent intent = new Intent(context, MyWalletActivity.class);
        // onCreate reads this key with getIntExtra and a default of 0.
        intent.putExtra("current_pos", pos);
        context.startActivity(intent);
    }

    private void showBill(){
        WebViewActivity.launchBill(MyWalletActivity.this);
    }

    /**
     * 初始化数据
     */
    @SuppressLint("CheckResult")
    private void initData() {
        MultiRoomClient.getInstance().getMultiRoomApi().getUserBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                            // Only code 1000 updates the screen; any other code leaves the
                            // previous balances and walletModel in place. The CommonUtil setters
                            // store the values that the UserInfoUpdateNotify handler later
                            // displays.
                            if (result.code == 1000) {
                                this.walletModel = result;
                                CommonUtil.setCoinLeft(result.data.coin);
                                CommonUtil.setDiamond(result.data.diamond);
                                coinNumText.setText(String.valueOf(result.data.coin));
                                diamondNumText.setText(String.valueOf(result.data.diamond));
                                WalletModel.MonthlyCardVo monthlyCardVo = result.data.monthlyCardVO;
                                // Without card data, the icon and deadline text keep whatever they
                                // showed before. An owned card shows the renew icon and the
                                // expireDay text; otherwise the buy icon shows with an empty
                                // deadline.
                                if(monthlyCardVo != null){
                                    if(monthlyCardVo.have){
                                        buyMonthVipIcon.setImageResource(R.drawable.ic_renew_month_vip);
                                        monthVipDeadlineText.setText(String.format(getString(R.string.month_time_remaining), result.data.monthlyCardVO.expireDay));
                                    }else{
                                        buyMonthVipIcon.setImageResource(R.drawable.ic_buy_moth_vip);
                                        monthVipDeadlineText.setText("");
                                    }
                                }
                            }
                        },
                        throwable -> {

                        });

    }

    private void initView() {
        // The same colour value is used for the status bar and the title bar background, so the
        // two match.
        StatusBarUtil.setColor(mActivity, -15328996);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.wallet));
        titleBar.setTitleBackgroudColor(-15328996);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletActivity.this.finish();
            }
        });
        titleBar.setRightTextResource(getString(R.string.bill));
        titleBar.setRightTextColor(ContextCompat.getColor(mActivity, R.color.color_969BA1));
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBill();
            }
        });
        coinNumText = findViewById(R.id.tv_m_bi_num);
        diamondNumText = findViewById(R.id.tv_diamond_num);

        TextView payRuleTv = findViewById(R.id.tv_jp_pay_rule);
        payRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                WebViewActivity.launchJapanPayRule(mActivity);
            }
        });

        segmentTabLayout = findViewById(R.id.tab_layout);
        walletViewPager = findViewById(R.id.view_pager);
        diamondRechargeFragment = new DiamondRechargeFragment();
        // Added in the same order as tabTitles, so tab position and page index agree.
        fragments.add(diamondRechargeFragment);
        coinRechargeFragment = new CoinRechargeFragment();
        fragments.add(coinRechargeFragment);
        // A successful diamond recharge reloads the balance; a cancelled one still checks for a
        // monthly VIP reward.
        diamondRechargeFragment.setRechargeListener(new DiamondRechargeFragment.RechargeListener() {
            @Override
            public void onRechargeSuccess() {
                initData();
            }

            @Override
            public void onRechargeCancel() {
                showMonthVipReward();
            }
        });
        coinRechargeFragment.setListener(new CoinRechargeFragment.RechargeListener() {
            @Override
            public void onConfirm() {
                initData();
            }

            // Cancelling a conversion sends the pager back to the diamond page at index 0.
            @Override
            public void onCancel() {
                walletViewPager.setCurrentItem(0);
            }
        });
        walletPagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), fragments);
        walletViewPager.setAdapter(walletPagerAdapter);
        walletViewPager.setSlideEnable(true);
        segmentTabLayout.setTabData(tabTitles);
        // This listener and the page-change listener below set each other's position, so selecting
        // a tab or swiping keeps the two in sync.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                walletViewPager.setCurrentItem(position);
            }


            @Override
            public void onTabReselect(int position) {

            }
        });
        walletViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (initialPos < 0) {
            initialPos = 0;
        }
        walletViewPager.setCurrentItem(initialPos);
        setMonthVipClickListeners();
        diamondContentLayout = findViewById(R.id.flDiamondContent);
        diamondMarkIcon = findViewById(R.id.ivDiamondMark);
        // ClickThrottler limits repeated taps. The popup shows rechargeDiamond and rewardDiamond
        // from the cached walletModel and is placed using 0 and 100 dp converted to pixels.
        ClickThrottler.setClickAction(diamondMarkIcon, ()->{
            if (walletModel == null || walletModel.data == null) {
                return;
            }
            DiamondRulePopup diamondRulePopup = new DiamondRulePopup(this);
            diamondRulePopup.setData(walletModel.data.rechargeDiamond, walletModel.data.rewardDiamond);
            diamondRulePopup.showPopupWindow(0, CommonUtil.dpToPx(100.0F));
        });
        MineViewHelper.showJpPayRuleView(findViewById(R.id.ll_my_wallet_root));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Read before initView, which uses initialPos to choose the first page.
        initialPos = getIntent().getIntExtra("current_pos", 0);
        initView();
        initData();
        // The card click handler and the pay event handlers use this helper.
        payHelper = new PaymentHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback releases the lambda that calls back into this activity.
        payHelper.setDismissCallback(null);
        payHelper = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdateNotify n) {
        // Only info type 5 is handled; it redisplays the balances cached through CommonUtil
        // without a new request.
        if (n.getInfoType() == 5) {
            coinNumText.setText(String.valueOf(CommonUtil.getCoinLeft()));
            diamondNumText.setText(String.valueOf(CommonUtil.getDiamond()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessNotify n) {
        // A pending callback is set only by the card purchase flow, so that flow runs instead of
        // the generic success dialog; either way the balance is reloaded.
        if(payHelper.getDismissCallback() != null){
            payHelper.invokeDismissCallback();
        }else{
            payHelper.showPaySuccess();
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayFailNotify n) {
        payHelper.showPayFailDialog();
    }

}
