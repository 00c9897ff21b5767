/*
 * Keeps a non-null list and one row layout. getItemCount, getItemViewType and onBindViewHolder all
 * consult showsEmpty. When needEmpty is set and the list is empty, the adapter reports one
 * placeholder row of type VIEW_TYPE_EMPTY, built as a centred TextView, instead of the items.
 * Otherwise each row is inflated from layoutId, given a click listener and passed to convert.
 */
package com.syritec.general.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.general.callback.ItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout; subclasses fill a row in convert(). A tap
 * on a row goes to the ItemListener: onItemClick, then onChildClick (with the row view) when the
 * adapter was made with childClick, onBind otherwise.
 */
public class BaseAdapter<T> extends androidx.recyclerview.widget.RecyclerView.Adapter<BaseVh> {
    protected Context context;
    protected List<T> items;
    protected int layoutId;
    private final boolean childClick;
    protected ItemListener listener;
    /** With needEmpty, an empty list shows one row holding emptyText. */
    private static final int VIEW_TYPE_EMPTY = -1;
    private boolean needEmpty;
    private String emptyText;

    public BaseAdapter(Context context, int layoutId, List<T> items) {
        this(context, layoutId, items, false);
    }

    public BaseAdapter(Context context, int layoutId, List<T> items, boolean childClick) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list is replaced by an empty one, so the isEmpty, size and get calls never meet
        // null.
        this.items = items != null ? items : new ArrayList<>();
        this.childClick = childClick;
    }

    public void setOnItemClickCallback(ItemListener listener) {
        this.listener = listener;
    }

    public BaseAdapter<T> setNeedEmpty(boolean needEmpty) {
        this.needEmpty = needEmpty;
        notifyDataSetChanged();
        return this;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        // Giving a text also switches the placeholder on, so calling setEmptyText alone is enough
        // to show it.
        setNeedEmpty(true);
    }

    private boolean showsEmpty() {
        return needEmpty && items.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder type is returned for every position, though only position 0 exists then.
        // Otherwise the framework's default type, 0, is used.
        return showsEmpty() ? VIEW_TYPE_EMPTY : super.getItemViewType(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            TextView emptyView = new TextView(context);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyView.setGravity(Gravity.CENTER);
            // Converts 40 dp of padding to pixels. At density 3 this is 120 px.
            int pad = (int) (40 * context.getResources().getDisplayMetrics().density);
            emptyView.setPadding(pad, pad, pad, pad);
            emptyView.setText(emptyText == null ? "No data" : emptyText);
            return new BaseVh(emptyView);
        }
        return new BaseVh(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseVh holder, int position) {
        // The placeholder row has no item to bind.
        if (showsEmpty()) {
            return;
        }
        T item = items.get(position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row moved
            // since binding reports its current index. NO_POSITION (-1) and indexes past the list
            // end are ignored.
            int at = holder.getAdapterPosition();
            if (listener == null || at < 0 || at >= items.size()) {
                return;
            }
            T clicked = items.get(at);
            listener.onItemClick(clicked, at);
            if (childClick) {
                listener.onChildClick(v, at, clicked);
            } else {
                listener.onBind(clicked, at);
            }
        });
        convert(holder, position, item);
    }

    /** Fills one row; the base does nothing. */
    public void convert(BaseVh holder, int position, T item) {
    }

    @Override
    public int getItemCount() {
        // One row for the placeholder, otherwise one row per item.
        return showsEmpty() ? 1 : items.size();
    }
}
