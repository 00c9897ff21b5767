package app.pay.core;

import app.callback.ResponseListener;
import app.callback.ResultCallback;
import app.model.PayModel;

/**
 * Static access point for callbacks. Each observer getter reads the YkhwApiFactory singleton at
 * call time, so later registrations are seen.
 */
public class ApiAccessor {
	
	
	public static  ResultCallback gameCallback;
	public static  ResponseListener paymentCallback;

	/** 获得登录回调*/
	public static StringCallback getLoginObserver() {
		return YkhwApiFactory.getInstance().getLoginObserverValue();
	}
	
	/** 获得退出回调*/
	public static OrderCallback getExitObserver() {
		return YkhwApiFactory.getInstance().getExitObserverValue();
	}
	/** 获得支付回调*/
	public static PayCallback getPayObserver() {
		return YkhwApiFactory.getInstance().getPayObserverValue();
		
	}
	
	/** 获得上传角色回调*/
	public static MessageCallback getRoleObserver() {
		return YkhwApiFactory.getInstance().getRoleObserverValue();
	}
	
	/** 获得分享回调*/
	public static InfoCallback getShareObserver() {

		return YkhwApiFactory.getInstance().getShareObserverValue();
	}

	/**
	 * Comes from PayModel, not the factory like the other getters.
	 */
	public static ProductInfo getSdkHelper() {
		return PayModel.getInstance().getChannelCallback();
	}

	/**
	 * The order being paid, as the game handed it to the cashier.
	 */
	public static ProductInfo getOrderInfo() {
		return PayModel.getInstance().getChannelCallback();
	}

	/**
	 * The paying player's account and role, handed in with the order.
	 */
	public static ProductInfo getUserConfig() {
		return PayModel.getInstance().getChannelCallback();
	}




	/**
	 * 设置充值模块的回调监听
	 * @param resultCallback
	 */
	public static void setGameCallback(ResultCallback resultCallback) {
		// Null is ignored, so a registered callback can be replaced but not cleared.
		if(null != resultCallback){
			ApiAccessor.gameCallback = resultCallback;
		}
	}
	
	/**
	 * 设置游戏行为统计的监听
	 * @param eventCallback
	 */
	public static void setPaymentCallback(ResponseListener eventCallback) {
		// Null is ignored here too, so the previous listener is kept.
		if(null != eventCallback){
			ApiAccessor.paymentCallback = eventCallback;
		}
	}
	
}
