package com.syvezo.common.net.http;

import com.syvezo.common.utils.RequestCallback;

public class ResponseHandler implements Runnable {
	final Class<?> type;
	final RequestCallback callback;
	int status;
	String body;

	public ResponseHandler(Class<?> type, RequestCallback callback) {
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (status / 100 != 2) {
			callback.onFailure(status, body);
		} else {
			onSuccess(status, HttpHelper.gson.fromJson(body, type));
		}
	}

	protected void onSuccess(int status, Object result) {
		callback.onSuccess(status, result);
	}
}
