/*
 * RecyclerView adapter base that binds a list of items into one row layout, with an optional
 * single placeholder row when the list is null or empty. Row count and view type come from the
 * same needEmpty check, so the empty layout is created only when that placeholder row is shown.
 * Subclasses fill rows through convert, using the BaseVh view cache. Width and height overrides
 * are applied when a row view is created, so they only reach rows inflated after they are set.
 */
package com.milelia.murdermystery.module.multiroom.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseVh> {
    public Context context;
    private int layoutRes;
    public List<T> items;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean needEmpty;

    final static int TYPE_EMPTY = 0;
    final static int TYPE_ITEM = 1;

    public abstract void convert(BaseVh holder, int position, T item);

    public BaseAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutRes = layoutId;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (needEmpty) {
            // With needEmpty on, an empty or null list still reports one row (the placeholder);
            // e.g. 0 items gives a count of 1, and 5 items gives 5.
            return (items == null || items.size() == 0) ? 1 : items.size();
        } else {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        if (needEmpty) {
            if (items == null || items.size() == 0) {
                type = TYPE_EMPTY;
            }
        }
        return type;
    }

    public void setData(List<T> list) {
        // A null list is replaced by an empty one, so later size checks and item lookups always
        // have a list to work on.
        this.items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }


    /**
     * 注意:必须在设置数据前调用否则无效！
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 注意:必须在设置数据前调用否则无效！
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setNeedEmpty(boolean needEmpty) {
        this.needEmpty = needEmpty;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVh holder, int position) {
        // The placeholder row has no item, so binding skips it and convert only ever sees real
        // items, looked up by the holder's current adapter position.
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(holder, holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
        }
    }

    @NonNull
    @Override
    public BaseVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_home_empty_view, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // WRAP_CONTENT doubles as "not set", so the inflated layout keeps its own XML size
            // unless a different value was given.
            if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = width;
            }
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = height;
            }
            view.setLayoutParams(params);
        }
        return new BaseVh(view);
    }
}
