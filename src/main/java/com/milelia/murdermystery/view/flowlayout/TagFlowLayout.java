/*
 * Builds one child view per adapter item and rebuilds them all whenever the adapter reports a data
 * change. setAdapter registers rebuild as the adapter's change callback and then builds once right
 * away. Each tag's click reports its index to whatever select listener is set at tap time, so the
 * listener may be set before or after the adapter.
 */
package com.milelia.murdermystery.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose tags come from a TagAdapter; a tap on a tag reports its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(int position);
    }

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // The adapter must be non-null here, because the change callback is registered before
        // anything else.
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Old tags are removed first, so a rebuild after a data change replaces the tags rather
        // than adding to them.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Each tag's lambda captures its own copy of the index.
            final int position = i;
            tag.setOnClickListener(v -> {
                // The listener is read when the tap happens, not when the tag is built.
                if (onSelectListener != null) {
                    onSelectListener.onSelected(position);
                }
            });
            addView(tag);
        }
    }
}
