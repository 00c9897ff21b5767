package com.milelia.murdermystery.feature.rank.callback;

/**
 * Told by the quiz ranking whether the user has answered today.
 */
public interface LoadingController {
    void updateAnswer(boolean answer);
}
