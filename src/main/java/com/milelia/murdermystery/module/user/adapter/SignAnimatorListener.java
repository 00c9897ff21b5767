package com.milelia.murdermystery.module.user.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Repeats the light sweep over a claimable sign-in cell: each run starts again a moment after
 * the last one ends, until the adapter cancels it (release), which also hides the sweep.
 */
class SignAnimatorListener extends AnimatorListenerAdapter {
    static final long PAUSE_MS = 1000;

    private final DialySignInFirstLineAdapter adapter;
    private final DialySignInFirstLineAdapter.ViewHolder holder;
    private boolean cancelled;

    SignAnimatorListener(DialySignInFirstLineAdapter adapter, DialySignInFirstLineAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        holder.animView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the adapter's latest sweep goes on; one replaced by a later bind stops here.
        if (cancelled || adapter.animator != animation) {
            return;
        }
        holder.animView.postDelayed(() -> {
            if (!cancelled && adapter.animator == animation) {
                animation.start();
            }
        }, PAUSE_MS);
    }
}
