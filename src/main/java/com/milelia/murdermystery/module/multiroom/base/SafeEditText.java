/*
 * Wraps the framework's key-up handling in a try block so that an exception thrown there is
 * reported instead of crashing the app. On failure it builds a text chain of this view and each
 * View ancestor, logs it, sends it to Bugly's crash reporting and reports the key as handled.
 * getParentTree walks up the parents and uses getViewIdInfo to describe each one.
 */
package com.milelia.murdermystery.module.multiroom.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tencent.bugly.crashreport.CrashReport;

public class SafeEditText extends AppCompatEditText {


    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        try {
            result = super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
            String tree = getParentTree();
            Log.e(SafeEditText.class.getName(), Log.getStackTraceString(e));
            // The ancestor chain becomes the reported Throwable's message; the original stack
            // trace only goes to logcat.
            CrashReport.postCatchedException(new Throwable(tree));
            // Returning true marks the key event as consumed, so it is not passed on after the
            // failure.
            result = true;
        }
        return result;
    }
    private String getParentTree() {
        try {
            View viewParent = this;
            String viewInfo = getViewIdInfo(viewParent);
            Log.e(SafeEditText.class.getName(),viewInfo);
            ViewParent parent = getParent();
            StringBuilder builder = new StringBuilder().append(viewInfo);
            // Stops at the first parent that is not a View, such as the window root, or at null.
            while (parent instanceof View) {
                viewInfo = getViewIdInfo((View) parent);
                builder.append("\n");
                builder.append(viewInfo);
                Log.e(SafeEditText.class.getName(),viewInfo);
                parent = parent.getParent();
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If walking the tree fails, an empty description is reported.
            return "";
        }
    }

    private String getViewIdInfo(View view) {
        String idName = "end";
        if (view == null) {
            return idName;
        }
        int viewId = view.getId();
        if (viewId == View.NO_ID) {
            // Views without an id are described by their toString output.
            idName = view.toString();
            return idName;
        }
        Resources r = view.getResources();
        if (r != null) {
            // getResourceEntryName throws Resources.NotFoundException for an id with no resource
            // entry. Such a view is then described by its toString instead.
            String entryName;
            try {
                entryName = r.getResourceEntryName(viewId);
            } catch (Resources.NotFoundException e) {
                entryName = null;
            }
            if (entryName != null) {
                // For example, an id of 0x7f0a0123 with entry name et_input gives
                // "id:et_input,resourse:7f0a0123".
                idName = "id:" + entryName + ",resourse:" + Integer.toHexString(viewId);
            } else {
                idName = view.toString();
            }
        } else {
            idName = view.toString();
        }
        return idName;
    }

}
