/*
 * A dialog fragment with a delete button and a cancel button, each in its own row. Delete calls
 * the listener and then closes the menu, while cancel only closes it.
 */
package com.milelia.murdermystery.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.milelia.murdermystery.R;

/**
 * The more-menu of a recorded avatar clip: delete it, or cancel.
 */
public class VirtualVideoMoreDialog extends CoreDialogFragment {

    public interface DeleteListener {
        void onDelete();
    }

    /**
     * Set only through the constructor, so it cannot be changed after creation.
     */
    private final DeleteListener deleteListener;

    /**
     * A fragment that the system rebuilds is created through this constructor, so the listener is
     * then null and delete only closes the menu.
     */
    public VirtualVideoMoreDialog() {
        this(null);
    }

    public VirtualVideoMoreDialog(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout card = CoreDialogViews.card(requireContext());
        Button delete = CoreDialogViews.button(requireContext(), getString(R.string.core_delete), true);
        Button cancel = CoreDialogViews.button(requireContext(), getString(android.R.string.cancel), false);
        delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                // The listener runs before the dismiss.
                deleteListener.onDelete();
            }
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // Each button gets its own row, so the two stack vertically.
        card.addView(CoreDialogViews.buttonRow(requireContext(), delete));
        card.addView(CoreDialogViews.buttonRow(requireContext(), cancel));
        return card;
    }
}
