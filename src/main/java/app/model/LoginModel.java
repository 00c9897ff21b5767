/*
 * Drives login for the SDK. It starts third-party logins (wx, qq, wb, bd), handles login replies,
 * saves account and token to preferences and the session, and notifies observers. startThirdLogin
 * posts a type request, and the handler receives the third-party config and hands it to the
 * matching platform login. Successful replies arrive as GameOrder objects in handleLoginResult,
 * which stores credentials and then either opens the account chooser or calls onLoginComplete.
 * GameOrder fields carry login data: remark is the account name, gameId the token, createTime the
 * user id, payAccount the session token and serverName the nickname. Failures go through
 * onLoginFailed.
 */
package app.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.account.QueryThirdAccountListProcess;
import app.sdk.core.model.third.BaiduThirdLogin;
import app.sdk.core.model.third.QqThirdLogin;
import app.sdk.core.model.third.WeiboThirdLogin;
import app.login.third.WxThirdLogin;
import app.login.thirdparty.LoginRequest;
import app.sdk.core.net.thirdlogin.ThirdPartyTypeRequest;
import app.pay.core.ApiAccessor;
import app.pay.core.ConfigFlags;
import app.pay.core.FloatingManager;
import app.pay.core.LoginResult;
import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;
import app.pay.model.UserInfo;

import com.calmevia.paysdk.activity.LoginManager;
import com.calmevia.paysdk.activity.TransparencyActivity;
import com.calmevia.paysdk.activity.YKHWChooseAccountActivity;
import com.calmevia.paysdk.utils.AppUtils;
import com.calmevia.paysdk.utils.LoadingManager;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

import game.payment.model.GameOrder;
import app.sdk.core.bean.ThirdLoginConfig;

public class LoginModel {
	private static final String TAG = "LoginModel";
	private static LoginModel instance;
	private Context context;
	/**
	 * Kept from the last startThirdLogin call that passed a non-null dialog; dismissProgress
	 * closes it on failures and parameter errors.
	 */
	ProgressDialog progressDialog;

	private static final String wxType = "wx";
	private static final String qqType = "qq";
	private static final String wbType = "wb";
	private static final String bdType = "bd";
	private static final String ykType = "yk";
	
	@SuppressLint("HandlerLeak")
	private Handler handler  = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Object obj = msg.obj;
			switch (msg.what) {
			// 第三方登录返回参数
			case 68:
				handleThirdPartyResult(obj);
				break;
			// 获得第三方登录参数异常
			case 69:
				dismissProgress();
				Logger.error(TAG, "获得第三方登录参数异常！" + obj);
				break;
			// 第三方登录成功
			case 258:
				// Third-party success is handled as a fast login with savePrefs set, and with
				// isThirdParty and isFromCode both false.
				handleLoginResult(true, true, false, false, (GameOrder)obj,"");
				break;
			// 第三方登录失败
			case 259:
				Logger.error(TAG, "第三方登录失败！" + obj);
				onLoginFailed();
				break;
			case 121:
				Logger.debug(TAG, "查询用户绑定第三方帐号信息成功");
				break;
			case 128:
				Logger.error(TAG, "查询用户绑定第三方帐号信息失败："
						+ (String) obj);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 处理第三方登录参数返回结果
	 * 
	 * @param result
	 *            实体
	 */
	private void handleThirdPartyResult(Object result) {
		// The cast assumes every code 68 reply holds a ThirdLoginConfig. Each platform needs its
		// own id or key to be non-empty, otherwise the login fails, and an unrecognised loginType
		// also fails.
		ThirdLoginConfig responseBean = (ThirdLoginConfig) result;
		// 微信
		if (wxType.equals(responseBean.loginType)) {
			if (StringUtils.isEmptyOrNullString(responseBean.wxAppId))
			{
				onLoginFailed();
				Logger.error(TAG, "wxappid is null!");
				return;
			}

			WxThirdLogin.getInstance().startLogin(0, responseBean.wxAppId);
		}
		// QQ
		else if (qqType.equals(responseBean.loginType)) {
			if (StringUtils.isEmptyOrNullString(responseBean.qqAppId))
			{
				onLoginFailed();
				Logger.error(TAG, "qqappid is null!");
				return;
			}

			QqThirdLogin.getInstance().startLogin(0, responseBean.qqAppId);
		}
		// 微博
		else if (wbType.equals(responseBean.loginType)) {
			if (StringUtils.isEmptyOrNullString(responseBean.wbAppKey))
			{
				onLoginFailed();
				
				Logger.error(TAG, "weiboappkey is null!");
				return;
			}

			// Weibo receives key, secret and redirect URL, but only the key is checked for
			// emptiness.
			WeiboThirdLogin.getInstance().startLogin(responseBean.wbAppKey,
					responseBean.wbAppSecret,
					responseBean.wbRedirectUrl);
		}else if (bdType.equals(responseBean.loginType)){
			if (StringUtils.isEmptyOrNullString(responseBean.bdClientId))
			{
				onLoginFailed();

				Logger.error(TAG, "bdclientid is null!");
				return;
			}
			Logger.info(TAG,"bdclientid:"+responseBean.bdClientId);
			BaiduThirdLogin.getInstance().startLogin(responseBean.bdClientId);
		}
		else {
			onLoginFailed();
			Logger.error(TAG, "第三方登录返回参数错误");
		}
	}
	
	
	/**
	 * 获得对象
	 * 
	 * @return LoginModel单例
	 */
	public static LoginModel getInstance() {

		// Not synchronized; the instance is created on first call and then reused.
		if (instance == null) {
			instance = new LoginModel();
		}
		return instance;
	}
	
	/**
	 * 关闭登录与加载进度提示框
	 */
	public void dismissProgress() {
		// Does nothing if no dialog was ever supplied.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Emits a LoginResult with code -1 and an empty user id, clears ConfigFlags.loginSuccess and
	 * closes the dialog. When no pay observer is set, the failure is recorded only in the flag.
	 */
	public void onLoginFailed() {
		LoginResult loginEvent = new LoginResult();
		loginEvent.setCode(-1);
		loginEvent.setUserId("");

		if(ApiAccessor.getPayObserver()!=null)
		{
			ApiAccessor.getPayObserver().onEvent(loginEvent);
		}

		ConfigFlags.loginSuccess = false;

		dismissProgress();
	}

	/**
	 * 处理登录接口返回的数据
	 * @param responseBean 登录结果实体
	 */
	public void handleLoginResult(boolean isFastLogin, boolean savePrefs,
								  boolean isThirdParty, boolean isFromCode, GameOrder responseBean, String errMsg0) {
		Activity curActivity = YkhwApiFactory.getInstance().getActivity();
		// 1表示登录成功
		if ("1".equals(responseBean.getChannelCode())) {
			 // A fast login saves the account under "ykaccount" when the order is marked paid.
			 // Otherwise it saves a UserInfo made of the account and the gameId token.
			 if(isFastLogin)	{
				 if (responseBean.isPaid()) {
					 UserAccountStore.saveUserInfo("ykaccount", responseBean.getRemark(),
							 curActivity);
				 } else {
					 UserInfo user = new UserInfo();
					 user.setUserId(responseBean.getRemark());
					 user.setToken(responseBean.getGameId());
					 Logger.error(TAG, "save_account:" + responseBean.getRemark());
					 UserAccountStore.saveAccount(curActivity, user);
				 }
			 }

			Logger.error(TAG, "account:" + responseBean.getRemark());
			// On every success, account and session token are saved under "saved_account" and
			// "token", the keys CodeModel reads for its requests.
			UserAccountStore.saveUserInfo("saved_account", responseBean.getRemark(), curActivity);
			UserAccountStore.saveUserInfo("token", responseBean.getPayAccount(), curActivity);

			SessionManager.getInstance().userInfo.setAccountName(responseBean.getRemark());
			SessionManager.getInstance().userInfo.setToken(responseBean.getGameId());
			SessionManager.getInstance().userInfo.setSavedUserId(responseBean.getCreateTime());
			SessionManager.getInstance().userInfo.setNickname(responseBean.getServerName());
			ConfigFlags.loginSuccess = true;

			// An amount of 1 opens the account chooser with the whole GameOrder, and
			// onLoginComplete is not called on that path.
			if(responseBean.getAmount()==1){
				Intent intent = new Intent(YkhwApiFactory.getInstance().getActivity(), YKHWChooseAccountActivity.class);
				intent.putExtra("user_small_list", responseBean);
				YkhwApiFactory.getInstance().getActivity().startActivity(intent);
			}else{
				// Arguments land in onLoginComplete as isFastLogin = isThirdParty, userName =
				// errMsg0 and savePrefs = isFromCode. So a code login arrives as (false, "", true)
				// and notifies no observer. A third-party success arrives as (false, "", false)
				// and notifies the pay observer.
				onLoginComplete(isThirdParty, errMsg0, isFromCode, responseBean);
			}
		} else {
			onLoginFailed();
		}
	}

	/**
	 * 开始第三方登录流程
	 */
	public void startThirdLogin(String loginType, Context mContext, ProgressDialog progressDialog) {
		this.context = mContext;

		if (progressDialog != null) {
			this.progressDialog = progressDialog;
		}
		
		// The checks are independent ifs. When loginType matches none of them, the request is
		// still posted with its default type.
		ThirdPartyTypeRequest loginByThirdparty = new ThirdPartyTypeRequest();
		Logger.info(TAG, "thirdLoginType:" + loginType);

		if (wbType.equals(loginType)) {
			loginByThirdparty.type = wbType;
		}

		if (qqType.equals(loginType)) {
			loginByThirdparty.type = qqType;
		}

		if (wxType.equals(loginType)) {
			loginByThirdparty.type = wxType;
			// When WeChat is not installed, it shows a toast and returns without posting, so no
			// reply will follow.
			if (!AppUtils.isWeChatInstalled(mContext)) {
				dismissProgress();
				ToastHelper.showMessageOnUi(mContext,
						String.format(mContext.getString(ResourceUtils.getResourceId(mContext, "string", "XG_Public_Not_installed"))));
				return;
			}
		}

		if (bdType.equals(loginType)) {
			loginByThirdparty.type = bdType;
		}

		loginByThirdparty.post(handler);
	}

	/**
	 * 用帐号与token生成用户信息并保存
	 */
	public void loginWithAccount(boolean savePrefs, String account, String ykToken) {
		// Builds an unpaid GameOrder holding only account and token, with an empty user id. Saving
		// it as a fast login sends it through saveAccount.
		GameOrder responseBean = new GameOrder();

		responseBean.setRemark(account);
		responseBean.setGameId(ykToken);
		responseBean.setCreateTime("");
		responseBean.setPaid(false);
		
		saveUserInfoToPrefs(true, savePrefs, responseBean);
	}

	public void saveUserInfoToPrefs(boolean isFastLogin, boolean savePrefs, GameOrder responseBean) {
		Activity curActivity = YkhwApiFactory.getInstance().getActivity();

		// Without a current activity nothing is saved, not even the in-memory session.
		if (curActivity == null)
			return;

		Logger.info(TAG, "#saveUserInfoToPre name = " + responseBean.getRemark() + ", userId = "
				+ responseBean.getCreateTime());

		SessionManager.getInstance().userInfo.setAccountName(responseBean.getRemark());
		SessionManager.getInstance().userInfo.setToken(responseBean.getGameId());
		SessionManager.getInstance().userInfo.setSavedUserId(responseBean.getCreateTime());
		SessionManager.getInstance().userInfo.setNickname(responseBean.getServerName());

		// A non-fast login updates only the in-memory session and skips preferences.
		if(!isFastLogin)
			return;

		if (responseBean.isPaid()) {
			UserAccountStore.saveUserInfo("ykaccount", responseBean.getRemark(),
					curActivity);
		} else {
			UserInfo user = new UserInfo();
			user.setUserId(responseBean.getRemark());
			user.setToken(responseBean.getGameId());
			UserAccountStore.saveAccount(curActivity, user);
		}
	}
	
	/**
	 * 登录业务流程完成
	 * 
	 * @param responseBean 登录结果实体
	 */
	public void onLoginComplete(boolean isFastLogin, String userName, boolean savePrefs, GameOrder responseBean) {
		LoginResult loginEvent = new LoginResult();
		if ("1".equals(responseBean.getChannelCode())) {
			//成功后返回参数
			loginEvent.setCode(1);
			// The LoginResult is filled from createTime as user id, remark as user name, gameName
			// as token and payAccount as session token.
			loginEvent.setUserId(responseBean.getCreateTime());
			loginEvent.setUserName(responseBean.getRemark());
			loginEvent.setToken(responseBean.getGameName());
			loginEvent.setSessionToken(responseBean.getPayAccount());
			SessionManager.getInstance().userInfo.setSessionUserId(responseBean.getCreateTime());
			SessionManager.getInstance().userInfo.setSavedToken(responseBean.getPayAccount());

			// A fast login sends userName to the role observer. Otherwise the pay observer gets
			// the LoginResult only when savePrefs is false, and when savePrefs is true no observer
			// is told.
			if(isFastLogin)
			{
				if(ApiAccessor.getRoleObserver()!=null)
				{
					ApiAccessor.getRoleObserver().onEvent(userName);
				}
			}
			else if(!savePrefs)
			{
				if(ApiAccessor.getPayObserver()!=null)
				{
					ApiAccessor.getPayObserver().onEvent(loginEvent);
				}
			}
			// After success, the bound-account query is sent, the floating UI is started if
			// enabled, and the transparent activity, dialogs and loading view are closed before
			// the success toast.
			new QueryThirdAccountListProcess().sendRequest(handler);
			if (YkhwApiFactory.getInstance().floatingEnabled) {

				FloatingManager.getInstance().init(YkhwApiFactory.getInstance().getActivity());

			}
			if (TransparencyActivity.instance != null) {

				TransparencyActivity.instance.dismissActivity();
			}

			LoginManager.getInstance().dismissDialogs();

			LoadingManager.getInstance().hide();

			Context context = YkhwApiFactory.getInstance().getActivity();
			ToastHelper.showMessageOnUi(context, String.format(context.getString(ResourceUtils.getResourceId(context, "string", "XG_Login_success"))));
		} else {
			onLoginFailed();
		}
	}

	public void queryBindAccount(boolean comeFromPay) {

		LoginRequest request = new LoginRequest();
		// Request type 5 is sent with an empty account when the call comes from payment, otherwise
		// with the stored "ykaccount". Its reply returns through this class's handler.
		request.requestType = 5;
		if (comeFromPay) {
			request.account = "";
		} else {
			request.account = UserAccountStore.getUserInfo("ykaccount", YkhwApiFactory.getInstance().getActivity());
		}

		request.sendRequest(handler);
	}

}
