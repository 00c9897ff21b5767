/*
 * Wraps the inflated my-scene layout and holds direct references to its button, advertisement
 * frame and images, refresh layout, empty-state container and web view. Either inflate overload
 * inflates the layout and hands the root to bind, which looks up each child by id and builds the
 * binding only when all eight are found. Callers can also call bind directly on a view they
 * inflated themselves, as long as its root is a RelativeLayout. Fields are final and set once in
 * the private constructor, so a binding always refers to one view tree.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritec.general.widgets.CustomRoundImageView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.view.BaseWebView;

/**
 * 新版 我的 ScenceFragment构建布局
 */
public final class FragmentMySceneNewBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot so its type matches what the ViewBinding
   * interface returns.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnGetAgain;

  @NonNull
  public final FrameLayout flAdvertise;

  @NonNull
  public final CustomRoundImageView ivAdvertise;

  @NonNull
  public final ImageView ivHideAdvertise;

  @NonNull
  public final ImageView ivShowAdvertise;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNoContainer;

  @NonNull
  public final BaseWebView webview;

  private FragmentMySceneNewBinding(@NonNull RelativeLayout root, @NonNull Button btnGetAgain,
      @NonNull FrameLayout flAdvertise, @NonNull CustomRoundImageView ivAdvertise,
      @NonNull ImageView ivHideAdvertise, @NonNull ImageView ivShowAdvertise,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlNoContainer,
      @NonNull BaseWebView webview) {
    this.root = root;
    this.btnGetAgain = btnGetAgain;
    this.flAdvertise = flAdvertise;
    this.ivAdvertise = ivAdvertise;
    this.ivHideAdvertise = ivHideAdvertise;
    this.ivShowAdvertise = ivShowAdvertise;
    this.refreshLayout = refreshLayout;
    this.rlNoContainer = rlNoContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMySceneNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySceneNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout params; attaching is always done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_my_scene_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySceneNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A missing view breaks out of this block and skips the constructor; lookups stop at the first
    // missing id, so only that one is reported.
    missingId: {
      id = R.id.btn_get_again;
      Button btnGetAgain = rootView.findViewById(id);
      if (btnGetAgain == null) {
        break missingId;
      }

      id = R.id.flAdvertise;
      FrameLayout flAdvertise = rootView.findViewById(id);
      if (flAdvertise == null) {
        break missingId;
      }

      id = R.id.ivAdvertise;
      CustomRoundImageView ivAdvertise = rootView.findViewById(id);
      if (ivAdvertise == null) {
        break missingId;
      }

      id = R.id.ivHideAdvertise;
      ImageView ivHideAdvertise = rootView.findViewById(id);
      if (ivHideAdvertise == null) {
        break missingId;
      }

      id = R.id.ivShowAdvertise;
      ImageView ivShowAdvertise = rootView.findViewById(id);
      if (ivShowAdvertise == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_container;
      RelativeLayout rlNoContainer = rootView.findViewById(id);
      if (rlNoContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      BaseWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentMySceneNewBinding((RelativeLayout) rootView, btnGetAgain, flAdvertise,
          ivAdvertise, ivHideAdvertise, ivShowAdvertise, refreshLayout, rlNoContainer, webview);
    }
    // getResourceName gives the package:type/name form, so a tree without flAdvertise ends with a
    // message naming the flAdvertise id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
