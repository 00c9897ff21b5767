package com.milelia.murdermystery.module.multiroom.view;

/**
 * Default implementation of {@code MultiBuyDialog.OnClickListener#onGiveAwayClick}; does nothing.
 */
public final class MultiBuyClickListenerDefaults {

    /**
     * Neither argument is read.
     */
    public static void onGiveAwayClick(MultiBuyDialog.OnClickListener $this, int giftId) {
    }
}
