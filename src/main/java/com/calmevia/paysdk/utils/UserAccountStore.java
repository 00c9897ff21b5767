/*
 * Persists user data in SharedPreferences: single string values under caller-chosen keys in the
 * "userInfo" file, and a most-recent-first list of UserInfo accounts stored as one Gson JSON
 * string under KEY_USERNAME in the "INTERACTIVE" file. saveAccount and removeAccount each read the
 * whole list through getAccounts, change it, and write it back through saveAccounts.
 */
package com.calmevia.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.pay.model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class UserAccountStore {
	
	public static final String PREFS_NAME_INTERACTIVE = "INTERACTIVE";
	public static final String KEY_USERNAME = "MENGCHUANG_USERNAME";
	
	public static final String KEY_ADID = "MENGCHUANG_ADID";
	public static final String KEY_UUID = "MENGCHUANG_UUID";

	public static String getUserInfo(String key, Context context) {
		SharedPreferences pre = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return pre.getString(key, "");
	}

	/**
	 * Returns an empty list when nothing is stored. The anonymous TypeToken gives Gson the
	 * LinkedList<UserInfo> element type.
	 */
	public static LinkedList<UserInfo> getAccounts(Context context) {
		LinkedList<UserInfo> listUser = new LinkedList<>();
		SharedPreferences shared = context.getSharedPreferences(PREFS_NAME_INTERACTIVE, Context.MODE_PRIVATE);
		String account = shared.getString(KEY_USERNAME, "");
		if (account == null || account.isEmpty())
			return listUser;
		Gson gson = new Gson();
		Type type = new TypeToken<LinkedList<UserInfo>>() {
		}.getType();
		listUser = gson.fromJson(account, type);
		return listUser;
	}

	public static void removeAccount(Context context, int index) {
		LinkedList<UserInfo> listAccount = getAccounts(context);
		// The index refers to the list order as stored, most recent first. An out-of-range index
		// throws here, before anything is written.
		listAccount.remove(index);
		saveAccounts(listAccount, context);
	}

	public static void saveAccount(Context context, UserInfo userInfo) {
		LinkedList<UserInfo> listAccount = getAccounts(context);
		if (listAccount == null || listAccount.size() == 0) {
			listAccount = new LinkedList<>();
			listAccount.add(userInfo);
		} else {
			for (int i = 0; i < listAccount.size(); i++) {
				// Every previously stored account loses its token, so only the newly saved account
				// keeps one.
				listAccount.get(i).setToken("");
				if (userInfo.getUserId().equals(listAccount.get(i).getUserId())) {
					// An entry with the same user id is dropped so that user appears once, at the
					// front. i-- revisits the slot the next element shifted into.
					listAccount.remove(i--);
				}
			}
			// keep at most five remembered accounts
			if (listAccount.size() == 5) {
				// Drops the oldest (last) entry, so adding the new one at the front leaves five.
				listAccount.remove(4);
			}
			listAccount.addFirst(userInfo);
		}
		saveAccounts(listAccount, context);
	}

	public static void saveUserInfo(String key, String value, Context context) {
		SharedPreferences pre = context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString(key, value);
		edit.commit();
	}

	private static void saveAccounts(LinkedList<UserInfo> listAccount, Context context) {
        SharedPreferences shared = context.getSharedPreferences(PREFS_NAME_INTERACTIVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        // An empty list clears every key in the INTERACTIVE file, not only KEY_USERNAME.
        if (listAccount == null || listAccount.size() == 0) {
            edit.clear();
            edit.commit();
            return;
        }
		Gson gson = new Gson();
		String account = gson.toJson(listAccount);
		edit.putString(KEY_USERNAME, account);
		edit.commit();
		Logger.log("premanager", "pre_account:" + listAccount.size());
	}
}
