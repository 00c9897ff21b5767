/*
 * Hosts a tabbed screen with two pages: the user's published scripts and a list of test scripts.
 * onCreate reads the user id from the intent before calling super.onCreate, so it is already set
 * if the base class runs initView during that call. initView then adds a toolbar action, styles
 * the toolbar, builds the pager, and only then sets up the tabs, because the tabs are created from
 * the pager adapter and their custom views read titles. The toolbar action opens a dialog whose
 * button copies a creation link to the clipboard.
 */
package com.milelia.murdermystery.module.script.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syritec.common.utils.ApiUrls;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.base.BaseFragment;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityMyAuthorScriptListBinding;
import com.milelia.murdermystery.module.script.vm.MyAuthorScriptListActivityVM;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAuthorScriptListActivity extends BaseAppCompatActivity<ActivityMyAuthorScriptListBinding, MyAuthorScriptListActivityVM> {
    /**
     * Index order matches titles: index 0 is the published list and index 1 the test list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles;
    private String userId;

    /**
     * The same key is reused as the fragment argument key in
     * MyAuthorScriptListFragment.newInstance.
     */
    public static final String userIdExtra = "user_id";

    private void initCreateButton() {
        // A plain TextView is used as the toolbar action, with white 14sp text.
        TextView btn = new TextView(mActivity);
        btn.setText(R.string.create_script);
        btn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        btn.setTextSize(14);

        getToolBar().addActionView(btn);
        // Clicks go through ClickThrottler rather than a bare OnClickListener.
        ClickThrottler.setClickListener(btn, v -> {
            showCreateDialog();
        });
    }

    private void initTabs() {
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so this must run
        // after initViewPager; each tab's default view is then replaced.
        cvb.tabLayout.setupWithViewPager(cvb.viewPager);
        for (int j = 0; j < cvb.tabLayout.getTabCount(); j++) {
            // getTabAt is non-null for every index below getTabCount, so the loop is bounded by
            // the tab count.
            cvb.tabLayout.getTabAt(j).setCustomView(getTabView(j));
        }
    }

    private void initToolBar2() {
        getToolBar().setBackIcon(R.mipmap.ic_back);
        StatusBarUtil.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
        getToolBar().setTitleTextColor(Color.WHITE);
        getToolBar().setBackgroundColor(0xff171824);
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18);
        getToolBar().setDarkMode(true);
    }

    private void initViewPager() {
        // Arrays.asList gives a fixed-size list whose order must stay aligned with the fragments
        // added below.
        titles = Arrays.asList(getString(R.string.has_been_on), getString(R.string.test_script));
        fragments.add(MyAuthorScriptListFragment.newInstance(userId));
        // The test-script fragment is created without a user id, unlike the published list.
        fragments.add(new MyTestScriptListFragment());

        // Fragments are managed by the activity's support fragment manager through
        // CustomViewPagerAdapter.
        cvb.viewPager.setAdapter(new CustomViewPagerAdapter(mActivity.getSupportFragmentManager(), fragments, titles));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra(userIdExtra);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MyAuthorScriptListActivityVM createViewModel() {
        // The view model receives the activity and its binding cvb.
        return new MyAuthorScriptListActivityVM(this, cvb);
    }

    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, MyAuthorScriptListActivity.class);
        intent.putExtra(MyAuthorScriptListActivity.userIdExtra, userId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        // isShowToolBar is set here as a side effect, so the toolbar that initView configures
        // through getToolBar is shown.
        isShowToolBar = true;
        return R.layout.activity_my_author_script_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: initTabs depends on the adapter and titles that initViewPager sets up.
        initCreateButton();
        initToolBar2();
        initViewPager();
        initTabs();
    }

    private void showCreateDialog() {
        new CommonAlertDialog.AlertBuilder(this).setTitle(getString(R.string.dialog_create_script_title)).setTitleSize(16).setTitleColor(getResources().getColor(R.color.color_171824))
                .setMessage(getString(R.string.dialog_create_script_content)).setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                .setButtonMode(CommonAlertDialog.SINGLE_BTN).setCanceledOnTouchOutside(true)
                .setPositiveText2(getString(R.string.copy_link)).setPositiveClickListener((dialog, which) -> {
                    // In debug builds the link is built from ApiUrls.H5_HOME_URL plus a fixed
                    // path; otherwise a fixed address is used.
                    String createLink = ApiUrls.IS_DEBUG ? ApiUrls.H5_HOME_URL + "/ugc/login" : "https://ugc.app.example/login";
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The link is stored as a plain-text clip, replacing the clipboard's current
                    // primary clip.
                    ClipData mClipData = ClipData.newPlainText("Label", createLink);
                    cmb.setPrimaryClip(mClipData);
                    ToastUtils.showToast(R.string.copy_succeed);
                    dialog.dismiss();
                }).create().show();
    }

    @NotNull
    private View getTabView(final int position) {
        // Inflated against the tab layout for its layout params but not attached, since
        // setCustomView attaches it to the tab.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_accompany_tab_title, cvb.tabLayout, false);
        TextView textView = v.findViewById(R.id.tv_fragment_tab);
        // The label gets RelativeLayout params centred in its parent, overriding whatever the
        // inflated layout gave it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        // position indexes titles, so there must be at least as many titles as tabs.
        textView.setText(titles.get(position));
        return v;
    }

    @Override
    public String setTitleName() {
        return getString(R.string.my_creation);
    }
}
