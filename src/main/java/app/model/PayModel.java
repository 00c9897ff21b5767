/*
 * Keeps one shared PayModel that opens the pay-method screen. startPay checks that channel
 * information is ready and that a user is signed in. It also keeps the caller's callback and price
 * so the two getters can hand them out later.
 */
package app.model;

import android.content.Context;
import android.content.Intent;

import com.calmevia.paysdk.activity.YKHWChoosePayActivity;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.NoticeCallback;
import app.pay.core.ProductInfo;
import app.pay.core.ToastHelper;

/**
 * 支付Model
 */
public class PayModel {

    private static final String TAG = "YKHWPayModel";
    private static PayModel instance;
    private NoticeCallback payCallback;
    private ProductInfo channelCallback = null;

    private PayModel() {
    }

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static PayModel getInstance() {
        if (instance == null) {
            instance = new PayModel();
        }
        return instance;
    }


    public NoticeCallback getPayCallback() {
        return payCallback;
    }

    public ProductInfo getChannelCallback() {
        return channelCallback;
    }

    /**
     * 启动支付界面
     */
    public void startPay(Context context, ProductInfo defaultPrice, NoticeCallback callback) {
        if (!ChannelGameInfo.getInstance().isReady()) {
            ToastHelper.showMessageOnUi(context, "渠道信息异常");
            return;
        }
        // These are stored before the login check, so they are kept even when the screen is not
        // opened because no user id is set.
        payCallback = callback;
        channelCallback = defaultPrice;
        if (StringUtils.isEmptyOrNullString(SessionManager.getInstance().getUserId())) {
            ToastHelper.showMessageOnUi(context, "用户未登录");
        } else {
            Intent intent = new Intent(context, YKHWChoosePayActivity.class);
            context.startActivity(intent);
        }
    }

}
