/*
 * Turns a stream of HttpResult into two callbacks: onSuccess with the payload when the server code
 * is 1000, or onFailure with a code and a Throwable that carries the error text. onStart checks
 * connectivity before the request runs, onNext routes the server's business codes, and onError
 * maps transport and HTTP failures to local negative codes or 401. Both 401 paths also ask the app
 * provider to handle an invalid token on the top activity.
 */
package com.syritec.common.http;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonParseException;
import com.syritec.api.ProviderRouter;
import com.syritec.common.R;
import com.syritec.common.event.TokenInvalidEvent;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.AppContext;
import com.syritec.general.utils.NetworkUtils;
import com.syritec.general.utils.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ResultSubscriber<T> extends DisposableSubscriber<HttpResult<T>> {

    public abstract void onFailure(int errorCode, Throwable e);

    public abstract void onSuccess(T t);


    @Override
    public void onNext(HttpResult<T> httpResult) {
        // Only code 1000 counts as success; data is passed as it is, so it is null if the reply
        // carried none.
        switch (httpResult.code) {
            case 1000: {
                onSuccess(httpResult.data);
                break;
            }
            // These business codes, like 190003, 190004, 190030, 180003, 100000, 100001 and 190034
            // below, reach onFailure with the server's own code and msg unchanged.
            case 200001:
            case 200002:
            case 200003:
            case 200100: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            case 190003:
            case 190004: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            // This code calls neither onSuccess nor onFailure. It only shows msg and posts
            // TokenInvalidEvent, so a caller waiting for a callback gets none.
            case 190006: {
                ToastUtils.show(httpResult.msg);
                RxBus.getInstance().postEmpty(new TokenInvalidEvent());
                break;
            }
            case 190030: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            case 180003: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            case 100000: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            case 100001: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            case 190034: {
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            // A 401 in the reply body first invalidates the token through the provider, when one
            // is registered, and onFailure still reports 401 to the caller.
            case 401: {
                AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
                if(appProvider != null){
                    appProvider.tokenInvalid(ActivityUtils.getTopActivity());
                }
                onFailure(httpResult.code, new Throwable(httpResult.msg));
                break;
            }
            // Unlisted codes are reported as -3 but keep the server's msg; for example, a reply
            // with code 5 and msg "x" gives onFailure(-3, "x").
            default: {
                onFailure(-3, new Throwable(httpResult.msg));
                break;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        if (t instanceof HttpException) {
            // HTTP status errors report local resource strings instead of server text: 400, 402,
            // 403, 404, 407, 415 and 500 to 503 all become -2 with the server error message.
            int code = ((HttpException) t).response().code();
            switch (code) {
                case 400:
                case 403:
                case 404:
                case 407:
                case 415: {
                    onFailure(-2, new Throwable(StringUtils.getString(R.string.server_net_error)));
                    break;
                }
                case 402: {
                    onFailure(-2, new Throwable(StringUtils.getString(R.string.server_net_error)));
                    break;
                }
                case 500:
                case 501:
                case 502:
                case 503: {
                    onFailure(-2, new Throwable(StringUtils.getString(R.string.server_net_error)));
                    break;
                }
                // An HTTP 401 reaches onFailure as 401, not as a negative code, after the same
                // token invalidation as the 401 in the reply body.
                case 401: {
                    AppProviderIml appProvider = ProviderRouter.findProvider(AppProviderIml.class);
                    if(appProvider != null){
                        appProvider.tokenInvalid(ActivityUtils.getTopActivity());
                    }
                    onFailure(401, new Throwable(StringUtils.getString(R.string.token_error)));
                    break;
                }
                default: {
                    onFailure(-3, new Throwable(StringUtils.getString(R.string.unknown_error)));
                    break;
                }
            }
        } else if (t instanceof UnknownHostException) {
            // Failures other than HTTP errors map by exception type: -4 for an unknown host, -5
            // for JSON parsing, -6 for a refused connection, -7 for the TLS handshake and -1 for a
            // timeout; anything else becomes -3 with the original Throwable.
            onFailure(-4, new Throwable(StringUtils.getString(R.string.cannot_link_server)));
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            onFailure(-5, new Throwable(StringUtils.getString(R.string.json_parse_error)));
        } else if (t instanceof ConnectException) {
            onFailure(-6, new Throwable(StringUtils.getString(R.string.network_connect_error)));
        } else if (t instanceof SSLHandshakeException) {
            onFailure(-7, new Throwable(StringUtils.getString(R.string.ssl_hake_error)));
        } else if (t instanceof SocketTimeoutException) {
            onFailure(-1, new Throwable(StringUtils.getString(R.string.connect_time_out)));
        } else {
            onFailure(-3, t);
        }

    }

    /**
     * Left empty because every outcome is delivered from onNext or onError, and completion after
     * the single reply adds nothing.
     */
    @Override
    public void onComplete() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs when the subscription starts, before the reply can arrive; with no network it
        // reports -1, the same code a timeout gets, and dispose cancels the subscription.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            onFailure(-1, new Throwable(StringUtils.getString(R.string.net_error_retry)));
            dispose();
        }
    }
}
