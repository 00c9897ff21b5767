/*
 * Gives typed access to the four child views of the item_friend_circle_friend_list layout, whose
 * root is a ConstraintLayout. The inflate overloads load that layout and pass the root to bind.
 * bind finds each child by id and calls the private constructor only when all four exist.
 * Otherwise it throws NullPointerException with the resource name of the first one absent.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.general.widgets.SJCustomRecyclerView;
import com.milelia.murdermystery.R;

public final class ItemFriendCircleFriendListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Must be an SJCustomRecyclerView; another class under rv_friend fails the cast in bind.
     */
    @NonNull
    public final SJCustomRecyclerView rvFriend;

    @NonNull
    public final TextView tvFriend;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNoFriend;

    private ItemFriendCircleFriendListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SJCustomRecyclerView rvFriend, @NonNull TextView tvFriend,
            @NonNull TextView tvMore, @NonNull TextView tvNoFriend) {
        this.rootLayout = rootLayout;
        this.rvFriend = rvFriend;
        this.tvFriend = tvFriend;
        this.tvMore = tvMore;
        this.tvNoFriend = tvNoFriend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFriendCircleFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendCircleFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below attaches, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_friend_circle_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendCircleFriendListBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one leaves the block
        // and its resource name is reported.
        int id;
        // Order matters for reporting: rv_friend is checked first and tv_no_friend last. Example:
        // if tv_more and tv_no_friend are both absent, id is left at R.id.tv_more, and only that
        // name appears in the message.
        missingId: {
            id = R.id.rv_friend;
            SJCustomRecyclerView rvFriend = rootView.findViewById(id);
            if (rvFriend == null) {
                break missingId;
            }

            id = R.id.tv_friend;
            TextView tvFriend = rootView.findViewById(id);
            if (tvFriend == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_no_friend;
            TextView tvNoFriend = rootView.findViewById(id);
            if (tvNoFriend == null) {
                break missingId;
            }

            // All four lookups succeeded. The cast throws ClassCastException unless the root is a
            // ConstraintLayout.
            return new ItemFriendCircleFriendListBinding((ConstraintLayout) rootView, rvFriend,
                    tvFriend, tvMore, tvNoFriend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
