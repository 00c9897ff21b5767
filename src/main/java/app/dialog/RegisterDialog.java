/*
 * Shows a frameless, non-cancelable registration dialog where the user enters an account, a
 * password and an SMS code, with an agreement checkbox and links to login or to another
 * registration form. Builder collects listeners, builds the dialog with a context, shows it and
 * then registers it with the countdown timer. Each tick arrives in onCodeReceived, which posts the
 * text to codeHandler so the send-code button changes on the handler's thread. A background thread
 * downloads the logo and hands the bitmap to logoHandler. The register button sends account,
 * password and code to the PaymentCallback only while agreed is true.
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
import android.graphics.Color;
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

import app.callback.ModelCallback;
import app.callback.PaymentCallback;
import app.listener.CountdownListener;
import app.model.VerifyCode;
import app.pay.core.ToastHelper;
import app.url.UrlConfig;

import com.calmevia.paysdk.utils.EditClearHelper;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.TextHelper;
import com.calmevia.paysdk.utils.UrlOpener;
import com.calmevia.paysdk.view.util.CountdownTimerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Dialog for registering with an account, a password and an SMS code. It listens to countdown
 * timer type 1: Builder.show registers it, and back, btn_reg or the to-login link unregister it.
 */
@SuppressLint("NewApi")
public class RegisterDialog extends DialogFragment implements CountdownListener,OnClickListener{
    private final static String TAG = "PlatformRegisterDialog";
    /**
     * Filled by the Builder constructor or, if still null, by onCreate from the activity; every
     * resource lookup below needs it.
     */
    private Context context;
    /**
     * Plain fields filled through the setters, so a fragment recreated with the no-argument
     * constructor has them all null, and the actions guarded by null checks are skipped.
     */
    private PaymentCallback accountListener;
    /**
     * Called by btn_reg after the dialog has left the countdown and been dismissed.
     */
    private OnClickListener registerListener;
    private OnClickListener loginListener;
    private OnKeyListener keyListener;
    private OnFocusChangeListener focusListener;
    EditText accountInput, passwordInput, messageInput;
    Button agreeCheckBox;

    /**
     * Kept as a field because codeHandler and resetSendCodeButton change it outside onCreateView;
     * null until the view is created.
     */
    Button sendCodeButton;

    public RegisterDialog() {}

    /**
     * 去登陆的OnClick事件
     * @param listener
     */
    public void setLoginListener(OnClickListener listener) {
        this.loginListener = listener;
    }
    public void setKeyListener(OnKeyListener listener) {
        this.keyListener = listener;
    }
    public void setFocusListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }
    public void setRegisterListener(OnClickListener listener) {
        this.registerListener = listener;
    }
    public void setAccountListener(PaymentCallback listener) {
        this.accountListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment reaches here with context null and takes the activity instead.
        if (context == null) {
            context = getActivity();
        }
        // setStyle has to run before the dialog is created, so it belongs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME,ResourceUtils.getResourceId(context, "style", "MCCustomDialog"));
    }

    /**下载logo*/
    private HttpURLConnection logoConnection;
    private ImageView logoView;
    private Bitmap logoBitmap;
    /**
     * Read once from UrlConfig when the dialog object is constructed.
     */
    private String logoUrl = UrlConfig.getInstance().getLogoUrl();
    /**
     * Codes for logoHandler: MSG_LOGO_LOADED after a 200 response has been read, MSG_LOGO_FAILED
     * only for a malformed URL.
     */
    private static final int MSG_LOGO_LOADED = 1;
    private static final int MSG_LOGO_FAILED = -1;
    /**
     * Created without a Looper argument, so it is bound to the looper of the constructing thread;
     * handleMessage can therefore set the bitmap on logoView while the download runs elsewhere.
     */
    @SuppressLint("HandlerLeak")
    Handler logoHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOGO_LOADED:

                    // decodeStream gives null for undecodable data and findViewById gives null for
                    // a missing id, so both are checked.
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

    /**
     * Passed to showDialog when a code is requested; its accept ignores the result, so the
     * button's state comes only from codeHandler and resetSendCodeButton.
     */
    ModelCallback sendCodeCallback = new ModelCallback() {

        @Override
        public void accept(VerifyCode result) {
        }
    };
    /**
     * 短信验证码实现倒计时功能
     */
    @Override
    public void onCodeReceived(String s) {
        // Posts instead of touching the button, so the timer may call this from any thread; the
        // tick text travels in msg.obj and what stays 0.
        Message msg = new Message();
        msg.what = 0 ;
        msg.obj = s;
        codeHandler.sendMessage(msg);
    }
    @SuppressLint("HandlerLeak")
    Handler codeHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks can arrive before onCreateView sets sendCodeButton, since Builder.show
            // registers the dialog before its view exists; such ticks are dropped.
            if(sendCodeButton != null){
                // The string "0" ends the countdown and restores the button; any other value
                // becomes the label with the button disabled and grey. Example: "59" shows 59 in
                // #B8B8B8 and blocks taps, then "0" brings back 获取验证码 in #19B1EA.
                if("0".equals((String)msg.obj)){
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("获取验证码");
                    sendCodeButton.setTextColor(Color.parseColor("#19B1EA"));
                }else{
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setText((String)msg.obj);
                    sendCodeButton.setTextColor(Color.parseColor("#B8B8B8"));
                }
            }
        }
    };
    /**
     * 登录前验证码倒计时还原
     */
    public void resetSendCodeButton(){
        // Gives the same state as a "0" tick, for callers that end the countdown early; does
        // nothing before the view exists.
        if(sendCodeButton != null){
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setTextColor(Color.parseColor("#19B1EA"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; DialogFragment puts the returned view into its
        // dialog itself.
        View rootView = inflater.inflate(ResourceUtils.getResourceId(context,"layout", "dialog_ykhw_platform_register"), container, false);

        //加载logo
        loadLogo(rootView);

        accountInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(context,"id","edt_mc_platform_register_account"));
        passwordInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(context,"id","edt_mc_platform_register_password"));
        messageInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(context,"id","edt_mc_platform_register_msg"));


        RelativeLayout eye_pwd=(RelativeLayout)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_register_phone_eye"));
        ImageView eye_pwdiv=(ImageView)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "iv_mch_register_phone_eye"));

        // Only the password field gets an eye helper; the account and code fields get none.
        EditClearHelper eyePwdHelper = new EditClearHelper();
        eyePwdHelper.bind(context, passwordInput, null, eye_pwd,eye_pwdiv);

        RelativeLayout regTwologinButton = (RelativeLayout)rootView.findViewById(ResourceUtils.getResourceId(context,
                "id", "btn_mc_platform_registertologin"));
        regTwologinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loginListener nothing happens, not even unregistering. Otherwise the
                // dialog leaves the countdown before it is dismissed, so later ticks stop reaching
                // a dialog that is gone, and dismissal allows state loss so it does not throw
                // after the activity has saved its state.
                if (loginListener != null) {
                    CountdownTimerFactory.getTimerByType(1).getCallback().unregister(RegisterDialog.this);
                    dismissAllowingStateLoss();
                    loginListener.onClick(v);
                }
            }
        });

        agreeCheckBox = (Button)rootView.findViewById(ResourceUtils.getResourceId(context,"id", "btn_mc_read"));
        // Starts pressed to match agreed being true at first.
        agreeCheckBox.setBackgroundResource(ResourceUtils.getResourceId(context,"drawable","ykhw_checkbox_pressed"));
        // The checkbox, the read label and the agreement link share one listener, which tells them
        // apart by view id.
        agreeCheckBox.setOnClickListener(agreeClickListener);
        rootView.findViewById(ResourceUtils.getResourceId(context,"id","txt_mc_read"))
                .setOnClickListener(agreeClickListener);
        rootView.findViewById(ResourceUtils.getResourceId(context,"id","txt_mc_agreement"))
                .setOnClickListener(agreeClickListener);

        Button regButton = (Button)rootView.findViewById(ResourceUtils.getResourceId(context,"id", "btn_reg"));
        String studyString = regButton.getText().toString().trim();
        regButton.setText(TextHelper.normalize(studyString));
        regButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the to-login link: unregister, dismiss, then forward the click.
                if (registerListener != null) {
                    CountdownTimerFactory.getTimerByType(1).getCallback().unregister(RegisterDialog.this);
                    dismissAllowingStateLoss();
                    registerListener.onClick(v);
                }
            }
        });


        Button registerButton = (Button)rootView.findViewById(ResourceUtils.getResourceId(context,"id", "btn_mc_platform_register"));
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is blocked with a toast, and no callback, while the agreement is
                // unchecked.
                if (!agreed) {
                    ToastHelper.showMessageOnUi(context,"请阅读并同意用户注册协议");
                    return;
                }
                // notifyPayment gets the trimmed account, the trimmed password, an empty string,
                // the trimmed SMS code and another empty string, in that order.
                if (accountListener != null) {
                    accountListener.notifyPayment(accountInput.getText().toString().trim(),
                            passwordInput.getText().toString().trim(),
                            "", messageInput.getText().toString().trim(),"");
                }
            }
        });

        sendCodeButton = (Button)rootView.findViewById(ResourceUtils.getResourceId(context, "id", "msg_mm"));
        sendCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled and greyed before the request goes out so a second tap is ignored; only
                // a "0" tick or resetSendCodeButton enables it again, and that holds even when
                // accountListener is null.
                sendCodeButton.setEnabled(false);
                sendCodeButton.setTextColor(Color.parseColor("#B8B8B8"));

                if(accountListener!=null){
                    // The code request goes through the PaymentCallback with the trimmed account
                    // and sendCodeCallback.
                    accountListener.showDialog(v,accountInput.getText().toString().trim(),sendCodeCallback);
                }
            }
        });


        this.setCancelable(false);
        //监听按键：阻止Activity被销毁与响应返回按键
        this.getDialog().setOnKeyListener(new OnKeyListener() {
            // With setCancelable(false) neither back nor an outside touch cancels the dialog. The
            // down event of back is consumed without action; only the up event of one back press
            // runs this branch.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    CountdownTimerFactory.getTimerByType(1).getCallback().unregister(RegisterDialog.this);

                    dismissAllowingStateLoss();
                    if (keyListener != null) {
                        keyListener.onKey(dialogInterface, i, keyEvent);
                    }
                    return true;
                }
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

        logoView = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(context,"id","mch_iv_log"));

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
        // Both sides come from the shorter screen side. On a 1080x1920 portrait display the width
        // is (int)(1080*0.85)=918 and the height (int)(1080*0.90)=972; landscape 1920x1080 gives
        // the same from point.y.
        if (point.x >= point.y){
            window.getAttributes().width = (int) (point.y * 0.85);
            window.getAttributes().height = (int) (point.y * 0.90);
        } else {
            window.getAttributes().width = (int) (point.x * 0.85);
            window.getAttributes().height = (int) (point.x * 0.90);
        }
        window.setGravity(Gravity.CENTER);
        // The attributes are changed before super.onStart shows the dialog, so its window is added
        // with this size.
        super.onStart();
    }

    @Override
    public void onClick(View v) {

    }
    /**第一次直接选中*/
    boolean agreed = true;
    /**
     * Toggles agreed for the checkbox and the read label; for the agreement link the result is
     * forced to true and the agreement URL is opened. Example: from true, a checkbox tap gives
     * false and the unselected drawable, then a link tap gives true and the pressed drawable.
     */
    View.OnClickListener agreeClickListener = new View.OnClickListener() {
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
            // Runs on the thread started by loadLogo.
            URL url = new URL(this.logoUrl);
            logoConnection = (HttpURLConnection) url.openConnection();
            logoConnection.setRequestMethod("GET");
            logoConnection.connect();

            // Only a 200 response is decoded; another status sends no message, and logoView keeps
            // what the layout set.
            if (logoConnection.getResponseCode() == 200) {

                is = logoConnection.getInputStream();
                logoBitmap = BitmapFactory.decodeStream(is);

                // Sent even when decodeStream returned null; handleMessage checks for that.
                logoHandler.sendEmptyMessage(MSG_LOGO_LOADED);
            }
        } catch (MalformedURLException e) {
            // 网址错误
            logoHandler.sendEmptyMessage(MSG_LOGO_FAILED);
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException is only printed; logoHandler gets no message.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so also after an exception.
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 构造Builder类
     */
    public static class Builder {
        /**
         * Field names differ from their setters: setLoginListener stores into focusListener,
         * setKeyListener into loginListener, setFocusListener into focusListener2 and
         * setAccountListener into keyListener; build hands each to the dialog setter named like
         * the Builder setter.
         */
        private OnKeyListener loginListener;
        private PaymentCallback keyListener;
        private OnFocusChangeListener focusListener2;
        private OnClickListener focusListener;
        private OnClickListener sendCodeListener;
        private OnClickListener registerListener;
        /**
         * No setter here writes to args, so the dialog receives an empty arguments bundle.
         */
        private Bundle args = new Bundle();

        public Builder setLoginListener(OnClickListener loginListener) {
            this.focusListener = loginListener;
            return this;
        }
        public Builder setKeyListener(OnKeyListener keyListener) {
            this.loginListener = keyListener;
            return this;
        }
        public Builder setFocusListener(OnFocusChangeListener focusListener) {
            this.focusListener2 = focusListener;
            return this;
        }
        /**
         * Returns void, unlike the other setters, so it ends a chain.
         */
        public void setSendCodeListener(OnClickListener sendCodeListener) {
            this.sendCodeListener = sendCodeListener;
        }
        public Builder setRegisterListener(OnClickListener registerListener) {
            this.registerListener = registerListener;
            return this;
        }
        public Builder setAccountListener(PaymentCallback keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        private RegisterDialog build(Context context) {

            // Uses the context constructor so onCreate finds context already set.
            RegisterDialog registerDialog = new RegisterDialog(context);
            registerDialog.setArguments(args);
            registerDialog.setKeyListener(loginListener);
            registerDialog.setAccountListener(keyListener);
            registerDialog.setLoginListener(focusListener);
            registerDialog.setRegisterListener(registerListener);
            registerDialog.setFocusListener(focusListener2);
            return registerDialog;
        }
        public RegisterDialog show(Context context, FragmentManager fm) {
            // Returns null, shows nothing and registers nothing when fm is null.
            if (fm == null) {
                Logger.warn(TAG, "show error : fragment manager is null.");
                return null;
            }

            RegisterDialog smsDialog = build(context);

            Logger.debug(TAG, "show SelectPTBTypeDialog.");
            smsDialog.show(fm,TAG);
            // Registration follows show, whose transaction commits asynchronously, so early ticks
            // can reach the dialog before sendCodeButton exists; codeHandler drops them. The links
            // and the back key unregister the dialog again.
            CountdownTimerFactory.getTimerByType(1).getCallback().register(smsDialog);
            return smsDialog;
        }
    }
    /**
     * When the framework recreates a fragment it uses the public no-argument constructor, and
     * onCreate then takes the activity as context. This constructor is meant for Builder.
     */
    @SuppressLint("ValidFragment")
    public RegisterDialog(Context context) {
        this.context = context;
    }
}
