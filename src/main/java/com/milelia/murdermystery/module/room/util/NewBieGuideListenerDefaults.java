/*
 * Static no-op hooks: next and jump accept a guide popup finish listener and do nothing with it.
 */
package com.milelia.murdermystery.module.room.util;

public final class NewBieGuideListenerDefaults {

    public static void next(NewGuideUtils.NewBieGuidePopupWindowFinishListener listener) {
    }

    public static void jump(NewGuideUtils.NewBieGuidePopupWindowFinishListener listener) {
    }
}
