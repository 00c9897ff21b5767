/*
 * Gives typed access to the account binding screen: a title bar and seven text views. inflate
 * builds R.layout.activity_bind_account and passes its root to bind. bind finds each view by ID in
 * a fixed order and either returns an instance or throws a NullPointerException that names the
 * first missing ID.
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

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.TitleBar;

public final class ActivityBindAccountBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.tv_bind_qq; its sibling qqText comes from R.id.tv_qq, so the two must not be
     * confused when wiring click handlers or text.
     */
    @NonNull
    public final TextView bindQqText;

    @NonNull
    public final TextView bindWechatText;

    @NonNull
    public final TextView destroyText;

    @NonNull
    public final TextView numText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView qqText;

    /**
     * Bound to R.id.tv_weChat, while bindWechatText comes from R.id.tv_bind_wechat; the
     * capitalisation differs between the two IDs.
     */
    @NonNull
    public final TextView weChatText;

    /**
     * Found under R.id.titlebar, all lower case, not R.id.title_bar as on the author certification
     * screen; reusing the other ID here would make bind throw.
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * The title bar comes second here, although its field is declared last. Assignment is by name,
     * so the order only has to match the call in bind, and all seven TextView parameters share a
     * type, so a swap there would compile silently.
     */
    private ActivityBindAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBar titleBar, @NonNull TextView bindQqText,
            @NonNull TextView bindWechatText, @NonNull TextView destroyText,
            @NonNull TextView numText, @NonNull TextView phoneText, @NonNull TextView qqText,
            @NonNull TextView weChatText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bindQqText = bindQqText;
        this.bindWechatText = bindWechatText;
        this.destroyText = destroyText;
        this.numText = numText;
        this.phoneText = phoneText;
        this.qqText = qqText;
        this.weChatText = weChatText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBindAccountBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set. For example, if titlebar
        // and tv_bind_qq are found but tv_bind_wechat is not, the exception names
        // R.id.tv_bind_wechat.
        missingId: {
            id = R.id.titlebar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_bind_qq;
            TextView bindQqText = (TextView) rootView.findViewById(id);
            if (bindQqText == null) {
                break missingId;
            }

            id = R.id.tv_bind_wechat;
            TextView bindWechatText = (TextView) rootView.findViewById(id);
            if (bindWechatText == null) {
                break missingId;
            }

            id = R.id.tv_destroy;
            TextView destroyText = (TextView) rootView.findViewById(id);
            if (destroyText == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView numText = (TextView) rootView.findViewById(id);
            if (numText == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView phoneText = (TextView) rootView.findViewById(id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.tv_qq;
            TextView qqText = (TextView) rootView.findViewById(id);
            if (qqText == null) {
                break missingId;
            }

            id = R.id.tv_weChat;
            TextView weChatText = (TextView) rootView.findViewById(id);
            if (weChatText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout to match getRoot; another root type fails with
            // ClassCastException at this cast.
            return new ActivityBindAccountBinding((ConstraintLayout) rootView, titleBar,
                    bindQqText, bindWechatText, destroyText, numText, phoneText, qqText,
                    weChatText);
        }
        // Reached only after a break; the resource name makes the failing ID readable in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately, so bind always
        // receives the layout's root.
        View root = inflater.inflate(R.layout.activity_bind_account, parent, false);
        // Attaching needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
