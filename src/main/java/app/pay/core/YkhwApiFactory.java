/*
 * Acts as the process-wide entry point a game calls into: one lazily created instance holds the
 * callbacks the game registers, the last Activity it passed in and the extra parameters, while
 * ApiAccessor's static getters read those callbacks back. Full initialization runs init, then
 * initSdkWithLocale, then applyLanguage, then initSdkCore, then InitModel; startInit then shows
 * the floating window, starts tracking and the purchase service. Most other methods are thin
 * delegations to LoginManager, SessionManager, DeviceInfoModel, PayModel or dialogs, usually after
 * recording the Activity. The share and login-hint calls first store the caller's callback in a
 * field so later flows can fetch it.
 */
package app.pay.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import app.callback.CodeMessageCallback;
import app.callback.IntStringCallback;
import app.config.ValidationRules;
import app.dialog.DialogHelper;
import app.floating.FloatingWindowController;
import app.model.DeviceInfoModel;
import app.model.InitModel;
import app.model.NoticeChecker;
import app.model.PayModel;
import app.model.RoleUploader;
import app.model.SdkConfig;
import app.model.SessionManager;
import app.model.ShareInfo;
import app.model.TrackingManager;

import com.telrilin.amazon.api.SdkManager;
import com.telrilin.amazon.http.HttpManager;
import com.calmevia.paysdk.activity.LoginManager;
import com.calmevia.paysdk.activity.YKHWCodeActivity;
import com.calmevia.paysdk.activity.YKHWShareActivity;
import com.calmevia.paysdk.googlepay.InitPurchaseTask;
import com.calmevia.paysdk.utils.Lolly;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.ShareUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * SDK APi接口类
 */
public class YkhwApiFactory {
	private static final String TAG = "YKHWApiFactory";

	/**
	 * Single shared instance, created by getInstance on first call; nothing in this class resets
	 * it.
	 */
	private static YkhwApiFactory instance;

	
    /** 注销回调*/
    protected  OrderCallback logoutObserver;
    /**
     * Handed to SessionManager's logout and restart dialogs; setLogoutListener stores it even when
     * null.
     */
    private  TextCallback logoutListener;//注销监听
    
    /** 登录的Activity获取处理*/
    
    protected StringCallback loginObserver;
    
    /** 退出Activity获取处理*/
    private OrderCallback exitObserver;
    
    /** 支付的Activity获取处理*/
    protected PayCallback payObserver;
    
    /** 上传角色信息的Activity获取处理*/
    protected  MessageCallback roleObserver;
    
    /** App的主Activity */
    private Class<?> mainActivityClass = null;
    
    /** 额外参数 */
    private Map<String, String> extraParams = null;
    
    private  AccountAdapter accountAdapter;
    
    /** 分享回调*/
    private InfoCallback shareObserver;
    
    /** 账号中心界面中的activity */
    private Activity activity;

    private String userName;
    private String sessionToken;
    /** 购买回调*/
    private IntStringCallback paymentListener;
    /** 分享回调*/
    private CodeMessageCallback shareListener;
   
    /** 浮窗是否展示 */
    private boolean floatingShown = false;
    
    /** 浮窗是否允许展示 */
    public boolean floatingEnabled = true;

    
    /**
     * 私有的构造方法
     */
    private YkhwApiFactory() {
        // Created here so that putExtraParams and getExtraParams find a map; nothing in this class
        // reassigns it.
        extraParams = new HashMap<String, String>();

    }
    
    /**
     * 设置语言
     * @param context 
     */
    @SuppressWarnings("deprecation")
	private void applyLanguage(Context context) {
    	// Starts from the device locale's language and country, which the game's useLang config
    	// value can override below.
    	String lang = context.getResources().getConfiguration().locale.getLanguage();
		String ctry = context.getResources().getConfiguration().locale.getCountry();
    	String tlang = SdkConfig.getInstance().getConfigValue(context,"useLang");
    	Logger.debug(TAG, "当前手机系统语言是：" + lang);
    	Logger.debug(TAG, "当前手机系统国家是" + ctry);
    	Logger.debug(TAG, "游戏设置语言" + tlang);
		// Config codes map to language codes: ja to ja, kr to ko, cn and tw to zh; tw also forces
		// the country to TW, while cn keeps the device's country.
		if (tlang.equalsIgnoreCase("ja")) {
			lang = Locale.JAPAN.getLanguage();
		} else if (tlang.equalsIgnoreCase("cn")) {
			lang = Locale.TRADITIONAL_CHINESE.getLanguage();
		} else if (tlang.equalsIgnoreCase("kr")) {
			lang = Locale.KOREA.getLanguage();
		} else if (tlang.equalsIgnoreCase("tw")) {
			lang = Locale.TRADITIONAL_CHINESE.getLanguage();
			ctry = "TW";
		}
		// Chinese is split by country: zh with CN becomes simplified Chinese (code 1). For
		// example, useLang cn on a device set to HK matches neither Chinese branch and ends as
		// English (code 0).
		if (lang.equals(Locale.TRADITIONAL_CHINESE.getLanguage())&& ctry.equals("CN")) {
			Logger.debug(TAG, "当前SDK语言是：中文");
			// ValidationRules.lang records the choice as a number: 0 other/English, 1 simplified
			// Chinese, 2 traditional Chinese, 3 Japanese, 4 Korean.
			ValidationRules.lang = 1;
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			config.locale = Locale.SIMPLIFIED_CHINESE;
			// Rewrites the locale on this context's Resources in place, so later lookups through
			// these resources use the chosen language.
			resources.updateConfiguration(config, dm);
		} else if (lang.equals(Locale.TRADITIONAL_CHINESE.getLanguage())&& ctry.equals("TW")) {
			Logger.debug(TAG, "当前SDK语言是：中文繁体");
			ValidationRules.lang = 2;
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			config.locale = Locale.TRADITIONAL_CHINESE;
			resources.updateConfiguration(config, dm);
		} else if (lang.equals(Locale.JAPAN.getLanguage())) {
			Logger.debug(TAG, "当前SDK语言是：日文");
			ValidationRules.lang = 3;
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			config.locale = Locale.JAPAN;
			resources.updateConfiguration(config, dm);
		} else if (lang.equals(Locale.KOREA.getLanguage())) {
			Logger.debug(TAG, "当前SDK语言是：韩文");
			ValidationRules.lang = 4;
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			config.locale = Locale.KOREA;

			resources.updateConfiguration(config, dm);
		} else {
			Logger.debug(TAG, "当前SDK语言是：其他（则默认英文）");
			// No locale update on this branch, so resources keep the device's own configuration.
			ValidationRules.lang = 0;
		}
		
	}
	
	/**
	 * 单例
	 *
	 * @return YKHWApi
	 */
	public static YkhwApiFactory getInstance() {
		// Lazy creation with no locking; every static getter in ApiAccessor reaches the fields
		// through this.
		if (null == instance) {
			instance = new YkhwApiFactory();
		}
		return instance;
	}
	
	public CodeMessageCallback getShareListener() {

		return shareListener;
	}

	//获取用户代理
	public String getPlatformInfo(Activity context) {

		return DeviceInfoModel.getInstance().getUserAgent(context);
	}

	/**
	 * Initialises Lolly with the given context; the matching release call is in destroy.
	 */
	public void releaseResources(Context context) {
		Lolly.getInstance();
		Lolly.init(context);
	}



	public void init(Context context) {
        
        // Passes ignoreNotice as false; this path also sets up HTTP, the SDK activity and the
        // language before the core step.
        initSdkWithLocale(context, false);
    }

    public void initWithCallback(Context context, HeaderCallback callback) 
    {
        // Skips the HttpManager setup, SdkManager.setActivity and applyLanguage that init
        // performs; only the core step runs, with the caller's callback.
        initSdkCore(context, callback, false);                
    }
    
    public void initSdkCore(Context context, HeaderCallback callback, boolean ignoreNotice) 
    {

    	// A null context stops here, before logging is switched on or any model is initialised.
    	if (context == null) 
    	{
    		Logger.debug(TAG, "初始化上下文为空");

    		return;
    	}    	
    	Logger.enabled = true;
		// The cast makes an Activity a precondition; any other Context type throws
		// ClassCastException.
		activity = (Activity) context;
		//初始化model
        InitModel.getInstance().init(context, callback);
        
  
    }

    public void initSdkWithLocale(Context context, boolean ignoreNotice) {
   	 
    	// HTTP and the SdkManager activity are set before the language and core steps; this cast
    	// also requires an Activity.
    	HttpManager.getInstance().init(context);
		SdkManager.getInstance().setActivity((Activity) context);
		//设置语言
        applyLanguage(context);
        
       // On this path the core step gets a null callback, so InitModel receives no HeaderCallback.
       initSdkCore(context,null, ignoreNotice);
        
    }

	/*
	  设置登录回调
	 */

	public void setLoginObserver(StringCallback loginObserver) {
    	// Null is ignored, so a registered login observer cannot be cleared through this setter;
    	// setRoleObserver and setPayObserver behave the same way.
    	if (null != loginObserver) {
    		this.loginObserver  = loginObserver;
    	}
	}

    
    /**
     * 设置支付回调
     * @param paymentListener 支付回调
     */
	public void setPaymentListener(IntStringCallback paymentListener) {
	    // Unlike the observer setters, null is stored here and clears any earlier listener; the
	    // logout and share setters do the same.
	    this.paymentListener  = paymentListener;  

	 
	}


	public void setLogoutListener(TextCallback logoutListener) {
	    this.logoutListener  = logoutListener;   
	}

	public void setShareListener(CodeMessageCallback shareListener) {
	    this.shareListener  = shareListener;   
	}
    
    
    /**
     * 设置上传角色回调
     * @param roleObserver 上传角色回调
     */
	public void setRoleObserver(MessageCallback roleObserver) {
		if (null != roleObserver) {
			this.roleObserver = roleObserver;
		}
	}

    
    /**
     * 设置支付回调
     * @param payObserver 支付回调
     */
	public void setPayObserver(PayCallback payObserver) {
		if (null != payObserver) {
			this.payObserver = payObserver;
		}
	}

	public boolean isLoggedIn(Activity activity) {

		// Both saved values must be non-empty and not the literal text null; for example, an
		// account with a token stored as "null" yields false.
		String account = UserAccountStore.getUserInfo("saved_account", activity);
		String token = UserAccountStore.getUserInfo("token", activity);
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token) || account.equals("null") || token.equals("null")) {
			return false;
		}
		return true;

	}
	
	public boolean hasUserId() {
		// Reads the account name from SessionManager, not from this class's userName field.
		String userId = SessionManager.getInstance().getAccountName();
		return !TextUtils.isEmpty(userId);
	}

	/*
		注销账号


	 */
	public void logout(Activity activity) {

		// The activity is recorded even when logout is then refused for lack of a user id.
		this.activity = activity;

		if (TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
			Logger.debug(TAG, "loginout fail,UserID is null !");
			return;
		}
		Log.e("my_log","logout " + ValidationRules.bindState);
		 // A positive bindState leads to the logout dialog with logoutListener; zero or a negative
		 // value shows a prompt to bind the account instead.
		 if (ValidationRules.bindState > 0) {
			SessionManager.getInstance().showLogoutDialog(activity,logoutListener);
		}else 

		{
			// Message, title and button texts are looked up by resource name in the activity's
			// string resources.
			String message = String.format(activity.getString(ResourceUtils.getResourceId(activity, "string",
					"XG_Swich_account_Hint_1")));
			String title = String.format(activity.getString(ResourceUtils.getResourceId(activity, "string",
					"XG_Bind_To_Bind")));

			String button = String.format(activity.getString(ResourceUtils.getResourceId(activity, "string",
					"XG_Public_Cancel")));

			DialogHelper.showBindAccountDialog(activity, message,title,button);
		}
	}


	/**
	 * 检查公告
	 *
	 * @param context 上下文
	 */
	public void checkNotice(Context context) {
		// Notices are checked only when the SDK is enabled and notices are not disabled.
		if (ConfigFlags.sdkEnabled && !ConfigFlags.noticeDisabled) {
			new NoticeChecker(context).check();
		}
	}


    /**
     * 初始化前的一些处理，启动浮窗，启动埋点，启动google支付服务
     *
     */
    public void startInit(Activity activity) {
    	Logger.info(TAG, "初始化开始.");
    	// The floating window needs all three conditions: SDK enabled, floatingOnInit set, and
    	// floatingEnabled not turned off through setFloatingEnabled.
    	if (ConfigFlags.sdkEnabled && ConfigFlags.floatingOnInit) {
    		if (this.floatingEnabled) {
    			this.startFloating(activity);
    		}
    	}
         
    	// Tracking applies its own flag checks inside startTracking.
    	YkhwApiFactory.getInstance().startTracking(activity);      


         // 开启google支付服务
         InitPurchaseTask.getInstance().init();
         
         // Cleared last, after tracking and the purchase service have been started.
         ConfigFlags.initializing = false;
     
    }

	public void showNotice(Activity activity) {
		YkhwApiFactory.getInstance().checkNotice(activity);

	}

	public void sendRequest(Context context, ProductInfo productInfo, NoticeCallback callback) {
		// Hands the order and callback straight to PayModel.startPay, with no checks here.
		PayModel.getInstance().startPay(context, productInfo, callback);

	}




	/*
		进入渠道登录页面
	*/

	public void openUserCenter(Activity activity) {

		this.activity = activity;
		LoginManager.getInstance().showLogin(activity);

	}

	public void openLogin(Activity activity) {

		// Unlike the other screen openers, this one does not record the activity before showing
		// SessionManager's restart dialog with logoutListener.
		SessionManager.getInstance().showRestartDialog(activity,logoutListener);


	}


	public void startTracking(Activity activity) {
		if (ConfigFlags.sdkEnabled && !ConfigFlags.trackingDisabled) {
			TrackingManager.getInstance().track(activity);
		}
	}


	/**
	 * 设置浮窗是否允许展示
	 *
	 * @param floatingEnabled 浮窗是否允许展示
	 */
	public void setFloatingEnabled(boolean floatingEnabled) {
		// Read only by startInit; startFloating itself does not check it.
		this.floatingEnabled = floatingEnabled;
	}



	/**
	 * 额外的参数信息 设置
	 *
	 * @param promoteId   推广员ID
	 * @param promoteName 推广员名称
	 * @param gameId      游戏ID
	 * @param gameName    游戏名称
	 * @param gameAppId   渠道过来的Appid
	 * @param signKey     签名的key
	 * @param address     外接地址
	 */
	public void putExtraParams(String promoteId, String promoteName,
							   String gameId, String gameName, String gameAppId,
							   String signKey, String address) {
		// Fixed keys mean a later call overwrites all seven entries; null arguments are stored as
		// null values.
		extraParams.put("paysdk_promoteid", promoteId);
		extraParams.put("paysdk_promotename", promoteName);
		extraParams.put("paysdk_gameid", gameId);
		extraParams.put("paysdk_gamename", gameName);
		extraParams.put("paysdk_gameappid", gameAppId);
		extraParams.put("paysdk_signkey", signKey);
		extraParams.put("paysdk_address", address);
	}

	/*打开用户的登录界面
	 */
	public void openLoginPage(Activity activity) {

		this.activity = activity;
		LoginManager.getInstance().loginWithSavedToken(activity);
	}



    public void shareToPlatform(Activity activity,String typeId,String title,
			String text, String image, String shareUrl,InfoCallback shareCallback) {

		if (null == activity) {
			Logger.debug(TAG, "fun#share context is null");
			return;
		}
		// Rejected only when all four fields are empty; shareContent instead rejects the call if
		// any one of them is empty.
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)
				&& TextUtils.isEmpty(image) && TextUtils.isEmpty(shareUrl)) {
			Logger.debug(TAG, "fun#share data is have null");
			return;
		}

		// Replaced on each call and cleared on null, so a callback from an earlier share is not
		// reused; ApiAccessor.getShareObserver reads this field.
		if (null != shareCallback) {
			shareObserver = shareCallback;
		} else {
			shareObserver = null;
			Logger.debug(TAG, "fun#share IGPShareObsv is null");

		}
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.title=title;
		shareInfo.text=text;
		shareInfo.image=image;
		shareInfo.shareUrl=shareUrl;

		// typeId is passed to ShareUtils without any check here.
		ShareUtils.shareToPlatform(activity, typeId, shareInfo);
	}

    /**
     * 调用登录demo
     *
     * @param exitObserver 退出
     */
    public void startLogin(Context context, OrderCallback exitObserver) {

    	if (null == context) {

    		Logger.debug(TAG, "fun#startlogin context is null");
    		return;
    	}

    	// Same store-or-clear pattern as sharing; ApiAccessor.getExitObserver reads this field
    	// through getExitObserverValue.
    	if (null != exitObserver) {
    		this.exitObserver = exitObserver;
    	} else {
			this.exitObserver = null;
    		Logger.debug(TAG, "fun#startlogin IGPExitObsv is null");

    	}
    	// The same context is passed for both parameters of the hint dialog.
    	DialogHelper.showHintDialog(context, context);


    }
    
 
	public void shareContent(Context context, String title, String msg,String imageUrl,String url,InfoCallback shareCallback) {
		if (null==context) {

			Logger.debug(TAG, "fun#share context is null");
			return;
		}	
		if (TextUtils.isEmpty(title)||TextUtils.isEmpty(msg)||TextUtils.isEmpty(imageUrl)||TextUtils.isEmpty(url)) {
			Logger.debug(TAG, "fun#share data is have null");
			return;
		}	
		// Stops only when sharing is enabled yet every platform flag is off; with shareEnabled
		// false the share screen still opens.
		if (ValidationRules.shareEnabled
				&&!ValidationRules.shareQq
				&&!ValidationRules.shareQzone
				&&!ValidationRules.shareWeChat
				&&!ValidationRules.shareMoments
				&&!ValidationRules.shareLine
				&&!ValidationRules.shareTwitter) {
			
			Logger.debug(TAG, "fun#do not have share type");
            // Shows the XG_Share_Notype string from resources before returning.
            ToastHelper.showMessageOnUi(context, String.format(context.getString(ResourceUtils.getResourceId(context, "string", "XG_Share_Notype"))));
			return;
		}			
		
		if (null != shareCallback) {
			
			shareObserver = shareCallback;
		} else {
			
			shareObserver = null;
			Logger.debug(TAG, "fun#share IGPShareObsv is null");

		}
		
		// The four checked values travel as Intent extras keyed title, msg, imageUrl and url to
		// YKHWShareActivity.
		Intent it = new Intent(context,YKHWShareActivity.class);
		
		it.putExtra("title", title);
		it.putExtra("msg", msg);
		it.putExtra("imageUrl", imageUrl);
		it.putExtra("url", url);
		context.startActivity(it);

	}
	

	
	
	/**
	 * 获取设备id
	 * @param context 应用Context上下文
	 */
	public String getAccountId(Activity context) {
		// Delegates to DeviceInfoModel.getAdId; nothing is cached here.
		return DeviceInfoModel.getInstance().getAdId(context);

	}


	/**
	 * Opens third-party account binding through LoginManager.
	 */
	public void openPayment(Activity activity) {

		this.activity = activity;

		// Records the activity, then opens LoginManager's third-party binding screen.
		LoginManager.getInstance().openBindThirdAccount(activity);
	}





	
	/**
	 * 获取userName
	 * @param context 应用Context上下文
	 */
	public String getUserName(Activity context) {


		// Returns DeviceInfoModel's Android id value, not the userName field.
		return DeviceInfoModel.getInstance().getAndroidId(context);
	}



	public void openHelpCenter(Activity activity) {

		this.activity = activity;
		// Uses the activity field just stored to start LoginManager's account login.
		LoginManager.getInstance().startAccountLogin(this.activity);

	}


	/**
	 * 获得AccountAdapter
	 */
	public AccountAdapter getAccountAdapter() {
		if (null != accountAdapter) {
			return accountAdapter;
		}
		return null;
	}

	/*
		打开切换用户界面
	*/
	public void openBindPage(Activity activity) {

		this.activity = activity;

		// Opens LoginManager's account-switch screen after recording the activity.
		LoginManager.getInstance().openSwitchAccount(activity);

	}

	/*
			打开兑换码界面
		*/
	public void openCodeActivity(Activity activity) {

		this.activity = activity;
		// Launches YKHWCodeActivity directly from the given activity.
		activity.startActivity(new Intent(activity, YKHWCodeActivity.class));

	}
	
	
	/**
	 * 获取购买监听
	 */
	public IntStringCallback getPaymentListener() {
		// Returns null until setPaymentListener has stored a listener, or after a null was stored.
		if (null != paymentListener) {
			return paymentListener;
		}
		return null;
	}
	

	/**
	 * 打开浮窗
	 * @param context 应用Context上下文
	 */
	@SuppressLint("NewApi")
	public void startFloating(Context context) {
		// The floatingShown flag makes repeated calls show the window only once; stopFloating
		// resets it so that a later call can show it again.
		if (!floatingShown) {
			floatingShown = true;
			Logger.debug(TAG, "fun#startFloating");
			FloatingWindowController.getInstance(context).show();
		}
	}


	public Activity getActivity() {
		return activity;
	}

	/**
	 * 关闭浮窗
	 * @param context 应用Context上下文
	 */
	public void stopFloating(Context context) {
		// Hides the window only while floatingShown is set, so each hide pairs with an earlier
		// show from this class.
		if (floatingShown) {
			floatingShown = false;
			Logger.debug(TAG, "fun#stopFloating");
			FloatingWindowController.getInstance(context).hide();
		}
	}

	/**
	 * 获取Mac地址
	 * @param context 应用Context上下文
	 */
	public String getUserToken(Activity context) {

		// Returns DeviceInfoModel.getMacAddress2, not a session token.
		return DeviceInfoModel.getInstance().getMacAddress2(context);

	}

	public void destroy() {
		// Releases Lolly, which releaseResources initialised.
		Lolly.getInstance().release();
	}






	/*
	获取绑定状态
	*/

	public String getBindState(Activity activity) {

		// Returns DeviceInfoModel.getImei for the activity; the bind state used by logout is kept
		// in ValidationRules.bindState instead.
		return DeviceInfoModel.getInstance().getImei(activity);
	}



	/**
	 * 上传角色信息
	 * @param info        角色信息
	 * @param errorCallback 回调监听
	 *
	 */
	public void submitRoleInfo(AccountInfo info, ErrorCallback2 errorCallback) {
		// A null role is logged and dropped, and errorCallback is not called in that case.
		if (info == null) {
			Logger.debug(TAG, "roleinfo is null !");
			return;
		}
		// Each call builds a new uploader that carries the role and callback, then starts its
		// upload.
		RoleUploader uploader = new RoleUploader(info, errorCallback);
		uploader.uploadRole();
	}


	/**
	 * 获取Uuid
	 *
	 * @param context 应用Context上下文
	 */
	public String getAccountNumber(Activity context) {


		// Returns DeviceInfoModel.getUuid for this activity.
		return  DeviceInfoModel.getInstance().getUuid(context);
	}


	/**
	 * 获得注销回调
	 * @return IGPExitObsv
	 */
	public  OrderCallback getLogoutObserver() {
		if (null != logoutObserver) {
			return logoutObserver;
		}
		return null;
	}
	/**
	 * 获得退出回调
	 * @return IGPExitObsv
	 */
	protected OrderCallback getExitObserverValue() {
		// Protected, so ApiAccessor in the same package can read it; it stays null until
		// startLogin stores an observer.
		return exitObserver;
	}
	/**
	 * 获得支付回调
	 * @return IGPPayObsv
	 */
	public PayCallback getPayObserverValue() {
		return payObserver;
	}

	/**
	 * 获得登录回调
	 */
	public StringCallback getLoginObserverValue() {
		return loginObserver;
	}

	/**
	 * 获取App的主Activity
	 *
	 * @return 主Activity
	 */
	public Class<?> getMainActivityClass() {
		if (null != mainActivityClass) {
			return mainActivityClass;
		}
		return null;
	}
	/**
	 * 获得上传角色信息接口
	 * @return IGPRoleObsv
	 */
	public MessageCallback getRoleObserverValue() {
		return roleObserver;
	}

	/**
	 * 获取额外参数信息
	 *
	 * @return 额外参数信息
	 */
	public Map<String, String> getExtraParams() {
		// The constructor always sets the map, so callers get the live map that putExtraParams
		// fills, and changes they make show up here.
		if (null != extraParams) {
			return extraParams;
		}
		return new HashMap<String, String>();
	}


	/**
	 * 获取渠道号
	 */

	public String getChannelId(Context context) {
		// Returns DeviceInfoModel's network type for this context.
		return DeviceInfoModel.getInstance().getNetworkType(context);
	}

	/**
	 * 获取SDK版本
	 * @param context 应用Context上下文
	 */

	public String getSdkVersion(Context context) {
		// Returns DeviceInfoModel's operator value for this context.
		return DeviceInfoModel.getInstance().getOperator(context);
	}



	/**
	 * 获取游戏ID
	 */

	public String getGameId() {

		// Returns DeviceInfoModel's OS version string.
		return DeviceInfoModel.getInstance().getOsVersion();
	}

	/**
	 * 获取游戏Key
	 */
	public String getGameKey() {

		// Returns DeviceInfoModel's phone model string.
		return  DeviceInfoModel.getInstance().getPhoneModel();
	}

	/**
	 * 获取serverId
	 */

	public String getServerId(Activity context) {

		// Returns DeviceInfoModel's screen resolution for this activity.
		return   DeviceInfoModel.getInstance().getScreenResolution(context);
	}


	/**
	 * 获得账户的token
	 */
	public String getAccountToken() {
		return sessionToken;
	}

	/**
	 * 获得账户名
	 */
	public String getAccountName() {
		return userName;
	}



	/**
	 * 获得分享回调接口
	 */
	protected InfoCallback getShareObserverValue() {
		// Holds whatever the latest share call stored, which may be null.
		return shareObserver;
	}


}
