/*
 * Reports a completed Google Play purchase to the server. sendRequest signs the purchase data and
 * its signature together with the game id and a fixed sdk_version of "1". It then posts the signed
 * string to the Google Pay callback URL through GooglePayCallRequest, which receives both the
 * Handler and the PayPurchase listener. All three fields are read only inside sendRequest, so
 * their setters must run before it.
 */
package app.account;

import app.http.lib.request.RequestParams;

import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

import app.login.request.GooglePayCallRequest;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;
import com.calmevia.paysdk.googlepay.PayPurchase;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

public class GooglePayCallProcess {
    private final static String TAG = "GooglePayCallProcess";

    private String purchaseData;
    private String dataSignature;
    /**
     * Passed on to GooglePayCallRequest beside the handler, and still null if setGooglePayListener
     * was never called.
     */
    private PayPurchase googlePayListener;

    public void sendRequest(Handler handler) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdk_version", "1");
        map.put("game_id", ChannelGameInfo.getInstance().getGameId());
        map.put("purchaseData", purchaseData);
        map.put("dataSignature", dataSignature);
        // Signing runs before the handler check, so it happens even when no request is sent.
        String postSign = ParamSigner.sign(map);
        RequestParams params = new RequestParams();
        Logger.log(TAG, "fun#post postSign:" + map.toString());
        try {
            params.setBodyEntity(new StringEntity(postSign.toString()));
        } catch (UnsupportedEncodingException e) {
            params = null;
            Logger.log(TAG, "fun#post UnsupportedEncodingException:" + e);
        }
        // Either a null handler or an encoding failure stops the call here, leaving only a log
        // entry.
        if (handler == null || params == null) {
            Logger.log(TAG, "fun#post handler is null or url is null");
        } else {
            new GooglePayCallRequest(handler, googlePayListener)
                    .notifyGooglePay(UrlConfig.getInstance().getGooglePayCallbackUrl(), params);
        }
    }

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setGooglePayListener(PayPurchase googlePayListener) {
        this.googlePayListener = googlePayListener;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }
}
