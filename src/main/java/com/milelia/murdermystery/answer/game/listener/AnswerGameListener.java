package com.milelia.murdermystery.answer.game.listener;

import com.milelia.murdermystery.circle.mvp.callback.LoadingController;

/**
 * The quiz screen's side of the quiz page: a finished load frees the start button again, and the
 * answered state shows or hides the answer panel.
 */
public interface AnswerGameListener extends LoadingController {

    void setAnswerTagTrue();

    void setPanelVisible(boolean visible);

    @Override
    default void hideLoading() {
        setAnswerTagTrue();
    }

    @Override
    default void updateAnswer(boolean answer) {
        setPanelVisible(answer);
    }
}
