/*
 * Requests a mobile web payment order from the server and passes the result to a Handler. On
 * status 200 or 1 it sends what=120 with a SignInfo holding pay type "zfb", the out_trade_no order
 * number and the payment url. Argument errors, network failures, error statuses and parse errors
 * all send what=121 with a text. The guard in post() returns before any request when url or params
 * is missing.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;
import game.payment.model.SignInfo;
import net.rentarex.ResponseUtil;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * 
 * 
 * @ClassName: ZfbWapPayOrderRequest
 * @Description: 获取手机网页支付支付宝支付的请求类
 * 
 */
@SuppressWarnings("rawtypes")
public class ZfbWapPayOrderRequest {

	/**
	 * Null when the constructor gets null; sendMessage then discards all results.
	 */
	Handler handler;

	private final String tag = "ZFBWapPayOrderInfoRequest";

	/**
	 * 消息码，表示从服务器获得的订单信息
	 */
	private final int MSG_GET_ORDER_INFO_SUCCESS = 120;
	/**
	 * 消息码，表示从服务器获得的订单信息失败
	 */
	private final int MSG_GET_ORDER_INFO_FAILED = 121;

	/**
	 * Created with the instance, so each request object has its own client.
	 */
	HttpClient httpClient = new HttpClient();

	public ZfbWapPayOrderRequest(Handler handler) {
		super();

		if (handler != null)
			this.handler = handler;
	}

	private void sendMessage(int msgType, Object obj) {
		Message msg = new Message();
		msg.what = msgType;
		msg.obj = obj;

		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	public void post(String url, RequestParams params) {
		// Returns right after reporting "parameter error", so no request is sent when either
		// argument is missing.
		if (TextUtils.isEmpty(url) || params == null) {
			Logger.error(tag, "fun#post url is null add params is null");
			sendMessage(MSG_GET_ORDER_INFO_FAILED, "参数异常");
			return;
		}

		Logger.error(tag, "fun#post url = " + url);

		httpClient.send(HttpRequest.HttpMethod.POST, url, params, new ResponseCallback<String>() {
			@Override
			public void onFailure(
					HttpError error, String content) {
				Logger.error(tag, "[onFailure] ExceptionCode:" + error.getExceptionCode());
				Logger.error(tag, "onFailure" + content);

				// The network-failure text comes from the CP_Public_NetWorkError string resource
				// of the activity held by YkhwApiFactory.
				sendMessage(
						MSG_GET_ORDER_INFO_FAILED,
						YkhwApiFactory.getInstance().getActivity()
								.getString(ResourceUtils.getId(YkhwApiFactory.getInstance().getActivity(), "string", "CP_Public_NetWorkError")));
			}

			@SuppressLint("LongLogTag")
			@Override
			public void onSuccess(HttpResponse<String> httpResponseGameInfo) {
				String content = ResponseUtil.decodeResponse(httpResponseGameInfo);
				JSONObject jsonObject;
				try {
					Log.i(tag, "response: " + content);
					jsonObject = new JSONObject(content);
					// A missing status reads as 0 and is treated as a failure.
					int status = jsonObject.optInt("status");
					if (status == 200 || status == 1) {
						// The success payload carries the order number and the page url; missing
						// keys become "" through optString.
						SignInfo info = new SignInfo();
						info.setPayType("zfb");
						info.setOrderNo(jsonObject.optString("out_trade_no"));
						info.setUrl(jsonObject.optString("url"));
						sendMessage(MSG_GET_ORDER_INFO_SUCCESS, info);
					} else {
						String msg = null;
						if (!TextUtils.isEmpty(jsonObject.optString("return_msg"))) {
							msg = jsonObject.optString("return_msg");
						} else {
							msg = ErrorMessages.getMessage(status);
						}
						Logger.error(tag, "msg:" + msg);
						// Prefixes the return_msg or ErrorMessages text with "server" so the shown
						// message names its source.
						sendMessage(MSG_GET_ORDER_INFO_FAILED, "服务器" + msg);
					}
				} catch (JSONException e) {
					// JSON errors and other exceptions get different texts, but both use code 121.
					sendMessage(MSG_GET_ORDER_INFO_FAILED, "数据解析异常");
					Logger.error(tag, "fun#post JSONException:" + e);
				} catch (Exception e) {
					sendMessage(MSG_GET_ORDER_INFO_FAILED, "其它程序异常");
					Logger.error(tag, "fun#post JSONException: " + e);
				}

			}
		});
	}
}
