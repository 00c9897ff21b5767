/*
 * Gives the tab text style resources for selected and unselected tabs, and adds the header row to
 * a caller's feed model list.
 */
package com.milelia.murdermystery.fragment;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.adapter.FriendCircleAdapter;
import com.milelia.murdermystery.model.LocalFriendCircleModel;

import java.util.List;

/**
 * Tab 样式配置类
 */
public class TabLayoutStyles {
    
    public static int getSelectedTabStyle() {
        return R.style.TabLayoutTextSelected_jp;
    }
    
    public static int getUnselectedTabStyle() {
        return R.style.TabLayoutTextUnSelected_jp;
    }
    
    /**
     * Appends without clearing, so a second call adds a second header row.
     */
    public static void bindTabItems(List<Object> models) {
        // The feed's first row: the reasoning agency and mystery master entries.
        models.add(new LocalFriendCircleModel(FriendCircleAdapter.TYPE_HEADER));
    }
}
