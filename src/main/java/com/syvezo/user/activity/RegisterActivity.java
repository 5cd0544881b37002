/*
 * Shows a name field, a password field and a Register button. The button sends both values,
 * together with the intent's "phone" extra, to UserService.register, passing this activity as the
 * callback. A failure shows the server text as a toast, and a success closes the screen.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.RequestCallback;
import com.syvezo.user.utils.UserService;

public class RegisterActivity extends Activity implements RequestCallback {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText name = new EditText(this);
		EditText password = new EditText(this);
		// The child order is name, password, button, and UserTest's field indexes rely on it.
		setContentView(VerifyActivity.column(this, name, password, VerifyActivity.button(this, "Register",
				v -> UserService.getInstance().register(name.getText().toString(),
						password.getText().toString(), getIntent().getStringExtra("phone"), this))));
	}

	@Override
	public void onFailure(int status, String msg) {
		AppUtils.showMessage(msg);
	}

	@Override
	public void onSuccess(int status, Object msg) {
		finish();
	}
}
