// Stand-in for the Baidu OAuth SDK (sign-in service, not rebuilt): no Baidu account signs in unless a test sets one.
package com.baidu.api;

import android.os.Bundle;

public class BaiduDialog {

    public interface BaiduDialogListener {
        void onComplete(Bundle values);

        void onBaiduException(BaiduException e);

        void onError(BaiduDialogError e);

        void onCancel();
    }
}
