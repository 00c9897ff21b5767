/*
 * Posts a request for the third-party accounts bound to the user and reports the outcome to a
 * caller-supplied Handler as a Message. A Message with what 121 carries the raw "list" string, and
 * one with what 128 signals failure. On success it also copies the app ids and the account count
 * from the response into static fields of ValidationRules, where other code can read them after
 * the callback has run. Nothing is returned, and results arrive only through the asynchronous HTTP
 * callback.
 */
package app.login.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.config.ValidationRules;
import com.calmevia.paysdk.utils.Logger;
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

/** 
 * 功能说明：获取绑定成功的第三方账号列表。
 */ 
public class BindThirdAccountListRequest {
	private static final String TAG = "GetBindThirdAccountListRequest";

	HttpClient httpClient = new HttpClient();
	
	Handler handler;

	/**
	 * A null handler leaves the field null, and sendResult then silently drops every result.
	 */
	public BindThirdAccountListRequest(Handler hand) {
		if (hand != null) {
			this.handler = hand;
		}
	}

	protected void sendResult(int what, Object obj) {
		Message mesg = new Message();
		mesg.what = what;
		mesg.obj = obj;
		if (handler != null) {
			handler.sendMessage(mesg);
		}
	}

	// 结果码：121 成功，128 失败
	public void fetchBindAccountList(String url, RequestParams param) {
		// Invalid input fails at once and synchronously, without any network call.
		if (TextUtils.isEmpty(url) || param == null) {
			Logger.log(TAG, "fun#post url is null add params is null");
			sendResult(128, "参数为空");
		} else {
			Logger.log(TAG, "fun#post url = " + url);
			httpClient.send(HttpRequest.HttpMethod.POST, url, param,
					new ResponseCallback<String>() {
						@Override
						public void onFailure(HttpError error, String msg) {
							Logger.log(TAG, "onFailure" + msg);
							// Unlike the other failure paths, a transport failure posts what 128
							// with a null obj, so the handler cannot rely on receiving a message
							// string.
							Message mesg = new Message();
							mesg.what = 128;
							if (handler != null) {
								handler.sendMessage(mesg);
							}
						}

						@Override
						public void onSuccess(
								HttpResponse<String> result) {
							String response = ResponseUtil
									.decodeResponse(result);
							try {
								JSONObject js = new JSONObject(response);
								// optInt yields 0 when status is missing or not numeric, and 0
								// falls into the failure branch.
								int errocde = js.optInt("status");
								// status 为 200 或 1 表示成功
								if (errocde == 200
										|| errocde == 1) {
									// Each app id is replaced only when it is present and
									// non-empty, so a response without it keeps the value stored
									// by an earlier call.
									if (!TextUtils.isEmpty(js
											.optString("wx_appid"))) {
										ValidationRules.wxAppId = js
												.optString("wx_appid");
									}
									if (!TextUtils.isEmpty(js
											.optString("qq_appid"))) {
										ValidationRules.qqAppId = js
												.optString("qq_appid");
									}
									if (!TextUtils.isEmpty(js
											.optString("ln_appid"))) {
										ValidationRules.lnAppId = js
												.optString("ln_appid");
									}
									String ss = js.optString("list");
									// The count is overwritten on every success, and a missing
									// count stores 0.
									ValidationRules.thirdAccountCount = js.optInt("count");
									sendResult(
											121,
											ss);
								} else {
									String msg;
									// Example: status 500 with no message field sends 128 with the
									// text from ErrorMessages.forCode(500).
									if (!TextUtils
											.isEmpty(js.optString("message"))) {
										msg = js.optString("message");
									} else {
										msg = ErrorMessages.forCode(errocde);
									}
									Logger.log(TAG, "msg:" + msg);
									sendResult(
											128,
											msg);
								}
							} catch (JSONException e) {
								Logger.log(TAG, "fun#get json e = " + e);
								sendResult(128,
										"数据解析异常");
							}

						}
					});

		}
	}

}
