/*
 * Singleton over the "server" preferences that resolves hosts. A module's host is stored under the
 * module name plus the index, e.g. "user" and 0 give the key "user0". If that key is absent it
 * falls back to the server host, which itself defaults to localhost:8090.
 */
package com.syvezo.common.utils;

import android.content.SharedPreferences;

public class ServerConfig {
	private static final ServerConfig instance = new ServerConfig();
	/**
	 * Needs AppUtils.context to be set already, since it is read when this class loads.
	 */
	private final SharedPreferences prefs = AppUtils.context.getSharedPreferences("server", 0);

	public static ServerConfig getInstance() {
		return instance;
	}

	public String getServerHost() {
		return prefs.getString("host", "localhost:8090");
	}

	public String getModuleHost(String module, int index) {
		return prefs.getString(module + index, getServerHost());
	}
}
