/*
 * Holds the app's single user session and sends the account requests: each request method builds a
 * URL from getBaseUrl and an ApiPaths entry, sends the HTTP call through HttpHelper, and passes a
 * handler record carrying this service, the response class and the caller's callback. The login,
 * register, update and portrait handlers write their result into currentUser when their onResult
 * runs, so getCurrentUser reflects the last such response. uploadPortrait, getPortraitUrl and
 * updateCellphone read currentUser and need a prior login or register; logout clears the session
 * and the stored logged-in flag.
 */
package com.syvezo.user.utils;

import android.text.TextUtils;

import com.syvezo.common.net.http.HttpHelper;
import com.syvezo.common.net.http.ResponseHandler;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.common.utils.RequestCallback;
import com.syvezo.common.utils.ServerConfig;
import com.syvezo.common.utils.UserPreferences;
import com.syvezo.user.model.PortraitInfo;
import com.syvezo.user.model.UserInfo;

public class UserService {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static UserService instance;
	/**
	 * In-memory flag, kept apart from the persisted flag in prefs; set by saveUser and cleared by
	 * logout.
	 */
	private boolean loggedIn = false;
	/**
	 * Package-private so the handler records can replace it; null until a login or register result
	 * is saved.
	 */
	UserInfo currentUser = null;
	private UserPreferences prefs;
	private ServerConfig serverConfig;

	private UserService() {
		prefs = UserPreferences.getInstance();
		serverConfig = ServerConfig.getInstance();
	}

	public static UserService getInstance() {
		if (instance == null) {
			instance = new UserService();
		}
		return instance;
	}

	/**
	 * Formats the PORTRAIT path template with the given portrait value, so the template must hold
	 * a matching format specifier.
	 */
	public static String buildUrl(String baseUrl, String portrait) {
		String url = HttpHelper.buildUrl(baseUrl,
				ApiPaths.PORTRAIT);
		return String.format(url, portrait);
	}

	/**
	 * Persists name and password to preferences; the stored logged-in flag is written only if it
	 * is not already set.
	 */
	final void saveUser(UserInfo userInfo) {
		currentUser = userInfo;
		loggedIn = true;
		prefs.setUserName(userInfo.getUserName());
		prefs.setPassword(userInfo.getUserPwd());
		if (!prefs.isLoggedIn()) {
			prefs.setLoggedIn(true);
		}
	}

	/**
	 * Sends the user with PUT; UpdateUserHandler then replaces currentUser with the returned user.
	 */
	public void updateUserInfo(UserInfo userInfo, RequestCallback callback) {
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.UPDATE_USER);
		HttpHelper
				.put(url, userInfo, new UpdateUserHandler(this,
						UserInfo.class, callback));
	}

	public void sendVerifyCode(String cellphone, RequestCallback callback) {
		// Only the cellphone is set; registerCode stays null in this request body.
		VerifyInfo verifyInfo = new VerifyInfo();
		verifyInfo.cellphone = cellphone;
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.SEND_VERIFY_CODE);
		HttpHelper.post(url, verifyInfo,
				new SendVerifyCodeHandler(this, VerifyInfo.class, callback));
	}

	public void login(String username, String password, RequestCallback callback) {
		UserInfo userInfo = new UserInfo(username, password, "b");
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.LOGIN);
		// The response is read as LoginResponse, and LoginHandler saves its nested user.
		HttpHelper.post(url, userInfo, new LoginHandler(
				this, LoginResponse.class, callback));
	}

	public void register(String username, String password, String cellphone,
			RequestCallback callback) {
		UserInfo userInfo = new UserInfo(username, password, "b");
		// A null or empty cellphone is left out of the request body.
		if (!TextUtils.isEmpty(cellphone)) {
			userInfo.setCellphone(cellphone);
		}
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.REGISTER);
		HttpHelper.post(url, userInfo, new RegisterHandler(
				this, UserInfo.class, callback));
	}

	// Demo builds use the fixed demo server, special builds the configured host.
	public String getBaseUrl() {
		// When neither DEMO nor SPECIAL reads as true, the fixed public host is returned.
		return (Boolean) AppUtils.getConfigField("com.syvezo.AppConfig", "DEMO",
				false) ? "203.0.113.10:8090"
				: (Boolean) AppUtils.getConfigField("com.syvezo.AppConfig",
						"SPECIAL", true) ? serverConfig.getServerHost()
						: "www.busapp.example";
	}

	public void checkCellphone(String cellphone, RequestCallback callback) {
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.CHECK_CELLPHONE);
		// The cellphone goes into the path template rather than a request body;
		// requestPasswordReset does the same.
		url = String.format(url, cellphone);
		HttpHelper.get(url,
				new CheckCellphoneHandler(this, String.class, callback));
	}

	public void verifyRegisterCode(String cellphone, String registerCode,
			RequestCallback callback) {
		VerifyInfo verifyInfo = new VerifyInfo();
		verifyInfo.cellphone = cellphone;
		verifyInfo.registerCode = registerCode;
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.VERIFY_REGISTER_CODE);

		HttpHelper
				.post(url, verifyInfo, new VerifyRegisterCodeHandler(
						this, VerifyInfo.class, callback));
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public void requestPasswordReset(String cellphone, RequestCallback callback) {
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.RESET_PASSWORD);
		url = String.format(url, cellphone);
		HttpHelper.get(url,
				new ResetPasswordHandler(this, String.class,
						callback));
	}

	public void uploadPortrait(String filePath, RequestCallback callback) {
		String url = HttpHelper.buildUrl(getBaseUrl(),
				ApiPaths.UPLOAD_PORTRAIT);
		// Requires a current user, since its id fills the path template.
		url = String.format(url, currentUser.getId());
		HttpHelper.upload(url, filePath, "image/jpeg",
				new UploadPortraitHandler(this, PortraitInfo.class,
						callback));

	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public String getPortraitUrl() {
		// Requires a current user whose portrait value fills the PORTRAIT template.
		return buildUrl(getBaseUrl(), currentUser.getPortrait());
	}

	public void updateCellphone(String cellphone, RequestCallback callback) {
		UserInfo user = new UserInfo();
		user.setId(currentUser.getId());
		user.setCellphone(cellphone);
		// Outside demo builds this uses the taxi module host from serverConfig instead of
		// getBaseUrl; only the id and new cellphone are sent.
		String url = HttpHelper.buildUrl((Boolean) AppUtils.getConfigField(
				"com.syvezo.AppConfig", "DEMO", false) ? "203.0.113.10:8090"
				: serverConfig.getModuleHost("taxi", 0), ApiPaths.UPDATE_CELLPHONE);
		HttpHelper.post(url, user,
				new UpdateCellphoneHandler(this, UserInfo.class,
						callback));
	}

	public void logout() {
		// Does nothing when not logged in; the stored name and password stay in prefs, only the
		// logged-in flag is cleared.
		if (isLoggedIn()) {
			loggedIn = false;
			currentUser = null;
			prefs.setLoggedIn(false);
		}
	}

	static class VerifyInfo {
		String cellphone;
		String registerCode;
	}

	/**
	 * The login reply nests the user under this field.
	 */
	static class LoginResponse {
		UserInfo user;
	}

	/**
	 * This and the next three handlers declare no onResult here, so their responses change no
	 * session state in this class.
	 */
	record SendVerifyCodeHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
	}

	record VerifyRegisterCodeHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
	}

	record CheckCellphoneHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
	}

	record ResetPasswordHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
	}

	record RegisterHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
		@Override
		public void onResult(Object result) {
			// A successful register logs the user in, as login does.
			service.saveUser((UserInfo) result);
		}
	}

	record LoginHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
		@Override
		public void onResult(Object result) {
			service.saveUser(((LoginResponse) result).user);
		}
	}

	record UpdateUserHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
		@Override
		public void onResult(Object result) {
			// The server's copy replaces the whole current user.
			service.currentUser = (UserInfo) result;
		}
	}

	record UpdateCellphoneHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
		@Override
		public void onResult(Object result) {
			service.currentUser = (UserInfo) result;
		}
	}

	record UploadPortraitHandler(UserService service, Class<?> type, RequestCallback callback)
			implements ResponseHandler {
		@Override
		public void onResult(Object result) {
			// Only the portrait name changes; currentUser must be non-null when this runs.
			service.currentUser.setPortrait(((PortraitInfo) result).name);
		}
	}
}
