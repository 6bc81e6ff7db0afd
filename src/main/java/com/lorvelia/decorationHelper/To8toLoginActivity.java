/*
 * Signs a user in by one of three routes and hands the resulting uid back to the activity that
 * started it. The account button runs auth, which checks the two fields and posts them in a
 * LoadTo8toUidThread. The QQ and Sina buttons run a LoginService and pass the returned nick and
 * openid to getTo8Touid, which asks WdComm.login for a uid. Each successful route ends in
 * loginSuccess, which stores the uid, sets RESULT_OK and finishes. The progressbar overlay is
 * shown while a request runs and hidden by its callbacks, and context is cleared in finish so late
 * results show no toast.
 */
package com.lorvelia.decorationHelper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.lorvelia.decorationHelper.comm.ParameterFactory;
import com.lorvelia.decorationHelper.comm.TConstant;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.LoginData;
import com.lorvelia.decorationHelper.network.TFormResponse;

import obdetor.social.Login.LoginCallback;
import obdetor.social.Login.LoginInterface;
import obdetor.social.Login.LoginService;
import obdetor.social.Login.SinaLogin;
import obdetor.social.TSConstans;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class To8toLoginActivity extends TBaseActivity implements
		View.OnClickListener {
	/**
	 * et_zh and et_mm are the two text inputs; auth copies their text into zhanghao and mima,
	 * which patternApply then checks.
	 */
	private EditText et_zh, et_mm;
	private String zhanghao, mima;
	private Button btn_dl;
	private Button iv_qq, iv_sina;
	public InputMethodManager imm;
	private FrameLayout progressbar;
	/**
	 * Set to this in onCreate and cleared in finish; the login callbacks test it so a result that
	 * arrives after the screen closed shows no toast.
	 */
	public Context context;
	/**
	 * Assigned only in the Sina branch of onClick and read by onActivityResult.
	 */
	public LoginInterface loginInterface;
	public boolean mustgetuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.to8tologinactivity);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		progressbar = (FrameLayout) findViewById(R.id.mprogress);
		progressbar.setVisibility(View.GONE);
		context = this;
		init();
	}

	@Override
	public void initview() {

	}

	@Override
	public void initdata() {
	}

	private void init() {
		et_zh = (EditText) findViewById(R.id.item_et_zh);
		et_mm = (EditText) findViewById(R.id.item_et_mm);
		btn_dl = (Button) findViewById(R.id.btn_qd);
		iv_qq = (Button) findViewById(R.id.iv_qq);
		iv_sina = (Button) findViewById(R.id.iv_sina);
		btn_dl.setOnClickListener(this);
		iv_qq.setOnClickListener(this);
		iv_sina.setOnClickListener(this);

		mustgetuid = getIntent().getBooleanExtra("mustuid", false);
		
		mustgetuid = true;
	}

	@Override
	public void onClick(View v) {
		// Each of the three buttons starts a different login route; clicks from any other view are
		// ignored.
		switch (v.getId()) {
		case R.id.btn_qd:
			auth();
			break;

		case R.id.iv_qq:
			LoginService loginService = new LoginService();
			loginService.supportPlatformQQ(TSConstans.Platform_QQ,
					"YOUR_QQ_APP_ID", "");
			// On success the map from LoginService carries the nick and openid that getTo8Touid
			// sends on; error and cancel only hide the overlay, with a toast on error.
			loginService.login(TSConstans.Platform_QQ, this,
					new LoginCallback() {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(Map<String, String> map) {
							getTo8Touid("qq", map);
						}

						@Override
						public void onError(int code, String message) {
							if (context != null) {
								Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT)
										.show();
								progressbar.setVisibility(View.GONE);
							}
						}

						@Override
						public void onCancel() {
							if (context != null) {
								progressbar.setVisibility(View.GONE);
							}
						}
					});
			// Shown after login has been called, covering the wait until one of the callbacks
			// hides it.
			progressbar.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_sina:
			progressbar.setVisibility(View.VISIBLE);
			LoginService mloginService = new LoginService();
			String sinakey = "YOUR_SINA_APP_KEY";
			mloginService.supportPlatformSINA(TSConstans.Platform_SINA, sinakey,
					"", "http://www.decor-helper.example", "all");
			mloginService.login(TSConstans.Platform_SINA, this,
					new LoginCallback() {

						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(Map<String, String> map) {
							// The server request is started first; the keys of the returned map
							// are then logged under the tag osme.
							getTo8Touid("sina", map);
							Set<String> sets = map.keySet();
							for (String key : sets) {
								Log.i("osme", key);
							}
						}

						@Override
						public void onError(int code, String message) {
							Log.i("osme", message);
							progressbar.setVisibility(View.GONE);
						}

						@Override
						public void onCancel() {
							progressbar.setVisibility(View.GONE);
						}
					});

			progressbar.setVisibility(View.VISIBLE);
			// kept so onActivityResult can hand the SSO result to the Sina login
			loginInterface = mloginService.loginInterface;
			break;
		default:
			break;
		}
	}

	/**
	 * A type of "qq" selects action verify_qq_ask and any other value, including "sina", selects
	 * verify_sina_ask; both send INF_NICK and INF_OPENID from the map. The reply is accepted only
	 * when status is "ok" and tips is "1", and the uid is then read from getLoginuid.
	 */
	public void getTo8Touid(String type, Map<String, String> map) {
		TFormResponse<LoginData> response = new TFormResponse<LoginData>() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (context != null) {
					Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
					progressbar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onResponse(LoginData response) {
				if (context != null) {
					// Both fields must match exactly: status "ok" with tips "-1" falls to the else
					// branch and shows 登录失败.
					if ((response.getStatus().equals("ok")) && (response.getTips().equals("1"))) {
						String uid = response.getLoginuid().getUid();
						// loginSuccess finishes the activity, so context is already null here; the
						// next line is not guarded and still hides the overlay.
						loginSuccess(uid);
						progressbar.setVisibility(View.GONE);
					} else {
						if (context != null) {
							Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT)
									.show();
							progressbar.setVisibility(View.GONE);
						}
					}

				}
			}
		};

		if (type.equals("qq")) {
			WdComm.login("verify_qq_ask", map.get(TSConstans.INF_NICK),
					map.get(TSConstans.INF_OPENID), response);
		} else {
			WdComm.login("verify_sina_ask", map.get(TSConstans.INF_NICK),
					map.get(TSConstans.INF_OPENID), response);
		}
	}

	private String patternApply() {
		// Returns the first problem found, or an empty string when both are filled: with zhanghao
		// "abc" and mima "", the first test fails, the second matches and the result is 请输入您的密码.
		// Only empty text is rejected; spaces pass.
		return zhanghao.length() == 0 ? "请输入您的账号"
				: mima.length() == 0 ? "请输入您的密码" : "";
	}

	@Override
	public void finish() {
		super.finish();
		// Cleared after super.finish so pending callbacks can tell the screen has closed.
		context = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the overlay shows only hides it and consumes the key; the running request
		// goes on, so a later success can still call loginSuccess and close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& progressbar.getVisibility() == View.VISIBLE) {
			progressbar.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Saves the uid through the account manager, then returns it under extra "uid" with RESULT_OK;
	 * UserCenterActivity updates its login button on that result code.
	 */
	public void loginSuccess(String uid) {
		ParameterFactory.instance().gettAccountManager().saveuid(context, uid);
		Intent intent = new Intent();
		intent.putExtra("uid", uid);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void loginError() {
		// Returns result code 2 with no intent, then closes.
		setResult(2, null);
		finish();
	}

	private void auth() {
		zhanghao = et_zh.getText().toString();
		mima = et_mm.getText().toString();
		if (patternApply().length() > 0) {
			// patternApply is called again for the message text; it only reads the two fields, so
			// both calls give the same string.
			Toast.makeText(this, patternApply(), Toast.LENGTH_SHORT).show();
		} else {
			progressbar.setVisibility(View.VISIBLE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// Runs off the UI thread; the overlay stays visible until onPostExecute.
			new LoadTo8toUidThread(zhanghao, mima).execute();

		}
	}

	/**
	 * Raw AsyncTask: doInBackground returns the response body as a String or null, and
	 * onPostExecute parses it on the UI thread.
	 */
	class LoadTo8toUidThread extends AsyncTask {
		private String username, paw;

		LoadTo8toUidThread(String username, String psw) {
			this.username = username;
			this.paw = psw;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			HttpURLConnection coon = null;
			try {
				// The action goes in the query string; the credentials go in the form-encoded POST
				// body below.
				String urlStr = TConstant.Login + "?action=verify_to8to_ask";
				URL url = new URL(urlStr);
				coon = (HttpURLConnection) NBSInstrumentation.openConnection(url
						.openConnection());
				coon.setDoOutput(true);
				coon.setDoInput(true);
				coon.setRequestMethod("POST");
				coon.setUseCaches(false);
				coon.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				coon.connect();
				DataOutputStream out = new DataOutputStream(
						coon.getOutputStream());

				// Both values are URL-encoded as UTF-8 so an & or = inside a password cannot split
				// the form fields.
				String content = "&username=" + URLEncoder.encode(username, "UTF-8") + "&pwd="
						+ URLEncoder.encode(paw, "UTF-8");
				// writeBytes writes the low byte of each char, which keeps every character intact
				// because URLEncoder output is ASCII only.
				out.writeBytes(content);
				out.flush();
				out.close();
				InputStream inputStream = coon.getInputStream();
				// The whole body is collected in chunks of up to 1024 bytes and decoded once at
				// the end, so a UTF-8 character split across two reads still decodes correctly.
				byte[] buffer = new byte[1024];
				int len;
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				while ((len = inputStream.read(buffer)) != -1) {
					sb.write(buffer, 0, len);
				}
				inputStream.close();
				return sb.toString("UTF-8");

			} catch (IOException e) {
				// Any IOException falls through to return null, which onPostExecute reports as
				// 登录失败; finally disconnects in both cases.
				e.printStackTrace();
			} finally {
				if (coon != null)
					coon.disconnect();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if (result != null) {
				if (context != null) {
					JSONObject jb;
					try {
						jb = new JSONObject((String) result);
						Log.i("osme", jb.toString());
						// ok with tips 1 signs in with the uid, ok with tips -1 shows 帐号或密码错误, and
						// any other pair shows no message and only hides the overlay. A missing
						// status or tips key throws JSONException, handled below.
						if ((jb.get("status").equals("ok"))
								&& (jb.getString("tips").equals("1"))) {
							String uid = jb.getString("uid");
							loginSuccess(uid);
						} else if ((jb.get("status").equals("ok"))
								&& (jb.getString("tips").equals("-1"))) {
							Toast.makeText(context, "帐号或密码错误",
									Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						// Reached when the body is not JSON or lacks one of the keys read above.
						e.printStackTrace();
						if (context != null) {
							Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT)
									.show();
						}
					}

				}

			} else if (context != null) {
				Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
			}
			if (context != null) {
				// After loginSuccess context is null, so this skips hiding the overlay while the
				// screen closes.
				progressbar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the SSO result to the Sina handler only when loginInterface is a SinaLogin; until
		// the Sina button has been tapped it is null and nothing is forwarded.
		if (loginInterface != null && loginInterface instanceof SinaLogin) {
			SinaLogin sinaLogin = (SinaLogin) loginInterface;
			sinaLogin.mSsoHandler.authorizeCallBack(requestCode, resultCode,
					data);
		}
	}
	

}
