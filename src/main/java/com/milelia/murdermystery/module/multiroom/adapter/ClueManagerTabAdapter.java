/*
 * Shows clue category tabs as a single-choice row of check boxes with an unread marker. The chosen
 * tab is tracked by list index in select, which starts at 0. Clicking a tab selects it, redraws
 * every row and reports it to the listener, while the setters move the selection silently. Unread
 * counts live on the tab beans and are raised or lowered here.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.ClueTabModel.ClueTabBean;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;

import java.util.List;

public class ClueManagerTabAdapter extends BaseAdapter<ClueTabBean> {

    private OnTabActionListener onTabClick;
    /**
     * Index into items, not a tab id; it stays put when the list changes.
     */
    private int select;


    public ClueManagerTabAdapter(Context context, List<ClueTabBean> items, OnTabActionListener onTabClick) {
        super(context, R.layout.layout_clue_manager_tab_item, items);
        this.onTabClick = onTabClick;
    }

    @Override
    public void convert(BaseVh holder, int position, final ClueTabBean data) {
        CheckBox ckTab = (CheckBox) holder.getViews(R.id.ck_tab);
        ckTab.setText(data.tabName);
        ckTab.setChecked(select == position);
        ckTab.setOnClickListener(v -> {
            // Re-checks the box because a CheckBox toggles itself on click, so tapping the
            // selected tab would otherwise uncheck it.
            ckTab.setChecked(true);
            if (select == position) {
                return;
            }
            ClueManagerTabAdapter.this.select = position;
            notifyDataSetChanged();
            if (onTabClick != null) {
                onTabClick.tabClick(position, data);
            }
        });
        // A zero or negative count hides the marker with INVISIBLE, keeping its space. For the DM,
        // showClueUnRead uses GONE.
        if (data.notReadClueNum > 0) {
            showClueUnRead(holder);
        } else {
            holder.getViews(R.id.iv_clue_unread).setVisibility(View.INVISIBLE);
        }
    }

    private void showClueUnRead(BaseVh holder) {
        if (DmScriptChecker.isLocalUserDm()) {
            holder.getViews(R.id.iv_clue_unread).setVisibility(View.GONE);
        } else {
            holder.getViews(R.id.iv_clue_unread).setVisibility(View.VISIBLE);
        }
    }


    public long getSelectTabId() {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        // A negative select reports -1, as an empty list does; an index past the end throws.
        if (select < 0) {
            return -1;
        }
        return items.get(select).tabId;
    }

    public void setSelect(int position) {
        this.select = position;
        notifyDataSetChanged();
    }

    /**
     * Leaves the selection unchanged when no tab has this id.
     */
    public void setSelectTabId(int tabId) {
        if (items == null || items.isEmpty()) {
            return;
        }


        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).tabId == tabId) {
                this.select = i;
                notifyDataSetChanged();
                break;
            }
        }


    }

    public void updateTabRead(long tabId) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            ClueTabBean item = items.get(i);
            if (item.tabId == tabId) {
                // Every tab with a matching id is decremented with no floor, so the count can drop
                // below zero and hide the marker.
                item.notReadClueNum--;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * add true counts one more unread clue on the tab at index, and false one fewer; a negative
     * index throws.
     */
    public void updateTabReadAsIndex(int index, boolean add) {
        if (items == null || items.size() <= index) {
            return;
        }

        ClueTabBean item = items.get(index);
        if (add) {
            item.notReadClueNum++;
        } else {
            item.notReadClueNum--;
        }
        notifyItemChanged(index);
        LogUtil.d(item.tabName + item.notReadClueNum);
    }

    /**
     * Returns the unread count of the first tab.
     */
    public int getMyClueCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.get(0).notReadClueNum;
    }


    public interface OnTabActionListener {
        void tabClick(int position, ClueTabBean tab);
    }
}
