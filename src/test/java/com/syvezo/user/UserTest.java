package com.syvezo.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvezo.common.utils.*;
import com.syvezo.user.activity.*;
import com.syvezo.user.model.UserInfo;
import com.syvezo.user.utils.UserService;

import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UserTest implements RequestCallback {
	static Process stub;
	static Scanner sms;
	final UserService users = UserService.getInstance();
	Object answer;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = Runtime.getRuntime().exec("python3 stubs/server.py");
		sms = new Scanner(stub.getInputStream());
		sms.nextLine();
	}

	@AfterClass
	public static void stopStub() {
		stub.destroy();
	}

	static boolean await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return done.getAsBoolean();
	}

	@Override
	public void onFailure(int status, String msg) {
		answer = status + " " + msg;
	}

	@Override
	public void onSuccess(int status, Object msg) {
		answer = msg;
	}

	Object call(Runnable request) throws Exception {
		answer = null;
		request.run();
		await(() -> answer != null);
		return answer;
	}

	static void type(Activity activity, int field, String text) throws Exception {
		ViewGroup form = (ViewGroup) shadowOf(activity).getContentView();
		((EditText) form.getChildAt(field)).setText(text);
		form.getChildAt(field + 1).performClick();
		assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void verifyPhoneThenRegister() throws Exception {
		VerifyActivity verify = Robolectric.setupActivity(VerifyActivity.class);
		type(verify, 0, "5550100");
		type(verify, 2, "0");
		assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
		type(verify, 2, sms.nextLine().split(" ")[2]);
		Activity register = Robolectric.buildActivity(RegisterActivity.class,
				shadowOf(verify).getNextStartedActivity()).setup().get();
		type(register, 0, "ann");
		type(register, 1, "pw");
		assertTrue(await(register::isFinishing));
		assertEquals("5550100", users.getCurrentUser().getCellphone());
	}

	@Test
	public void accountCalls() throws Exception {
		assertEquals("localhost:8090", users.getBaseUrl());
		call(() -> users.register("bob", "pw", "5550200", this));
		assertEquals("409 Cellphone in use", call(() -> users.checkCellphone("5550200", this)));
		assertEquals("404 Unknown cellphone", call(() -> users.requestPasswordReset("0", this)));
		call(() -> users.requestPasswordReset("5550200", this));
		users.logout();
		assertEquals("401 Wrong user name or password", call(() -> users.login("bob", "pw", this)));
		String password = sms.nextLine().split(" ")[2];
		call(() -> users.login("bob", password, this));
		assertTrue(UserPreferences.getInstance().isLoggedIn());
		UserInfo update = new UserInfo("bobby", password, "b");
		update.setId(users.getCurrentUser().getId());
		call(() -> users.updateUserInfo(update, this));
		call(() -> users.updateCellphone("5550201", this));
		assertEquals("bobby 5550201", users.getCurrentUser().getUserName() + " " + users.getCurrentUser().getCellphone());
		call(() -> users.uploadPortrait("pom.xml", this));
		assertEquals('<', new URL(users.getPortraitUrl()).openStream().read());
		users.logout();
		assertFalse(users.isLoggedIn() || UserPreferences.getInstance().isLoggedIn());
	}
}
