/*
 * Hosts one BasePanel at a time inside a full-width popup with a title bar. setTab clears the
 * content frame, sets up the left and right title icons from the panel's resource ids, sets the
 * title, adds the panel's view and restores its state. Each show registers the popup on RxBus so
 * that any posted DataModel dismisses it, and dismiss unregisters it. The popup also implements
 * VoiceMuteListener, whose callbacks toggle the two title icons.
 */
package com.syritec.voice.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syritec.general.click.RxBus;
import com.syritec.general.event.DataModel;
import com.syritec.general.widgets.RoundRectFrameLayout;
import com.syritec.voice.R;
import com.syritec.voice.callback.VoiceMuteListener;
import com.syritec.voice.widget.dialog.panels.BasePanel;

/**
 * 类描述：基础选项弹出选项弹出类
 */
public class TabPopup extends PopupWindow implements VoiceMuteListener {

    private Context context;
    private RoundRectFrameLayout rootLayout;
    private FrameLayout contentFrame;
    private ImageView backIcon, rightIcon;
    private TextView titleView;
    /**
     * Optional and invoked from the internal dismiss listener; calling setOnDismissListener
     * directly would replace that listener and drop the root-visibility reset too.
     */
    private OnDismissListener dismissListener;
    /**
     * The panel last passed to setTab, possibly null; its state is restored again on every show.
     */
    private BasePanel tabContent;

    public TabPopup(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public TabPopup(Context context, OnDismissListener dismissListener) {
        super(context);
        this.context = context;
        this.dismissListener = dismissListener;
        init(context);
    }

    private void init(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_tab_view, null);
        rootLayout = popupView.findViewById(R.id.ll_parent);
        contentFrame = popupView.findViewById(R.id.fl_view_root);
        backIcon = popupView.findViewById(R.id.iv_back);
        titleView = popupView.findViewById(R.id.tv_title);
        rightIcon = popupView.findViewById(R.id.iv_right);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xff292e33));
        setContentView(popupView);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Besides forwarding the event, makes rootLayout visible again so the root shows on the
        // next open whatever changed it meanwhile.
        setOnDismissListener(() -> {
            if (null != dismissListener) {
                dismissListener.onDismiss();
            }
            rootLayout.setVisibility(View.VISIBLE);
        });
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) (context)).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) (context)).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void onSpeakerChanged(boolean open) {
        // An open speaker shows the right icon and a closed one removes it from layout; mic state
        // drives the back icon the same way.
        if (null != rightIcon) {
            rightIcon.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMicChanged(boolean open) {
        if (null != backIcon) {
            backIcon.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    public void setTab(BasePanel tab) {
        contentFrame.removeAllViews();
        tabContent = tab;
        if (null != tab) {
            // Registers this popup as the panel's callback before any icon or view is set up.
            tab.setCallback(this);
            // A resource id of 0 means no icon, so the view is hidden rather than left showing an
            // earlier panel's image.
            if (0 == tab.getTitleIconRes()) {
                backIcon.setVisibility(View.GONE);
            } else {
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setImageResource(tab.getTitleIconRes());
                tab.setupIcon(backIcon);
            }

            if (0 == tab.getCloseIconRes()) {
                rightIcon.setVisibility(View.GONE);
            } else {
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(tab.getCloseIconRes());
                tab.bindDismissClick(rightIcon, this);
            }
            titleView.setText(tab.getTitle());
            // getView runs before restoreState, so the panel's views exist when it restores.
            contentFrame.addView(tab.getView(context));
            tab.restoreState();
        }
    }

    @Override
    public void dismiss() {
        // Every show registers again, so unregistering here keeps the subscription alive only
        // while the popup is shown.
        RxBus.getInstance().unregister(this);
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Any DataModel posted on RxBus closes the popup; this path skips dismiss when the popup
        // is no longer showing, while showAtLocation dismisses unconditionally.
        RxBus.getInstance().register(this, DataModel.class, model -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // State is restored on each show as well as in setTab, so reopening the same panel
        // refreshes it.
        if (null != tabContent) {
            tabContent.restoreState();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        RxBus.getInstance().register(this, DataModel.class, model -> dismiss());
        if (null != tabContent) {
            tabContent.restoreState();
        }
    }
}
