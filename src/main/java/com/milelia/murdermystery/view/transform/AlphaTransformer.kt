/*
 * Fades ViewPager2 pages by position. Alpha is 1 at the centre, falls linearly to
 * DEFAULT_MIN_ALPHA at ±0.2 of a page, and stays there beyond that.
 */
package com.milelia.murdermystery.view.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class AlphaTransformer : ViewPager2.PageTransformer {
    private val minScale = DEFAULT_MIN_ALPHA
    private val changeInterval = 0.2f
    /**
     * Works out to 5, so the ramp spans 0.2 of a page.
     */
    private val changeSpeed = 1 / changeInterval

    override fun transformPage(view: View, position: Float) {
        when {
            position < -changeInterval -> {
                view.alpha = minScale
            }
            // Example: at position 0.1, alpha is (1 - 5*0.1)*0.5 + 0.5 = 0.75.
            position <= changeInterval -> {
                if (position < 0) {
                    view.alpha = (1 + changeSpeed * position) * (1f - minScale) + minScale
                } else {
                    view.alpha = (1 - changeSpeed * position) * (1f - minScale) + minScale
                }
            }
            else -> {
                view.alpha = minScale
            }
        }
    }

    companion object {
        const val DEFAULT_MIN_ALPHA = 0.5f
        const val DEFAULT_PIVOT_RATIO = 0.5f
    }
}
