/*
 * Shows guide overlays by adding them to an activity's decor view, which it casts to FrameLayout,
 * and removes them again. showSequence chains a list so that each guide's tap handler removes that
 * guide and attaches the next one, with the completion callback after the last.
 */
package com.syritec.general.widgets.guide;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Describe: 新手引导中间层控制
 */
public class GuideOverlayManager {

    private FrameLayout decorView;

    public GuideOverlayManager(Activity activity) {
        decorView = (FrameLayout) activity.getWindow().getDecorView();
    }

    public interface OnGuideDismissListener {
        void onDismiss();
    }

    public void removeGuide(SjGuideView guideView) {
        decorView.removeView(guideView);
    }

    public boolean isAttached(SjGuideView guideView) {
        return decorView.indexOfChild(guideView) >= 0;
    }

    public void attachGuide(SjGuideView guideView) {
        // MATCH_PARENT on both axes makes the overlay cover the whole decor view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.decorView.addView(guideView, layoutParams);
    }

    /**
     * Only the first view is attached now, and each view's existing guide callback is replaced. An
     * empty or null list does nothing, and completion is not called.
     */
    public void showSequence(List<SjGuideView> guideViews, OnGuideDismissListener completion) {
        if (guideViews == null || guideViews.isEmpty()) {
            return;
        }
        int size = guideViews.size();
        for (int i = 0; i < guideViews.size(); i++) {
            int finalI = i;
            SjGuideView curr = guideViews.get(i);
            curr.setGuideCallback(() -> {
                removeGuide(curr);
                if (finalI < size - 1) {
                    attachGuide(guideViews.get(finalI + 1));
                } else {
                    if (completion != null) {
                        completion.onDismiss();
                    }
                }
            });
        }
        attachGuide(guideViews.get(0));
    }
}
