/*
 * Activity lifecycle hooks that keep Amazon purchase state in step with the app. On every start or
 * resume, they ask PurchasingService for purchase updates since the last request and raise the
 * static amazonPayReady flag if the call does not throw. On destroy, they wipe all stored purchase
 * data in the shared PurchaseHandler, if one has been created.
 */
package com.telrilin.amazon.purchase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.amazon.device.iap.PurchasingService;
import com.telrilin.amazon.AmazonSdk;
import com.telrilin.amazon.http.Logger;

public class AmazonLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  /**
   * Set to true only after getPurchaseUpdates returns normally; nothing shown here sets it back to
   * false.
   */
  public static boolean amazonPayReady = false;

  private static volatile AmazonLifecycleCallbacks instance = null;

  public static AmazonLifecycleCallbacks getInstance() {
    if (instance == null) {
      synchronized (AmazonLifecycleCallbacks.class) {
        instance = new AmazonLifecycleCallbacks();
      }
    }
    return instance;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    Logger.info("Amazon Pay onActivityStarted");
    try {
      // Passing false asks only for updates since the previous request, not the full purchase
      // history.
      PurchasingService.getPurchaseUpdates(false);
      amazonPayReady = true;
    } catch (Throwable ignored) {
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Logger.info("Amazon Pay onActivityResumed");
    try {
      PurchasingService.getPurchaseUpdates(false);
      amazonPayReady = true;
    } catch (Throwable ignored) {
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // AmazonSdk.purchaseHandler is created by PurchaseHandler.init and stays null until then, so a
    // destroy before init does nothing.
    PurchaseHandler handler = AmazonSdk.purchaseHandler;
    if (handler != null) {
      handler.clearAll();
    }
  }


}
