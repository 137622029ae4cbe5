/*
 * Covers the account screens end to end: registration with an SMS code read back from the test
 * server, login and what it remembers, password recovery and change, and the personal-info screen.
 * SEED acts as an existing account; PHONE is the number the register tests sign up with.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sstc.soltania.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shareData.ShareDataManager;

public class AccountTest extends PortalTest {
	/**
	 * Used as an existing account: registering it is refused, and its stored phone is compared
	 * after logInSeedUser.
	 */
	private static final String SEED = "13800138000";
	private static final String PHONE = "13900001111";

	@Test
	public void registerCreatesAnAccountThatLogsIn() {
		RegisterActivity reg = fillRegister(PHONE);
		click(reg.findViewById(R.id.zc_text_getCode));
		awaitToast("请查收短信验证码！");
		// The code the server sent to this phone, read back so the test can type it.
		String code = server.lastCode(PHONE);
		assertNotNull(code);
		type(reg, R.id.zc_edit_getCode, code);
		click(reg.findViewById(R.id.zc_text_ok));
		awaitToast("注册成功！");
		assertTrue(reg.isFinishing());

		// The new account must sign in with the password chosen in fillRegister.
		logIn(start(LoginActivity.class, new Intent()), PHONE, "pw2024");
	}

	@Test
	public void registerRejectsAWrongCodeAndATakenPhone() {
		RegisterActivity reg = fillRegister(PHONE);
		click(reg.findViewById(R.id.zc_text_getCode));
		await(() -> server.lastCode(PHONE) != null);
		// Picks a code sure to differ from the real one: "111111" if the sent code is "000000",
		// else "000000".
		type(reg, R.id.zc_edit_getCode, server.lastCode(PHONE).equals("000000") ? "111111" : "000000");
		click(reg.findViewById(R.id.zc_text_ok));
		awaitToast("注册失败！手机验证码错误");
		assertFalse(reg.isFinishing());

		// The typed code stays in its field, so this submit differs from a full form only by the
		// already registered phone.
		type(reg, R.id.zc_edit_phoneNum, SEED);
		click(reg.findViewById(R.id.zc_text_ok));
		awaitToast("注册失败！用户已经注册");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void registerChecksTheFormInOrder() {
		RegisterActivity reg = start(RegisterActivity.class, new Intent());
		// Each submit reports only the first missing or invalid field, in the order phone, phone
		// length, password, province, 文理科, code.
		submit(reg, "请输入手机号！");
		type(reg, R.id.zc_edit_phoneNum, "1390000");
		// Seven digits fail the length check.
		submit(reg, "手机号码长度可能有误！");
		type(reg, R.id.zc_edit_phoneNum, PHONE);
		submit(reg, "请输入密码！");
		type(reg, R.id.zc_edit_password, "pw2024");
		submit(reg, "请选择省份！");
		pickProvince(reg);
		submit(reg, "请选择文理科");
		click(reg.findViewById(R.id.zc_like));
		submit(reg, "请输入验证码！");
		// The form checks alone never ask the server for a code.
		assertNull(server.lastCode(PHONE));
	}

	@Test
	public void seedUserLogsInAndIsRemembered() {
		MainActivity main = logInSeedUser();
		ShareDataManager data = new ShareDataManager(main);
		assertEquals("1001", data.getString("user_id"));
		assertEquals("34", data.getString("shengfencode"));
		assertEquals("5", data.getString("wenlikecode"));
		assertEquals(SEED, data.getString("phone"));
		assertEquals("男", data.getString("setx"));
		String stored = data.getMyUserInfoEntity().getPassword();
		// The stored password is neither empty nor contains the plain one, so it is kept in some
		// other form.
		assertFalse(stored.isEmpty() || stored.contains("123456"));
		// With a user remembered, a new login screen finishes itself at once.
		assertTrue(start(LoginActivity.class, new Intent()).isFinishing());
	}

	@Test
	public void loginRejectsEmptyFieldsAndAWrongPassword() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login.findViewById(R.id.text_denglu));
		assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edit_usename, SEED);
		click(login.findViewById(R.id.text_denglu));
		assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edit_password, "654321");
		click(login.findViewById(R.id.text_denglu));
		awaitToast("登陆失败！");
		// After a failed attempt the button label is back to 登录 and no user id is saved.
		assertEquals("登录", ((TextView) login.findViewById(R.id.text_denglu)).getText().toString());
		assertNull(new ShareDataManager(login).getString("user_id"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void findPasswordResetsItWithTheSmsCode() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login.findViewById(R.id.text_zhaohuimima));
		FindPasswActivity find = awaitNext(login, FindPasswActivity.class);
		type(find, R.id.zhmm_edit_phoneNum, SEED);
		click(find.findViewById(R.id.zhmm_text_getCode));
		awaitToast("请查收短信验证码！");
		type(find, R.id.zhmm_edit_newPassword, "654321");
		type(find, R.id.zhmm_edit_getCode, server.lastCode(SEED));
		click(find.findViewById(R.id.zhmm_text_ok));
		awaitToast("修改密码成功，请重新登录！");
		LoginActivity again = awaitNext(find, LoginActivity.class);
		// Recorded before the wrong-password attempt and asserted last, so the login steps still
		// run and report their own failures first.
		boolean waitsForPassword = !again.isFinishing();
		// The old password is refused after the reset.
		type(again, R.id.edit_password, "123456");
		click(again.findViewById(R.id.text_denglu));
		awaitToast("登陆失败！");
		logIn(again, SEED, "654321");
		assertTrue("the login screen after a reset opened the main screen without a password", waitsForPassword);
	}

	@Test
	public void findPasswordTappedTwiceLeavesNoCountdownAfterClosing() throws InterruptedException {
		ActivityController<FindPasswActivity> screen = Robolectric.buildActivity(FindPasswActivity.class).setup();
		FindPasswActivity find = screen.get();
		type(find, R.id.zhmm_edit_phoneNum, SEED);
		// Taps getCode twice, once by raw performClick and once through click, then closes the
		// screen and samples jishi 100 ms and 1.6 s after destroy; the two readings must match, so
		// no countdown keeps changing it.
		find.findViewById(R.id.zhmm_text_getCode).performClick();
		click(find.findViewById(R.id.zhmm_text_getCode));
		await(() -> ShadowToast.shownToastCount() == 2);
		screen.destroy();
		Thread.sleep(100);
		int left = find.jishi;
		Thread.sleep(1500);
		assertEquals("a countdown still runs after the screen closed", left, find.jishi);
	}

	@Test
	public void changePasswordChecksTheOldOne() {
		ChangePsdActivity change = start(ChangePsdActivity.class, new Intent());
		type(change, R.id.xgmmedit_phoneNum, SEED);
		type(change, R.id.xgmmedit_oldPassword, "111111");
		type(change, R.id.xgmmedit_newPassword, "654321");
		click(change.findViewById(R.id.xgmmtext_ok));
		// Compared by prefix, since this toast carries more text after 操作有误！.
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("操作有误！"));
		assertFalse(change.isFinishing());

		type(change, R.id.xgmmedit_oldPassword, "123456");
		click(change.findViewById(R.id.xgmmtext_ok));
		awaitToast("修改密码成功，请重新登录！");
		LoginActivity login = awaitNext(change, LoginActivity.class);
		// After a change the login screen comes up with the phone already filled in.
		assertEquals(SEED, ((TextView) login.findViewById(R.id.edit_usename)).getText().toString());
		logIn(login, SEED, "654321");
	}

	@Test
	public void personalInfoShowsTheSignedInUser() {
		MainActivity main = logInSeedUser();
		// Menu item 7 opens personal info.
		shadowOf(main).clickMenuItem(7);
		GeRenXinXiActivity info = awaitNext(main, GeRenXinXiActivity.class);
		TextView sex = info.findViewById(R.id.grxx_usersex);
		// Sex arrives after the screen opens, so it is awaited before the other fields are read.
		await(() -> "男".equals(sex.getText().toString()));
		assertEquals(SEED, text(info, R.id.grxx_userid));
		assertEquals("理科", text(info, R.id.grxx_userwenlike));
		assertEquals("第一中学", text(info, R.id.grxx_usermiddleSchoole));
	}

	/**
	 * Fills every registration field except the SMS code.
	 */
	private RegisterActivity fillRegister(String phone) {
		RegisterActivity reg = start(RegisterActivity.class, new Intent());
		type(reg, R.id.zc_edit_phoneNum, phone);
		type(reg, R.id.zc_edit_password, "pw2024");
		pickProvince(reg);
		click(reg.findViewById(R.id.zc_like));
		return reg;
	}

	/** Opens the province list once it has loaded and picks 安徽. */
	private static void pickProvince(RegisterActivity reg) {
		TextView choose = reg.findViewById(R.id.zc_chooseShengFeng);
		await(() -> {
			click(choose);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// More than four rows are needed because row 4 is picked below; an unready dialog is
			// dismissed so the next attempt reopens it.
			boolean ready = d.getListView() != null && d.getListView().getCount() > 4;
			if (!ready) {
				d.dismiss();
			}
			return ready;
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListView lv = d.getListView();
		lv.performItemClick(lv.getAdapter().getView(4, null, lv), 4, lv.getAdapter().getItemId(4));
		// The pick is only confirmed by the positive button, after which the province text shows
		// 安徽.
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("安徽", choose.getText().toString());
	}

	private static void submit(RegisterActivity reg, String toast) {
		click(reg.findViewById(R.id.zc_text_ok));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Logs in on this login screen and checks that it opens the main screen as that user. */
	private static void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.edit_usename, phone);
		type(login, R.id.edit_password, password);
		click(login.findViewById(R.id.text_denglu));
		ShareDataManager data = new ShareDataManager(login);
		// The stored phone marks a finished login; user_id and the main screen are checked after
		// it.
		await(() -> phone.equals(data.getString("phone")));
		assertNotNull(data.getString("user_id"));
		awaitNext(login, MainActivity.class);
	}
}
