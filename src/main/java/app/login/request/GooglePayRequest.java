/*
 * Sends one POST for a Google payment order and reports the outcome to a caller-supplied Handler
 * as a Message. On success it posts what 133 with a GooglePayResult; on any failure it posts what
 * 134 with a text message. The caller builds the class with its Handler, then calls post with a
 * url and params, which are checked and handed to the HttpClient. The anonymous callback then
 * parses the decoded JSON reply. Bad input, network failure, a server error and a parse error each
 * end in a single postMessage call.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import game.payment.model.GooglePayResult;
import net.rentarex.ResponseUtil;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

public class GooglePayRequest {
	/**
	 * Stays null when the constructor gets null; postMessage then drops every result without
	 * error.
	 */
	Handler handler;
	private final String tag = "PayGooglePayRequest";
	HttpClient client = new HttpClient();
	public GooglePayRequest(Handler handler){
		if(handler!=null)
			this.handler = handler;
	}
	
	/**
	 * Wraps the result in a fresh Message: what carries the outcome code and obj the payload, so
	 * the receiver must switch on what before casting obj.
	 */
	private void postMessage(int what,Object result){
		Message msg = new Message();
		msg.what = what;
		msg.obj = result;
		if(handler!=null)
			handler.sendMessage(msg);
	}
	
	/**
	 * 请求url  与参数设置
	 * 
	 * @param url
	 *            与服务器端通信url
	 * @param params
	 *          上传参数 
	 */
	public void post(final String url, RequestParams params) {
		// Empty url or null params never reach the network, but the caller still gets a 134
		// message, so it can treat this like any other failure.
		if ( TextUtils.isEmpty(url) || params ==null) {
			Logger.debug(tag, "fun#post url is null add params is null");
			postMessage(134, "参数异常");
			return;
		}
		Logger.debug(tag, "fun#post url = " + url);
		client.send(HttpRequest.HttpMethod.POST, url, params,
				new ResponseCallback<String>() {
					@Override
					public void onFailure(HttpError error, String msg) {
						Logger.debug(tag, "[onFailure] ExceptionCode:" + error.getExceptionCode());
						Logger.debug(tag, "onFailure" + msg);
						// The user-facing text is looked up by resource name at call time, from
						// the activity held by YkhwApiFactory.
						postMessage(134, YkhwApiFactory.getInstance().
								getActivity().getString(ResourceUtils.getResourceId(YkhwApiFactory.getInstance()
										.getActivity(), "string", "CP_Public_NetWorkError")));			} 
					@SuppressLint("LongLogTag") 
					@Override
					public void onSuccess(HttpResponse<String> info) {
						JSONObject jsonObj = null;
						String result = ResponseUtil.decodeResponse(info);
						try {
							Log.i("PayGooglePayRequest", "response: "+result);
							jsonObj = new JSONObject(result);
							// optInt yields 0 when status is missing or not numeric, which lands
							// in the else branch. Both 200 and 1 count as success, e.g.
							// {"status":1} posts 133.
							int status = jsonObj.optInt("status");
							if (status == 200 || status == 1) {
								//成功判断
								GooglePayResult googlePayResult = new GooglePayResult();
								// optString gives an empty string for absent keys, so a success
								// reply without these fields still posts a result with empty
								// values.
								googlePayResult.setGooglePublicKey(jsonObj.optString("google_public_key"));
								googlePayResult.setOutTradeNo(jsonObj.optString("out_trade_no"));
								
								postMessage(133, googlePayResult);
							}else {
								String msg="";
								// A non-empty return_msg from the server wins; otherwise the text
								// comes from ErrorMessages by status, e.g. {"status":500} with no
								// return_msg uses ErrorMessages.getMessage(500).
								if (!TextUtils.isEmpty(jsonObj.optString("return_msg"))) 
									 msg = jsonObj.optString("return_msg");
								else msg = ErrorMessages.getMessage(status);
								Logger.debug(tag, "msg:" + msg);
								postMessage(134,msg);		
							}
						} catch (JSONException e1) {
							// Reached when the decoded body is not valid JSON.
							postMessage(134,"数据解析异常");
							Logger.debug(tag, "fun#post JSONException:" + e1);
						}catch (Exception e2) {
							postMessage(134,"其它程序异常");
							Logger.debug(tag, "fun#post JSONException: " + e2);
						}
					}
				});
		
		
	}
}
