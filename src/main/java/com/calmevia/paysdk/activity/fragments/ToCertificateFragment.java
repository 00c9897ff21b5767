/*
 * Shows the identity-verification summary screen. It inflates its layout and wires the button so
 * that it finishes the host activity. It then fills two text views from the SessionManager
 * singleton. The view looked up as mch_certificate_real_name gets the value of getToken(). The
 * view looked up as mch_certificate_id_card gets the value of getAvatarUrl(), with every character
 * except the first and last masked.
 */
package com.calmevia.paysdk.activity.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmevia.paysdk.utils.ResourceUtils;

import app.model.SessionManager;

public class ToCertificateFragment extends Fragment{

    private FragmentActivity activity;
    private View rootView;
    TextView idCardView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root layout parameters declared in the XML are not applied; the
        // fragment container decides the size.
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(),"new_to_certificate_fragment"), null);
        activity = getActivity();
        Button btn_ok = rootView.findViewById(ResourceUtils.getId(activity,"mch_attestation_button_person"));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView realName=rootView.findViewById(ResourceUtils.getId(activity,"mch_certificate_real_name"));
        String r=SessionManager.getInstance().getToken();
        realName.setText(r);
        idCardView=rootView.findViewById(ResourceUtils.getId(activity,"mch_certificate_id_card"));
        String s= SessionManager.getInstance().getAvatarUrl();
        // Mask every character of the ID number except the first and the last
        if (!TextUtils.isEmpty(s)&&s.length()>14){
            // Values of 14 characters or fewer, or empty ones, skip this block, so the ID view
            // keeps whatever text the layout gives it.
            StringBuffer s1 =new StringBuffer(s);
            String s2 ="";
            // Builds one star for each inner character. For an 18-character value, i runs from 1
            // to 16, which gives 16 stars.
            for (int i=1;i<s.length()-1;i++){
                s2=s2+"*";
            }
            // The end index is exclusive, so positions 1 to length-2 are replaced. An 18-character
            // value becomes its first character, 16 stars and its last character.
            s1.replace(1,s.length()-1, s2);
            idCardView.setText(s1.toString());
        }
        return rootView;
    }
}
