/*
 * Shows a bottom sheet with an avatar, a cover image and a collect button; pressing collect calls
 * the caller's CollectListener and closes the sheet. The two image URLs travel in the arguments
 * from newInstance4 and are loaded in onViewCreated into views found in onCreateView. show
 * registers an RxBus handler that closes the dialog when a DataModel event arrives while it is
 * showing. Both dismiss and onDestroy clear the listener and unregister that handler. Showing and
 * dismissing both use transaction calls that allow state loss.
 */
package com.syritec.voice.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.event.DataModel;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.voice.R;

import java.lang.reflect.Field;

/*
 *@Description 派对房收藏弹框
 */
public class VoiceRoomCollectDialog extends DialogFragment {
    public static final String AVATAR_KEY = "avatar";
    public static final String COVER_KEY = "cover";
    private CollectListener listener;
    private ViewGroup rootView;
    private ImageView avatarView;
    private CustomRoundImageView coverView;
    private TextView collectView;

    /**
     * The listener and the RxBus subscription are released first, so they are cleared even when
     * there is no fragment manager and the method returns early. Dismissing with state loss
     * allowed avoids the IllegalStateException a plain dismiss throws after the activity has saved
     * its state; any exception is printed and swallowed.
     */
    @Override
    public void dismiss() {
        this.listener = null;
        RxBus.getInstance().unregister(this);
        if (getFragmentManager() == null) return;
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the two URLs go into the arguments. The listener has to be set separately with
     * setListener, and a recreated dialog has none.
     */
    public static VoiceRoomCollectDialog newInstance4(String avatar, String coverPath) {
        VoiceRoomCollectDialog instance = new VoiceRoomCollectDialog();
        Bundle bundle = new Bundle();
        bundle.putString(AVATAR_KEY, avatar);
        bundle.putString(COVER_KEY, coverPath);
        instance.setArguments(bundle);
        return instance;
    }

    public void setListener(CollectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.dialog_voice_room_collect, container, false);
        // Touches outside the window cancel the dialog.
        getDialog().setCanceledOnTouchOutside(true);
        avatarView = rootView.findViewById(R.id.iv_top_center_avatar);
        coverView = rootView.findViewById(R.id.iv_background);
        collectView = rootView.findViewById(R.id.tv_collect);
        // With no listener, the collect click does nothing and the dialog stays open. With one,
        // the callback runs before dismiss clears it.
        ClickThrottler.setClickListener(collectView, view -> {
            if (listener != null) {
                listener.onCollect();
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Repeats dismiss's cleanup, so the listener and RxBus handler are released even when the
        // fragment is destroyed without dismiss being called.
        this.listener = null;
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        if (win != null) {
            // A transparent background lets the layout draw its own shape; the dim behind it is
            // 0.5 from getDimAmount.
            win.setBackgroundDrawable(new ColorDrawable(0x00000000));
            win.setDimAmount(getDimAmount());
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams p = win.getAttributes(); // 获取对话框当前的参数值
                    // Bottom gravity and full width; the height keeps the window's current value.
                    p.gravity = Gravity.BOTTOM;
                    p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    win.setAttributes(p);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The default image is both the placeholder and the error image. With no arguments,
            // neither view is loaded.
            GlideImageLoader.loadUrl(getContext(), avatarView, getArguments().getString(AVATAR_KEY), R.mipmap.ic_default_head, R.mipmap.ic_default_head);
            GlideImageLoader.loadUrl(getContext(), coverView, getArguments().getString(COVER_KEY), R.mipmap.ic_voice_cover_default, R.mipmap.ic_voice_cover_default);
        }
    }

    public void show(FragmentManager manager) {
        // The simple class name is used as the fragment tag.
        show(manager, VoiceRoomCollectDialog.class.getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the fragment is already added, this returns, so a second show neither adds it twice
        // nor registers a second RxBus handler.
        if (isAdded()) {
            return;
        }
        // Any DataModel event closes the dialog, but only while it is actually showing.
        RxBus.getInstance().register(this, DataModel.class, event -> {
            if (getDialog() != null && getDialog().isShowing()) {
                dismiss();
            }
        });
        // 反射将 DialogFragment 的 mDismissed 和 mShownByMe 置为 false
        try {
            Class<?> c = Class.forName("androidx.fragment.app.DialogFragment");
            Object instance = c.getConstructor().newInstance();
            Field mDismiss = c.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.set(instance, false);
            mDismiss = c.getDeclaredField("mShownByMe");
            mDismiss.setAccessible(true);
            mDismiss.set(instance, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Committing with state loss allowed lets show succeed even after the host has saved its
        // state; the add takes effect asynchronously.
        FragmentTransaction mFragTransaction = manager.beginTransaction();
        mFragTransaction.add(this, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    public interface CollectListener {
        void onCollect();
    }

    /**
     * Dim amount behind the window, used by onStart; a subclass can override it.
     */
    public float getDimAmount() {
        return 0.5f;
    }
}
