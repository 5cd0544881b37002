/*
 * Receives the outcome of a request: either a failure status and its text, or a success status and
 * the parsed result.
 */
package com.syvezo.common.utils;

public interface RequestCallback {
	void onFailure(int status, String msg);

	void onSuccess(int status, Object msg);
}
