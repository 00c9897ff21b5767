/*
 * Shows a reusable purchase confirmation for one sku: showBuy inflates a fresh layout, fills the
 * price with either the diamond price or the plain price, wires both buttons to the
 * BuyDialogListener and fixes the window size. Callers get the shared object through getInstance,
 * register a listener with setListener, then call showBuy before showing it. The static instance
 * is cleared by close, onDismissCallback and setInstanceNull, so the next getInstance call builds
 * a new dialog bound to the context it is given.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class BuyDialog extends CancelableDialog {
    private Context context;

    private TextView contentText;
    private TextView priceText;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView iconView;

    private BuyDialogListener listener;

    /**
     * Shared object handed out by getInstance; while it is non-null, later getInstance calls
     * ignore their context argument.
     */
    private static BuyDialog instance = null;

    private BuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static BuyDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (BuyDialog.class) {
                if (instance == null) {
                    instance = new BuyDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }


    /**
     * Must run before the dialog is shown, since the views and button listeners exist only after
     * it inflates the layout. A positive diamond price wins: diamondPrice 5 gives " ×5" with the
     * diamond icon, while diamondPrice 0 and price 120 gives " ×120" with the other icon.
     */
    public void showBuy(PersonalDressModel.DataBean.DressesBean.SkuBean skuBean ,String description, String negativeContent, String positiveContent) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_common_buy, null);

        contentText = view.findViewById(R.id.tv_dialog_content);
        priceText=view.findViewById(R.id.tv_price);
        negativeButton = view.findViewById(R.id.btn_common_negative);
        positiveButton = view.findViewById(R.id.btn_common_positive);
        iconView=view.findViewById(R.id.iv_get_by);
        if(skuBean.diamondPrice>0){
            priceText.setText(" ×"+skuBean.diamondPrice);
            iconView.setImageResource(R.drawable.ic_diamond_small);
        }else {
            priceText.setText(" ×"+skuBean.price);
            iconView.setImageResource(R.drawable.ic_m_bi);
        }
        contentText.setText(description);

        // The negative button is optional in the layout; when it is absent, its text and click
        // handling are skipped.
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickNegative();
                    }
                }
            });
            negativeButton.setText(negativeContent);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickPositive();
                }
            }
        });
        positiveButton.setText(positiveContent);
        setContentView(view);
        // The window size is fixed at dp2px(297) by dp2px(189), whatever the length of the text.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dp2px(297.0F);
        params.height = CommonUtil.dp2px(189.0F);
        getWindow().setAttributes(params);
    }


    @Override
    public void close() {
        super.close();
        // Clearing the listener and the static instance means a later getInstance returns a new
        // dialog with no callback until setListener is called again.
        this.listener = null;
        instance = null;
    }

    public void setListener(BuyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelCallback() {
        // A cancel reports as negative when showBuy found a negative button; before showBuy, or
        // without that button, it reports as positive.
        if (negativeButton != null && listener != null) {
            listener.onClickNegative();
        } else if (listener != null) {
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

    public void setInstanceNull() {
        instance = null;
    }


    public interface BuyDialogListener {
        void onClickPositive();

        void onClickNegative();
    }
}
