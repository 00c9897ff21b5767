/*
 * Collects a name and an ID number, checks them locally, then sends them through
 * CertificateProcess and handles the reply on a Handler. Reply code 88 stores the result string in
 * the session and asks the host ToCertificateActivity to show page 1. Code 89 shows the reply text
 * in an inline error strip. Any edit to either field hides that strip again. validateInput must
 * run before submit, because it is the only place that fills the name and idCardNumber fields that
 * submit sends.
 */
package com.calmevia.paysdk.activity.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmevia.paysdk.activity.ToCertificateActivity;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ToastHelper;
import app.model.SessionManager;
import app.account.CertificateProcess;

public class ToCertificateNoFragment extends Fragment {
    private static final String TAG = "ToCertificateNoFragment";
    private FragmentActivity activity;
    private View rootView;
    /**
     * Written only by validateInput and read by submit, so these hold the values from the last
     * validation attempt.
     */
    private String name;
    private String idCardNumber;
    private EditText nameEdit;
    private EditText idCardEdit;
    private Button confirmButton;
    /**
     * Made visible by reply code 89 and hidden again by the text watcher on any edit.
     */
    private LinearLayout wrongLayout;
    private TextView wrongText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), "new_to_certificate_no_fragment"), null);
        activity = getActivity();
        // bindViews resolves ids through the activity field, so the field must be assigned before
        // this call.
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        nameEdit = view.findViewById(ResourceUtils.getId(activity, "mch_et_toCertificate_name"));
        wrongLayout = view.findViewById(ResourceUtils.getId(activity, "ll_certificate_wrong"));
        wrongText = view.findViewById(ResourceUtils.getId(activity, "text_certificate_wrong"));
        // The same watcher instance serves both fields, so editing either one clears the error.
        nameEdit.addTextChangedListener(textWatcher);
        idCardEdit = view.findViewById(ResourceUtils.getId(activity, "mch_et_toCertificate_card"));
        idCardEdit.addTextChangedListener(textWatcher);
        confirmButton = view.findViewById(ResourceUtils.getId(activity, "mch_attestation_button"));
        confirmButton.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateInput()) {
                submit();
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE rather than GONE keeps the strip's space reserved, so the form does not
            // shift when the error appears or disappears.
            wrongLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    /**
     * Runs its checks in a fixed order. The first failure shows a toast and returns false. The
     * name is taken untrimmed; the ID is trimmed first.
     */
    private boolean validateInput() {
        //获取输入的姓名
        name = nameEdit.getText().toString();
        //获取输入的身份证号
        idCardNumber = idCardEdit.getText().toString().trim();
        if (StringUtils.isEmptyOrNullString(name)) {
            ToastHelper.showMessageOnUi(activity, String.format(this.getActivity().getString(ResourceUtils.getResourceId(this.getActivity(), "string", "XG_Authentication_hint_11"))));
            return false;
        }
        // Accepts 2 to 15 characters, each in the range U+4E00 to U+9FA5 or a middle dot. A single
        // character, any Latin letter, or a leading space fails.
        if (!name.matches("^[\\u4e00-\\u9fa5·]{2,15}$")) {
            ToastHelper.showMessageOnUi(activity, String.format(this.getActivity().getString(ResourceUtils.getResourceId(this.getActivity(), "string", "XG_Authentication_hint_13"))));
            return false;
        }
        if (StringUtils.isEmptyOrNullString(idCardNumber)) {
            ToastHelper.showMessageOnUi(activity, String.format(this.getActivity().getString(ResourceUtils.getResourceId(this.getActivity(), "string", "XG_Authentication_hint_12"))));
            return false;
        }
        //如果身份证号码是15位
        if (idCardNumber.length() == 15) {
            // 正则表达式
            if (!idCardNumber.matches("^[1-9]\\d{14}$")) {
                // 15-character form: a first digit from 1 to 9, then 14 digits.
                ToastHelper.showMessageOnUi(activity, String.format(this.getActivity().getString(ResourceUtils.getResourceId(this.getActivity(), "string", "XG_Authentication_hint_14"))));
                return false;
            }
            return true;
        }//如果身份证号码是18位
        else if (idCardNumber.length() == 18) {
            // 正则表达式
            if (!idCardNumber.matches("^[1-9]\\d{16}[0-9Xx]$")) {
                // 18-character form: a first digit from 1 to 9, then 16 digits, then a digit or
                // X/x. Only the character pattern is checked.
                ToastHelper.showMessageOnUi(activity, String.format(this.getActivity().getString(ResourceUtils.getResourceId(this.getActivity(), "string", "XG_Authentication_hint_14"))));
                return false;
            }
            return true;
        } else {
            // Any other length, for example 16 or 17, gets the same hint as a bad pattern.
            ToastHelper.showMessageOnUi(activity, String.format(this.getActivity().getString(ResourceUtils.getResourceId(this.getActivity(), "string", "XG_Authentication_hint_14"))));
            return false;
        }
    }

    private void submit() {
        CertificateProcess process = new CertificateProcess();
        process.setIdCard(idCardNumber);
        process.setRealName(name);
        // Replies come back as messages on the handler below.
        process.post(handler);
    }

    /**
     * Built without a Looper, so it binds to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    // Code 88 carries the result as a String in obj. It is logged and saved in the
                    // session before the page changes.
                    String s = (String) msg.obj;
                    Logger.log(TAG, s);
                    SessionManager.getInstance().userInfo.setCertificateResult(s);
                    // The user may have left the screen before the reply came.
                    if (getActivity() != null) {
                        ((ToCertificateActivity) getActivity()).showFragment(1);
                    }
                    break;
                case 89:
                    // Code 89 carries the error text to show in obj.
                    wrongLayout.setVisibility(View.VISIBLE);
                    wrongText.setText((String) msg.obj);
                    break;
                // Any other code is ignored.
                default:
                    break;
            }
        }
    };
}
