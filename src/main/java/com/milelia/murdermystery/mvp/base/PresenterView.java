/*
 * Lets a view be handed its presenter of type T.
 */
package com.milelia.murdermystery.mvp.base;

public interface PresenterView<T> {
    void setPresenter(T presenter);
}
