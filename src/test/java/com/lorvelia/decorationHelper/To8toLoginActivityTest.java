/*
 * Exercises the login screen three ways: with an account and password, and through the QQ and
 * Weibo buttons, whose SDK classes take a device account set by the test. A successful login must
 * finish the activity with RESULT_OK and a uid extra, set TAccountManager.uid, and store the uid
 * in the "account" preferences. For the social logins, the expected uid is whatever the server
 * returns for the same openid and nickname. signOut clears both device accounts after each test so
 * none carries into the next.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.LoginData;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class To8toLoginActivityTest extends AppTestBase {
	/**
	 * Built anew for each test, since JUnit creates a fresh instance per test method.
	 */
	private To8toLoginActivity activity = Robolectric.buildActivity(To8toLoginActivity.class).setup().get();

	@After
	public void signOut() {
		Tencent.setDeviceAccount(null, null);
		WeiboAuth.setDeviceAccount(null, null);
	}

	private void loggedInAs(String uid) {
		// Login finishes asynchronously, so the test waits for finish before reading the result
		// code and extras.
		waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(uid, shadowOf(activity).getResultIntent().getStringExtra("uid"));
		assertEquals(uid, TAccountManager.uid);
		assertEquals(uid, TApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE).getString("uid", null));
	}

	/**
	 * Asks the server directly with the device account's openid and nickname, so the expected uid
	 * need not be written into the test.
	 */
	private String serverUid(String action, String nick, String openid) {
		Answer<LoginData> answer = new Answer<LoginData>();
		WdComm.login(action, nick, openid, answer);
		return await(answer).getLoginuid().getUid();
	}

	private void account(String name, String password) {
		((EditText) activity.findViewById(R.id.item_et_zh)).setText(name);
		((EditText) activity.findViewById(R.id.item_et_mm)).setText(password);
		activity.findViewById(R.id.btn_qd).performClick();
	}

	@Test
	public void accountLoginSavesTheUid() {
		account("zhangsan", "123456");
		loggedInAs("1001");
	}

	@Test
	public void wrongPasswordIsRefused() {
		// The empty-password toast is asserted without waiting, so that check happens before any
		// request.
		account("zhangsan", "");
		assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
		account("zhangsan", "654321");
		waitFor(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After a server refusal, the progress view is hidden again, the screen stays open, and no
		// uid is kept.
		assertEquals(View.GONE, activity.findViewById(R.id.mprogress).getVisibility());
		assertFalse(activity.isFinishing());
		assertNull(TAccountManager.uid);
	}

	@Test
	public void qqLoginSavesTheServersUid() {
		Tencent.setDeviceAccount("qq-openid-7", "小七");
		activity.findViewById(R.id.iv_qq).performClick();
		loggedInAs(serverUid("verify_qq_ask", "小七", "qq-openid-7"));
	}

	@Test
	public void weiboLoginSavesTheServersUid() {
		WeiboAuth.setDeviceAccount("5001", "微博用户");
		activity.findViewById(R.id.iv_sina).performClick();
		loggedInAs(serverUid("verify_sina_ask", "微博用户", "5001"));
	}

	@Test
	public void loginWithNoAccountOnTheDeviceIsCancelled() {
		activity.findViewById(R.id.iv_qq).performClick();
		// Idles the looper so any posted work runs. With no device account, no progress view is
		// left showing and nothing finishes.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.mprogress).getVisibility());
		assertFalse(activity.isFinishing());
	}
}
