/*
 * A pop-up that lists props, one text line each, built by describe. It wraps its content in both
 * directions and is focusable and outside-touchable, so a tap outside or the back key closes it.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.PropUseInfoModel;

import java.util.List;

/**
 * The props the user has in use: each one's name with its remaining uses and time.
 */
public class PropUserInfoPopupWindow extends PopupWindow {

    public PropUserInfoPopupWindow(Context context, List<PropUseInfoModel> props) {
        super(context);
        LinearLayout card = CoreDialogViews.card(context);
        // A null list gives an empty card instead of failing.
        if (props != null) {
            for (PropUseInfoModel prop : props) {
                card.addView(CoreDialogViews.text(context, describe(context, prop)));
            }
        }
        setContentView(card);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * A null name starts the line empty. The count and the time are each added only when positive.
     * Example: remainSeconds 5430 gives 5430/3600 = 1 hour and (5430%3600)/60 = 1830/60 = 30
     * minutes. Less than a minute shows as 0 hours 0 minutes.
     */
    static String describe(Context context, PropUseInfoModel prop) {
        StringBuilder text = new StringBuilder(prop.propName == null ? "" : prop.propName);
        if (prop.remainTimes > 0) {
            text.append("  ").append(context.getString(R.string.core_prop_remain_times, prop.remainTimes));
        }
        if (prop.remainSeconds > 0) {
            long hours = prop.remainSeconds / 3600L;
            long minutes = (prop.remainSeconds % 3600L) / 60L;
            text.append("  ").append(context.getString(R.string.core_prop_remain_time, hours, minutes));
        }
        return text.toString();
    }
}
