/*
 * Tells the backend the outcome of a Google Play purchase and relays the backend's verdict to a
 * Handler. Success arrives as what 135 and carries the PayPurchase given to the constructor, while
 * failure arrives as what 136 with an error string. The request is an asynchronous POST, and the
 * Handler receives each message on its own looper thread.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.calmevia.paysdk.googlepay.PayPurchase;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.ErrorMessages;
import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import net.rentarex.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayCallRequest {
	private final String TAG="GooglePayCallRequest";
	Handler handler;
	PayPurchase payCallback;

	HttpClient httpClient = new HttpClient();

	/**
	 * payCallback is stored only when the handler is non-null, so with a null handler both fields
	 * stay null and sendResult posts nothing.
	 */
	public GooglePayCallRequest(Handler hand,PayPurchase payCallback) {
		if (hand != null) {
			this.handler = hand;
			this.payCallback=payCallback;
		}
	}

	private void sendResult(int what, Object obj) {
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		if (handler != null)
			handler.sendMessage(message);
	}

	/**
	 * 通知后端谷歌支付结果。结果码：135 成功，136 失败
	 */
	public void notifyGooglePay(String url, RequestParams param) {
		if (TextUtils.isEmpty(url) || param == null) {
			Logger.log(TAG, "fun#post url is null add params is null");
			sendResult(136, "参数异常");
		} else {
			Logger.log(TAG, "fun#post url = " + url);

			httpClient.send(HttpRequest.HttpMethod.POST, url, param, new ResponseCallback<String>() {
				@Override
				public void onFailure(HttpError error, String msg) {
					Logger.log(TAG, "[onFailure] ExceptionCode:" + error.getExceptionCode());
					Logger.log(TAG, "onFailure" + msg);
					// Network failures are reported with the localized CP_Public_NetWorkError
					// string, looked up through the activity held by YkhwApiFactory, so that
					// activity must be available when the callback runs.
					sendResult(136,
							YkhwApiFactory.getInstance().getActivity()
									.getString(ResourceUtils.getResId(YkhwApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
				}

				@Override
				@SuppressLint("LongLogTag")
				public void onSuccess(HttpResponse<String> result) {
					String response = ResponseUtil.decodeResponse(result);
					try {
						Log.i(TAG,"通知后端谷歌支付结果回调response: "+response);
						JSONObject jobject = new JSONObject(response);
						int errocde = jobject.optInt("status");
						// status 为 200 或 1 表示成功
						if (errocde == 200
								|| errocde == 1) {
							// The success message hands back the same PayPurchase object, so the
							// handler can tell which purchase the backend acknowledged.
							sendResult(135, payCallback);
						} else {
							String msg;
							// A non-empty server message takes priority; otherwise the status code
							// is mapped through ErrorMessages.forCode.
							if (!TextUtils.isEmpty(jobject.optString("message"))) {
								msg = jobject.optString("message");
							} else {
								msg = ErrorMessages.forCode(errocde);
							}
							Logger.log(TAG, "msg:" + msg);
							sendResult(136, msg);
						}

					} catch (JSONException e) {
						sendResult(136, "数据解析异常");
						Logger.log(TAG, "fun#post JSONException:" + e);
					} catch (Exception ex) {
						sendResult(136, "其它程序异常");
						Logger.log(TAG, "fun#post JSONException: " + ex);
					}
				}
			});

		}
	}
}
