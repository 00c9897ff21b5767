/*
 * Single-method callback that hands one VerifyCode instance to its implementer.
 */
package app.callback;

import app.model.VerifyCode;

public interface ModelCallback {
    void accept(VerifyCode model);
}
