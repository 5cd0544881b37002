/*
 * Checks a phone in two steps. Send code asks UserService to send a code to the typed number, and
 * Verify submits the typed code for that number. Each step shows the progress dialog while its
 * request runs. The static button and column helpers build the plain vertical forms that
 * RegisterActivity also uses.
 */
package com.syvezo.user.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvezo.user.utils.UserService;

public class VerifyActivity extends Activity {
	ProgressDialog progressDialog;
	int verifyType;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		verifyType = getIntent().getIntExtra("verifyType", 1);
		progressDialog = new ProgressDialog(this);
		EditText cellphone = new EditText(this);
		EditText code = new EditText(this);
		// The children are cellphone, Send code, code and Verify, at indexes 0 to 3.
		setContentView(column(this, cellphone, button(this, "Send code", v -> {
			// Saved here so Verify uses the number from the last Send code tap, not whatever the
			// field holds later. A Verify tap before any Send passes null.
			phone = cellphone.getText().toString();
			progressDialog.show();
			UserService.getInstance().sendVerifyCode(phone, new VerifyResultCallback(this) {
				@Override
				public void onSuccess(int status, Object msg) {
					// Only success dismisses the dialog in this override.
					progressDialog.dismiss();
				}
			});
		}), code, button(this, "Verify", v -> {
			progressDialog.show();
			UserService.getInstance().verifyRegisterCode(phone, code.getText().toString(),
					new VerifyResultCallback(this));
		})));
	}

	static Button button(Activity activity, String text, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	static LinearLayout column(Activity activity, View... views) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (View view : views) {
			layout.addView(view);
		}
		return layout;
	}
}
