/*
 * Hands out one shared start-guide dialog kept in a static field. It is built from the context of
 * the first getInstance call and cleared on close or dismiss, so the next call builds a fresh one.
 * create inflates an old-user choice and a new-user choice, both forwarded to GuideStartListener.
 * A cancel counts as the new-user choice. The window is sized from the background image so that
 * image keeps its aspect ratio.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class GuideStartDialog extends CancelableDialog {
    private ImageView bgImage;
    private static GuideStartDialog instance;
    private GuideStartListener listener;
    private Context context;

    private View oldUserView;
    private View freshUserView;

    private GuideStartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Uses double-checked creation. The context of the first call is kept until the instance is
     * cleared; contexts passed in later calls are ignored.
     */
    public static GuideStartDialog getInstance(Context context){
        if(instance == null){
            synchronized (GuideStartDialog.class){
                if(instance == null){
                    instance = new GuideStartDialog(context,R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }

    @Override
    public void create() {
        // inherited content view field
        view = LayoutInflater.from(context).inflate(R.layout.dialog_new_guide_start, null);

        oldUserView = view.findViewById(R.id.iv_old);
        freshUserView = view.findViewById(R.id.iv_fresh);
        bgImage = (ImageView) view.findViewById(R.id.iv_bg);



        oldUserView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickOld();
            }
        });
        freshUserView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickPositive();
            }
        });


        // The content is set before the window is sized, and the size follows the background
        // drawable. Example: a 1080 px screen with 60 dp = 180 px gives width = 900, and a 600x800
        // drawable gives height = 900 / 600f * 800 = 1200. The window dim is 0.9.
        this.setContentView(view);
        int h = 0;
        int w = 0;

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        h = bgImage.getDrawable().getIntrinsicHeight();
        w = bgImage.getDrawable().getIntrinsicWidth();
        params.width = ScreenUtils.getScreenWidth()-CommonUtil.dpToPx(60.0f);
        params.height = (int)(params.width/(float) w*h);
        params.dimAmount = 0.9f;
        getWindow().setAttributes(params);

    }

    public void setListener(GuideStartListener listener) {
        this.listener = listener;
    }

    /**
     * A back-key or outside cancel takes the same path as tapping the new-user choice.
     */
    @Override
    public void onCancelCallback() {
        if (listener != null) {
            listener.onClickPositive();
        }
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface GuideStartListener {
        void onClickOld();
        void onClickPositive();
    }
}
