/*
 * Hides the charm and money labels and their values, the author and feed images, and the
 * follow-author and send-gift buttons inside the given view group. A null group is ignored;
 * otherwise every one of these ids must be found in it.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.view.View;
import android.view.ViewGroup;

import com.milelia.murdermystery.R;

public class HomePageActivityI18nExt {

    public static void hiddenHomePageItem(ViewGroup v){
        if (v == null){
            return;
        }
        v.findViewById(R.id.tv_charm).setVisibility(View.GONE);
        v.findViewById(R.id.tv_charm_value).setVisibility(View.GONE);
        v.findViewById(R.id.tv_money).setVisibility(View.GONE);
        v.findViewById(R.id.tv_money_value).setVisibility(View.GONE);


        v.findViewById(R.id.iv_author).setVisibility(View.GONE);
        v.findViewById(R.id.iv_feed).setVisibility(View.GONE);

        v.findViewById(R.id.btnFollowAuthor).setVisibility(View.GONE);
        v.findViewById(R.id.btnSendGift).setVisibility(View.GONE);

    }
}
