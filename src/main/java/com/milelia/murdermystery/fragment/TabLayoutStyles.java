package com.milelia.murdermystery.fragment;

import com.milelia.murdermystery.R;

import java.util.List;

/**
 * Tab 样式配置类
 */
public class TabLayoutStyles {
    
    /**
     * Both styles are fixed resources and are never chosen at runtime.
     */
    public static int getSelectedTabStyle() {
        return R.style.TabLayoutTextSelected_jp;
    }
    
    public static int getUnselectedTabStyle() {
        return R.style.TabLayoutTextUnSelected_jp;
    }
    
    public static void bindTabItems(List<Object> models) {
    }
}
