/*
 * Shows a drop-down of saved accounts under numberInput. showNumberPopup loads the accounts from
 * UserDao, reverses their order and opens a PopupWindow holding a ListView backed by the shared
 * numbers list. Picking a row fills numberInput, and passwordInput from the stored record. Each
 * row's delete button removes that account from both the list and the database. The caller must
 * set activity, numberInput and passwordInput first.
 */
package app.ui.spinner;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import data.sqlite.UserDao;
import data.sqlite.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框
 *
 */
public class NumberSpinner implements AdapterView.OnItemClickListener {

	/**
	 * Shared by the adapter and both click handlers; each load replaces it with a new reversed
	 * list.
	 */
	private List<String> numbers = new ArrayList<String>();
	private NumberAdapter adapter;
	private PopupWindow popupWindow;
	public EditText numberInput;
	public EditText passwordInput;
	public Activity activity;

	/**
	 * 显示用户账号列表
	 */
	public void showNumberPopup() {
		// 加载数据
		UserDao userDao = new UserDao(activity);
		userDao.open();
		try {
			numbers.clear();
			// queryAll returns an array, wrapped here as a fixed-size list; only the account
			// strings are kept.
			List<UserInfo> userInfos = java.util.Arrays.asList(userDao.queryAll());
			for (int i = 0; i < userInfos.size(); i++) {
				UserInfo userInfo = userInfos.get(i);
				numbers.add(userInfo.account);
			}
			// Reversing turns [a, b, c] from queryAll into [c, b, a]; with no accounts the
			// database is closed and no popup appears.
			if (numbers.size() > 0) {
				// 反转list
				List<String> tmpList =new ArrayList<String>();
			    for (int i = 0; i < numbers.size(); i++) {
			    	tmpList.add(i,numbers.get(numbers.size() - 1 - i));
				}
				numbers=tmpList;
			} else {
				userDao.close();
				return;
			}
		} catch (Exception e) {
			// A query failure is printed, and the popup still opens with whatever numbers held
			// when it failed.
			e.printStackTrace();
		}
		userDao.close();

		// listview显示数据源
		ListView listView = new ListView(activity);
		ResourceUtils.getResourceId(activity, "drawable",
				"icon_spinner_listview_background");
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		adapter = new NumberAdapter();
		listView.setAdapter(adapter);

		// Width minus 4 with an x offset of 2 insets the popup by 2 pixels on each side of the
		// field; the height is fixed at 200 and the y offset is 5 upward.
		popupWindow = new PopupWindow(listView, numberInput.getWidth() - 4, 200);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(numberInput, 2, -5);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 取出当前所选帐号的密码
		numberInput.setText(numbers.get(position));
		UserDao userDao = new UserDao(activity);
		userDao.open();
		String pwd = null;
		// Any exception from the lookup leaves pwd null, and that null is still written to
		// passwordInput before the popup closes.
		try {
			UserInfo userInfo = userDao.queryByAccount(numbers.get(position));
			pwd = userInfo.password;
		} catch (Exception e) {
		}
		userDao.close();
		passwordInput.setText(pwd);
		popupWindow.dismiss();
	}

	/**
	 * 适配器
	 * 
	 */
	class NumberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return numbers.size();
		}

		@Override
		public Object getItem(int position) {
			return numbers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ItemHolder holder = null;
			// Captures this row's account text at bind time; the delete listener uses it for the
			// database delete and the tag position for the list removal.
			StringBuffer account = new StringBuffer();
			// New rows are inflated and their child views looked up once, then the ItemHolder tag
			// lets recycled rows reuse those views.
			if (convertView == null) {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(activity).inflate(ResourceUtils.getResourceId(activity, "layout", "item_spinner_numbers"), null);
				holder.numberText = (TextView) convertView.findViewById(ResourceUtils.getResourceId(activity, "", "tv_number"));
				holder.deleteButton = (ImageButton) convertView.findViewById(ResourceUtils.getResourceId(activity, "", "ib_delete"));
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.numberText.setText(numbers.get(position));
			account.append(holder.numberText.getText().toString().trim());
			// The position stored on the button tells the listener which list entry to remove.
			holder.deleteButton.setTag(position);
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					// Removing by index shifts later rows up; the adapter is refreshed, and the
					// popup closes once the list is empty.
					numbers.remove(position);
					NumberSpinner.this.adapter.notifyDataSetChanged();
					UserDao userDao = new UserDao(activity);
					userDao.open();
					userDao.deleteByAccount(account.toString());
					userDao.close();
					if (numbers.size() == 0) {
						popupWindow.dismiss();
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds a row's text view and delete button between bindings.
	 */
	public class ItemHolder {
		public TextView numberText;
		public ImageButton deleteButton;

	}

}
