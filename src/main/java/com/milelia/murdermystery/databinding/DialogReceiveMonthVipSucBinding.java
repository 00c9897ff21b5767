/*
 * Gives typed access to a light image, an SVGAImageView and a sure text in the
 * dialog_receive_month_vip_suc layout, whose root is a ConstraintLayout. The inflate overloads
 * create that root and call bind, which resolves the three children and constructs the binding.
 * The SVGA view comes from the SVGAPlayer animation library and is only located here, not loaded
 * or started.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.milelia.murdermystery.R;

public final class DialogReceiveMonthVipSucBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView sureText;

  private DialogReceiveMonthVipSucBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lightImage, @NonNull SVGAImageView svgaImage, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.lightImage = lightImage;
    this.svgaImage = svgaImage;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveMonthVipSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveMonthVipSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached afterwards only if requested, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_receive_month_vip_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveMonthVipSucBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLight;
      ImageView lightImage = (ImageView) rootView.findViewById(id);
      if (lightImage == null) {
        break missingId;
      }

      // The cast requires the layout to declare an SVGAImageView at this ID. A plain ImageView
      // here would throw ClassCastException instead of reaching the missing-view message.
      id = R.id.svgaCaidai;
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = (TextView) rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to layouts whose root is that class.
      return new DialogReceiveMonthVipSucBinding((ConstraintLayout) rootView, lightImage, svgaImage,
          sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
