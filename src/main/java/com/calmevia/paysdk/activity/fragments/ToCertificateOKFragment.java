/*
 * Shows the success layout, which has a single button. The button finishes the host activity,
 * closing it along with every fragment it holds. No session data is read.
 */
package com.calmevia.paysdk.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmevia.paysdk.utils.ResourceUtils;

public class ToCertificateOKFragment extends Fragment{
    private FragmentActivity activity;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the XML root layout parameters are not applied here.
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(),"new_to_certificate_ok_fragment"), null);
        activity = getActivity();
        Button btn_ok = rootView.findViewById(ResourceUtils.getId(activity,"mch_attestation_button_person"));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity captured in onCreateView rather than looking it up at click
                // time.
                activity.finish();
            }
        });
        return rootView;
    }
}
