/*
 * Singleton over the "user" preferences holding the user name, the password and the logged-in
 * flag. Like ServerConfig, it reads AppUtils.context when the class loads.
 */
package com.syvezo.common.utils;

import android.content.SharedPreferences;

public class UserPreferences {
	private static final UserPreferences instance = new UserPreferences();
	private final SharedPreferences prefs = AppUtils.context.getSharedPreferences("user", 0);

	public static UserPreferences getInstance() {
		return instance;
	}

	public void setUserName(String userName) {
		// apply updates the in-memory values at once and writes them to disk in the background.
		prefs.edit().putString("userName", userName).apply();
	}

	public void setPassword(String password) {
		prefs.edit().putString("password", password).apply();
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean("loggedIn", false);
	}

	public void setLoggedIn(boolean loggedIn) {
		prefs.edit().putBoolean("loggedIn", loggedIn).apply();
	}
}
