/*
 * Abstract base fragment that builds its root view once and reuses it each time the framework asks
 * for a view. On first creation, onCreateView calls initRootView, which must assign rootView, and
 * then initData, initWidgets and setListener. On later calls it returns the same view, detached
 * from its old parent. The keyboard helpers use the InputMethodManager fetched in onCreate, and
 * the keyboard is hidden on pause.
 */
package com.milelia.murdermystery.showpicture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.milelia.murdermystery.base.activity.BaseVisibleStatusFragment;

public abstract class BasePictureFragment extends BaseVisibleStatusFragment implements View.OnClickListener {
    /**
     * Reassigned in onCreate, onCreateView and onResume so it follows the current host.
     */
    public Activity activity;

    protected LayoutInflater layoutInflater;
    protected View rootView;
    protected String className = getClass().getSimpleName();
    protected TextView titleView;

    abstract protected void initRootView(ViewGroup group);

    abstract protected void initData();

    abstract protected void initWidgets();

    abstract protected void setListener();

    private InputMethodManager inputMethodManager;

    /**
     * 初始化UI
     */
    private void initPage() {
        initData();
        initWidgets();
        setListener();
    }

    /**
     * Valid only after initRootView has assigned rootView.
     */
    protected View findView(int resId) {
        return rootView.findViewById(resId);
    }

    public View getRootView() {
        return rootView;
    }


    public void hideKeyboard() {
        // Returns early when getActivity() yields null.
        if (getActivity() == null)
            return;
        // When no view is using the input method, there is nothing to hide.
        if (!inputMethodManager.isActive()) {
            return;
        }
        if (getActivity().getCurrentFocus() != null &&
                getActivity().getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on the bottom edge counts as outside and
            // returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void showKeyboard(View view) {
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // The fragment is attached to its host by onCreate, so the host activity is available
        // here.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewCreated(container, savedInstanceState);

        if (null == rootView) {
            activity = getActivity();
            layoutInflater = inflater;
            //step 1
            initRootView(container);
            //step2
            initPage();
        } else {
            activity = getActivity();
            // The cached view may still be attached to its previous container. A view that already
            // has a parent cannot be added again, so it is removed first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cleared only here and not in onDestroyView, so the view survives while the fragment
        // lives and is rebuilt only after a full destroy.
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Hides the keyboard while the host window still has focus.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }
}
