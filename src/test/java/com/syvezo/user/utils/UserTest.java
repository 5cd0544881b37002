/*
 * Walks one account through its whole life against a local stub server. It verifies a phone on
 * VerifyActivity and registers on RegisterActivity. It then calls UserService directly to check
 * the cellphone, reset the password, log in, update the profile and cellphone, upload a portrait
 * and log out. The stub's standard output supplies its values in order: a first line, the verify
 * code, then the reset password. The test is its own RequestCallback and stores each answer.
 */
package com.syvezo.user.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvezo.common.utils.*;
import com.syvezo.user.activity.*;
import com.syvezo.user.model.UserInfo;

import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UserTest implements RequestCallback {
	UserService users = UserService.getInstance();
	Object answer;

	public void onFailure(int status, String msg) {
		// Failures become "status text", e.g. "409 In use", so a single string can be compared.
		answer = status + " " + msg;
	}

	public void onSuccess(int status, Object msg) {
		answer = msg;
	}

	static boolean await(BooleanSupplier done) throws Exception {
		// Polls up to 500 times at 10 ms, about five seconds. It idles the main looper each round
		// so that results posted by HttpHelper get delivered.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return done.getAsBoolean();
	}

	Object call(Runnable request) throws Exception {
		// Cleared first so a stale answer from an earlier request never ends the wait.
		answer = null;
		request.run();
		await(() -> answer != null);
		return answer;
	}

	static void type(Activity activity, int field, String text) throws Exception {
		ViewGroup form = (ViewGroup) shadowOf(activity).getContentView();
		((EditText) form.getChildAt(field)).setText(text);
		// Clicks the view after the field, which in these forms is its button.
		form.getChildAt(field + 1).performClick();
		assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void registerThroughScreensThenUseAccount() throws Exception {
		Process stub = Runtime.getRuntime().exec("python3 stubs/server.py");
		Scanner sms = new Scanner(stub.getInputStream());
		// Waits for and discards the stub's first output line before any request.
		sms.nextLine();
		try {
			VerifyActivity verify = Robolectric.setupActivity(VerifyActivity.class);
			type(verify, 0, "5550100");
			type(verify, 2, "0");
			assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
			// The next stub line is the code to enter.
			type(verify, 2, sms.nextLine());
			Activity register = Robolectric.buildActivity(RegisterActivity.class,
					shadowOf(verify).getNextStartedActivity()).setup().get();
			type(register, 0, "ann");
			type(register, 1, "pw");
			assertTrue(await(register::isFinishing) && users.isLoggedIn());
			assertEquals("409 In use", call(() -> users.checkCellphone("5550100", this)));
			assertEquals("404 Unknown phone", call(() -> users.requestPasswordReset("0", this)));
			call(() -> users.requestPasswordReset("5550100", this));
			users.logout();
			assertEquals("401 Wrong password", call(() -> users.login("ann", "pw", this)));
			// After the reset, the next stub line is the new password.
			String password = sms.nextLine();
			call(() -> users.login("ann", password, this));
			UserInfo update = new UserInfo("bob", password, "b");
			update.setId(users.currentUser.getId());
			call(() -> users.updateUserInfo(update, this));
			call(() -> users.updateCellphone("5550101", this));
			assertEquals("bob 5550101", users.currentUser.getUserName() + " " + users.currentUser.getCellphone());
			call(() -> users.uploadPortrait("pom.xml", this));
			assertEquals('<', new URL(users.getPortraitUrl()).openStream().read());
			users.logout();
			assertFalse(users.isLoggedIn() || UserPreferences.getInstance().isLoggedIn());
		} finally {
			stub.destroy();
		}
	}
}
