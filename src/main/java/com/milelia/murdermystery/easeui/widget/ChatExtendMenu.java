/*
 * Lays out menu cells in a four-column grid, in the order they are added. Each cell's click is
 * passed with its own id to the grid's single listener. That listener is read at click time, so a
 * listener set after the items were added still receives their clicks.
 */
package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The grid of extra actions under the chat input (gift, camera, album, big expressions). Each
 * item has an id that the click listener receives.
 */
public class ChatExtendMenu extends GridLayout {
    static final int COLUMNS = 4;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int itemId, View clickView);
    }

    private OnMenuItemClickListener listener;

    public ChatExtendMenu(Context context) {
        this(context, null);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void addItem(CharSequence name, int iconRes, int itemId) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // Eight density-independent pixels converted to screen pixels: at density 2.0 this is 16
        // px of padding on every side.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        item.addView(icon);
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setGravity(Gravity.CENTER);
        item.addView(label);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuItemClick(itemId, v);
            }
        });
        // With UNDEFINED positions the grid places cells in add order and wraps after COLUMNS.
        // Weight 1 with width 0 splits the row width equally among the four columns.
        LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
        params.width = 0;
        addView(item, params);
    }
}
