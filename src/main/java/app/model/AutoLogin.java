/*
 * Signs in again with the account and password saved in UserAccountStore. login stores the
 * listener and posts an AccountLoginProcess that reports back through the handler. The handler
 * copies the returned GameOrder into the shared SessionManager user info, then tells the listener
 * whether sign-in worked. Call login before expecting a result, because the handler answers the
 * listener that login stored most recently.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calmevia.paysdk.utils.UserAccountStore;

import game.payment.model.GameOrder;
import app.pay.sdk.net.account.AccountLoginProcess;

public class AutoLogin {
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    GameOrder loginOrder = (GameOrder) msg.obj;
                    SessionManager.getInstance().userInfo.setAccount(loginOrder.getRemark());
                    SessionManager.getInstance().userInfo.setPassword(loginOrder.getGameId());
                    SessionManager.getInstance().userInfo.setUserId(loginOrder.getCreateTime());
                    if (listener != null) {
                        listener.onResult(true);
                    }
                    break;
                case 2:
                    listener.onResult(false);
                    break;

                default:
                    break;
            }
        }

    };
    private ResultListener listener;
    private Context context;

    public AutoLogin(Context context) {
        this.context = context;
    }

    public void login(ResultListener listener) {
        this.listener = listener;
        AccountLoginProcess login = new AccountLoginProcess();
        login.setAccount(UserAccountStore.getUserInfo("account", context));
        login.setPassword(UserAccountStore.getUserInfo("password", context));
        login.post(handler);
    }

    public interface ResultListener {
        void onResult(boolean success);
    }
}
