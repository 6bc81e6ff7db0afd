/*
 * User center screen whose login button and entries depend on TAccountManager.isLogin. My
 * questions and my answers open AskAnswerActivity with showType 1 or 0 when logged in, and
 * otherwise start To8toLoginActivity for a result. The login button logs out in place or starts
 * that same login screen. onActivityResult switches the button to its logout look when RESULT_OK
 * comes back, which To8toLoginActivity returns from loginSuccess.
 */
package com.lorvelia.decorationHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.comm.TConstant;
import com.lorvelia.decorationHelper.qa.AskAnswerActivity;
import com.umeng.fb.FeedbackAgent;

/**
 * 个人中心
 * 
 */
public class UserCenterActivity extends TBaseActivity implements View.OnClickListener {
	private TextView btnLogin;
	private Context context;
	/**
	 * One request code, 3, is used for every login launch; onActivityResult does not check it.
	 */
	private int RequestCode = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		context = this;
		initview();
		initdata();
	}

	@Override
	public void initdata() {
	}

	@Override
	public void initview() {
		actionBar.setTitle(context.getResources().getString(R.string.usercenter));
		btnLogin = (TextView) findView(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		// Sets the button from the login state at creation; onClick and onActivityResult update it
		// later.
		if (TAccountManager.isLogin()) {
			btnLogin.setText(R.string.login_out);
			btnLogin.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
		} else {
			btnLogin.setText("登录");
			btnLogin.setTextColor(context.getResources().getColor(android.R.color.black));
		}
		findView(R.id.btn_feed_back).setOnClickListener(this);
		findView(R.id.btn_my_answer).setOnClickListener(this);
		findView(R.id.btn_my_question).setOnClickListener(this);
		findView(R.id.btn_terms_of_service).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_my_question://我的问题
			if (TAccountManager.isLogin()) {
				Intent intent = new Intent(UserCenterActivity.this, AskAnswerActivity.class);
				intent.putExtra("showType", 1);
				startActivity(intent);
			} else {
				Intent intent = new Intent(UserCenterActivity.this,To8toLoginActivity.class);
				// After a successful login only the button changes; the question page is not
				// opened, so the user taps again.
				startActivityForResult(intent, RequestCode);
			}
			break;
		case R.id.btn_my_answer://我的回答
			if (TAccountManager.isLogin()) {
				Intent intent = new Intent(UserCenterActivity.this, AskAnswerActivity.class);
				intent.putExtra("showType", 0);
				startActivity(intent);
			} else {
				Intent intent = new Intent(UserCenterActivity.this,To8toLoginActivity.class);
				startActivityForResult(intent, RequestCode);
			}
			break;
		case R.id.btn_terms_of_service://服务条款
			Intent intent = new Intent(UserCenterActivity.this, PublicSendWebActivity.class);
			intent.putExtra("url", TConstant.URL_LAW);
			intent.putExtra("title", context.getResources().getString(R.string.terms_of_service));
			startActivity(intent);
			break;
		case R.id.btn_feed_back://意见反馈
			FeedbackAgent agent = new FeedbackAgent(UserCenterActivity.this);
			agent.startFeedbackActivity();
			break;
		case R.id.btn_login://登录
			if (TAccountManager.isLogin()) {
				// Logs out and resets the button to the same text and colour initview uses when
				// logged out.
				TAccountManager.loginout();
				btnLogin.setText("登录");
				btnLogin.setTextColor(context.getResources().getColor(android.R.color.black));
			} else {
				Intent intentL = new Intent(UserCenterActivity.this, To8toLoginActivity.class);
				startActivityForResult(intentL, RequestCode);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK switches the button to logout, whatever the requestCode.
		if (resultCode == RESULT_OK) {
			btnLogin.setText(R.string.login_out);
			btnLogin.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
