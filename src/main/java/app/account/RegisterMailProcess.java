/*
 * Registers an account by email. Callers set the account, password and code, then call post. post
 * merges them with channel and game data from ChannelGameInfo and device values from
 * YkhwApiFactory, signs the map with ParamSigner, and sends the result to the URL from
 * getEmailRegisterUrl through RegisterPhoneRequest. post returns without sending when the handler
 * is null or the signed string is empty.
 */
package app.account;

import app.pay.core.YkhwApiFactory;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.http.lib.request.RequestParams;
import app.login.request.RegisterPhoneRequest;
import app.model.ChannelGameInfo;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ParamSigner;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RegisterMailProcess {
	private String account;
	private String code;
	private String password;
	private static final String logTag = "RegisterMailProcess";

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void post(Handler handler) {
		// The handler is checked before anything else, so with no handler no session or device
		// values are read.
		if (null == handler) {
			Logger.log(logTag, "fun#post handler is null");
			return;
		}
		
		//添加签名参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("account", account);
		map.put("password", password);
		map.put("code", code);
		String channelId = ChannelGameInfo.getInstance().getChannelId();
		map.put("promote_id", channelId);
		String channelName = ChannelGameInfo.getInstance().getChannelName();
		map.put("promote_account", channelName);
		// The version value is fixed at "0" here.
		map.put("sdk_version", "0");
		map.put("game_id", ChannelGameInfo.getInstance()
				.getGameId());
		map.put("game_name", ChannelGameInfo.getInstance()
				.getGameName());
		map.put("game_appid", ChannelGameInfo.getInstance()
				.getGameAppId());
		// device_code is added only when READ_PHONE_STATE is granted; otherwise the key is absent
		// from the signed map. The activity from YkhwApiFactory serves as the context for this
		// check and for each device value below.
		if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
				YkhwApiFactory.getInstance().getActivity(),
				Manifest.permission.READ_PHONE_STATE)) {
			map.put("device_code", YkhwApiFactory.getInstance().getBindState(
					YkhwApiFactory.getInstance()
							.getActivity()));
		}
		// Brand and model are joined with no separator, so brand "abc" and model "def" give
		// "abcdef".
		map.put("phone_model", android.os.Build.BRAND+android.os.Build.MODEL);
		map.put("mac", YkhwApiFactory.getInstance().getUserToken(YkhwApiFactory.getInstance().getActivity()));
		map.put("idfa", YkhwApiFactory.getInstance().getAccountId(YkhwApiFactory.getInstance().getActivity()));
		map.put("android_id", YkhwApiFactory.getInstance().getUserName(YkhwApiFactory.getInstance().getActivity()));
		map.put("device_uuid", YkhwApiFactory.getInstance().getAccountNumber(YkhwApiFactory.getInstance().getActivity()));
		// os_type is always the literal "3" for this request.
		map.put("os_type", "3");
		map.put("os_version", YkhwApiFactory.getInstance().getGameId());//安卓系统版本
		map.put("user_agent", YkhwApiFactory.getInstance().getPlatformInfo(YkhwApiFactory.getInstance().getActivity()));
		String postSign = ParamSigner.sign(map);
		// An empty signed string ends the call here, before any request object is built.
		if (TextUtils.isEmpty(postSign)) {
			Logger.log(logTag, "fun#post param is null");
			return;
		}
		RequestParams requestParams = new RequestParams();
		// the password is left out of the logged parameters
		Map<String, String> logMap = new HashMap<String, String>(map);
		logMap.remove("password");
		Logger.log(logTag, "fun#post postSign:" + logMap.toString());
		
		try {
			requestParams.setBodyEntity(new StringEntity(postSign.toString()));
		} catch (UnsupportedEncodingException e) {
			// requestParams is nulled here so that the send below is skipped and only log lines
			// remain.
			requestParams = null;
			Logger.log(logTag, "fun#post UnsupportedEncodingException:" + e);
		}

		if (null != requestParams) {
			// The account and password go to the request object along with the handler, in
			// addition to being in the signed body.
			new RegisterPhoneRequest(handler, account, password).post(UrlConfig
					.getInstance().getEmailRegisterUrl(), requestParams);
		}else {
			Logger.log(logTag, "fun#post RequestParams is null");
		}
	}
}
