/*
 * Routes a verification request's result back into the VerifyActivity it was built with, reading
 * that activity's progressDialog, verifyType and phone fields; the dialog is dismissed on either
 * outcome.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.content.Intent;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.RequestCallback;

class VerifyResultCallback implements RequestCallback {
	final VerifyActivity activity;

	VerifyResultCallback(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int status, String msg) {
		AppUtils.showMessage(msg);
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(int status, Object msg) {
		activity.progressDialog.dismiss();
		// verifyType 1 goes on to registration without finishing this screen; any other value
		// hands the phone back to the caller as RESULT_OK and closes.
		if (activity.verifyType == 1) {
			Intent intent = new Intent(activity, RegisterActivity.class);
			intent.putExtra("phone", activity.phone);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("phone", activity.phone);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
