/*
 * Feeds a list of GameOrder.OrderItem rows to a list widget, handing each row's view to an
 * AccountHolder that receives the row, its index, the total count, the activity and the shared
 * GameOrder callback.
 */
package com.calmevia.paysdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import game.payment.model.GameOrder;
import ui.holder.AccountHolder;

import java.util.ArrayList;
import java.util.List;

public class SmallAccountAdapter extends BaseAdapter {

	private String logTag = "PaySdkSmallAccountAdapter";
	private List<GameOrder.OrderItem> items = new ArrayList<GameOrder.OrderItem>();
	private Activity activity;
	private GameOrder callback;

	public SmallAccountAdapter(Activity activity) {
		this.activity = activity;

	}

	/**
	 * Keeps the passed list by reference rather than copying it, then asks the widget to redraw,
	 * so later changes to that list show up on the next redraw.
	 */
	public void setItems(List<GameOrder.OrderItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void setCallback(GameOrder callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup viewGroup) {
		AccountHolder accountHolder;

		// A null view means there is no row to recycle, so a new holder is built; otherwise the
		// holder is read back from the recycled view's tag, which must hold an AccountHolder.
		if (contentView == null) {
			accountHolder = new AccountHolder();
		} else {
			accountHolder = (AccountHolder) contentView.getTag();
		}

		accountHolder.setCount(items.size());
		accountHolder.setActivity(activity);
		accountHolder.setAccountInfo(callback);
		accountHolder.bindData(items.get(position), position, activity);
		return accountHolder.getView();
	}
}
