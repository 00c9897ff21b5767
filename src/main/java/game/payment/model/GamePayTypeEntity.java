/*
 * Set of flags marking which payment methods are available: one boolean per method, plus
 * zfbIsWapPay, a mode flag for the ZFB method. Every flag starts false, so a method counts as
 * available only after its setter turns it on.
 */
package game.payment.model;

public class GamePayTypeEntity 
{
  private  boolean isHaveZFB = false;
  private  boolean isHaveWX = false;
  private  boolean isHaveJBY = false;
  private  boolean isHaveHFB = false;
  private  boolean isHaveJFT = false;
  private boolean zfbIsWapPay = false;
  private boolean isHaveBank = false;
  private boolean isHaveCard = false;
  
  public boolean isHaveCard() {
	return isHaveCard;
  }
  public boolean isHaveBank() {
	return isHaveBank;
  }
  public boolean isHaveHFB() {
	return isHaveHFB;
  }
  public boolean isHaveJBY() {
	return isHaveJBY;
  }
  public boolean isHaveJFT() {
	return isHaveJFT;
  }
  public boolean isHaveWX() {
	return isHaveWX;
  }
  public boolean isHaveZFB() {
	return isHaveZFB;
  }
  /**
   * The accessor names drop the "Is" from zfbIsWapPay, giving isZfbWapPay and setZfbWapPay.
   */
  public boolean isZfbWapPay() {
	return zfbIsWapPay;
  }
  public void setHaveCard(boolean isHaveCard) {
	this.isHaveCard = isHaveCard;
  }
  public void setHaveBank(boolean isHaveBank) {
	this.isHaveBank = isHaveBank;
  }
  public void setHaveHFB(boolean isHaveHFB) {
	this.isHaveHFB = isHaveHFB;
  }
  public void setHaveJBY(boolean isHaveJBY) {
	this.isHaveJBY = isHaveJBY;
  }
  public void setHaveJFT(boolean isHaveJFT) {
	this.isHaveJFT = isHaveJFT;
  }
  public void setHaveWX(boolean isHaveWX) {
	this.isHaveWX = isHaveWX;
  }
  public void setHaveZFB(boolean isHaveZFB) {
	this.isHaveZFB = isHaveZFB;
  }
  public void setZfbWapPay(boolean zfbIsWapPay) {
	this.zfbIsWapPay = zfbIsWapPay;
  }
  
  public String toString()
  {
    // Prints zfbIsWapPay under the label ZFBisWapPay.
    return "GamePayTypeEntity{isHaveZFB=" + isHaveZFB + ", isHaveWX=" + isHaveWX + ", isHaveJBY=" + isHaveJBY + ", isHaveHFB=" + isHaveHFB + ", isHaveJFT=" + isHaveJFT + ", ZFBisWapPay=" + zfbIsWapPay + '}';
  }
}
