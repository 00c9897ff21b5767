/*
 * Supplies the index screen's fixed settings and its starting row models. The three flags return
 * constants, the click handler ignores every view, and createIndexItems builds a new list on each
 * call, so a caller can change one result without affecting later calls.
 */
package com.milelia.murdermystery.fragment;

import android.view.View;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.LocalIndexBannerModel;
import com.milelia.murdermystery.model.LocalIndexMiddleModel;
import com.milelia.murdermystery.model.LocalIndexTopModel;
import com.milelia.murdermystery.model.LocalIndexWorldModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

class IndexItemsFactory {
    
    public static boolean isIndexEnabled() {
        return false;
    }

    public static void onViewClicked(View view) {
        // 零处理
    }

    public static boolean shouldShowMiddle() {
        return true;
    }
    
    public static boolean shouldShowBanner() {
        return false;
    }

    /**
     * Rows come out in insertion order, eight objects in all: user info, banner, world entry, four
     * top entries, then the middle block.
     */
    public static List<Object> createIndexItems() {
        List<Object> items = new ArrayList<>();
        items.add(new UserInfoModel());

        items.add(new LocalIndexBannerModel(0, null));

        items.add(new LocalIndexWorldModel());

        items.add(new LocalIndexTopModel(0, R.drawable.ic_index_rank));
        items.add(new LocalIndexTopModel(1, R.drawable.ic_index_activity));
        items.add(new LocalIndexTopModel(7, R.drawable.ic_index_task));
        items.add(new LocalIndexTopModel(8, R.drawable.ic_index_sign));

        items.add(new LocalIndexMiddleModel());
        
        return items;
    }
}
