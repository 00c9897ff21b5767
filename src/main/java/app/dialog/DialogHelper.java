/*
 * Builds and shows the SDK's modal dialogs from layouts and view ids looked up by name at runtime.
 * Most show methods follow one pattern: create a Dialog with the "MCSelectPTBTypeDialog" style or
 * a translucent theme, drop the title bar, inflate a named layout, fill the title, message and
 * buttons found through findResourceViaR, and wire each button to dismiss plus an action. The
 * actions include reporting result codes to the exit observer, opening the certificate or
 * account-binding screen, and resetting ConfigFlags before returning to login. The style id is
 * resolved with ResourceUtils against the first Context, while layouts and view ids are resolved
 * against the second context argument. The static field dialog keeps the latest key-blocking
 * AlertDialog, and currentDialog keeps at most one certificate dialog on screen.
 */
package app.dialog;

import app.pay.core.YkhwApiFactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.pay.core.ApiAccessor;
import app.pay.core.ConfigFlags;
import app.pay.core.ResultEvent;
import app.pay.core.TextCallback;
import app.pay.core.ToastHelper;

import com.calmevia.paysdk.activity.LoginManager;
import com.calmevia.paysdk.activity.ToCertificateActivity;
import com.calmevia.paysdk.activity.YKHWBindThirdAccountActivity;
import com.calmevia.paysdk.utils.MessageUtils;
import com.calmevia.paysdk.utils.ResourceUtils;

public final class DialogHelper {
	/**
	 * DialogHelper has no instance fields, so the object handed out by getInstance carries no
	 * state; all work happens in the static methods.
	 */
	private static DialogHelper instance;
    /**
     * Last dialog built by createKeyDialog or showDialogWithLayout; each call overwrites it, so
     * only the most recent one is reachable through this field.
     */
    public static Dialog dialog;
    /**
     * Certificate dialog currently tracked; showCertificateDialog dismisses it before building a
     * new one, so repeated calls never stack two of them.
     */
    private static Dialog currentDialog;
    /**
     * Assigned from LoginManager.getInstance() when the confirm button of showCallbackDialog is
     * pressed.
     */
    private static LoginManager sdkActivity;
    private DialogHelper() {
    	super();
    }
    public static Dialog createKeyDialog(final Context context, int layoutId) {
		    // Returning true consumes HOME and SEARCH key events so the dialog ignores them; every
		    // other key returns false and keeps its default handling, so BACK can still cancel the
		    // dialog.
		    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		        @Override
		        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		            switch (keyCode) {
		            case KeyEvent.KEYCODE_HOME: // home 键
		                return true;
		            case KeyEvent.KEYCODE_SEARCH: // search 键
		                return true;
		            }
		            return false;
		        }
		    };
		    // The dialog is stored in the static field as well as returned, and is not shown here;
		    // the caller decides when to show it.
		    dialog = new AlertDialog.Builder(context).create();
		    
		    dialog.setOnKeyListener(keyListener);
    	return dialog;
    }
    

    /**
     * Returns 0 when getIdentifier finds no match or throws, and findResourceViaR treats 0 as not
     * found.
     */
    private static int findResourceId(Context context, String resType, String name) {
        int id = 0;
        try {
            id = context.getResources().getIdentifier(name, resType, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
    
    private static int findResourceViaR(Context context, String resType, String name)
    {
        // Result is -1 for a null context, 0 when neither lookup finds the name, and otherwise the
        // resource id.
        if (context == null)
            return -1;
        int result;
        // The fast path asks Resources.getIdentifier; only a result of 0 or less falls through to
        // reflection over the generated R class.
        if ((result = findResourceId(context, resType, name)) > 0)
        {
            return result;
        } else
        {
            String packageName = context.getPackageName();
            int id = 0;
            try
            {
                // Nested classes of the app's R class have names such as "pkg.R$layout"; the part
                // after '$' is compared with resType, so resType "id" selects "pkg.R$id".
                Class<?>[] classes = Class.forName(packageName+".R").getClasses();
                Class<?> desireClass = null;
                
                for(int i=0; i<classes.length; ++i){
                    if(classes[i].getName().split("\\$")[1].equals(resType)){
                        desireClass = classes[i];
                        break;
                    }
                }

                // If no nested class matches resType, id stays 0 and the caller receives 0.
                if(desireClass!=null)
                    id = desireClass.getField(name).getInt(desireClass);
                
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            } catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            } catch (SecurityException e)
            {
                e.printStackTrace();
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            } catch (NoSuchFieldException e)
            {
                e.printStackTrace();
            }
            return  id;
        }
    } 
	public static DialogHelper getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance == null) {
			instance = new DialogHelper();
		}
		return instance;
	}

    public static  void showHintDialog(final Context content, Context context) {
        // String.format with no arguments still parses its input, so a literal '%' in these string
        // resources must be written as '%%'. Confirm and cancel go through showResultDialog and
        // report -2 and -3 to the exit observer.
        showResultDialog(content,
                String.format(content.getString(ResourceUtils.getId(content,"string", "XG_Public_Hint"))),
                String.format(content.getString(ResourceUtils.getId(content,"string", "XG_Dialog_Hint_2"))),
                context,
                String.format(content.getString(ResourceUtils.getId(content,"string", "XG_Public_OK"))),
                String.format(content.getString(ResourceUtils.getId(content,"string", "XG_Public_Cancel"))));
    }

    /**
     * 创建有确定和取消按钮的dialog
     *
     * @param content
     */
    public static Dialog createTwoButtonDialog(final Context content, String title, String msgText,
                                                            Context context, String btnOk, String btnCancel, final View.OnClickListener clickListener) {
        // The dialog is returned unshown. Confirm calls clickListener before dismissing and cancel
        // only dismisses, so callers must pass a non-null listener.
        final Dialog dialog = new Dialog(content,ResourceUtils.getId(content,"style","MCSelectPTBTypeDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and view ids come from the second context, while the style comes from the
        // first; both must be able to see these resources.
        dialog.setContentView(findResourceViaR(context, "layout","dialog_ykhw_alert_exit_main_light"));
        TextView titleTxt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_title"));
        titleTxt.setText(title);
        TextView txt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_message"));
        txt.setText(msgText);
        Button okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                 clickListener.onClick(arg0);
                dialog.dismiss();

            }
        });
        okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setText(btnOk);
        Button cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setText(btnCancel);
        return dialog;
    }


    public static void showTransparentDialog(final Context content,
                                                             String title, String msgText, Context context, String btnOk, String btnCancel){
        // Uses the platform translucent no-title theme instead of the SDK style; both buttons only
        // dismiss.
        final Dialog dialog = new Dialog(content, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(findResourceViaR(context, "layout","dialog_ykhw_alert_exit_main_light"));
        TextView titleTxt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_title"));
        titleTxt.setText(title);
        TextView txt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_message"));
        txt.setText(msgText);
        Button okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setText(btnOk);
        // The dialog is shown before the cancel button is wired and labelled; both steps run on
        // the calling thread before any click can be delivered.
        dialog.show();
        Button cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setText(btnCancel);

    }

    /**
     * 按屏幕方向调整对话框宽度并居中
     **/
    public static Dialog adjustDialogLayout(Dialog dialog) {
		// Gravity is first set to TOP|LEFT and later replaced by CENTER, so CENTER is what the
		// window ends with.
		android.view.Window window = dialog.getWindow();
		window.getAttributes();
		window.setGravity(Gravity.TOP | Gravity.LEFT);

		window = dialog.getWindow();
		WindowManager wm = window.getWindowManager();
		Display defaultDisplay = wm.getDefaultDisplay();
		Point point = new Point();
		defaultDisplay.getSize(point);
		float f = 0.5f;
		// Width is a fraction of the display width: 0.8 in portrait (x < y) and 0.5 otherwise. For
		// example, 1080x1920 gives (int)(1080*0.8)=864 px and 1920x1080 gives 960 px; a square
		// screen counts as landscape.
		if (point.x < point.y) {
			f = 0.8f;
		}
		// The width and height are written straight into the window's attribute object; height
		// wraps the content.
		window.getAttributes().width = (int) (point.x * f);
		window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setGravity(Gravity.CENTER);
		return dialog;

	}

    /**
     * 创建带确定按钮的dialog
     *
     * @param content
     */
    public static void showSingleButtonDialog(final Context content,
                                                             String title, String msgText, Context context, String btnOk) {

        // Uses the single-button layout "dialog_ykhw_alert_main" and shows the dialog at once;
        // confirm only dismisses.
        final Dialog dialog = new Dialog(content,ResourceUtils.getId(content,"style","MCSelectPTBTypeDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(findResourceViaR(context,"layout", "dialog_ykhw_alert_main"));
        TextView titleTxt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_title"));
        titleTxt.setText(title);
        TextView txt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_message"));
        txt.setText(msgText);
        Button okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setText(btnOk);
        dialog.show();
    }


    /**
     * 弹出Dialog
     *
     * @param activity activity
     * @param message  message
     * @param s        确认按钮文本
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showDialogSafely(final Activity activity, String message, String s) {
        // This method needs API 17 because of isDestroyed(). A toast is shown for a finishing or
        // destroyed activity, and the method returns without building a dialog.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ToastHelper.showMessageOnUi(activity, message);
            return;
        }
        try {
            // Any Throwable while building or showing, such as a missing view or a window that
            // cannot attach, is logged and replaced by a toast with the same message, so the user
            // still sees the text.
            final Dialog dialog = new Dialog(activity, ResourceUtils.getId(activity, "style", "MCSelectPTBTypeDialog"));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(findResourceViaR(activity, "layout", "dialog_ykhw_alert_exit_main_light"));
            // Only the message is filled; the layout's title view keeps whatever text it has by
            // default.
            TextView txt = (TextView) dialog.findViewById(findResourceViaR(activity, "id", "dialog_message"));
            txt.setText(message);
            Button okBtn = (Button) dialog.findViewById(findResourceViaR(activity, "id", "ok"));
            // 设置确认按钮的文案
            okBtn.setText(s);
            okBtn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            // 隐藏取消按钮
            Button cancelBtn = (Button) dialog.findViewById(findResourceViaR(activity, "id", "cancel"));
            // GONE removes the cancel button from the layout, so confirm is the only action and
            // the row does not keep an empty slot.
            cancelBtn.setVisibility(View.GONE);
            dialog.show();

        } catch (Throwable t) {
            MessageUtils.log(DialogHelper.class.getName(), t.getMessage());
            ToastHelper.showMessageOnUi(activity, message);
        }
    }    

	/**
	 * 创建带确定和取消按钮的dialog
	 *
	 * @param content
	 */
    public static void showResultDialog(final Context content, String title,
                                                           String msgText, Context context, String btnOk, String btnCancel) {
        // One event object is shared by both buttons. Each click sets its code just before the
        // event is reported: -2 for confirm, -3 for cancel.
        final ResultEvent event = new ResultEvent();
        final Dialog dialog = new Dialog(content,ResourceUtils.getId(content,"style","MCSelectPTBTypeDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the "_new" variant of the exit layout, unlike the other two-button dialogs.
        dialog.setContentView(findResourceViaR(context, "layout","dialog_ykhw_alert_exit_main_light_new"));
        TextView titleTxt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_title"));
        titleTxt.setText(title);
        TextView txt = (TextView) dialog
                .findViewById(findResourceViaR(context,"id", "dialog_message"));
        txt.setText(msgText);
        Button okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                event.code = -2;
				// With no exit observer registered, confirm only dismisses and nothing is
				// reported, not even the notice check.
				if (ApiAccessor.getExitObserver() != null) {
					// checkNotice runs only when both forceRelogin and clearSession are set, and
					// it runs before the observer receives the -2 event.
					if (ConfigFlags.forceRelogin && ConfigFlags.clearSession) {
						YkhwApiFactory.getInstance().checkNotice(content);
					}
                    ApiAccessor.getExitObserver().onEvent(event);
				}
            }
        });
        okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setText(btnOk);
        dialog.show();
        Button cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
                event.code = -3;
                // Cancel reports -3 only when an observer is registered; it never triggers the
                // notice check.
                if(ApiAccessor.getExitObserver() != null) {
                    ApiAccessor.getExitObserver().onEvent(event);
                }
            }
        });
        cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setText(btnCancel);

    }

    /**
     * 创建带确定和取消按钮的dialog
     *
     * @param content
     * @param openCertificate
     */

    public static void showCertificateDialog(final Context content, String title, String msgText,
                                             Context context, String btnOk, String btnCancel, final boolean openCertificate) {
        final ResultEvent event = new ResultEvent();
        // Dismissing the tracked dialog first keeps at most one certificate dialog visible; the
        // field is then pointed at the new one.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        currentDialog = new Dialog(content, ResourceUtils.getId(content, "style", "MCSelectPTBTypeDialog"));
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(findResourceViaR(context, "layout","dialog_ykhw_alert_exit_main_light"));
        TextView titleTxt = currentDialog.findViewById(findResourceViaR(context,"id", "dialog_title"));
        titleTxt.setText(title);
        TextView txt = currentDialog.findViewById(findResourceViaR(context,"id", "dialog_message"));
        txt.setText(msgText);
        Button okBtn = (Button) currentDialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                currentDialog.dismiss();
                // When openCertificate is true, confirm opens ToCertificateActivity with the
                // string extra "type" set to "0"; otherwise confirm only dismisses.
                if (openCertificate) {
                    Intent intent = new Intent(content, ToCertificateActivity.class);
                    intent.putExtra("type", "0");
                    content.startActivity(intent);
                }
            }
        });
        okBtn = (Button) currentDialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setText(btnOk);
        Button cancelBtn = (Button) currentDialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The listeners read the static field at click time, so both act on whichever
                // dialog currentDialog holds when the click arrives.
                currentDialog.dismiss();
            }
        });
        cancelBtn = (Button) currentDialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setText(btnCancel);
        currentDialog.show();
    }

    /**
     * The first string goes into the message view, not the title view; the second and third label
     * the confirm and cancel buttons.
     */
    public static void showBindAccountDialog(final Activity content, String title, String title2, String title3) {

        final Dialog dialog = new Dialog(content,ResourceUtils.getId(content,"style","MCSelectPTBTypeDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(findResourceViaR(content,"layout", "dialog_ykhw_alert_exit_main_light"));
        TextView titleTxt = (TextView) dialog.findViewById(findResourceViaR(content,"id", "dialog_message"));
        titleTxt.setText(title);
        Button okBtn = (Button) dialog.findViewById(findResourceViaR(content,"id", "ok"));
        okBtn.setText(title2);
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //启动绑定关联第三方账号的界面
                content.startActivity(new Intent(content, YKHWBindThirdAccountActivity.class));
                // The binding screen is started before the dialog is dismissed; cancel only
                // dismisses.
                dialog.dismiss();

            }
        });
        Button cancelBtn = (Button) dialog.findViewById(findResourceViaR(content,"id", "cancel"));
        cancelBtn.setText(title3);
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showCallbackDialog(final Activity content, String title, String msgText,
                                                         Context context, String btnOk, String btnCancel, final TextCallback callback) {
        // Cancel only dismisses. Confirm always reopens login and finishes the activity, whether
        // or not a callback was given.
        final Dialog dialog = new Dialog(content,  ResourceUtils.getId(content,"style", "MCSelectPTBTypeDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(findResourceViaR(context,"layout", "dialog_ykhw_alert_exit_main_light"));
        TextView titleTxt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_title"));
        titleTxt.setText(title);
        TextView txt = (TextView) dialog.findViewById(findResourceViaR(context,"id", "dialog_message"));
        txt.setText(msgText);
        Button cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setText(btnCancel);
        Button okBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "ok"));
        okBtn.setText(btnOk);

        okBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With a non-null callback, "1" is reported first and then the flags are reset:
                // resetData becomes true and the six other flags become false. Without a callback
                // the flags are left as they are.
                if (callback != null) {
                    callback.onEvent("1");
					ConfigFlags.resetData = true;
					ConfigFlags.forceRelogin = false;
					ConfigFlags.clearSession = false;
					ConfigFlags.skipCheck = false;
					ConfigFlags.autoLogin = false;
					ConfigFlags.debugMode = false;
					ConfigFlags.offlineMode = false;
                }

                // LoginManager.showLogin runs with this activity before the activity is finished,
                // so the login flow starts from a live activity.
                sdkActivity = LoginManager.getInstance();
                sdkActivity.showLogin(content);
                // Dismissing before finish detaches the dialog window while its activity still
                // exists; a dialog still showing when its activity is destroyed leaks its window.
                dialog.dismiss();
                content.finish();

            }
        });

        cancelBtn = (Button) dialog.findViewById(findResourceViaR(context,"id", "cancel"));
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }    
    
    // 自定义布局Dialog
    public static void showDialogWithLayout(Context context, int layoutId){
    		    // Same key handling as createKeyDialog: HOME and SEARCH are consumed, and all
    		    // other keys follow the default behaviour.
    		    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
    		        @Override
    		        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    		            switch (keyCode) {
    		            case KeyEvent.KEYCODE_HOME: // home 键
    		                return true;
    		            case KeyEvent.KEYCODE_SEARCH: // search 键
    		                return true;
    		            }
    		            return false;
    		        }
    		    };
    	
		// Overwrites the static dialog field, so an earlier dialog stored there is no longer
		// reachable through it.
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnKeyListener(keyListener);
		dialog.show();
	    // On an AlertDialog the content view is set after show, because show builds the
	    // AlertDialog's own content during creation and would replace a view set before it.
	    dialog.setContentView(layoutId);
    }

}
