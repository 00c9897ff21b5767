/*
 * Submits an account registration by user name and password via POST and reports back to a
 * caller-supplied Handler. It posts what 3 with a ContactInfo on success and what 4 with a text
 * message otherwise. The constructor fixes both credentials, turning null or empty into empty
 * strings, and the response callback copies them into the returned ContactInfo. post always passes
 * CookieHolder.cookieStore to the client before sending, even when it is null. Exceptions while
 * parsing are swallowed and leave status at 0, which is then handled as a failure.
 */
package app.login.request;

import app.pay.core.YkhwApiFactory;

import app.http.lib.HttpClient;
import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONObject;

import game.payment.model.ContactInfo;
import net.rentarex.ResponseUtil;
import com.calmevia.paysdk.utils.CookieHolder;
import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * 注册请求
 */
public class RegisterRequest {

	Handler handler;
	private static final String tag = "RegisterRequest";
	String userName;
	String password;
	HttpClient client = new HttpClient();
	/**
	 * Empty and null inputs both become empty strings, so ContactInfo never receives null
	 * credentials.
	 */
	public RegisterRequest(Handler handler,String userName,String password){
		if(handler!=null)
			this.handler = handler;
		if (TextUtils.isEmpty(userName))
			this.userName="";
		else this.userName =userName;
		if (TextUtils.isEmpty(password))
			this.password="";
		else this.password =password;
		
	}
	
	/**
	 * Messages are queued on the Handler's looper thread; with no handler nothing is sent and the
	 * result is lost.
	 */
	private void postMessage(int what,Object result){
		Message msg = new Message();
		msg.what = what;
		msg.obj = result;
		if(handler!=null)
			handler.sendMessage(msg);
	}
	
	/**
	 * 设置url  与参数
	 */
	public void post(final String url, RequestParams params) {
		// Bad input reports what 4, the same code used for server and network failures, so the
		// receiver cannot tell these apart by what alone.
		if (TextUtils.isEmpty(url)  || params == null) {
			Logger.debug(tag, "fun#post url is null add params is null");
			postMessage(4, "url未设或参数为空");
			return;
		}
		Logger.debug(tag, "fun#post url = " + url);
		// The shared store is handed over without a null check, so the request uses whatever
		// CookieHolder holds at this moment.
		client.setCookieStore(CookieHolder.cookieStore);
		client.send(HttpRequest.HttpMethod.POST, url, params,
				new ResponseCallback<String>() {
					@Override
					public void onFailure(HttpError error, String msg) {
						Logger.debug(tag, "onFailure" + msg);
						Logger.debug(tag, "onFailure" + error.getExceptionCode());
						Logger.debug(tag, "onFailure" + error.getLocalizedMessage());
						Logger.debug(tag, "onFailure" + error.getMessage());
						Logger.debug(tag, "onFailure" + error.getStackTrace());
						// The text shown for any transport failure is the CP_Public_NetWorkError
						// string, resolved by name from the activity held by YkhwApiFactory.
						postMessage(4, YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getResourceId(YkhwApiFactory.getInstance()
								.getActivity(), "string", "CP_Public_NetWorkError")));

					} 
					@Override
					public void onSuccess(HttpResponse<String> responseInfo) {
						JSONObject jsonObj = null;
						// Defaults to 0 so that a body which fails to parse is reported as a
						// failure.
						int status =0;
						Logger.debug(tag, "fun#responseInfo.result = " + responseInfo.result);
						String result = ResponseUtil.decodeResponse(responseInfo);
						// Mobile carries the user name and email the password, so the receiver
						// reads the credentials from those fields.
						ContactInfo contactInfo = new ContactInfo();
						contactInfo.setMobile(userName);
						contactInfo.setEmail(password);
						try {
							jsonObj = new JSONObject(result);
							status = jsonObj.optInt("status");
							jsonObj.optString("return_msg");
							contactInfo.setAddress("1");
						} catch (Exception e) {
						}
						// Status 200 or 1 means success; e.g. {"status":200} posts what 3 with a
						// ContactInfo whose address is "1".
						if (status == 200 || status == 1) {
							//成功判断
							postMessage(3,contactInfo);
						}else {
							
							String tmp_msg="";
							// jsonObj is null when parsing threw, so the message then falls back
							// to ErrorMessages for status 0.
							if (jsonObj != null && !TextUtils.isEmpty(jsonObj.optString("return_msg"))) 
								tmp_msg = jsonObj.optString("return_msg");
							else tmp_msg = ErrorMessages.getMessage(status);
							Logger.debug(tag, "msg:" + tmp_msg);
							contactInfo.setNickname(tmp_msg);
							postMessage(4,tmp_msg);		
						}
					}
				});
	}
}
