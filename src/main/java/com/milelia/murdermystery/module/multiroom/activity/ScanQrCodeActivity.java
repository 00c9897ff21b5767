/*
 * Hosts a barcode scanner view as a full screen with a title bar whose left button closes it.
 * Scanning is run by CaptureManager, configured from the launch intent and saved state. Each
 * lifecycle, key and state-saving callback is forwarded to it after the superclass call.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.view.TitleBar;

public class ScanQrCodeActivity extends BaseAppCompatActivity {
  private DecoratedBarcodeView decoratedBarcodeView;
  private CaptureManager captureManager;

  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_scan_qr_code);
    TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
    titleBar.setTitle(R.string.qrcode_scan);
    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ScanQrCodeActivity.this.finish();
      }
    });
    this.decoratedBarcodeView = (DecoratedBarcodeView) this.findViewById(R.id.dbv);
    this.captureManager = new CaptureManager(this, this.decoratedBarcodeView);
    this.captureManager.initializeFromIntent(this.getIntent(), bundle);
    // Starts decoding right away, so scanning begins as soon as the screen is created.
    this.captureManager.decode();
  }

  protected void onDestroy() {
    super.onDestroy();
    this.captureManager.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The scanner view gets the key first, and the activity's default handling runs only if the
    // view does not consume it.
    return this.decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  protected void onPause() {
    super.onPause();
    this.captureManager.onPause();
  }

  protected void onResume() {
    super.onResume();
    this.captureManager.onResume();
  }

  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    this.captureManager.onSaveInstanceState(outState);
  }
}
