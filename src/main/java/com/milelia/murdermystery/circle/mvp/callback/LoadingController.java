package com.milelia.murdermystery.circle.mvp.callback;

/**
 * Told by the quiz page when its loading ended, and (through the ranking) whether the user has
 * answered today.
 */
public interface LoadingController extends com.milelia.murdermystery.feature.rank.callback.LoadingController {
    void hideLoading();
}
