/*
 * Sets up a tabbed pager screen. initView reads the tab titles from a string array and creates
 * five MyPackageFragment pages with the arguments 0, 1, 2, 5 and 6. It binds them to the ViewPager
 * and the tab layout through CustomViewPagerAdapter, then gives each tab a custom view whose text
 * is looked up in the same titles list by index. The starting page comes from the constructor and
 * falls back to the first tab when out of range. initData does nothing.
 */
package com.milelia.murdermystery.module.user.activity.vm;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityMyPackageBinding;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.fragment.MyPackageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPackageActivityVM extends BaseViewModel<ActivityMyPackageBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    private CustomViewPagerAdapter pagerAdapter;


    /**
     * Requested start page from the constructor; initView replaces any value outside the fragment
     * list's index range with 0 before using it.
     */
    private int selectedIndex;

    public MyPackageActivityVM(AppCompatActivity activity, ActivityMyPackageBinding binding, int selectedIndex) {
        super(activity, binding);
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void initView() {
        // Titles must be loaded before the adapter and the custom tab views are built, because
        // both read this list. createTabView indexes it once per tab, so the array needs at least
        // as many entries as there are tabs.
        titles = Arrays.asList(mActivity.getResources().getStringArray(R.array.my_package_title_lit));
        // Only the newInstance argument differs between pages, and 3 and 4 are skipped. From the
        // fourth tab on, the tab position no longer equals the argument: tab 3 gets 5 and tab 4
        // gets 6.
        fragments.add(MyPackageFragment.newInstance(0));
        fragments.add(MyPackageFragment.newInstance(1));
        fragments.add(MyPackageFragment.newInstance(2));
        fragments.add(MyPackageFragment.newInstance(5));
        fragments.add(MyPackageFragment.newInstance(6));
        pagerAdapter = new CustomViewPagerAdapter(mActivity.getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views below can only
        // be attached after this call.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        // 自定义 tab
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            // getTabAt(i) is used without a null check; the loop stays below getTabCount, so each
            // index refers to an existing tab.
            mBinding.tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        // All three callbacks are empty, so page changes cause no extra work in this class.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Example with five pages: selectedIndex 7 or -1 becomes 0, while 4 is kept and opens the
        // last tab.
        if (selectedIndex < 0 || selectedIndex >= fragments.size()) {
            selectedIndex = 0;
        }
        mBinding.viewPager.setCurrentItem(selectedIndex);

        // The dress button is wired through ClickThrottler rather than a plain listener, and a
        // click opens PersonalDressActivity with this activity.
        ClickThrottler.setClickListener(mBinding.btnDress, v -> PersonalDressActivity.start(mActivity));
        MineViewHelper.hideGoToMallView(mBinding.getRoot());
    }

    private View createTabView(int index) {
        // Inflated against the tab layout so layout params resolve, but not attached (false); the
        // tab takes the view through setCustomView.
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.layout_mine_fragment_tab_left, mBinding.tabLayout, false);
        TextView tabTextView = tabView.findViewById(R.id.tv_fragment_tab_left);
        // Replaces the text view's params with wrap-content RelativeLayout params centred in the
        // parent. The CENTER_IN_PARENT rule only takes effect if the view's parent in that layout
        // is a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tabTextView.setLayoutParams(lp);
        tabTextView.setText(titles.get(index));

        return tabView;
    }

    @Override
    protected void initData() {

    }
}
