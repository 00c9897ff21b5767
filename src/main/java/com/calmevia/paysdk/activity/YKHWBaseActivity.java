/*
 * Serves as the base for the SDK's screens: it looks up layout, id and drawable resources by name,
 * stops the floating view on creation and starts tracking on resume. Resume and pause set static
 * FloatingFlags that all subclasses share. Because the next activity resumes before the previous
 * one stops, onStop sees isResumed false only when no such screen came to the front; it then marks
 * the app as out of the foreground and, after at least one resume, calls checkNotice.
 */
package com.calmevia.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;

import app.pay.core.FloatingFlags;
import app.pay.core.YkhwApiFactory;

public class YKHWBaseActivity extends Activity {
	private static final String TAG = "YKHWBaseActivity";
	
	protected int getIdRes(String id) {
		return ResourceUtils.getId(this, id);
	}

	protected int getLayoutRes(String layoutName) {
		return ResourceUtils.getLayoutId(this, layoutName);
	}
	
	protected int getDrawableRes(String drawableName) {
		return ResourceUtils.getDrawableId(this, drawableName);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "fun#onCreate");
		YkhwApiFactory.getInstance().stopFloating(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
    protected void onRestart() {
        super.onRestart();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		YkhwApiFactory.getInstance().startTracking(this);
		FloatingFlags.inForeground = true;
		FloatingFlags.hasResumed = true;
		FloatingFlags.isResumed = true;
	}
	
	@Override
    protected void onStop() {
		super.onStop();
		if(!FloatingFlags.isResumed){
			FloatingFlags.inForeground = false;
		}
		if(!FloatingFlags.isResumed && FloatingFlags.hasResumed){
			YkhwApiFactory.getInstance().checkNotice(this);
		}
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        FloatingFlags.isResumed = false;
    }
	
	
}
