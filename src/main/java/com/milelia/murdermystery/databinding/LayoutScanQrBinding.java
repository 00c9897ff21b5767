/*
 * Binds the QR scanning layout, which holds a barcode camera surface, a status TextView and a
 * viewfinder overlay. inflateInto inflates the layout straight into the given parent and then
 * binds the parent, so the root of this binding is that parent, not a view created by the
 * inflater. bind requires all three child IDs to be present under whatever root it receives.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.view.QrView;

public final class LayoutScanQrBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root can be any container, such as the parent passed to
     * inflateInto.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BarcodeView barcodeView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final QrView viewfinderView;

    private LayoutScanQrBinding(@NonNull View rootView, @NonNull BarcodeView barcodeView,
                                @NonNull TextView statusView, @NonNull QrView viewfinderView) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
        this.statusView = statusView;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScanQrBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with a NullPointerException whose message is
        // "parent", before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent,
        // which is why bind searches parent for them.
        inflater.inflate(R.layout.layout_scan_qr, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutScanQrBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // Lookups run in the order surface, status, viewfinder; at the first null, control
            // leaves the block with id naming that view.
            id = R.id.zxing_barcode_surface;
            BarcodeView barcodeView = rootView.findViewById(R.id.zxing_barcode_surface);
            if (barcodeView != null) {
                id = R.id.zxing_status_view;
                TextView statusView = rootView.findViewById(R.id.zxing_status_view);
                if (statusView != null) {
                    id = R.id.zxing_viewfinder_view;
                    QrView viewfinderView = rootView.findViewById(R.id.zxing_viewfinder_view);
                    if (viewfinderView != null) {

                        return new LayoutScanQrBinding(rootView, barcodeView, statusView, viewfinderView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
