/*
 * Scales ViewPager2 pages from full size at the centre down to DEFAULT_SCALE at ±0.2 of a page. It
 * also slides the pivot toward the edge facing the centred page, so the shrunken neighbours stay
 * close to it. Elevation keeps the page nearest the centre drawn on top.
 */
package com.milelia.murdermystery.view.transform

import android.os.Build
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer : ViewPager2.PageTransformer {
    private val minScale = DEFAULT_SCALE
    private val changeInterval = 0.2f
    private val changeSpeed = 1 / changeInterval

    override fun transformPage(view: View, position: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation is -|position|, so the centred page gets the highest value, 0.
            view.elevation = -abs(position)
        }
        val pageWidth: Int = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        when {
            position < -changeInterval -> {
                view.scaleX = minScale
                view.scaleY = minScale
                // Pages far to the left shrink about their right edge.
                view.pivotX = pageWidth.toFloat()
            }
            position <= changeInterval -> {
                if (position < 0) {
                    val scaleValue = (1 + changeSpeed * position) * (1f - minScale) + minScale
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    // Example: at -0.1, scale is (1 - 0.5)*0.09 + 0.91 = 0.955 and pivotX is
                    // width*(0.5 + 0.5*0.1*5) = 0.75*width. It reaches the right edge at -0.2,
                    // matching the branch above.
                    view.pivotX =
                        pageWidth * (DEFAULT_PIVOT_RATIO + DEFAULT_PIVOT_RATIO * -position * changeSpeed)
                } else {
                    val scaleValue = (1 - changeSpeed * position) * (1f - minScale) + minScale
                    view.scaleX = scaleValue
                    view.scaleY = scaleValue
                    // Mirror of the left side: at 0.1, pivotX is 0.25*width, and it reaches 0 at
                    // 0.2.
                    view.pivotX =
                        pageWidth * (DEFAULT_PIVOT_RATIO - DEFAULT_PIVOT_RATIO * position * changeSpeed)
                }
            }
            else -> {
                // Pages far to the right shrink about their left edge.
                view.pivotX = 0f
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }

    companion object {
        const val DEFAULT_SCALE = 0.91f
        const val DEFAULT_PIVOT_RATIO = 0.5f
    }
}
