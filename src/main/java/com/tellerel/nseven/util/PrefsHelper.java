/*
 * Reads and writes string values in one named SharedPreferences file opened in private mode, and
 * looks the file up from the stored context on every call.
 */
package com.tellerel.nseven.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp助手
 */
public class PrefsHelper {

	private final String prefsName;

	private final Context context;

	public PrefsHelper(final Context context, final String prefsName) {
		this.context = context;

		this.prefsName = prefsName;
	}

	// 获取 SharedPreferences.Editor 对象
	private SharedPreferences.Editor getEditor() {

		return this.getPrefs().edit();

	}

	// 获取 SharedPreferences 对象
	private SharedPreferences getPrefs() {

		return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
	}

	public String getString(final String key, final String defaultValue) {

		return this.getPrefs().getString(key, defaultValue);

	}

	public void putString(final String key, final String value) {

		// apply updates the in-memory value at once and writes to disk in the background, without
		// reporting whether that write succeeded.
		this.getEditor().putString(key, value).apply();

	}

}
