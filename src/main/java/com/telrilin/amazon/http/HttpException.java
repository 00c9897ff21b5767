/*
 * Runtime exception that carries a numeric code and a message, both of which getMessage folds into
 * the text "code:<n>,message:<text>".
 */
package com.telrilin.amazon.http;

public class HttpException extends RuntimeException {

  private int code = 17;
  private String message = "未知错误";

  public HttpException(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String getMessage() {
    return "code:" + code + ",message:" + message;
  }

  public int getCode() {
    return code;
  }
}
