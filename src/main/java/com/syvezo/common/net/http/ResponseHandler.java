/*
 * Routes a reply to the callback. A status outside 200–299, including 0 from a failed connection,
 * reaches onFailure with the raw text. Otherwise the body is parsed as type(), given to onResult,
 * then passed to onSuccess.
 */
package com.syvezo.common.net.http;

import com.syvezo.common.utils.RequestCallback;

public interface ResponseHandler {
	Class<?> type();

	RequestCallback callback();

	default void onResult(Object result) {
	}

	default void handle(int status, String body) {
		if (status / 100 != 2) {
			callback().onFailure(status, body);
		} else {
			Object result = HttpHelper.gson.fromJson(body, type());
			onResult(result);
			callback().onSuccess(status, result);
		}
	}
}
