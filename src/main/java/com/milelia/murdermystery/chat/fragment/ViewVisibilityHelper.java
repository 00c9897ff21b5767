package com.milelia.murdermystery.chat.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.milelia.murdermystery.R;

public class ViewVisibilityHelper {

        /**
         * Hides the "ll_gift_from_local" view in the given parent view.
         * 
         * @param parentView The parent view containing the target view
         */
        public static void hideGiftLocal(ViewGroup parentView) {
                if (parentView == null) {
                        return;
                }
                try {
                        View giftLocalView = parentView.findViewById(R.id.ll_gift_from_local);
                        giftLocalView.setVisibility(View.GONE);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Hides multiple views (focus, CP, and masters) in the given parent view.
         * 
         * @param parentView The parent view containing the target views
         */
        public static void hideFocusCpMasters(View parentView) {
                if (parentView == null) {
                        return;
                }
                try {
                        parentView.findViewById(R.id.ll_focus).setVisibility(View.GONE);
                        parentView.findViewById(R.id.ll_cp).setVisibility(View.GONE);
                        parentView.findViewById(R.id.ll_masters).setVisibility(View.GONE);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
