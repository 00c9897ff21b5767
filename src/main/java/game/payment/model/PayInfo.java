/*
 * Carries a goods name, a goods price kept as a string and a payMd5Key string, each null until
 * set. toString prints all three in one bracketed line.
 */
package game.payment.model;

public class PayInfo {
	private String goodsName;
	private String goodsPrice;
	private String payMd5Key;
	
	public String getGoodsName() {
		return goodsName;
	}
	
	public String getGoodsPrice() {
		return goodsPrice;
	}
	
	public String getPayMd5Key() {
		return payMd5Key;
	}
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	
	public void setPayMd5Key(String payMd5Key) {
		this.payMd5Key = payMd5Key;
	}
	
	public String toString() {
		return "PayInfo [goodsName=" + this.goodsName + ", goodsPrice=" + this.goodsPrice + ", payMd5Key=" + this.payMd5Key + "]";
	}
}
