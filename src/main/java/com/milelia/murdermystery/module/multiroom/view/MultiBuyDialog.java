/*
 * Shows a fixed-size dialog for buying or giving away several units of one item. Either
 * constructor pulls the name, description, image URL and payment type out of its own model type
 * and passes them with the SKU to create, which inflates the layout, fills it, sizes the window
 * and wires the buttons. The quantity view keeps the buy button's total up to date. The two
 * buttons report the chosen quantity through an OnClickListener that the caller sets after
 * construction.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.shop.model.MyPackageModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.NewNumChangeView;

public class MultiBuyDialog extends CancelableDialog {

    private Context context;
    private TextView tvPropName;
    private TextView tvDesc;
    private ImageView ivProp;
    private NewNumChangeView numChangeView;
    private Button btnCancel;
    private DrawableCenterTextView btnBuy;
    /**
     * Read at click time rather than captured, so the listener can be set after construction;
     * while it is null, every button click does nothing.
     */
    private OnClickListener clickListener;

    /**
     * Copies the four display fields from the dress model and builds the dialog at once, so the
     * whole view is ready when the constructor returns.
     */
    public MultiBuyDialog(@NonNull Context context, PersonalDressModel.DataBean.DressesBean data, PersonalDressModel.DataBean.DressesBean.SkuBean sku) {
        super(context, R.style.baseDialog);
        this.context = context;
        String name = data.name;
        String desc = data.desc;
        String url = data.url;
        int getType = data.getType;
        create(sku, name, desc, url, getType);
    }

    /**
     * Same as the dress-model constructor, but reads the fields from a package model, which gives
     * both sources one dialog.
     */
    public MultiBuyDialog(@NonNull Context context, MyPackageModel data, PersonalDressModel.DataBean.DressesBean.SkuBean sku) {
        super(context, R.style.baseDialog);
        this.context = context;
        String name = data.name;
        String desc = data.desc;
        String url = data.url;
        int getType = data.getType;
        create(sku, name, desc, url, getType);
    }

    /**
     * Builds the view once per dialog: it binds the views, sets the texts and image, resizes the
     * window, picks the payment icon, then attaches the button and quantity listeners.
     */
    private void create(PersonalDressModel.DataBean.DressesBean.SkuBean sku, String name, String desc, String url, int getType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mutli_buy, null);
        tvPropName = view.findViewById(R.id.tv_prop_name);
        tvDesc = view.findViewById(R.id.tv_desc);
        ivProp = view.findViewById(R.id.iv_prop);
        numChangeView = view.findViewById(R.id.num_change_view);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnBuy = view.findViewById(R.id.btn_buy);

        tvPropName.setText(name);
        float marginTop;
        // An empty or null description is hidden with INVISIBLE, so it keeps its space, and the
        // title gets the dialog_title_margin_top margin instead of the normal one.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.INVISIBLE);
            marginTop = context.getResources().getDimension(R.dimen.dialog_title_margin_top);
        } else {
            tvDesc.setText(desc);
            marginTop = context.getResources().getDimension(R.dimen.dialog_title_margin_top_normal);
        }
        // The cast assumes the title sits directly inside a LinearLayout in dialog_mutli_buy; only
        // the top margin is changed, and the other three are set to zero.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvPropName.getLayoutParams();
        layoutParams.setMargins(0, (int) marginTop, 0, 0);
        tvPropName.setLayoutParams(layoutParams);
        ImageLoader.loadImage(context, url, ivProp);

        setContentView(view);
        try {
            // The window size is set after setContentView, at 300 by 380 dp converted to pixels;
            // any exception here, such as a missing window, is only printed and the default size
            // stays.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = CommonUtil.dpToPx(300.0F);
            attributes.height = CommonUtil.dpToPx(380.0F);
            getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setPropBuyType(getType);

        // Starts the label at quantity 1, so a SKU priced at 50 shows a total of 50 until the
        // quantity view reports a change.
        btnBuy.setText(getBuyString(1, sku.diamondPrice));
        // The cancel button is turned into the give-away button, with its own text and background.
        btnCancel.setText(context.getString(R.string.give_away));
        btnCancel.setBackgroundResource(R.drawable.shape_fbe2b4_22r_bg);
        //赠送
        btnCancel.setOnClickListener(v -> {
            // onCancelClick fires first on every tap whenever a listener is set, before the
            // quantity check.
            if (clickListener != null) {
                clickListener.onCancelClick();
            }

            // Giving away is reported only for a non-zero quantity, so a zero quantity yields just
            // the cancel callback.
            if (clickListener != null && numChangeView.getNum() != 0) {
                clickListener.onGiveAwayClick(numChangeView.getNum());
            }
        });
        //购买
        btnBuy.setOnClickListener(v -> {
            // A buy with a zero quantity is dropped without any callback.
            if (clickListener != null && numChangeView.getNum() != 0) {
                clickListener.onBuyClick(numChangeView.getNum());
            }
        });

        //数量选择监听器
        numChangeView.setNumChangeInterface(new NewNumChangeView.NewNumChangeListener() {
            @Override
            public void numChangeNotify(int num) {
                // If reading the SKU price throws, the total is worked out with a price of 0.
                int diamondPrice = 0;
                try {
                    diamondPrice = sku.diamondPrice;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The total is quantity times unit price, for example 3 units at 50 gives 150,
                // formatted through the mutli_buy string.
                btnBuy.setText(getBuyString(num, diamondPrice));
            }
        });
    }

    private String getBuyString(int num, int diamondPrice) {
        return context.getResources().getString(R.string.mutli_buy, num * diamondPrice);
    }

    /**
     * Puts the payment icon on the left of the buy button: getType 1 selects ic_m_bi, any other
     * value selects the diamond icon; a missing drawable is only printed.
     */
    private void setPropBuyType(int getType) {
        try {
            int drawableId;
            if (getType == 1) {
                drawableId =R.drawable.ic_m_bi;
            } else {
                // 钻石购买
                drawableId = R.drawable.ic_diamond_new;
            }

            btnBuy.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * A cancel coming from the base dialog simply dismisses it, without notifying the click
     * listener.
     */
    @Override
    public void onCancelCallback() {
        dismiss();
    }

    @Override
    public void onDismissCallback() {

    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Callbacks for the two buttons; the quantity passed to onGiveAwayClick and onBuyClick is
     * always non-zero.
     */
    public interface OnClickListener {

        void onCancelClick();

        void onGiveAwayClick(int num);

        void onBuyClick(int num);

    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
