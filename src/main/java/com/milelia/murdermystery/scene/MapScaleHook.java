/*
 * Fixes the large image view's zoom to a single value: the minimum and maximum scale both return
 * the scene's current scale field, read each time the view asks, so the zoom stays at the value
 * loadMap computed.
 */
package com.milelia.murdermystery.scene;

import com.shizhefei.view.largeimage.LargeImageView;

class MapScaleHook implements LargeImageView.CriticalScaleValueHook {
    final ScriptMapScene scene;

    MapScaleHook(ScriptMapScene scene) {
        this.scene = scene;
    }

    @Override
    public float getMinScale(LargeImageView largeImageView, int witdh, int height, float defaultCriticalScale) {
        return scene.scale;
    }

    @Override
    public float getMaxScale(LargeImageView largeImageView, int witdh, int height, float defaultCriticalScale) {
        return scene.scale;
    }
}
