/*
 * Binds the scene_script_webview layout: inflate builds the tree and passes its root to bind. bind
 * finds an ImageView and a WebView by ID, and the private constructor stores them with the
 * FrameLayout root that getRoot returns.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class SceneScriptWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView jumpImage;

  @NonNull
  public final WebView webView;

  private SceneScriptWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView jumpImage,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.jumpImage = jumpImage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneScriptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneScriptWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; parent only supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.scene_script_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneScriptWebviewBinding bind(@NonNull View rootView) {
    int id;
    // iv_jump is checked before webview, and the first null breaks out with id still holding its
    // ID.
    missingId: {
      id = R.id.iv_jump;
      ImageView jumpImage = rootView.findViewById(id);
      if (jumpImage == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both views are found; the root must be a FrameLayout for the cast to
      // succeed.
      return new SceneScriptWebviewBinding((FrameLayout) rootView, jumpImage, webView);
    }
    // The numeric ID becomes a package:type/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
