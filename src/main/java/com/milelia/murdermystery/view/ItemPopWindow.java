/*
 * Popup menu that lists one button per given string above a cancel button and dims the activity
 * while it is open. Tapping an item dismisses the popup and then reports the item's index. Cancel,
 * a tap above the menu panel or a touch outside only dismiss. The dim layer is added to the
 * activity's decor overlay when the popup is built and cleared by the dismiss listener.
 */
package com.milelia.murdermystery.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.milelia.murdermystery.R;

public class ItemPopWindow extends PopupWindow {
    private View contentView;
    private Activity activity;

    private LinearLayout itemContainer;
    private Button cancelButton;

    public ItemPopWindow(final Context context, final String[] listString, final OnItemClickListener listener) {
        super(context);
        // The context must be an Activity or this cast fails. Its window supplies the view that
        // the dim layer covers.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_pop_window_custom, null);
        cancelButton = contentView.findViewById(R.id.cancelBtn);
        itemContainer =  contentView.findViewById(R.id.ll_layout_pop);

        // An empty array leaves only the cancel button.
        for (int i = 0; i < listString.length; i++) {
            View mItem = inflater.inflate(R.layout.layout_pop_window_custom_item, null);
            Button mButton = mItem.findViewById(R.id.btn_item);
            mButton.setText(listString[i]);
            // Copied into a final local so each click handler reports its own index, 0 for the
            // first string.
            final int position = i;
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null)
                        listener.onItemClick(position);
                }
            });
            itemContainer.addView(mItem);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        setTouchable(true);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // Bounds are taken from the decor size at construction time, so the layer covers the
        // window only if it has already been laid out. Alpha 127 of 255 makes the black about half
        // opaque.
        dw.setBounds(0, 0, decorView.getWidth(), decorView.getHeight());
        dw.setAlpha(127);
        // From API 18 the dim is drawn on the decor overlay behind a transparent popup background.
        // Older versions use a half-transparent black popup background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            decorView.getOverlay().add(dw);
        } else {
            setBackgroundDrawable(new ColorDrawable(0x80000000));
        }
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A release above the top of the pop_layout panel, in the content view's
                // coordinates, counts as a tap on the dimmed area and dismisses. Every touch is
                // consumed.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复屏幕亮度
                clearOverlay((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    private void clearOverlay(ViewGroup decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Clears every drawable on the decor overlay, not only the dim layer this popup added.
            decorView.getOverlay().clear();
        }
    }

}
