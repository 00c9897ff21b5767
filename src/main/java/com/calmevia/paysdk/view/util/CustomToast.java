/*
 * Wraps a Toast that shows a custom layout, "util_ykhw_toast", whose text view holds the message.
 * Instances are created only through make. setPosition and show pass through to the wrapped Toast,
 * and setMessage can change the text after creation.
 */
package com.calmevia.paysdk.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmevia.paysdk.utils.ResourceUtils;

/**
 *
 * 定制Toast
 *
 */
public class CustomToast {

  private Toast toast;
  private TextView messageView;

  private CustomToast(Context context, CharSequence text, int duration) {
    // Inflated with no parent, since the Toast takes the view through setView.
    View v = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "util_ykhw_toast"), null);
    messageView = (TextView) v.findViewById(ResourceUtils.getId(context, "tv_mch_toast"));
    messageView.setText(text);
    toast = new Toast(context);
    toast.setDuration(duration);
    toast.setView(v);
  }

  public static CustomToast make(Context context, CharSequence text, int duration) {
    return new CustomToast(context, text, duration);
  }

  public void setPosition(int gravity, int offsetX, int offsetY) {
    if (toast != null) toast.setGravity(gravity, offsetX, offsetY);
  }

  public void setMessage(String msg) {
    messageView.setText(msg);
  }

  public void show() {
    if (toast != null) toast.show();
  }

}
