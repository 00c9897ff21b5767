// Stand-in for the xUtils 2 RequestCallBack (not served).
package app.http.lib.request.callback;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;

public abstract class ResponseCallback<T> {
    public abstract void onSuccess(HttpResponse<T> response);

    public abstract void onFailure(HttpError error, String msg);
}
