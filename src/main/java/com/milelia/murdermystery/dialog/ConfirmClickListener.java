/*
 * Callback with one method that a caller implements to react to a confirm click.
 */
package com.milelia.murdermystery.dialog;

public interface ConfirmClickListener {
    void onClickConfirm();
}
