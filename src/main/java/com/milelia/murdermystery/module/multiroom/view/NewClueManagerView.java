/*
 * Hosts the clue manager panel: a vertical tab list next to a clue list fragment that is looked up
 * in the activity by tag. After the view is built with room, script and role ids, initData stores
 * the activity and guide listener and requests the tabs. A successful response rebuilds the
 * adapter, keeps the previously selected tab id and makes the fragment reload for it. Tab clicks
 * pass their tab id to the fragment and refresh it. A delayed check hands the guide listener the
 * view of the public tab, and the update methods switch read markers on tabs at fixed positions.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.ClueManagerTabAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.fragment.NewClueListFragment;
import com.milelia.murdermystery.module.multiroom.model.ClueTabModel;
import com.milelia.murdermystery.utils.DmScriptChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NewClueManagerView  extends FrameLayout {
    private NewOnClueClickListener listener;
    private  ClueManagerTabAdapter tabAdapter;
    private RecyclerView rvTab;
    private FragmentActivity mActivity;
    private NewClueListFragment mNewClueListFragment;
    /**
     * Receives the public tab view once the tabs are laid out, and is told when the panel closes.
     */
    private ClueTabDataInitedGuideListener mClueTabDataInitedGuidListener;
    private ImageView mCloseIv;
    private long roomId;
    private long scriptId;
    private long roleId;
    FragmentContainerView mFragmentContainerView;
    /**
     * Index of the public tab in the adapter; it stays 2 until a tab carrying the public label is
     * found.
     */
    private int targetPublicItem = 2;


    /**
     * The ids are assigned after the chained constructor has already run initView, which is fine
     * because they are read only in getTabsData, reached later through initData or a refresh.
     */
    public NewClueManagerView(Context context,  long roomId, long scriptId, long roleId) {
        this(context, null);
        this.roomId = roomId;
        this.scriptId = scriptId;
        this.roleId = roleId;
    }

    public NewClueManagerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewClueManagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_manager_clue_fragment, this);
        // 不处理点击事件避免点击传递到容器
        this.setOnClickListener(v -> {
        });
        rvTab = view.findViewById(R.id.rv_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(context));

        // 关闭按钮
        mCloseIv = view.findViewById(R.id.iv_close);
        // Clears the selection with -1, asks the owner to hide the panel and notifies the guide
        // listener; each step is skipped when its target is null.
        mCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabAdapter != null) {
                    tabAdapter.setSelect(-1);
                }
                if(NewClueManagerView.this.listener != null) {
                    NewClueManagerView.this.listener.hideManagerClueView();
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this);
                    }
                }

                if (mClueTabDataInitedGuidListener != null) {
                    // 关闭线索标签页面
                    mClueTabDataInitedGuidListener.onClueClose();
                }
            }
        });
        mFragmentContainerView =findViewById(R.id.fragment);
    }

    /**
     * Reports 0 until the first successful tab response has created the adapter.
     */
    public int getMyClueCount() {
        if (tabAdapter == null) {
            return 0;
        }
        return tabAdapter.getMyClueCount();
    }

    /**
     * Must be called after construction and before any refresh, because initTabs needs the
     * activity to find the fragment and build the adapter.
     */
    public void initData(FragmentActivity activity, ClueTabDataInitedGuideListener clueTabDataInitedGuidListener) {
        this.mClueTabDataInitedGuidListener = clueTabDataInitedGuidListener;
        this.mActivity = activity;
        getTabsData();
    }

    /**
     * 获取线索tab列表数据
     */
    @SuppressLint("CheckResult")
    private void getTabsData() {
        // The request carries the three ids given to the constructor, under the keys roomId,
        // scriptId and roleId.
        HashMap<String, Object> wrap = new HashMap<>();
        wrap.put("roomId", roomId);
        wrap.put("scriptId", scriptId);
        wrap.put("roleId", roleId);

        MultiRoomClient.getInstance().getMultiRoomApi().getClueTab(wrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ClueTabModel>() {
                    @Override
                    public void accept(ClueTabModel result) throws Exception {
                        // Only code 1000 rebuilds the tabs. Other codes are ignored and errors are only
                        // printed, so the previous tabs stay on screen.
                        if (result.code == 1000) {
                            initTabs(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void initTabs(ClueTabModel result) {
        // The old adapter's selected tab id is kept across a reload; on the first load it is -1.
        int lastSelectId = -1;
        if (tabAdapter != null) {
            lastSelectId = (int) tabAdapter.getSelectTabId();
        }
        ArrayList<ClueTabModel.ClueTabBean> data = new ArrayList<>();
        // For DM scripts the tab whose name equals the collect string is left out, which moves
        // every later tab one position earlier.
        if(DmScriptChecker.isDmScript()){
            for (ClueTabModel.ClueTabBean loopData: result.data) {
                if (!getContext().getString(R.string.collect).equals(loopData.tabName)){
                    data.add(loopData);
                }
            }
        }else {
            data.addAll(result.data);
        }
        // A new adapter is made on each reload, so per-tab state held only in the old adapter is
        // dropped.
        tabAdapter = new ClueManagerTabAdapter(mActivity, data, new ClueManagerTabAdapter.OnTabActionListener() {
            @Override
            public void tabClick(int position, ClueTabModel.ClueTabBean model) {
                //处理tab点击事件：
                //1.传递选中的tabId
                //2.刷新列表
                try {
                    mNewClueListFragment.setTabId(model.tabId);
                    mNewClueListFragment.refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rvTab.setAdapter(tabAdapter);

        // The fragment is looked up by tag only once; this relies on the activity having added it
        // under fragment_container_view_tag before the first response.
        if (mNewClueListFragment == null) {
            mNewClueListFragment = (NewClueListFragment) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_container_view_tag");
        }

        // Starts the guide check before the list reloads, since it runs after a delay.
        getGuidOpenClueView(true);

        // The fragment and adapter both get the previous id, -1 on the first load, and the
        // fragment reloads for it.
        mNewClueListFragment.setTabId(lastSelectId);
        tabAdapter.setSelectTabId(lastSelectId);
        mNewClueListFragment.refreshData();
    }

    /**
     * Runs 200 ms later so the RecyclerView has a chance to lay out its children; if none exist on
     * the first try it retries once, and a second empty try gives up.
     */
    private void getGuidOpenClueView(boolean isFirstGet) {
        rvTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rvTab != null
                        && rvTab.getChildCount() <= 0
                        && isFirstGet) {

                    getGuidOpenClueView(false);

                } else if (rvTab != null
                        && rvTab.getChildCount() > 2
                        && mClueTabDataInitedGuidListener != null) {

                    // Searches the adapter items for the tab named by the public literal; if none
                    // matches, targetPublicItem keeps its previous value.
                    for (int i = 0; i < tabAdapter.items.size(); i++) {
                        ClueTabModel.ClueTabBean clueTabBean = tabAdapter.items.get(i);
                        if ("公开".equals(clueTabBean.tabName)) {
                            targetPublicItem = i;
                            break;
                        }
                    }

                    // getChildAt returns the laid-out child at that index, which the listener uses
                    // as the public tab's view; the branch runs only when more than two children
                    // exist.
                    mClueTabDataInitedGuidListener.onClueTabShowed(rvTab.getChildAt(targetPublicItem));
                }
            }
        }, 200);
    }

    public void setListener(NewOnClueClickListener newOnClueClickListener) {
        listener = newOnClueClickListener;
    }

    /**
     * Does nothing before the first successful load.
     */
    public void updateClueTabReadList(long tabId) {
        if (tabAdapter != null) {
            tabAdapter.updateTabRead(tabId);
        }
    }

    /**
     * Marks index 2, the collect tab, and runs only for non-DM scripts, because DM scripts drop
     * that tab and index 2 would be a different one; both child and item counts must exceed 3.
     */
    public void updateCollectTabReadList(boolean isRead) {
        if (!DmScriptChecker.isDmScript() && rvTab != null && rvTab.getChildCount() > 3 && tabAdapter != null && tabAdapter.getItemCount() > 3) {
            tabAdapter.updateTabReadAsIndex(2, isRead);
        }
    }
    /**
     * Index 0 is always marked as read here, using false as initTabs' peer methods do for read;
     * this needs at least two tabs.
     */
    public void updateMyTabReadList() {
        if (rvTab != null && rvTab.getChildCount() > 1 && tabAdapter != null && tabAdapter.getItemCount() > 1) {
            tabAdapter.updateTabReadAsIndex(0, false);
        }
    }

    /**
     * Updates the tab at index 1, and requires more than two children and items.
     */
    public void updatePropsReadList(boolean isRead) {
        if (rvTab != null && rvTab.getChildCount() > 2 && tabAdapter != null && tabAdapter.getItemCount() > 2) {
            tabAdapter.updateTabReadAsIndex(1, isRead);
        }
    }

    /**
     * Updates the tab at index 3, and requires more than four children and items.
     */
    public void updatePublicTabReadList(boolean isRead) {
        if (rvTab != null && rvTab.getChildCount() > 4 && tabAdapter != null && tabAdapter.getItemCount() > 4) {
            tabAdapter.updateTabReadAsIndex(3, isRead);
        }
    }

    /**
     * Fetches the tabs again, which rebuilds the adapter but keeps the current selection.
     */
    public void updateClueTabReadList() {
        getTabsData();
    }

    /**
     * Selects the public tab found by the guide check and loads the fragment for the selected tab
     * id; a failure in the fragment call is only printed.
     */
    public void setGuidOpenClueViewClick() {
        if (rvTab != null && rvTab.getChildCount()  > 2 && tabAdapter != null && tabAdapter.getItemCount() > 2) {
            tabAdapter.setSelect(targetPublicItem);
            try {
                mNewClueListFragment.setTabId(tabAdapter.getSelectTabId());
                mNewClueListFragment.refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guide hooks, where onClueTabShowed receives a tab's view and not the RecyclerView itself.
     */
    public interface ClueTabDataInitedGuideListener{
        void onClueTabShowed(View rvTab);
        void onClueClose();
    }
}
