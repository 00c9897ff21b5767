/*
 * Bridges adapter callbacks to the view model: onSelect opens a dialog with the item's
 * first-recharge rewards, and onBind starts a purchase by querying the item's googleProductId
 * through a PayItemSkuListener that carries the item forward.
 */
package com.milelia.murdermystery.fragment.vm;

import com.syritec.general.callback.ItemListener;
import com.milelia.murdermystery.dialog.RewardDetailDialog;
import com.milelia.murdermystery.module.shop.model.GooglePayDiamondListModel;

class PayItemClickListener implements ItemListener {
    final DiamondRechargeVM vm;

    PayItemClickListener(DiamondRechargeVM vm) {
        this.vm = vm;
    }

    @Override
    public void onSelect(Object object) {
        // The cast expects entries from payItems; any other object throws ClassCastException.
        showRewardDetail((GooglePayDiamondListModel.DataEntity.PayListEntity) object);
    }

    @Override
    public void onBind(Object object, int position) {
        purchaseItem((GooglePayDiamondListModel.DataEntity.PayListEntity) object, position);
    }


    public void purchaseItem(GooglePayDiamondListModel.DataEntity.PayListEntity entity,
                             int location) {
        vm.querySkuDetails(entity.googleProductId,
                new PayItemSkuListener(this, entity));
    }

    public void showRewardDetail(GooglePayDiamondListModel.DataEntity.PayListEntity entity) {
        RewardDetailDialog dialog = new RewardDetailDialog();
        dialog.setRewards(entity.firstRechargeRewards);
        // Needs the activity's support fragment manager to show the dialog.
        dialog.show(vm.mActivity.getSupportFragmentManager());
    }
}
