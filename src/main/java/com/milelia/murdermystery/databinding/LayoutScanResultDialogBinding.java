/*
 * Binds the scan result dialog layout: a ConstraintLayout holding a barrier, four image-like
 * views, one generic View and five TextViews. inflate and inflateAndAttach both end in bind, which
 * finds the ten child views one by one in a fixed order. It returns a binding only if every view
 * exists and otherwise throws a NullPointerException naming the first missing ID. All fields are
 * final and are set once in the private constructor.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutScanResultDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The barrier is a ConstraintLayout layout helper; it is bound like any other child, so it
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView goodsImage;

    /**
     * Typed as View rather than ImageView, so bind accepts whatever view class the layout declares
     * under iv_script.
     */
    @NonNull
    public final View scriptView;

    @NonNull
    public final ImageView scriptGoodsImage;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive in the order bind finds them: barrier, background, goods image, script
     * view, script goods image, then the cancel, confirm, name, tips and title texts. Swapping two
     * arguments of the same type would still compile but would wire the wrong view to a field.
     */
    private LayoutScanResultDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Barrier barrier,
                                          @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        rootLayout = constraintLayout;
        contentBarrier = barrier;
        bgImage = imageView;
        goodsImage = imageView2;
        scriptView = view;
        scriptGoodsImage = imageView3;
        cancelText = textView;
        confirmText = textView2;
        nameText = textView3;
        tipsText = textView4;
        titleText = textView5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutScanResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LayoutScanResultDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the parent only supplies layout parameters;
        // attaching, if requested, is done by addView.
        View view = inflater.inflate(R.layout.layout_scan_result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static LayoutScanResultDialogBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The ten lookups are nested in order, and id is reassigned before each one. For
            // example, if tv_name is missing, barrier through tv_confirm are found, id is left as
            // R.id.tv_name, tv_tips and tv_title are never searched, and the exception names
            // tv_name.
            id = R.id.barrier;
            Barrier contentBarrier = rootView.findViewById(R.id.barrier);
            if (contentBarrier != null) {
                id = R.id.iv_bg;
                ImageView bgImage = rootView.findViewById(R.id.iv_bg);
                if (bgImage != null) {
                    id = R.id.iv_goods;
                    ImageView goodsImage = rootView.findViewById(R.id.iv_goods);
                    if (goodsImage != null) {
                        id = R.id.iv_script;
                        View scriptView = rootView.findViewById(R.id.iv_script);
                        if (scriptView != null) {
                            id = R.id.iv_script_goods;
                            ImageView scriptGoodsImage = rootView.findViewById(R.id.iv_script_goods);
                            if (scriptGoodsImage != null) {
                                id = R.id.tv_cancel;
                                TextView cancelText = rootView.findViewById(R.id.tv_cancel);
                                if (cancelText != null) {
                                    id = R.id.tv_confirm;
                                    TextView confirmText = rootView.findViewById(R.id.tv_confirm);
                                    if (confirmText != null) {
                                        id = R.id.tv_name;
                                        TextView nameText = rootView.findViewById(R.id.tv_name);
                                        if (nameText != null) {
                                            id = R.id.tv_tips;
                                            TextView tipsText = rootView.findViewById(R.id.tv_tips);
                                            if (tipsText != null) {
                                                id = R.id.tv_title;
                                                TextView titleText = rootView.findViewById(R.id.tv_title);
                                                if (titleText != null) {

                                                    // The cast requires the root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException only at this point, after all
                                                    // ten children have been found.
                                                    return new LayoutScanResultDialogBinding((ConstraintLayout) rootView, contentBarrier, bgImage, goodsImage, scriptView, scriptGoodsImage, cancelText, confirmText, nameText, tipsText, titleText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the ID left in id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
