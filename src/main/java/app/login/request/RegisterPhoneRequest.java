/*
 * Submits a phone-number registration with its code via POST and reports back to a caller-supplied
 * Handler. It posts what 3 with a ContactInfo on success and what 4 with a text message otherwise.
 * The constructor fixes the phone and code, turning null or empty into empty strings, and the
 * response callback copies them into the ContactInfo it returns. Before sending, post attaches the
 * cookie store held in CookieHolder when one exists, so this request shares that store with others
 * that use it. Parse errors are swallowed and fall through to the status check with status 0.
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

public class RegisterPhoneRequest {
	Handler handler;
	private static final String tag = "RegisterPhoneRequest";
	String phone;//手机号 
	String code;//验证码
	HttpClient client = new HttpClient();
	/**
	 * Normalises phone and code so the callback never copies null into ContactInfo.
	 */
	public RegisterPhoneRequest(Handler handler,String phone,String code){
		if(handler!=null)
			this.handler = handler;
		if (TextUtils.isEmpty(phone))
			this.phone="";
		else this.phone =phone;
		if (TextUtils.isEmpty(code))
			this.code="";
		else this.code =code;
		
	}
	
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

		if ( TextUtils.isEmpty(url) || params == null) {
			Logger.debug(tag, "fun#post url is null add params is null");
			postMessage(4, "url未设或参数为空");
			return;
		}
		Logger.debug(tag, "fun#post url = " + url);
		// Only a non-null shared store is attached; when it is null, setCookieStore is not called
		// at all.
		if (CookieHolder.cookieStore != null) {
			client.setCookieStore(CookieHolder.cookieStore);
			Logger.debug(tag, "fun#post cookieStore not null");
		} else {
			Logger.debug(tag, "fun#post cookieStore is null");
		}
		client.send(HttpRequest.HttpMethod.POST, url, params,
				new ResponseCallback<String>() {
					@Override
					public void onFailure(HttpError error, String msg) {
						Logger.debug(tag, "onFailure" + msg);
						postMessage(4, YkhwApiFactory.getInstance().getActivity().getString(ResourceUtils.getResourceId(YkhwApiFactory.getInstance()
								.getActivity(), "string", "CP_Public_NetWorkError")));
					} 
					@Override
					public void onSuccess(HttpResponse<String> responseInfo) {
						JSONObject jsonObj = null;
						// Starts at 0 so that a reply which cannot be parsed fails the success
						// check below.
						int status = 0;
						String result = ResponseUtil.decodeResponse(responseInfo);			
						// Mobile holds the phone and email holds the code, both taken from the
						// constructor.
						ContactInfo contactInfo = new ContactInfo();
						contactInfo.setMobile(phone);// 设置手机号
						contactInfo.setEmail(code);// 设置验证码
						String msg = "数据解析异常";
						try {
							jsonObj = new JSONObject(result);
							status = jsonObj.optInt("status");
							// address is set to "1" only when the JSON object was built, since a
							// throwing constructor skips the rest of the try.
							contactInfo.setAddress("1");
							msg = jsonObj.optString("return_msg");
							Logger.debug(tag, "msg:" + msg);
						} catch (Exception e1) {
						}
						// Any exception above leaves status at 0 and jsonObj possibly null, so
						// control goes to the else branch; e.g. a non-JSON body yields
						// ErrorMessages.getMessage(0).
						if (status == 200 || status == 1) {
							// 成功判断
							contactInfo.setNickname(msg);
							// On success the server's return_msg travels in the nickname field of
							// the posted ContactInfo.
							postMessage(3, contactInfo);
						}else {
							String tmp_msg="";
							// The null check is needed because jsonObj stays null when parsing
							// failed.
							if (jsonObj != null && !TextUtils.isEmpty(jsonObj.optString("return_msg"))) 
								tmp_msg = jsonObj.optString("return_msg");
							else tmp_msg = ErrorMessages.getMessage(status);
							Logger.debug(tag, "msg:" + tmp_msg);
							postMessage(4,tmp_msg);
						}
					}
				});
	}
}
