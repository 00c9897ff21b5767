/*
 * Binds the dialog_etiquette_class_graduation layout and exposes a close image, an SVGA image
 * view, four text views, a view_bg view and the root layout itself. inflate creates the tree and
 * delegates to bind. bind resolves each child by id, stops at the first missing one and throws
 * with its resource name, so a returned instance always has every field set. The root is reachable
 * both through getRoot() and through the public root field.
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

public final class DialogEtiquetteClassGraduationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Not looked up by id: bind fills it with the passed root view, so root and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View viewBg;

    private DialogEtiquetteClassGraduationBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ImageView ivClose, @NonNull ConstraintLayout root, @NonNull SVGAImageView svgaImage,
                                                  @NonNull TextView tvContent, @NonNull TextView tvNick, @NonNull TextView tvNo,
                                                  @NonNull TextView tvTime, @NonNull View viewBg) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.root = root;
        this.svgaImage = svgaImage;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvNo = tvNo;
        this.tvTime = tvTime;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEtiquetteClassGraduationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEtiquetteClassGraduationBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root even when parent is given.
        // parent still supplies layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.dialog_etiquette_class_graduation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEtiquetteClassGraduationBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw after this block. At that point id holds the first
        // absent id in the order checked.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // Cast right after iv_close is found, so a root that is not a ConstraintLayout fails
            // here with ClassCastException before the remaining lookups run.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.svga_image;
            // A child with this id of any type other than SVGAImageView or a subclass fails the
            // cast.
            SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
            if (svgaImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = (TextView) rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = (TextView) rootView.findViewById(id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            // The first argument is the same object as root, cast again.
            return new DialogEtiquetteClassGraduationBinding((ConstraintLayout) rootView, ivClose, root,
                    svgaImage, tvContent, tvNick, tvNo, tvTime, viewBg);
        }
        // Builds the message from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
