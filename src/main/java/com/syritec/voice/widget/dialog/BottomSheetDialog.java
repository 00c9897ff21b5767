/*
 * A DialogFragment that turns a list of strings into tappable rows above a cancel row and pins its
 * window to the bottom of the screen. setItems and setOnItemSelected should be called before the
 * view is created, because onCreateView builds the rows from the items held at that moment.
 * onStart then makes the window background transparent, full width and wrapped in height.
 */
package com.syritec.voice.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.syritec.voice.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A sheet at the bottom of the screen listing text actions and a cancel row. Choosing an action
 * closes the sheet and hands its text to the listener.
 */
public class BottomSheetDialog extends DialogFragment {
    private final List<String> items = new ArrayList<>();
    private Function1<String, Unit> onItemSelected;

    /**
     * Copies the items into the fragment's own list, so later changes to the caller's list have no
     * effect; passing null leaves the list empty.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setOnItemSelected(Function1<String, Unit> onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void show(FragmentManager manager) {
        show(manager, "BottomSheetDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_bottom_sheet, container, false);
        LinearLayout itemLayout = root.findViewById(R.id.ll_items);
        for (String item : items) {
            TextView itemView = (TextView) inflater.inflate(R.layout.item_bottom_sheet, itemLayout, false);
            itemView.setText(item);
            // Dismisses first and then calls the listener, so the listener runs while the sheet is
            // already closing. dismissAllowingStateLoss lets this work even after the host's state
            // has been saved.
            itemView.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (onItemSelected != null) {
                    onItemSelected.invoke(item);
                }
            });
            itemLayout.addView(itemView);
        }
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Skips the window styling when the fragment has no dialog or no window, leaving the
        // default look.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
