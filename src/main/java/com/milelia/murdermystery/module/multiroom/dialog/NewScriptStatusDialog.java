/*
 * Asks the user whether to buy a script with coins or diamonds. create builds the layout for one
 * of two pop types, 2 showing the coin price block and 4 the diamond block, labels the buttons and
 * routes positive and negative taps to an OnDialogClickListener. create must run before the dialog
 * is shown. A cancel is reported as one of the two choices, and close drops the listener, so no
 * callback fires after closing.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

//New look of buy or get free script
public class NewScriptStatusDialog extends CancelableDialog {
    private TextView btnPositive;
    private TextView btnNegative;

    private Context mContext;
    private OnDialogClickListener mClickListener;

    //pop type 
    // 2=buy with coin, 
    // 4 = buy with diamond,
    private TextView tv_price;
    private TextView tv_diamond_price;
    private LinearLayout ll_content_by_coin, ll_content_by_diamond;

    public NewScriptStatusDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.mContext = context;
    }

    @Override
    public void close() {
        super.close();
        // After closing, a late tap or cancel reaches no caller; set the listener again before
        // reusing the dialog.
        mClickListener = null;
    }

    /**
     * price is shown as given after a multiplication sign, e.g. "30" becomes "× 30".
     */
    public void create(int popType, String price) {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_script_status_new, null);
        tv_price = view.findViewById(R.id.tv_price);
        btnNegative = view.findViewById(R.id.btn_common_negative);
        btnPositive = view.findViewById(R.id.btn_common_positive);
        ll_content_by_coin = view.findViewById(R.id.ll_content_by_coin);
        ll_content_by_diamond = view.findViewById(R.id.ll_content_by_diamond);
        tv_diamond_price = view.findViewById(R.id.tv_diamond_price);

        // A popType other than 2 or 4 leaves both content blocks and the button texts as the
        // layout defines them, and the positive button gets no click handler.
        if (popType == 2) {
            ll_content_by_coin.setVisibility(View.VISIBLE);
            ll_content_by_diamond.setVisibility(View.GONE);
            tv_price.setText("× " + price);
            btnNegative.setText(mContext.getString(R.string.i_know));
            btnPositive.setText(mContext.getString(R.string.buy));
            if (btnPositive != null) {
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClickPositive();
                        }
                    }
                });
            }
        } else if (popType == 4) {
            ll_content_by_diamond.setVisibility(View.VISIBLE);
            ll_content_by_coin.setVisibility(View.GONE);
            tv_diamond_price.setText("× " + price);
            btnNegative.setText(mContext.getString(R.string.i_know));
            btnPositive.setText(mContext.getString(R.string.buy));
            if (btnPositive != null) {
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClickPositive();
                        }
                    }
                });
            }
        }
        // The negative handler is wired for every popType, so even an unknown type can be
        // answered.
        if (btnNegative != null) {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClickNegative();
                    }
                }
            });
        }

        // The content view is set only after every view is bound, and the window is then fixed at
        // 300 × 253 dp, converted to pixels.
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框宽高
        params.width = CommonUtil.dpToPx(300);
        params.height = CommonUtil.dpToPx(253);
        getWindow().setAttributes(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Dismissing alone reports nothing; only a cancel maps to a choice.
     */
    @Override
    public void onDismissCallback() {
    }

    /**
     * Cancelling counts as a choice: negative once create has found the negative button, positive
     * if it has not. With no listener, nothing happens.
     */
    @Override
    public void onCancelCallback() {
        if (btnNegative != null) {
            if (mClickListener != null) {
                mClickListener.onClickNegative();
            }
        } else {
            if (mClickListener != null) {
                mClickListener.onClickPositive();
            }
        }
    }

    public interface OnDialogClickListener {
        void onClickPositive();

        void onClickNegative();
    }

    /**
     * May be set before or after create, since the handlers read the field on each tap; close
     * resets it to null.
     */
    public void setClickListener(OnDialogClickListener clickListener) {
        mClickListener = clickListener;
    }

}
