// Stand-in for the QQ open SDK (sign-in and share service, not rebuilt): no QQ account signs in unless a test sets one.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
