/*
 * Builds the row list for the user's Mine page and provides static helpers that change the
 * visibility of views on other screens by looking them up by id. buildMineItems returns
 * LocalMineItemModel rows with plain Object entries between groups, and each row's click action
 * opens its screen from the top activity. The hide and show helpers share one pattern: return on a
 * null root, set the visibility of fixed ids, and catch any failure. initPayCallback registers a
 * logging login observer and then starts the payment flow, and openJapanIntimacy hands the
 * activity to WebViewActivity.
 */
package com.milelia.murdermystery.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.ApiUrls;
import com.syritec.common.model.UserInfoAboutModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.HelpCourseActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.user.activity.AchieveMentWallActivity;
import com.milelia.murdermystery.module.user.activity.AuditScriptActivity;
import com.milelia.murdermystery.module.user.activity.MyPackageActivity;
import com.milelia.murdermystery.module.user.activity.MyScriptActivity;
import com.milelia.murdermystery.module.user.activity.MyWalletActivity;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;
import com.milelia.murdermystery.module.user.model.LocalMineItemModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.support.log.LogUtil;

import app.pay.core.StringCallback;
import app.pay.core.PayApiFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面条目构建及各页面视图显隐的辅助方法。
 */
public class MineViewHelper {

    /**
     * Builds the Mine page rows in display order. model must be non-null because its fields fill
     * the subtitles and red dots. Click handlers call ActivityUtils.getTopActivity() when clicked rather than holding a
     * context.
     */
    public static List<Object> buildMineItems(UserInfoAboutModel model) {
        List<Object> items = new ArrayList<>();

        // The wallet subtitle puts both balances on one line. With coin 120 and diamond 5, it
        // reads 120 followed by the coin label, then a space, then 5 followed by the diamond
        // label.
        items.add(new LocalMineItemModel(StringUtils.getString(R.string.mine_item_wallet), R.drawable.ic_mine_wallet,
                String.format("%s%s %s%s",
                        model.coin, StringUtils.getString(R.string.m_coin),
                        model.diamond, StringUtils.getString(R.string.diamond)),
                view -> MyWalletActivity.launchWithPosition(ActivityUtils.getTopActivity(), 0)));

        items.add(new LocalMineItemModel(StringUtils.getString(R.string.mine_item_personal_dress),
                R.drawable.ic_mine_personal_dress, "",
                view -> PersonalDressActivity.start(ActivityUtils.getTopActivity())));

        items.add(new LocalMineItemModel(StringUtils.getString(R.string.mine_item_knapsack),
                R.drawable.ic_mine_knapsack, "",
                view -> MyPackageActivity.start(ActivityUtils.getTopActivity(), 0)));

        // The daily and achievement rows take the model's red-point flags when the list is built,
        // so the list must be rebuilt to show a changed flag.
        items.add(new LocalMineItemModel(StringUtils.getString(R.string.mine_item_daily),
                R.drawable.ic_mine_daily, "", model.taskRedPoint,
                view -> WebViewActivity.launchTask(ActivityUtils.getTopActivity())));

        // Plain Object entries carry no data and split the rows into three groups: wallet to
        // daily, script to credit, and the teaching row.
        items.add(new Object());

        items.add(new LocalMineItemModel(StringUtils.getString(R.string.mine_item_script),
                R.drawable.ic_mine_script, "",
                view -> ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), MyScriptActivity.class))));

        // The review row is added only when CommonUtil.isShowReviewScriptTab() is true, so every
        // later row's index shifts by one depending on that check.
        if (CommonUtil.isShowReviewScriptTab()) {
            items.add(new LocalMineItemModel(StringUtils.getString(R.string.review_script),
                    R.drawable.ic_test_script_new, "",
                    view -> ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), AuditScriptActivity.class))));
        }

        items.add(new LocalMineItemModel(StringUtils.getString(R.string.my_achievement),
                R.drawable.ic_mine_success, "", model.achieveRedPoint,
                view -> {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), AchieveMentWallActivity.class);
                    ActivityUtils.getTopActivity().startActivity(intent);
                }));

        // The credit subtitle is the score turned into text by string concatenation and coloured
        // by getCreditScoreColor(). Tapping the row opens the credit points page under
        // ApiUrls.H5_HOME_URL.
        items.add(new LocalMineItemModel(StringUtils.getString(R.string.my_credit),
                R.drawable.ic_mine_credit, model.creditScore + "",
                model.getCreditScoreColor(), false,
                view -> WebViewActivity.launch(ActivityUtils.getTopActivity(), ApiUrls.H5_HOME_URL + "/app-credit-points/index.html")));

        items.add(new Object());

        items.add(new LocalMineItemModel(StringUtils.getString(R.string.the_new_teaching),
                R.drawable.ic_mine_guide, "",
                view -> ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), HelpCourseActivity.class))));

        return items;
    }

    public static boolean isFeatureOpen() {
        return true;
    }

    /**
     * The login observer is set on the shared PayApiFactory instance before openPayment, so it is
     * in place while the payment flow runs. The observer only logs the string it receives.
     */
    public static void initPayCallback(Activity activity) {
        PayApiFactory.getInstance().setLoginObserver(new StringCallback() {
            @Override
            public void onEvent(String data) {
                LogUtil.i(data);
            }
        });
        PayApiFactory.getInstance().openPayment(activity);
    }

    public static void openJapanIntimacy(Activity activity, String lang) {
        WebViewActivity.japanIntimacy(activity);
    }

    /**
     * Every helper from here down returns quietly for a null root and catches any exception, such
     * as a NullPointerException when an id is absent from the layout. Views after the failing one
     * in the same block then keep their current visibility.
     */
    public static void hideVersionViews(ViewGroup root) {
        if (root == null) {
            return;
        }
        try {
            root.findViewById(R.id.tv_ver).setVisibility(View.GONE);
            root.findViewById(R.id.tv_tip_new).setVisibility(View.GONE);
            root.findViewById(R.id.tv_version_code).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideVideoAndPicViews(View root) {
        if (root == null) {
            return;
        }
        try {
            root.findViewById(R.id.ll_video).setVisibility(View.GONE);
            root.findViewById(R.id.ll_pic).setVisibility(View.GONE);
            root.findViewById(R.id.ll_analog_rating).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideLevelRuleView(View root) {
        if (root == null) {
            return;
        }
        try {
            root.findViewById(R.id.iv_level_rule).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideGoToMallView(View root) {
        if (root == null) {
            return;
        }
        try {
            root.findViewById(R.id.iv_go_to_mall).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike its neighbours, this helper makes its view VISIBLE instead of hiding it.
     */
    public static void showJpPayRuleView(View root) {
        if (root == null) {
            return;
        }
        try {
            root.findViewById(R.id.tv_jp_pay_rule).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideFirstAreaAndQqViews(ViewGroup root) {
        if (root == null) {
            return;
        }
        try {
            root.findViewById(R.id.rl_first_area).setVisibility(View.GONE);
            root.findViewById(R.id.rl_qq_group).setVisibility(View.GONE);
            root.findViewById(R.id.tv_teenager).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideChangeTipViews(View root) {
        if (root == null) {
            return;
        }
        try {
            // INVISIBLE, unlike GONE, keeps the space of both tips, so the views around them do
            // not move.
            root.findViewById(R.id.tv_name_change_tip).setVisibility(View.INVISIBLE);
            root.findViewById(R.id.tv_sex_change_tip).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
