/*
 * Singleton facade that implements RemoteApi by forwarding every request to a static loader, which
 * init creates as a RequestSender. init must run before any request; until it does, loader is null
 * and each forwarding call throws NullPointerException. Only get checks its arguments first; the
 * post and header variants pass their input through unchanged.
 */
package com.telrilin.amazon.http;

import android.content.Context;
import android.text.TextUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Map;

public class HttpManager implements RemoteApi {

  private static volatile HttpManager instance = null;
  /**
   * Static, so every HttpManager reference shares the one loader that the latest init call
   * installed.
   */
  private static RemoteApi loader;

  private HttpManager() {

  }

  /**
   * Double-checked locking, which the volatile instance field makes sound, so at most one
   * HttpManager is created.
   */
  public static HttpManager getInstance() {
    if (instance == null) {
      synchronized (HttpManager.class) {
        if (instance == null) {
          instance = new HttpManager();
        }
      }
    }
    return instance;
  }

  @Override
  public void getWithHeaders(String url, Map<String, Object> params, Map<String, Object> headers,
      StringCallback callBack) {
    this.loader.getWithHeaders(url, params, headers, callBack);
  }

  @Override
  public void postWithHeaders(String url, Map<String, Object> params, Map<String, Object> headers,
      StringCallback callBack) {
    this.loader.postWithHeaders(url, params, headers, callBack);
  }

  @Override
  public void get(String url, Map<String, Object> params, StringCallback callBack) {
    // An empty url or a null params map is reported through the callback with code 84 and never
    // reaches the loader.
    if (TextUtils.isEmpty(url) || params == null) {
      callBack.onError(new HttpException(84, "参数异常"));
      return;
    }
    Logger.info("url:" + url + ",params:" + params + "HttpLoader: " + loader + ", callBack: " + callBack);
    this.loader.get(url, params, callBack);
  }

  @Override
  public void post(String url, Map<String, Object> params, StringCallback callBack) {
    this.loader.post(url, params, callBack);
  }

  public void init(Context context) {
    // Installs a process-wide, in-memory CookieManager as the default CookieHandler before the
    // loader is built.
    CookieHandler.setDefault(new CookieManager());
    this.loader = new RequestSender(context);
  }
}
