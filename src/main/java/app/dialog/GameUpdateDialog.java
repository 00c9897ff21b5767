/*
 * Shows a frameless, non-cancelable update prompt as a fragment dialog whose style, layout and
 * button are looked up by resource name through ResourceUtils. The nested Builder creates the
 * dialog with the Activity as its context and an empty argument Bundle, then adds it under TAG
 * through a fragment transaction. onCreate settles the context, onCreateView inflates the layout,
 * dims the host window and wires the confirm button, and onStart sizes and centres the dialog
 * window. On Android 6.0 and above, tapping the button requests phone-state permission, and either
 * permission callback calls release on TransparencyActivity.instance; on older versions release is
 * called directly, and the dialog is dismissed in both cases.
 */
package app.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmevia.paysdk.activity.TransparencyActivity;
import com.calmevia.paysdk.grantor.PermissionCallback;
import com.calmevia.paysdk.grantor.PermissionHelper;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

/**
 * 游戏检查更新提示.
 */
@SuppressLint("ValidFragment")
public class GameUpdateDialog extends DialogFragment
{

  /**
   * Used both as the log tag and as the fragment tag under which Builder.show adds the dialog.
   */
  private static final String TAG = "CheckGameUpDialog";
  private Context context;

  /**
   * Used when the framework recreates the fragment; context then stays null until onCreate falls
   * back to getActivity().
   */
  public GameUpdateDialog(){
  }

  public GameUpdateDialog(Context context){
    this.context = context;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (context == null)
    {
      context = getActivity();
    }

    // The theme id must be resolved after the context fallback above, because a recreated dialog
    // has no context until then.
    setStyle(STYLE_NO_FRAME, ResourceUtils.getResourceId(context,"style","MCCustomDialog"));
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
  {

    View rootView = inflater.inflate(ResourceUtils.getResourceId(context,"layout","dialog_ykhw_check_up"), container,
            false);

    // The cast needs the context to be an Activity; Builder always passes one, and the fallback
    // uses getActivity().
    WindowManager.LayoutParams lp = ((Activity) context).getWindow()
            .getAttributes();
    // Sets the host activity's window alpha to half opacity while the dialog is shown.
    lp.alpha = 0.5f;
    ((Activity) context).getWindow().setAttributes(lp);

    Bundle args = getArguments();
    // Builder always sets an argument Bundle, even an empty one, so only a dialog created without
    // arguments skips wiring the button.
    if (args == null)
    {
      return rootView;
    }

    Button btnOk = (Button) rootView.findViewById(ResourceUtils.getResourceId(context,"id","btn_mch_update_ok"));
    btnOk.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Runtime permission requests exist only from API 23 (M); on earlier versions the
        // permission is granted at install, so release is called straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
          //权限
          PermissionHelper.requestPermissions(context,
                  new PermissionCallback()
                  {
                    @Override
                    public void onPermissionsDenied(@NonNull String[] deniedPermissions)
                    {
                      Logger.error(TAG, "用户拒绝手机识别码授权");
                      TransparencyActivity.instance.release();

                    }

                    @Override
                    public void onPermissionsGranted(@NonNull String[] grantedPermissions)
                    {
                      Logger.error(TAG, "用户同意手机识别码授权");
                      TransparencyActivity.instance.release();

                    }
                  }, Manifest.permission.READ_PHONE_STATE);
        }else
        {
          TransparencyActivity.instance.release();
        }
        // Runs right after the permission request is issued, without waiting for either callback,
        // so the dialog closes before the user answers. The state-loss variant avoids an exception
        // if the activity has already saved its state.
        GameUpdateDialog.this.dismissAllowingStateLoss();
      }
    });

    return rootView;
  }

  /**
   * 设置dialog的大小
   */
  @Override
  @SuppressLint("NewApi")
  public void onStart()
  {
    // getDialog() is non-null here because the dialog fragment creates its dialog before onStart.
    Window dialogWindow = getDialog().getWindow();
    WindowManager m = dialogWindow.getWindowManager();
    Display d = m.getDefaultDisplay();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();

    Point size = new Point();
    d.getSize(size);
    // Both branches take 80% of the shorter side: a 1920x1080 landscape screen and a 1080x1920
    // portrait screen both give a width of 864 px.
    if (size.x >= size.y)
    {
      p.width = (int) (size.y * 0.8);
      p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
    else
    {
      p.width = (int) (size.x * 0.8);
      p.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }
    dialogWindow.setGravity(Gravity.CENTER);
    // The attribute object is edited before super.onStart(), which shows the dialog.
    super.onStart();
  }

  public static class Builder
  {
    /**
     * One Bundle per Builder, passed to every dialog that Builder creates.
     */
    private Bundle args = new Bundle();
    private GameUpdateDialog dialog;

    private GameUpdateDialog createDialog(Activity act)
    {
      this.dialog = new GameUpdateDialog(act);
      this.dialog.setArguments(this.args);
      // Back presses and outside touches do not close the dialog, so the button is the only way
      // out.
      this.dialog.setCancelable(false);
      return this.dialog;
    }

    public GameUpdateDialog show(Activity act, FragmentManager fm)
    {
      if (fm == null)
      {
        Logger.error(TAG, "show error : fragment manager is null.");
        // Returns null instead of throwing, so callers must check the result.
        return null;
      }

      GameUpdateDialog fragment = createDialog(act);
      Logger.debug(TAG, "show CheckGameUpDialog.");
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(fragment, TAG);
      ft.show(fragment);
      // Allows committing after the activity has saved its state, at the cost of losing the
      // transaction if the state is restored.
      ft.commitAllowingStateLoss();
      return fragment;
    }
  }
}
