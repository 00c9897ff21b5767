/*
 * Payment record with money, name, status, time, trade number and type, all kept as strings, which
 * can also hold a list of further GameRecordEntity records. getInstance creates one shared
 * instance on its first call and returns that same object afterwards. The constructor stays
 * public, so separate records can still be made, such as the entries placed in gameRecordes.
 */
package game.payment.model;

import java.util.ArrayList;
import java.util.List;

public class GameRecordEntity {
	private String payMoney;
	private String payName;
	private String payStatus;
	private String payTime;
	private String payTradeNo;
	private String payType;
	/**
	 * Each entity owns its own list, created empty in the constructor. getGameRecordes returns it
	 * directly, so callers add to it in place, and setGameRecordes replaces it.
	 */
	private List<GameRecordEntity> gameRecordes;
	private static GameRecordEntity instance;
	private static final String TAG = "GameRecordEntity";
	
	public GameRecordEntity(){
		gameRecordes = new ArrayList<>();
	}
	
	public static GameRecordEntity getInstance(){
		if(instance == null){
			instance = new GameRecordEntity();
		}
		return instance;
	}
	
	public List<GameRecordEntity> getGameRecordes() {
		return gameRecordes;
	}
	
	public String getPayMoney() {
		return payMoney;
	}
	
	public String getPayName() {
		return payName;
	}
	
	public String getPayStatus() {
		return payStatus;
	}
	
	public String getPayTime() {
		return payTime;
	}
	
	public String getPayTradeNo() {
		return payTradeNo;
	}
	
	
	public String getPayType() {
		return payType;
	}
	
	public void setGameRecordes(List<GameRecordEntity> gameRecordes) {
		this.gameRecordes = gameRecordes;
	}
	
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	
	public void setPayName(String payName) {
		this.payName = payName;
	}
	
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	
	public void setPayTradeNo(String payTradeNo) {
		this.payTradeNo = payTradeNo;
	}
	
	
	public void setPayType(String payType) {
		this.payType = payType;
	}
	
	/**
	 * Prints the nested list through each record's own toString, so the output grows with the
	 * depth of nesting.
	 */
	public String toString() {
		return "GameRecordEntity [gameRecordes=" + this.gameRecordes + ", payTime=" + this.payTime + ", payMoney=" + this.payMoney + ", payName=" + this.payName + ", payStatus=" + this.payStatus + ", payType=" + this.payType + ", payTradNo=" + this.payTradeNo + "]";
	}
}
