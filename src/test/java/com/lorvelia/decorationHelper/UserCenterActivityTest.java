/*
 * Tests the user centre. Its my-questions and my-answers buttons open AskAnswerActivity with a
 * showType extra, and the list there holds the user's own posts. Logging out clears the saved uid
 * and sends those buttons to the login screen. The terms and feedback buttons open their pages.
 * The helpers build the list screen from the started intent and open its first row as a question
 * detail.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.comm.TConstant;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.comm.WdCommTest;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionResult;
import com.lorvelia.decorationHelper.qa.AskAnswerActivity;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UserCenterActivityTest extends AppTestBase {

	private UserCenterActivity open() {
		return Robolectric.buildActivity(UserCenterActivity.class).setup().get();
	}

	/**
	 * Builds the AskAnswerActivity the user centre asked for and waits until its list has a row.
	 */
	private ListView list(Intent intent) {
		AskAnswerActivity activity = Robolectric.buildActivity(AskAnswerActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_q_a);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	/**
	 * Clicks row 0 using a view made by the adapter, then reads the question out of the detail
	 * intent. The callers expect the question they just posted to be in that first row.
	 */
	private Question first(ListView list) {
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
		return (Question) detail.getSerializableExtra("question");
	}

	@Test
	public void myQuestionsAndAnswersListAndOpen() {
		// nanoTime makes the subject unique, so the first row can be matched to it.
		String mine = WdCommTest.ask("1003", "墙面开裂" + System.nanoTime() + "怎么办", null);
		login("1003");
		UserCenterActivity activity = open();
		activity.findViewById(R.id.btn_my_question).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The default passed here is the opposite of the expected value, 0 here and 1 below, so a
		// missing extra fails the check.
		assertEquals(1, intent.getIntExtra("showType", 0));
		assertEquals(mine, first(list(intent)).getSubject());

		Answer<QuestionResult> answered = new Answer<QuestionResult>();
		// Answered as 1002 so that, once 1002 is logged in, the same question shows under my
		// answers.
		WdComm.putMyAnswer("1002", "先铲掉再补", first(list(intent)).getAsk_id(), null, answered);
		await(answered);
		login("1002");
		activity.findViewById(R.id.btn_my_answer).performClick();
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(0, intent.getIntExtra("showType", 1));
		assertEquals(mine, first(list(intent)).getSubject());
	}

	@Test
	public void logoutClearsTheSavedUid() {
		login("1003");
		UserCenterActivity activity = open();
		TextView button = (TextView) activity.findViewById(R.id.btn_login);
		// While logged in, the button offers logout. After the click it offers login, the
		// in-memory uid is null, and the preferences no longer hold "uid".
		assertEquals("退出登录", button.getText().toString());
		button.performClick();
		assertEquals("登录", button.getText().toString());
		assertNull(TAccountManager.uid);
		assertFalse(TApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE).contains("uid"));

		activity.findViewById(R.id.btn_my_question).performClick();
		assertEquals(To8toLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void termsAndFeedbackOpen() throws Exception {
		UserCenterActivity activity = open();
		activity.findViewById(R.id.btn_terms_of_service).performClick();
		Intent terms = shadowOf(activity).getNextStartedActivity();
		// Builds the web screen from the terms intent to check its action-bar title and the URL
		// its WebView loaded.
		PublicSendWebActivity web = Robolectric.buildActivity(PublicSendWebActivity.class, terms).setup().get();
		assertEquals("服务条款", web.getActionBar().getTitle());
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(TConstant.URL_LAW, shadowOf(page).getLastLoadedUrl());
		// Fetches the terms URL directly, so the test also needs the page served as UTF-8 HTML
		// with the heading.
		HttpURLConnection law = (HttpURLConnection) new URL(TConstant.URL_LAW).openConnection();
		assertEquals(200, law.getResponseCode());
		assertEquals("text/html; charset=utf-8", law.getContentType());
		assertTrue(new String(law.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>服务条款</h1>"));

		// startedFrom is static and outlives each test, so it is cleared to count only this click.
		FeedbackAgent.startedFrom.clear();
		activity.findViewById(R.id.btn_feed_back).performClick();
		assertEquals(1, FeedbackAgent.startedFrom.size());
	}
}
