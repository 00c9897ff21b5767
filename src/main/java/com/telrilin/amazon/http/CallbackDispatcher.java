/*
 * Delivers HTTP results to a ResponseCallback on the main thread. A background thread builds a
 * dispatcher and calls postSuccess or postError, and the Handler bound to the main Looper later
 * runs the matching callback method.
 */
package com.telrilin.amazon.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CallbackDispatcher <F> {

    private Handler handler = null;

    public CallbackDispatcher(final Context context, final ResponseCallback callback){
        // Binding to context.getMainLooper() makes handleMessage, and so both callback methods,
        // run on the UI thread, whichever thread posted the message.
        handler = new Handler(context.getMainLooper()){

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                // The what code picks the callback: 0 carries the response String to onSuccess, 1
                // carries the exception to onError, and any other code is ignored.
                if (msg.what == 0) {

                    callback.onSuccess ((String)msg.obj);

                } else if (msg.what == 1){

                    callback.onError ((Exception)msg.obj);
                }
            }
        };
    }

    public void postError(HttpException exception){
        Message message = Message.obtain();
        message.obj = exception;
        message.what = 1;
        handler.sendMessage(message);
    }

    public void postSuccess(String response){
        Message message = Message.obtain();
        message.obj = response;
        message.what = 0;
        handler.sendMessage(message);
    }
}
