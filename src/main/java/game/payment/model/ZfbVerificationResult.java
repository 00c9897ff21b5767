/*
 * Holds ZFB verification values: code, msg, resultSign, payData and tradeNo, plus a zfbMd5Key
 * string. code, msg, tradeNo and zfbMd5Key start as empty strings, so they can be compared without
 * null checks, while resultSign and payData start null.
 */
package game.payment.model;

public class ZfbVerificationResult {
      private String zfbMd5Key = "";
      private String code = "";
      private String msg = "";
      private String resultSign;
      private String payData;
      private String tradeNo = "";
      
      
      public String getCode() {
        return this.code;
      }
      
      public String getMsg() {
        return this.msg;
      }
      
      public String getResultSign() {
        return this.resultSign;
      }
      
      public String getPayData() {
        return this.payData;
      }
      
      public String getTradeNo(){
            return this.tradeNo;
      }
      
      public String getZfbMd5Key() {
        return this.zfbMd5Key;
      }
      
      public void setCode(String code) {
        this.code = code;
      }
      
      public void setMsg(String msg) {
        this.msg = msg;
      }
      
      public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
      }
      
      public void setPayData(String payData) {
        this.payData = payData;
      }
      
      public void setTradeNo(String tradeNo){
             this.tradeNo=tradeNo;
      }
      
      public void setZfbMd5Key(String zfbMd5Key) {
        this.zfbMd5Key = zfbMd5Key;
      }
      
      /**
       * Prints only zfbMd5Key, code and msg, under the label ZFBVerificationResult.
       */
      public String toString() {
        return "ZFBVerificationResult [zfbMd5Key=" + this.zfbMd5Key + ", code=" + this.code + ", msg=" + this.msg + "]";
      }
}
