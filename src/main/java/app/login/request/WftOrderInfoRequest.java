/*
 * Posts an order to the backend and turns the reply into a SignInfo that describes how to pay,
 * delivered to a Handler as what 34. Any failure arrives as what 35 with a text message. The
 * paytype field of the response decides which SignInfo fields are filled. Work is asynchronous,
 * and results come back only through the Handler.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.ErrorMessages;
import game.payment.model.SignInfo;
import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import net.rentarex.ResponseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WftOrderInfoRequest {
	private static final String TAG = "WFTOrderInfoRequest";
	Handler handler;
	public String  orderUrl;
	HttpClient httpClient = new HttpClient();

	public WftOrderInfoRequest(Handler hand) {
		if (hand != null) {
			this.handler = hand;
		}
	}

	/**
	 * Messages are dropped when no handler was supplied to the constructor.
	 */
	private void sendResult(int what, Object obj) {
		Message mesgage = new Message();
		mesgage.what = what;
		mesgage.obj = obj;
		if (handler != null)
			handler.sendMessage(mesgage);
	}

	// 结果码：34 成功，35 失败
	public void postOrder(String url, RequestParams param) {
		// An empty url or null params fails immediately, without sending a request.
		if (TextUtils.isEmpty(url) || param == null) {
			Logger.log(TAG, "fun#post url is null add params is null");
			sendResult(35, "参数异常");
		} else {
			Logger.log(TAG, "fun#post url = " + url);

			httpClient.send(HttpRequest.HttpMethod.POST, url, param, new ResponseCallback<String>() {
				@Override
				public void onFailure(HttpError error, String msg) {
					Logger.log(TAG, "[onFailure] ExceptionCode:" + error.getExceptionCode());
					Logger.log(TAG, "onFailure" + msg);
					sendResult(35,
							YkhwApiFactory.getInstance().getActivity()
									.getString(ResourceUtils.getResId(YkhwApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
				}

				@Override
				public void onSuccess(HttpResponse<String> result) {
					String response = ResponseUtil.decodeResponse(result);
					try {
						JSONObject jobject = new JSONObject(response);
						int errocde = jobject.optInt("status");
						// status 为 200 或 1 表示成功
						if (errocde == 200
								|| errocde == 1) {
							SignInfo mSignInfo = new SignInfo();
							// optString returns an empty string for a missing key, so these
							// comparisons never see null. Only wx responses carry an order number
							// and a callback URL, read from cal_url.
							if (jobject.optString("paytype").equals("wx")) {
								mSignInfo.setPayType("wx");
								mSignInfo.setOrderNo(jobject.optString("orderno"));
								mSignInfo.setUrl(jobject.optString("url"));
								mSignInfo.setCallbackUrl(jobject.optString("cal_url"));
							}
							// Example: status 1 with paytype "jft" and url U gives a SignInfo with
							// payType jft and url U. A paytype matching none of the three still
							// sends 34, with a SignInfo whose fields were never set.
							if (jobject.optString("paytype").equals("wft")) {
								mSignInfo.setPayType("wft");
								mSignInfo.setUrl(jobject.optString("url"));
							}
							if (jobject.optString("paytype").equals("jft")) {
								mSignInfo.setPayType("jft");
								mSignInfo.setUrl(jobject.optString("url"));
							}
							sendResult(34, mSignInfo);
						} else {
							String msg;
							// This endpoint reads its error text from return_msg rather than
							// message, and prefixes it with a fixed server label before sending
							// 35.
							if (!TextUtils.isEmpty(jobject.optString("return_msg"))) {
								msg = jobject.optString("return_msg");
							} else {
								msg = ErrorMessages.forCode(errocde);
							}
							Logger.log(TAG, "msg:" + msg);
							sendResult(35, "服务器"
									+ msg);
						}

					} catch (JSONException e) {
						sendResult(35, "数据解析异常");
						Logger.log(TAG, "fun#post JSONException:" + e);
					} catch (Exception ex) {
						sendResult(35, "其它程序异常");
						Logger.log(TAG, "fun#post JSONException: " + ex);
					}
				}
			});

		}
	}

}
