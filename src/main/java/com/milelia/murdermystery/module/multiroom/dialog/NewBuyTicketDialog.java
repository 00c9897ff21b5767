/*
 * Offers a single shared dialog for choosing how many tickets to buy with a NumChangeView. It
 * shows the total cost at 100 per ticket and recomputes it whenever the count changes. The right
 * button reports a count above zero to OnDialogClickListener.onClickRight. The left button and
 * cancelling both go to onClickLeft when a listener is set. close() clears both the listener and
 * the static instance, so getInstance returns a fresh dialog afterward.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.NumChangeView;

public class NewBuyTicketDialog extends CancelableDialog {

    private Context context;
    private NumChangeView num_change_view;
    private Button btnLeft;
    private Button btnRight;

    private OnDialogClickListener clickListener;

    public interface OnDialogClickListener {
        void onClickLeft();
        void onClickRight(int num);
    }

    private TextView tv_need_mbi_count;

    private static NewBuyTicketDialog instance;

    private NewBuyTicketDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;
    }

    /**
     * The context matters only on first creation. An existing instance is returned unchanged.
     */
    public static NewBuyTicketDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (NewBuyTicketDialog.class) {
                if (instance == null) {
                    instance = new NewBuyTicketDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();
        // Dropping the listener here prevents a closed dialog from calling back into its caller.
        this.clickListener = null;
        instance = null;
    }

    @Override
    public void create() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_new_buy_ticket, null);
        num_change_view = view.findViewById(R.id.num_change_view);
        tv_need_mbi_count = view.findViewById(R.id.tv_need_mbi_count);
        btnLeft = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);
        // Only the left button is null-checked. The right button is assumed to exist in the
        // layout.
        if (btnLeft != null) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickLeft();
                    }
                }
            });
        }
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Taps do nothing when the count is zero or when no listener is set.
                    if (num_change_view.getNum() == 0) {
                        return;
                    }
                    clickListener.onClickRight(num_change_view.getNum());
                }
            }
        });

        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dpToPx(306);
        params.height = CommonUtil.dpToPx(253);
        getWindow().setAttributes(params);

        updatePrice();
        num_change_view.setNumChangeInterface(new NumChangeView.NumChangeListener() {
            @Override
            public void numChangeNotify() {
                updatePrice();
            }
        });
    }

    private void updatePrice() {
        if (num_change_view != null) {
            // Example: a count of 3 gives 300, which replaces the literal "%s" in the need_pay_mbi
            // string.
            int price = num_change_view.getNum() * 100;
            tv_need_mbi_count.setText(getContext().getResources().getString(R.string.need_pay_mbi).replace("%s", String.valueOf(price)));
        }
    }

    @Override
    public void onCancelCallback() {
        // With a listener, cancelling is routed to onClickLeft, which leaves closing to the
        // listener. Without one, the dialog closes itself.
        if (this.clickListener != null) {
            this.clickListener.onClickLeft();
        } else {
            close();
        }
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
