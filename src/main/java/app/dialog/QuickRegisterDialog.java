/*
 * Shows a frameless, non-cancelable registration dialog with an account field, two password
 * fields, an agreement checkbox and links to login or to phone registration. Builder collects
 * listeners and the account and password arguments, builds the dialog with a context and shows it
 * through a FragmentManager. onCreate sets the style. onCreateView inflates the layout, starts a
 * background logo download and wires each button. onStart sizes the window from the shorter screen
 * side. The logo thread hands its bitmap to logoHandler, which sets it on logoView; the register
 * button passes the three field values to the PaymentCallback only while agreed is true.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callback.PaymentCallback;
import app.pay.core.ToastHelper;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.EditClearHelper;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.TextHelper;
import com.calmevia.paysdk.utils.UrlOpener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 快速注册
 */
@SuppressLint("NewApi")
public class QuickRegisterDialog extends DialogFragment {
    /**
     * Dialog for quick registration with an account, a password and a repeated password. Build it
     * through Builder so that context is set. The no-argument constructor leaves context null until
     * onCreate takes the activity for it.
     */
    private final static String TAG = "PlatformQuickRegisterDialog";
    /**
     * Filled by the Builder constructor or, when still null, by onCreate from the hosting
     * activity; every resource lookup below needs it non-null.
     */
    private Context context;
    /**
     * Keys under which Builder.setAccount and Builder.setPassword store their values in the
     * arguments bundle.
     */
    protected static final String ARG_ACCOUNT = "mc_account";
    protected static final String ARG_PASSWORD = "mc_password";
    /**
     * Listeners are plain fields filled by the setters, so a fragment recreated through the
     * no-argument constructor has them all null, and each call guarded by a null check is skipped.
     */
    private PaymentCallback accountListener;
    private OnClickListener loginListener;
    private OnClickListener phoneListener;
    private OnFocusChangeListener focusListener;
    private OnKeyListener keyListener;
    View rootView;
    EditText accountInput, passwordInput, repeatPasswordInput;
    /**
     * A Button used as the agreement checkbox; its background drawable is the only display of the
     * agreed state.
     */
    Button agreeCheckBox;
    //下载logo
    private HttpURLConnection logoConnection;
    private ImageView logoView;
    private Bitmap logoBitmap;
    /**
     * Read once from UrlConfig when the dialog object is constructed; downloadLogo opens it on a
     * background thread.
     */
    private String logoUrl = UrlConfig.getInstance().getLogoUrl();
    /**
     * Codes for logoHandler: MSG_LOGO_LOADED after a 200 response has been read, MSG_LOGO_FAILED
     * only for a malformed URL.
     */
    private static final int MSG_LOGO_LOADED = 1;
    private static final int MSG_LOGO_FAILED = -1;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the dialog; that lets handleMessage touch logoView while downloadLogo runs on
     * another thread.
     */
    Handler logoHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOGO_LOADED:

                    // decodeStream returns null for data it cannot decode, and findViewById
                    // returns null if the layout lacks mch_iv_log, so both are checked before the
                    // image is set.
                    if (logoView != null && logoBitmap != null) {
                        logoView.setImageBitmap(logoBitmap);
                    }
                    Logger.info(TAG,"下载logo成功");
                    break;
                case MSG_LOGO_FAILED:
                    Logger.info(TAG,"下载logo失败 ");
                    break;
            }
        };
    };

    public QuickRegisterDialog() {}

    public void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }
    /**
     * 去登陆的OnClick事件
     * @param listener
     */
    public void setLoginListener(OnClickListener listener) {
        this.loginListener = listener;
    }
    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }
    public void setAccountListener(PaymentCallback listener) {
        this.accountListener = listener;
    }
    public void setPhoneListener(OnClickListener listener) {
        this.phoneListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills context only when the Builder did not; a fragment recreated by the framework
        // reaches here with context null.
        if (context == null) {
            context = getActivity();
        }
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME,ResourceUtils.getResourceId(context, "style", "MCCustomDialog"));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container; DialogFragment puts the returned view into its
        // dialog itself.
        rootView = inflater.inflate(
                ResourceUtils.getResourceId(context,"layout",
                        "dialog_ykhw_platform_quickregister_new"), container, false);

        //加载logo
        loadLogo(rootView);

        accountInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "txt_mc_platform_quickregister_account"));
        passwordInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "txt_mc_platform_quickregister_password"));
        repeatPasswordInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "txt_mc_platform_quickregister_password_two"));

        agreeCheckBox = (Button)rootView.findViewById(
                ResourceUtils.getResourceId(context,"id", "btn_mc_read"));
        // Starts with the pressed drawable to match agreed being true at first.
        agreeCheckBox.setBackgroundResource(ResourceUtils.getResourceId(context,"drawable","ykhw_checkbox_pressed"));
        // The checkbox, the read label and the agreement link share one listener, which tells them
        // apart by view id.
        agreeCheckBox.setOnClickListener(checkClickListener);
        rootView.findViewById(ResourceUtils.getResourceId(context,"id","txt_mc_read"))
                .setOnClickListener(checkClickListener);
        rootView.findViewById(ResourceUtils.getResourceId(context,"id","txt_mc_agreement"))
                .setOnClickListener(checkClickListener);

        RelativeLayout eye_pwd=(RelativeLayout)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_register_account_pwd_eye"));
        RelativeLayout eye_repwd=(RelativeLayout)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_register_account_repwd_eye"));

        ImageView eye_pwdiv=(ImageView)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "iv_mch_register_account_pwd_eye"));
        ImageView eye_repwdiv=(ImageView)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "iv_mch_register_account_repwd_eye"));


        // Each password field gets its own helper bound to its own eye layout and icon; the
        // account field gets none.
        EditClearHelper eyeHelper = new EditClearHelper();
        eyeHelper.bind(context, passwordInput, null, eye_pwd,eye_pwdiv);

        EditClearHelper eyeRHelper = new EditClearHelper();
        eyeRHelper.bind(context, repeatPasswordInput, null, eye_repwd, eye_repwdiv);

        RelativeLayout regTwologinButton = (RelativeLayout)rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "btn_mc_platform_quickregistertologin"));
        // Without a loginListener the link does nothing. Otherwise the dialog is dismissed first,
        // with state loss allowed so the call does not throw after the activity has saved its
        // state, and then the click is handed on.
        regTwologinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginListener != null) {
                    dismissAllowingStateLoss();
                    loginListener.onClick(v);
                }
            }
        });

        Button regPhoneButton = (Button)rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "btn_reg_phone"));
        String studyString = regPhoneButton.getText().toString().trim();
        regPhoneButton.setText(TextHelper.normalize(studyString));
        // Same order as the to-login link: dismiss, then hand the click to phoneListener.
        regPhoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneListener != null) {
                    dismissAllowingStateLoss();
                    phoneListener.onClick(v);
                }
            }
        });

        Button registerButton = (Button)rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "btn_mc_platform_quickregister"));
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is blocked with a toast, and no callback, while the agreement is
                // unchecked.
                if (!agreed) {
                    ToastHelper.showMessageOnUi(context,"请阅读并同意用户注册协议");
                    return;
                }
                // notifyPayment gets account, password and repeated password in that order, then
                // two empty strings; only the password is trimmed, and the two passwords are not
                // compared here.
                if (accountListener != null) {
                    accountListener.notifyPayment(accountInput.getText().toString(),
                            passwordInput.getText().toString().trim(),
                            repeatPasswordInput.getText().toString(), "", "");
                }
            }
        });

        //点击屏幕其他区域无效
        this.setCancelable(false);
        //监听按键：阻止Activity被销毁与响应返回按键
        this.getDialog().setOnKeyListener(new OnKeyListener() {
            // getDialog() is non-null in onCreateView because DialogFragment creates the dialog
            // before it asks for the view.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // This branch runs for every back key event, whatever its action, dismissing the
                // dialog and forwarding the event to keyListener; returning true consumes it so
                // the activity does not handle back.
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss();
                    if (keyListener != null) {
                        keyListener.onKey(dialogInterface, i, keyEvent);
                    }
                    return true;
                }
                // Other keys return false so the dialog handles them normally.
                return false;
            }
        });

        return rootView;
    }

    /**
     * 加载logo
     * @param rootView
     */
    private void loadLogo(View rootView) {

        // Looked up before the thread starts so logoHandler has a target when the bitmap arrives.
        logoView = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(context,"id","mch_iv_log"));

        // Network access is not allowed on the main thread, hence the separate thread; it is not
        // tied to the dialog's lifecycle and may finish after the dialog is dismissed.
        Thread downThread = new Thread(new Runnable() {

            @Override
            public void run() {
                downloadLogo();
            }
        });
        downThread.start();
    }

    //设置Dialog的大小
    @Override
    public void onStart() {
        Window window = getDialog().getWindow();

        WindowManager wm = window.getWindowManager();//获取手机长宽
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // Both sides come from the shorter screen side, so the dialog keeps one shape in either
        // orientation. On a 1080x1920 portrait display the width is (int)(1080*0.85)=918 and the
        // height (int)(1080*0.88)=950; on 1920x1080 landscape the same numbers come from point.y.
        if (point.x >= point.y){
            window.getAttributes().width = (int) (point.y * 0.85);
            window.getAttributes().height = (int) (point.y * 0.88);
        } else {
            window.getAttributes().width = (int) (point.x * 0.85);
            window.getAttributes().height = (int) (point.x * 0.88);
        }
        window.setGravity(Gravity.CENTER);
        // The attributes are changed before super.onStart, which shows the dialog, so its window
        // is added with this size.
        super.onStart();
    }

    /**第一次直接选中*/
    boolean agreed = true;
    /**
     * Toggles agreed for the checkbox and the read label. For the agreement link the toggle is
     * overridden to true and the agreement URL is opened, so tapping the link never unchecks the
     * box. Example: agreed is true, a tap on the checkbox makes it false with the unselected
     * drawable, and a tap on the link makes it true again with the pressed drawable.
     */
    View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            agreed = !agreed;
            int agree = ResourceUtils.getResourceId(context,"id" ,"txt_mc_agreement");
            if(agree == v.getId()){
                agreed = true;
                UrlOpener.openUrl(context, UrlConfig.getInstance().getAgreementUrl());
            }
            if (agreed) {
                agreeCheckBox.setBackgroundResource(ResourceUtils.getResourceId(context,"drawable","ykhw_checkbox_pressed"));
            }else{
                agreeCheckBox.setBackgroundResource(ResourceUtils.getResourceId(context,"drawable","ykhw_selectptb_unselected"));
            }
        }
    };
    /**
     * 下载logo
     */
    private void downloadLogo() {
        InputStream is = null;
        try {
            // Runs on the thread started by loadLogo, never on the handler's thread.
            URL url = new URL(this.logoUrl);
            logoConnection = (HttpURLConnection) url.openConnection();
            logoConnection.setRequestMethod("GET");
            logoConnection.connect();

            // Only a 200 response is decoded; any other status sends no message and leaves
            // logoView as the layout set it.
            if (logoConnection.getResponseCode() == 200) {

                is = logoConnection.getInputStream();
                // Written on the download thread and read by logoHandler after the message below.
                logoBitmap = BitmapFactory.decodeStream(is);

                // Sent even when decodeStream returned null; handleMessage checks for that.
                logoHandler.sendEmptyMessage(MSG_LOGO_LOADED);
            }
        } catch (MalformedURLException e) {
            // 网址错误
            logoHandler.sendEmptyMessage(MSG_LOGO_FAILED);
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException from connecting or reading is only printed; no message reaches
            // logoHandler.
            e.printStackTrace();
        } finally {
            // The stream and the connection are released in finally, so also after an exception.
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (logoConnection != null) {
                logoConnection.disconnect();
            }
        }

    }
    /**
     * 构造Builder类
     */
    public static class Builder {
        /**
         * Collected here and copied into the dialog by build; setLoginListener keeps its listener
         * in checkClickListener, and each setter returns the Builder for chaining.
         */
        private OnKeyListener keyListener;
        private PaymentCallback accountListener;
        private OnClickListener checkClickListener;
        private OnClickListener phoneListener;
        private OnFocusChangeListener focusListener;
        /**
         * Given to the dialog through setArguments; the framework keeps arguments when it
         * recreates a fragment, unlike the listener fields.
         */
        private Bundle args = new Bundle();

        public Builder setAccount(CharSequence account) {
            args.putCharSequence(ARG_ACCOUNT, account);
            return this;
        }
        public Builder setLoginListener(OnClickListener checkClickListener) {
            this.checkClickListener = checkClickListener;
            return this;
        }
        public Builder setKeyListener(OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }
        public Builder setFocusListener(OnFocusChangeListener focusListener) {
            this.focusListener = focusListener;
            return this;
        }
        public Builder setPassword(CharSequence password) {
            args.putCharSequence(ARG_PASSWORD, password);
            return this;
        }
        public Builder setAccountListener(PaymentCallback listener) {
            this.accountListener = listener;
            return this;
        }
        public Builder setPhoneListener(OnClickListener phoneListener) {
            this.phoneListener = phoneListener;
            return this;
        }
        /**
         * Uses the context constructor so onCreate finds context already set.
         */
        private QuickRegisterDialog build(Context context) {

            QuickRegisterDialog quickRegisterDialog = new QuickRegisterDialog(context);
            quickRegisterDialog.setArguments(args);
            quickRegisterDialog.setKeyListener(keyListener);
            quickRegisterDialog.setAccountListener(accountListener);
            quickRegisterDialog.setLoginListener(checkClickListener);
            quickRegisterDialog.setPhoneListener(phoneListener);
            quickRegisterDialog.setFocusListener(focusListener);
            return quickRegisterDialog;
        }
        /**
         * Returns null and shows nothing when fm is null. Otherwise it returns the dialog right
         * after show, which commits its transaction asynchronously, so the dialog's views may not
         * exist yet when this returns.
         */
        public QuickRegisterDialog show(Context context, FragmentManager fm) {
            if (fm == null) {
            	Logger.warn(TAG, "show error : fragment manager is null.");
                return null;
            }

            QuickRegisterDialog quickRegisterDialog = build(context);
            Logger.debug(TAG, "show SelectPTBTypeDialog.");
            quickRegisterDialog.show(fm,TAG);
            return quickRegisterDialog;
        }
    }
    /**
     * When the framework recreates a fragment it uses the public no-argument constructor, and
     * onCreate then takes the activity as context. This constructor is meant for Builder.
     */
    @SuppressLint("ValidFragment")
    public QuickRegisterDialog(Context context) {
        this.context = context;
    }
}
