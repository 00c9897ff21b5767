/*
 * Turns the floating widget on or off from a server response. init stores the context and starts
 * InitFloatingProcess, which reports back through the handler. Message 112 carries a StatusInfo
 * for applyFloatingState; message 113 carries an error that is logged before TransparencyActivity
 * is dismissed. init must run before any message arrives, since applyFloatingState uses the stored
 * context.
 */
package app.pay.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.account.InitFloatingProcess;
import app.model.StatusInfo;
import com.calmevia.paysdk.activity.TransparencyActivity;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.UserAccountStore;

public class FloatingManager {
    private static FloatingManager instance;
    private static final String TAG = "InitFloatingModel";
    private Context context;

    public static FloatingManager getInstance() {
        if(instance == null) {
            instance = new FloatingManager();
        }
        return instance;
    }

    /**
     * A code of 1 saves the message text under floating_pic, then starts floating; any other code,
     * such as 0 or -1, closes TransparencyActivity and stops it. FloatingFlags.floatingActive
     * tracks the result.
     */
    private void applyFloatingState(StatusInfo info) {
        if (info.getCode() == 1) {
            UserAccountStore.saveUserInfo("floating_pic", info.getMessage(), context);
            YkhwApiFactory.getInstance().startFloating(context);
            FloatingFlags.floatingActive = true;
        } else {
            // TransparencyActivity.instance is a static reference and must be set by this point.
            TransparencyActivity.instance.dismissActivity();
            YkhwApiFactory.getInstance().stopFloating(context);
            FloatingFlags.floatingActive = false;
        }
    }

    public void init(Context context) {
        this.context = context;
        InitFloatingProcess process = new InitFloatingProcess();
        process.sendRequest(handler);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this FloatingManager,
     * so messages are handled on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // 112 carries the floating config result, 113 an error message
            switch (msg.what) {
                case 112:
                    StatusInfo result = (StatusInfo) msg.obj;
                    applyFloatingState(result);
                    break;

                case 113:
                    Logger.log(TAG, msg.obj.toString());
                    TransparencyActivity.instance.dismissActivity();
                    break;
            }
        };
    };

}
