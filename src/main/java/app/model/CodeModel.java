/*
 * Sends three referral-code requests and reports each reply to the caller as a PayParams:
 * generating a code, fetching the current code, and logging in with a code and its password. Each
 * public method stores the caller's callback in the shared callback field, builds a process object
 * and posts it with the shared handler. The handler later switches on the message code, sets a
 * status and either the code, the order or the error text, and then calls the stored callback.
 * Because only one callback is kept, a request started before an earlier one replies makes both
 * replies go to the newer callback. A successful code login is also passed to LoginModel, so the
 * account and session are stored before the caller is told.
 */
package app.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.pay.core.ErrorCallback;
import app.pay.core.PayParams;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.UserAccountStore;

import game.payment.model.CodeInfo;
import game.payment.model.GameOrder;

import sdk.code.CodeLoginProcess;
import sdk.code.GenCodeProcess;
import sdk.code.GetCodeProcess;

public class CodeModel {
	
	private static final String TAG = "CodeModel";

	/**
	 * Overwritten by each request and read by the handler when the reply arrives, so it must be
	 * set before the process is posted.
	 */
	private ErrorCallback callback;

	private static CodeModel instance = null;

	private CodeModel() {}

	public static CodeModel getInstance() {
		if (instance == null) {
			instance = new CodeModel();
		}
		return instance;
	}	
	
	@SuppressLint("HandlerLeak")
	private Handler handler  = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PayParams params = new PayParams();
			switch (msg.what) {
				case 137:
					params.setStatus(1);
					params.setOrderId(((CodeInfo) msg.obj).getCode());
					callback.onError(params);
					Logger.debug(TAG, "生成引继码成功");
					break;
				case 147:
					params.setStatus(2);
					params.setOrderId(((CodeInfo) msg.obj).getCode());
					callback.onError(params);
					Logger.debug(TAG, "获取引继码成功");
					break;
				case 145:
					params.setStatus(3);
					params.setPayDetails((GameOrder) msg.obj);
					// Code login is passed on as a non-fast login with savePrefs and isFromCode
					// set. LoginModel therefore stores account and token and finishes the session
					// before the caller receives status 3.
					LoginModel.getInstance().handleLoginResult(false, true, false, true, (GameOrder) msg.obj, "");
					callback.onError(params);
					Logger.debug(TAG, "引继码登录成功");
					break;
				case 144:
					params.setStatus(-1);
					params.setProductName(msg.obj.toString());
					callback.onError(params);
					Logger.error(TAG, "生成引继码失败！" + msg.obj);
					break;
				case 148:
					params.setStatus(-2);
					params.setProductName(msg.obj.toString());
					Logger.error(TAG, "获取引继码失败！" + msg.obj);
					callback.onError(params);
					break;
				case 146:
					params.setStatus(-3);
					params.setProductName(msg.obj.toString());
					callback.onError(params);
					Logger.error(TAG, "引继码登录失败：" + (String) msg.obj);
					break;
				default:
					break;
			}
		} 
	};

	/**
	 * 生成引继码
	 */
	public void generateReferralCode(Context context, String codePasswd, ErrorCallback callback) {
		this.callback = callback;

		GenCodeProcess process = new GenCodeProcess();

		// Account and token are read under "saved_account" and "token", the keys LoginModel writes
		// after a successful login, so these calls need a prior login.
		process.setAccount(UserAccountStore.getUserInfo("saved_account", context));
		process.setCodePasswd(codePasswd);
		process.setToken(UserAccountStore.getUserInfo("token", context));
		process.post(handler);
	}

	/**
	 * 获取引继码
	 */
	public void fetchReferralCode(Context context, String account, ErrorCallback callback)
	{
		this.callback = callback;

		GetCodeProcess process = new GetCodeProcess();
		process.setAccount(UserAccountStore.getUserInfo("saved_account", context));
		process.setToken(UserAccountStore.getUserInfo("token", context));
		process.post(handler);
	}

	/**
	 * 输入引继码登录
	 */
	public void loginByReferralCode(Context context, String code, String codePasswd, ErrorCallback callback)
	{
		this.callback = callback;

		CodeLoginProcess process = new CodeLoginProcess();
		// Only the code and its password are sent; no stored account or token is attached, unlike
		// the other two requests.
		process.setCode(code);
		process.setCodePasswd(codePasswd);
		process.post(handler);
	}
}
