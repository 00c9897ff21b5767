/*
 * A bottom sheet for buying a script as the standard version (versionType 0) or the share version
 * (1). The radio buttons set versionType, and each change redraws the price through
 * refreshPriceView. tvSelectProp opens ChooseDiscountActivity through a launcher registered in
 * onCreate. The returned prop is stored on preScript under the current version, and the price is
 * recomputed from it. tvBuy opens a confirmation CommonDialog whose positive button reports the
 * version and prop id to BuyListener and then closes both dialogs. preScript must be set through
 * the constructor before the view is created, or renderScriptInfo closes the sheet at once.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syritec.common.widgets.dialog.BaseBottomDialog;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.DialogBuyScriptShareBinding;
import com.milelia.murdermystery.module.multiroom.activity.ChooseDiscountActivity;
import com.milelia.murdermystery.module.script.model.ReportPreScriptModel;
import com.milelia.murdermystery.module.script.model.ReportPropModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.blankj.utilcode.util.StringUtils;

public class BuyScriptShareDialog extends BaseBottomDialog<DialogBuyScriptShareBinding> implements View.OnClickListener {

    /**
     * When this is null, tapping tvSelectProp does nothing and the purchase is confirmed without
     * any callback.
     */
    public BuyListener buyListener;
    public ReportPreScriptModel preScript;
    /**
     * Set to true when the chooser returned no prop for that version; with no prop applied, it
     * switches the label from no_prop to not_prop.
     */
    private boolean shareNoProp;
    private boolean standardNoProp;
    /**
     * 0=标准版
     * 1=分享版
     */
    int versionType = 0;
    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment starts.
     */
    ActivityResultLauncher<Intent> chooseDiscountLauncher;
    /**
     * The prop last chosen or shown. It is passed back to the chooser as the preselection, and its
     * myPropId is sent on purchase. refreshPriceView overwrites it with the current version's prop
     * whenever that prop is non-null.
     */
    public ReportPropModel.PropsEntity selectedProp;

    public BuyScriptShareDialog() {
    }

    /**
     * The no-arg constructor leaves preScript null, and renderScriptInfo then dismisses the
     * dialog.
     */
    public BuyScriptShareDialog(ReportPreScriptModel preScript) {
        this.preScript = preScript;
    }

    /**
     * Greys out and strikes through the standard option, adds an owned icon after its text and 4dp
     * of right padding, so it reads as already bought.
     */
    public void markScriptOwned() {
        mBinding.rbStandardVersion.setTextColor(0xff4B525F);
        mBinding.rbStandardVersion.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mBinding.rbStandardVersion.setButtonDrawable(R.drawable.shape_ff4b525f_circle);
        mBinding.rbStandardVersion.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_script_share_had), null);
        mBinding.rbStandardVersion.setPadding(0, 0, CommonUtil.dpToPx(4), 0);
    }

    /**
     * type is versionType (0 standard, 1 share). propId is the chosen prop's myPropId, or 0 when
     * no prop is applied.
     */
    public interface BuyListener {
        void buy(int type, int propId);
    }

    public void setBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    /**
     * Resets both no-prop flags and registers the chooser launcher. Only RESULT_OK is handled, so
     * a cancelled chooser keeps the current selection. An OK result with no data clears the
     * selection through onPropSelected(null).
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareNoProp = false;
        standardNoProp = false;
        chooseDiscountLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    ReportPropModel.PropsEntity selectedProp = data.getParcelableExtra("KEY_SELECTED_PROP");
                    onPropSelected(selectedProp);
                } else {
                    onPropSelected(null);
                }
            }
        });
    }

    /**
     * Stores the prop on the preScript field for the current version (propVo or shareBuyPropVo),
     * so each version keeps its own discount when the user switches. A null prop also sets that
     * version's no-prop flag before the price is redrawn.
     */
    public void onPropSelected(ReportPropModel.PropsEntity prop) {
        selectedProp = prop;
        if (versionType == 0) {
            standardNoProp = prop == null;
            preScript.propVo = selectedProp;
        } else {
            shareNoProp = prop == null;
            preScript.shareBuyPropVo = selectedProp;
        }
        refreshPriceView();
    }

    /**
     * When getCondition is 2, the price is in coins: the prop selector is disabled and the
     * version's realPrice is shown with no discount. Otherwise the price is in diamonds, and the
     * current version's stored prop, flag and base price are used to show either the plain price
     * or a discounted price with the struck-through original.
     */
    public void refreshPriceView() {
        if (preScript.getCondition == 2) {
            mBinding.tvSelectProp.setEnabled(false);
            mBinding.tvSelectProp.setText(R.string.no_prop);
            if (versionType == 0) {
                mBinding.tvPrice.setText(String.valueOf(preScript.realPrice));
            } else {
                mBinding.tvPrice.setText(String.valueOf(preScript.shareBuyRealPrice));
            }
            mBinding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_coin, 0, 0, 0);
        } else {
            //钻石
            mBinding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_new_diamon, 0, 0, 0);
            // 以下变量用来存储选中的道具折扣，默认原价则取值null
            ReportPropModel.PropsEntity selectedProp = null;
            // Base price for the version that is showing; it is the value any discount is taken
            // from.
            int realPrice = 0;
            boolean noProp;
            if (versionType == 0) {
                noProp = standardNoProp;
                selectedProp = preScript.propVo;
                realPrice = preScript.realPrice;
            } else {
                noProp = shareNoProp;
                selectedProp = preScript.shareBuyPropVo;
                realPrice = preScript.shareBuyRealPrice;
            }
            // With no prop, the plain number is shown and the original-price line is hidden.
            if (selectedProp == null) {
                //原价
                mBinding.tvPrice.setText(String.valueOf(realPrice));
                mBinding.tvOriginalPrice.setVisibility(View.GONE);
                mBinding.tvSelectProp.setText(noProp ? R.string.not_prop : R.string.no_prop);
            } else {
                // Keeps the field in step with the current version's prop, so the chooser and the
                // purchase use the prop that is shown.
                this.selectedProp = selectedProp;
                mBinding.tvSelectProp.setText(selectedProp.propName);
                int discountPrice;
                // typeId 2 takes propValue as a percentage of the price, rounded down. For
                // example, realPrice 99 with propValue 80 gives floor(79.2) = 79. Any other type
                // subtracts propValue from the price.
                if (selectedProp.typeId == 2) {
                    discountPrice = (int) Math.floor(realPrice * selectedProp.propValue / 100d);
                } else {
                    discountPrice = realPrice - selectedProp.propValue;
                }
                // Keeps a flat discount from going negative. For example, 99 - 120 = -21 becomes
                // 0.
                discountPrice = Math.max(discountPrice, 0);
                mBinding.tvPrice.setText(getContext().getString(R.string.real_price_diamond, discountPrice));
                mBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
                mBinding.tvOriginalPrice.setText(getContext().getString(R.string.real_price_diamond, realPrice));
            }
        }
    }

    /**
     * Selects the starting option with performClick, which relies on the listeners set in
     * onViewCreate. If the script is owned and scriptHaveShareBuyType is 0, the standard option is
     * marked owned and the share option is selected. If it is owned in any other way, nothing is
     * clicked and versionType keeps its current value. Otherwise the standard option is selected.
     */
    private void renderScriptInfo(@Nullable ReportPreScriptModel preScript) {
        if (preScript == null) {
            dismiss();
            return;
        }

        ImageLoader.loadRoundedImage(getContext(), preScript.cover, mBinding.ivCover, CommonUtil.dpToPx(8), true);
        if (preScript.shareType()) {
            mBinding.shareVersionInfo.setVisibility(View.VISIBLE);
            mBinding.rbShareVersion.setVisibility(View.VISIBLE);
            if (preScript.scriptHave) {
                //已拥有
                if (preScript.scriptHaveShareBuyType == 0) {
                    markScriptOwned();
                    mBinding.rbShareVersion.performClick();
                }
            } else {
                //未拥有
                mBinding.rbStandardVersion.performClick();
            }
        } else {
            mBinding.shareVersionInfo.setVisibility(View.GONE);
            mBinding.rbShareVersion.setVisibility(View.GONE);
            mBinding.rbStandardVersion.performClick();
        }
        // Redraws the price even when no option was clicked above.
        refreshPriceView();
    }


    /**
     * Sends the current selection under the same key that the launcher callback reads the result
     * from.
     */
    private void openDiscountChooser() {
        Intent intent = new Intent(getContext(), ChooseDiscountActivity.class);
        intent.putExtra("KEY_SELECTED_PROP", selectedProp);
        chooseDiscountLauncher.launch(intent);
    }

    /**
     * costType 2 selects the coin wording and any other value the diamond wording. diamond is the
     * raw tvPrice text, which in the discounted case is already the formatted real_price_diamond
     * string. On confirm, the buy callback runs before both dialogs are dismissed.
     */
    private void showScriptStatusDialog(int costType, String diamond) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        String contentText = StringUtils.getString(R.string.format_sure_cost_buy, diamond, StringUtils.getString(costType == 2 ? R.string.m_coin_to_buy : R.string.diamond_to_buy), getString(versionType == 0 ? R.string.script_standard_version : R.string.script_share_version));
        commonDialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip), contentText,
                StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.dialog_ok));
        commonDialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                commonDialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                if (buyListener != null) {
                    if (selectedProp != null) {
                        buyListener.buy(versionType, selectedProp.myPropId);
                    } else {
                        buyListener.buy(versionType, 0);
                    }
                }
                commonDialog.dismiss();
                dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_script_share;
    }

    /**
     * The click listeners are set before renderScriptInfo, because that method drives the first
     * selection through performClick.
     */
    @Override
    public void onViewCreate() {
        mBinding.rbStandardVersion.setOnClickListener(this);
        mBinding.rbShareVersion.setOnClickListener(this);
        mBinding.tvBuy.setOnClickListener(this);
        // Adds strike-through to the original price and keeps the paint flags the view already
        // has.
        mBinding.tvOriginalPrice.setPaintFlags(mBinding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.tvSelectProp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyListener == null) {
                    return;
                }
                openDiscountChooser();
            }
        });
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        renderScriptInfo(preScript);
    }

    @Override
    public float getDimAmount() {
        return 0.7f;
    }

    /**
     * Dispatches by view id to the two version options and the buy button.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.rbStandardVersion.getId()) {
            if (preScript == null) {
                return;
            }

            // Once the script is owned, tapping the standard option changes nothing, so it cannot
            // be chosen.
            if (!preScript.scriptHave) {
                versionType = 0;
                mBinding.rbStandardVersion.setChecked(true);
                mBinding.rbShareVersion.setChecked(false);
                mBinding.tvVersionTip.setText(R.string.script_standard_version_tip);
                mBinding.shareVersionInfo.setVisibility(View.GONE);
                mBinding.tvBuy.setText(R.string.buy_standard_version_script);
                refreshPriceView();
            }
        } else if (v.getId() == mBinding.rbShareVersion.getId()) {
            if (preScript == null) {
                return;
            }
            // The share option can always be selected and always shows its info panel.
            versionType = 1;
            mBinding.shareVersionInfo.setVisibility(View.VISIBLE);
            mBinding.rbShareVersion.setChecked(true);
            mBinding.rbStandardVersion.setChecked(false);
            mBinding.tvVersionTip.setText(R.string.script_share_version_tip);
            refreshPriceView();
            mBinding.tvBuy.setText(R.string.buy_share_version_script);
        } else if (v.getId() == mBinding.tvBuy.getId()) {
            if (preScript != null) {
                // Passes getCondition as the cost type and the price text as shown on screen.
                showScriptStatusDialog(preScript.getCondition, mBinding.tvPrice.getText().toString());
            }
        }
    }
}
