// Stand-in for the IM service SDK (not rebuilt): callback of an IM call that answers a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
