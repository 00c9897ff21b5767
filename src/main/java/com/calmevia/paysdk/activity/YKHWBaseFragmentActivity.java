/*
 * Gives FragmentActivity screens the same by-name lookup of layout, id and drawable resources
 * through ResourceUtils that YKHWBaseActivity provides.
 */
package com.calmevia.paysdk.activity;

import androidx.fragment.app.FragmentActivity;

import com.calmevia.paysdk.utils.ResourceUtils;

public class YKHWBaseFragmentActivity extends FragmentActivity {
	protected int getIdRes(String id) {
		return ResourceUtils.getId(this, id);
	}

	protected int getLayoutRes(String layoutName) {
		return ResourceUtils.getLayoutId(this, layoutName);
	}
	
	protected int getDrawableRes(String drawableName) {
		return ResourceUtils.getDrawableId(this, drawableName);
	}
	
}
