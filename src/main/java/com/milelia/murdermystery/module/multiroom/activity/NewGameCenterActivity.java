/*
 * Shows the multiplayer room hall: a title bar, two tabbed room-list pages in a ViewPager, and a
 * bottom bar with create-room and quick-start buttons. onCreate reads an optional target script
 * name and id from the launching intent. It then calls initView, which binds the views, fills
 * mFragments and builds the pager, so the list exists before the adapter reads it. When both
 * script values are present, the screen narrows to that script: its name becomes the title, the
 * search icon and bottom bar are hidden, and each page gets the script id. The selected page
 * index, kept by the pager listener, decides which page handles quick start.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.module.multiroom.fragment.NewCenterRoomFragment;
import com.milelia.murdermystery.module.room.model.GameFinishNotify;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多人游戏主界面
 */
public class NewGameCenterActivity extends BaseFragmentActivity {

    /**
     * Holds the two room-list pages; the pager adapter reads its size and items, so it must be
     * filled before the adapter is set.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TabLayout mCenterTab;
    private ViewPager mCenterVP;
    private GameCenterPagerAdapter mPagerAdapter;
    /**
     * Stays empty unless the intent supplies a name; together with targetScriptId it decides
     * whether the screen is filtered by a script.
     */
    private String targetScriptName = "";
    private long targetScriptId;

    /**
     * Index of the selected page, starting at 0 to match the pager's initial page and updated only
     * through onPageSelected.
     */
    private int viewPagerPos;

    private LinearLayout llBottom;

    private LinearLayout ll_create_room;
    private LinearLayout ll_quick_start;
    private View view_middle_line;

    /**
     * Takes the tab label from the house-type string array by position, so that array needs at
     * least as many entries as there are pages (two).
     */
    private View getTabView(int position) {
        String[] teamItems = getResources().getStringArray(R.array.game_center_house_type);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_game_center_tab_item, mCenterTab, false);
        TextView tv = v.findViewById(R.id.game_center_tab_text);
        tv.setText(teamItems[position]);
        return v;
    }

    private void initIntent() {
        // Missing extras give null for the name and 0 for the id, and either of these means the
        // screen is not filtered by a script.
        targetScriptName = getIntent().getStringExtra("target_script_name");
        targetScriptId = getIntent().getLongExtra("target_script_id", 0L);
    }

    private void initSubFragment() {
        // Fills only when empty, so repeated calls do not append more pages; both pages use the
        // same fragment class and differ only by the arguments the adapter sets.
        if (null == mFragments || mFragments.size() == 0) {
            NewCenterRoomFragment roomFragment = new NewCenterRoomFragment();
            mFragments.add(roomFragment);

            NewCenterRoomFragment roomWaitFragment = new NewCenterRoomFragment();
            mFragments.add(roomWaitFragment);
        }
    }

    private void initTab() {
        mPagerAdapter = new GameCenterPagerAdapter(getSupportFragmentManager());
        mCenterVP.setAdapter(mPagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        mCenterVP.setOffscreenPageLimit(2);
        // Tabs are created from the adapter here, so custom views can only be attached after this
        // call.
        mCenterTab.setupWithViewPager(mCenterVP);
        for (int i = 0; i < mCenterTab.getTabCount(); i++) {
            mCenterTab.getTabAt(i).setCustomView(getTabView(i));
        }
        mCenterVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPagerPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        llBottom = findViewById(R.id.llBottom);
        TitleBar title = findViewById(R.id.title_bar);
        // Generic mode shows the room-center title, the search icon and the bottom bar; script
        // mode shows the script name and hides both.
        if (!isFromScriptDetail()) {
            title.setTitle(getString(R.string.room_center));
            title.setRightImageVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            title.setTitle(targetScriptName);
            title.setRightImageVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }

        title.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title.setRightTextViewVisibility(View.VISIBLE);
        title.setRightImageView(R.drawable.ic_game_center_find);
        title.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CommonUtil.isFastClick reports a fast click, the tap is ignored and no
                // search screen is started.
                if (!CommonUtil.isFastClick()) {
                    startSearchRoomActivity();
                }
            }
        });

        ll_create_room = (LinearLayout) findViewById(R.id.ll_create_room);
        ll_quick_start = (LinearLayout) findViewById(R.id.ll_quick_start);
        mCenterTab = findViewById(R.id.game_center_tb);
        mCenterVP = findViewById(R.id.game_center_vp);
        view_middle_line = findViewById(R.id.view_middle_line);
        // Must follow the findViewById calls above, since initTab uses mCenterTab and mCenterVP.
        initSubFragment();
        initTab();

        ll_create_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScriptRepositoryActivity();
            }
        });

        ll_quick_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because every page is a NewCenterRoomFragment; the adapter returns
                // the instance the pager actually holds, including one restored after recreation.
                mPagerAdapter.startUpdate(mCenterVP);
                NewCenterRoomFragment newCenterRoomFragment = (NewCenterRoomFragment) mPagerAdapter.instantiateItem(mCenterVP, viewPagerPos);
                mPagerAdapter.finishUpdate(mCenterVP);
                newCenterRoomFragment.showQuickSelectRoomDialog();
            }
        });
    }

    private boolean isFromScriptDetail() {
        // Both values are required: for example, a name with id 0 still counts as not from script
        // detail, so the generic layout is shown.
        return !TextUtils.isEmpty(targetScriptName) && targetScriptId != 0L;
    }

    private void startScriptRepositoryActivity() {
        Intent intent = new Intent(this, NewScriptRepositoryActivity.class);
        // Tags the repository screen with the place it was opened from.
        intent.putExtra("resource_from", "MulRepository");
        startActivity(intent);
    }

    class GameCenterPagerAdapter extends FragmentPagerAdapter {

        public GameCenterPagerAdapter(FragmentManager mgr) {
            super(mgr);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Sets room_type equal to the position (0 for the first page, 1 for the second);
            // script_id is added only in script mode.
            Fragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("room_type", 0);
            } else if (position == 1) {
                bundle.putInt("room_type", 1);
            }
            if(isFromScriptDetail()){
                bundle.putLong("script_id", targetScriptId);
            }

            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private void startSearchRoomActivity() {
        Intent intent = new Intent(this, NewSearchRoomActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        initIntent();
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameFinishNotify notify) {
        finish();
    }

    /**
     * Shows or hides the quick-start button together with the divider beside it, so no stray line
     * remains when the button is gone.
     */
    public void setQuickStartViewVisible(boolean bVis) {
        if(bVis){
            view_middle_line.setVisibility(View.VISIBLE);
            ll_quick_start.setVisibility(View.VISIBLE);
        }else{
            view_middle_line.setVisibility(View.GONE);
            ll_quick_start.setVisibility(View.GONE);
        }

    }
}
