/*
 * Shows the signed-in account's recharge history as a paged list with pull-to-refresh and
 * pull-to-load-more. onCreate builds the views, then checkLoginThenLoad makes sure a session token
 * exists, auto-logging in if needed. Once a token exists, showAccountThenLoad writes the account
 * name and loadRecords sends a RechargeRecordRequest for the current page. The result comes back
 * as a message on the shared handler, which passes success to handleRecordList and handles failure
 * itself. The page field is shared by the load, refresh, load-more and result paths, so each of
 * them reads or changes it in a fixed order.
 */
package com.calmevia.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmevia.paysdk.adapter.MoneyRecordAdapter;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.view.xlist.XListView;

import app.pay.core.ToastHelper;
import app.model.AutoLogin;
import app.model.SessionManager;
import game.payment.model.OrderInfo;
import game.payment.model.OrderRecord;
import sdk.pay.core.http.request.RechargeRecordRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: YKHWMoneyRecordActivity
 * @Description:  充值记录
 */
public class YKHWMoneyRecordActivity extends YKHWBaseActivity implements
        XListView.OnXListViewListener {
    private static final String TAG = "YKHWMoneyRecordActivity";
    TextView accountView;
    TextView totalView;
    /**
     * Page number sent with each request; handleRecordList and the handler compare it with
     * firstPage to tell a refresh result from a load-more result.
     */
    private int page;
    private final int firstPage = 1;// 默认从第一页开始获取数据
    TextView recordTipView;// 记录描述	
    /**
     * Backing list shared with recordAdapter; results are appended to it, and this class clears it
     * only in onRefresh.
     */
    private List<OrderRecord> records = new ArrayList<OrderRecord>();// 充值记录
    private MoneyRecordAdapter recordAdapter;// 充值记录适配器
    RelativeLayout noRecordLayout;// 无数据提示布局
    private XListView recordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes("activity_ykhw_money_record"));
        initViews();
        // Must run after initViews, because this branch touches noRecordLayout and recordList, and
        // showAccountThenLoad writes to accountView.
        checkLoginThenLoad();
    }

    /**
     * @fun checkLoginThenLoad 检查登录状态逻辑分支
     */
    private void checkLoginThenLoad() {
        // Reset before any request, so the first load asks for page 1 whether it starts at once or
        // after auto-login.
        page = firstPage;
        if (TextUtils.isEmpty(SessionManager.getInstance().getToken())) {
            // Both the empty-state layout and the list stay hidden while auto-login runs, so
            // neither shows until a result arrives.
            noRecordLayout.setVisibility(View.GONE);
            recordList.setVisibility(View.GONE);
            new AutoLogin(YKHWMoneyRecordActivity.this)
                    .login(new AutoLogin.ResultListener() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                showAccountThenLoad();
                            } else {
                                ToastHelper
                                        .showMessageOnUi(
                                                YKHWMoneyRecordActivity.this,
                                                "获取充值记录失败,请登录");
                                // A failed auto-login closes the screen after the toast, so no
                                // record request is sent without a token.
                                finish();
                            }
                        }
                    });
        } else {
            showAccountThenLoad();
        }
    }

    /**
     * @fun initViews 初始化控件
     */
    @SuppressWarnings("deprecation")
    private void initViews() {
        // init header
        TextView appTitle = (TextView) findViewById(getIdRes(
                "tv_mch_header_title"));
        appTitle.setGravity(Gravity.CENTER);
        appTitle.setText("充值记录");
        ImageView btnBack = (ImageView) findViewById(getIdRes(
                "iv_mch_header_back"));
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(backListener);
        ImageView btnClose = (ImageView) findViewById(getIdRes(
                "iv_mch_header_close"));
        btnClose.setVisibility(View.GONE);
        accountView = (TextView) findViewById(getIdRes(
                "txt_mch_redord_account"));
        totalView = (TextView) findViewById(getIdRes(
                "txt_mch_total"));
        recordTipView = (TextView) findViewById(getIdRes(
                "txt_mch_redord_tip"));
        recordTipView.setVisibility(View.GONE);
        noRecordLayout = (RelativeLayout) findViewById(getIdRes(
                "rl_mch_no_record_bg"));
        noRecordLayout.setVisibility(View.GONE);
        recordList = (XListView) findViewById(getIdRes(
                "xlistview_mch_record"));
        recordList.setVisibility(View.VISIBLE);
        recordAdapter = new MoneyRecordAdapter(this, records);
        recordList.setAdapter(recordAdapter);
        // Both pull gestures are on; they call back into onRefresh and onLoadMore through the
        // listener set below.
        recordList.setPullLoadEnable(true);
        recordList.setPullRefreshEnable(true);
        recordList.setXListViewListener(this);
        recordList.initState();
        recordList.setDividerHeight(1);
    }

    /**
     * @fun showAccountThenLoad 登录后显示账号并加载充值记录
     */
    private void showAccountThenLoad() {
        // 显示账号信息
        StringBuilder recordAccount = new StringBuilder("账号 ").append(
                SessionManager.getInstance().getAccountName());
        accountView.setText(recordAccount.toString());
        Logger.d(TAG, "accountTxt:" + recordAccount.toString());
        // 载入充值记录
        loadRecords();
    }

    /**
     * @fun loadRecords 加载充值记录
     */
    private void loadRecords() {
        // A new request is built on each call and reads page at that moment, so onRefresh and
        // onLoadMore must update page before calling this.
        RechargeRecordRequest recordRequest = new RechargeRecordRequest();
        recordRequest.setPage(page);
        // The response does not come back as a return value but arrives later as a message on
        // handler.
        recordRequest.request(handler);
    }

    /**
     * 实现了 OnXListViewListener 的 onRefresh、onLoadMore 监听方法
     */
    @Override
    public void onRefresh() {
        page = firstPage;
        // Clearing here keeps a refresh from appending page 1 again after the rows already shown.
        records.clear();
        loadRecords();
    }

    /**
     * loadMoreData
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request; the handler's failure branch steps it back if this page
        // fails.
        page++;
        loadRecords();
    }

    /**
     * @fun handleRecordList 处理充值记录
     */
    protected void handleRecordList(OrderInfo info) {
        // A null record list on page 1 switches to the empty-state layout and hides the list. An
        // empty but non-null list on page 1 instead falls through to the toast below and leaves
        // the list visible.
        if (page == firstPage && info.getRecords() == null) {// 第一次进来什么数据都没有
            if (recordList != null) {
                recordList.stopRefresh();
            }
            noRecordLayout.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
            return;
        } else {
            if (recordList != null) {
                // Only the gesture that matches the current page is stopped: page 1 ends a
                // refresh, and later pages end a load-more.
                if (page == firstPage) {
                    recordList.stopRefresh();
                } else {
                    recordList.stopLoadMore();
                }
            }
            if (null != info.getRecords() && info.getRecords().size() > 0) {
                Logger.d(TAG, "fun#handlerRecordList  size = "
						+ info.getRecords().size());
				records.addAll(info.getRecords());
				recordList.setVisibility(View.VISIBLE);
                if (recordAdapter != null) {
                    if (page == firstPage) {
                        // Page 1 results invalidate the adapter's data, while later pages only
                        // signal that rows were added.
                        recordAdapter.notifyDataSetInvalidated();
					} else {
						recordAdapter.notifyDataSetChanged();
					}
				}
                String remark = info.getRemark();
				// The total shown comes from the response's remark string as returned, not from
				// records.size().
				totalView.setText("共" + remark + "条记录");
            } else {
                // Reached for a non-null empty list on any page, or for a null list on a later
                // page.
                ToastHelper.showMessageOnUi(this, "暂无更多充值记录！");
            }
        }
    }

    /**
     * @Description: 订单记录消息处理（55 成功，56 失败）
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
			int what = msg.what;
			// Codes other than 55 and 56 return without any change; only 55 goes on to
			// handleRecordList.
			if (what != 55) {
				if (what == 56) {
					if (page == firstPage) {
						if (recordList != null) {
							recordList.stopRefresh();
						}
						// The failure text is read from msg.obj as a String; when it is null or
						// empty a default message is shown instead.
						String errorMsg = (String) msg.obj;
						if (TextUtils.isEmpty(errorMsg)) {
							errorMsg = "暂无充值记录";
						}
                        ToastHelper.showMessageOnUi(YKHWMoneyRecordActivity.this,
								errorMsg);
                        noRecordLayout.setVisibility(View.VISIBLE);
                        recordList.setVisibility(View.GONE);
						return;
                    } else {
                        if (recordList != null) {
                            recordList.stopLoadMore();
                        }
                        // Undoes the increment from onLoadMore: if page 3 fails, page goes back to
                        // 2, so the next pull asks for page 3 again.
                        page--;
                        ToastHelper.showMessageOnUi(YKHWMoneyRecordActivity.this,
								"暂无更多充值记录！");
					}
				}
				return;
			}
			// The success payload is cast from msg.obj and handed on; handleRecordList uses the
			// current page to decide how to show it.
			OrderInfo info = (OrderInfo) msg.obj;
            handleRecordList(info);
		}
    };

    /**
     * @Description: 返回上个界面
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };
}
