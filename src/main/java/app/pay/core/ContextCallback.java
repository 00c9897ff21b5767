/*
 * Callback that receives an Android Context when the event fires.
 */
package app.pay.core;

import android.content.Context;

public interface ContextCallback {
    void onEvent(Context context);
}
