/*
 * Shows a title and a scrollable body of text, both taken from the arguments, with a close icon
 * that forwards clicks to a listener given at creation. newInstance puts the two strings into the
 * arguments, and initDataFragment reads them once initFindViewById has bound the text views.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;

public class NewPersonManagerFragment extends BaseFragment {

    private TextView tx_relation;
    private TextView tv_title;
    private View.OnClickListener onClickListener;

    @Override
    public void initDataFragment() {
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        tv_title.setText(title);
        tx_relation.setText(content);
        // ScrollingMovementMethod lets text longer than the view scroll inside the TextView.
        tx_relation.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Only the texts go into the arguments; the listener is held in a field, so a fragment rebuilt
     * from its arguments has none.
     */
    public static NewPersonManagerFragment newInstance(String title, String content, View.OnClickListener listener) {
        Bundle bundle = new Bundle();
        NewPersonManagerFragment newPersonManagerFragment = new NewPersonManagerFragment();
        bundle.putString("title", title);
        bundle.putString("content", content);
        newPersonManagerFragment.setArguments(bundle);
        newPersonManagerFragment.setOnClickListener(listener);
        return newPersonManagerFragment;
    }

    @Override
    protected void initFindViewById(View view) {
        tx_relation = (TextView) view.findViewById(R.id.tx_relation);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_new_my_relation, container, false);
        // The listener is read at click time, so it can be set after inflation; while it is null,
        // clicks do nothing.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        return view;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
