package com.lorvelia.decorationHelper.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.lorvelia.decorationHelper.AppTestBase;
import com.lorvelia.decorationHelper.QuestionDetailActivity;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.comm.WdCommTest;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import obdetor.social.SinaAccessTokenKeeper;

/**
 * Native graphics mode makes Bitmap compress write real PNG bytes for the uploaded picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogUtilTest extends AppTestBase {

	/**
	 * The newest alert dialog is the share dialog that btn_share opened just before.
	 */
	private static void choose(int target) {
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(target).performClick();
	}

	/**
	 * The detail screen of a question just asked with a picture, once its detail has loaded.
	 */
	public static QuestionDetailActivity openAskedQuestion(String subject) throws Exception {
		File picture = File.createTempFile("shared", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		WdCommTest.ask("1001", subject, picture.getPath());
		Answer<QuestionResponsData> listed = new Answer<QuestionResponsData>();
		WdComm.getquestion("", "1", "1", subject, listed);
		Question question = await(listed).getQuestionList().get(0);
		Intent intent = new Intent().putExtra("question", question).putExtra("type", 0);
		QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
		GridView pictures = (GridView) activity.findViewById(R.id.detail_pictures);
		waitFor(() -> pictures.getAdapter().getCount() == 1);
		return activity;
	}

	@Test
	public void sharesAQuestionToWeChatMoments() throws Exception {
		// nanoTime makes the subject unique, so the search by subject returns this test's question
		// first.
		String subject = "阳台封窗" + System.nanoTime() + "用什么材料";
		QuestionDetailActivity activity = openAskedQuestion(subject);

		WXAPIFactory.sentRequests.clear();
		activity.findViewById(R.id.btn_share).performClick();
		choose(R.id.share_wxcircle);
		waitFor(() -> !WXAPIFactory.sentRequests.isEmpty());
		SendMessageToWX.Req req = WXAPIFactory.sentRequests.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(subject, req.message.title);
		Question question = (Question) activity.getIntent().getSerializableExtra("question");
		// The shared page is tied to the question by the ask_id ending its URL.
		assertTrue(req.message.mediaObject.webpageUrl.endsWith("ask_id=" + question.getAsk_id()));
		assertTrue(req.message.thumbData.length > 0);
	}

	@Test
	public void sharesAQuestionToWeiboAfterLoggingInThenWithTheSavedToken() throws Exception {
		String subject = "卫生间防水" + System.nanoTime() + "怎么做";
		QuestionDetailActivity activity = openAskedQuestion(subject);
		WeiboAuth.setDeviceAccount("5002", "分享者");
		// Emptying these preferences leaves no saved token, so the first share has to authorize.
		activity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit().clear().commit();
		AsyncWeiboRunner.posted.clear();
		try {
			activity.findViewById(R.id.btn_share).performClick();
			choose(R.id.share_sina);
			// WeiboAuth answers on a later main-looper turn, so the first post is awaited.
			waitFor(() -> AsyncWeiboRunner.posted.size() == 1);
			assertEquals(subject, AsyncWeiboRunner.posted.get(0).params.getString("status"));
			assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
			String token = SinaAccessTokenKeeper.readAccessToken(activity).getToken();

			activity.findViewById(R.id.btn_share).performClick();
			choose(R.id.share_sina);
			// The second share is counted at once, with no wait, since the runner posts on the
			// calling thread.
			assertEquals(2, AsyncWeiboRunner.posted.size());
			// Each authorization issues a new random token, so an unchanged token shows there was
			// no second login.
			assertEquals(token, SinaAccessTokenKeeper.readAccessToken(activity).getToken());
		} finally {
			// The device account is static, so it is signed out even when an assertion fails.
			WeiboAuth.setDeviceAccount(null, null);
		}
	}
}
