package com.telrilin.amazon.http;

/**
 * Narrows ResponseCallback2 to string results and HttpException errors.
 */
public interface StringCallback extends ResponseCallback2 {

  @Override
  void onSuccess(String result);

  @Override
  void onError(HttpException httpException);
}
