/*
 * Drives QuestionDetailActivity against the live question service. Questions are first posted and
 * answered through WdComm, then the screen is opened with the question and a type extra, and its
 * rows are checked. One test covers the asker accepting an answer, commenting on it and opening a
 * related question. Another checks that a second answer from the same user is refused. The third
 * checks that a picture cell built again shows its bitmap at once. The tag makes each run's
 * question text unique, so keyword searches find only this run's posts.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.comm.WdCommTest;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionDetailResponseData;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.entity.QuestionResult;
import com.lorvelia.decorationHelper.qa.MyAnswerActivity;
import com.lorvelia.decorationHelper.util.ShareDialogUtilTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QuestionDetailActivityTest extends AppTestBase {
	/**
	 * Set per test, since JUnit builds a new instance for each test method.
	 */
	private final String tag = String.valueOf(System.nanoTime());

	/**
	 * Posts as user 1001, then searches by the same text and returns the first hit. This relies on
	 * the unique tag making that post the only match.
	 */
	private Question posted(String content) {
		WdCommTest.ask("1001", content, null);
		Answer<QuestionResponsData> answer = new Answer<QuestionResponsData>();
		WdComm.getquestion("", "1", "1", content, answer);
		return await(answer).getQuestionList().get(0);
	}

	/**
	 * Requires tips "1", the value WdCommTest also treats as a successful post.
	 */
	private void answer(String uid, Question question, String content) {
		Answer<QuestionResult> answer = new Answer<QuestionResult>();
		WdComm.putMyAnswer(uid, content, question.getAsk_id(), null, answer);
		assertEquals("1", await(answer).getTips());
	}

	/**
	 * The tests pass 1 when the asker is logged in and 0 when the answerer is. Waiting for the
	 * answer rows lets callers read row 0 straight away.
	 */
	private QuestionDetailActivity open(Question question, int type) {
		Intent intent = new Intent().putExtra("question", question).putExtra("type", type);
		QuestionDetailActivity activity = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
		ViewGroup answers = (ViewGroup) activity.findViewById(R.id.detail_answers);
		waitFor(() -> answers.getChildCount() > 0);
		return activity;
	}

	@Test
	public void askerAcceptsAnAnswerAndCommentsOnIt() {
		// Posted first, so it is on the server before the detail screen fetches its related rows.
		Question related = posted("瓷砖空鼓" + tag + "怎么处理");
		Question question = posted("瓷砖" + tag + "选哪种好");
		answer("1002", question, "选通体砖");
		login("1001");
		QuestionDetailActivity activity = open(question, 1);
		ViewGroup answers = (ViewGroup) activity.findViewById(R.id.detail_answers);
		assertEquals("选通体砖", ((TextView) answers.getChildAt(0).findViewById(R.id.answer_content)).getText().toString());
		assertEquals(View.GONE, answers.getChildAt(0).findViewById(R.id.answer_accepted).getVisibility());

		answers.getChildAt(0).findViewById(R.id.btn_accept).performClick();
		// The child-count guard keeps getChildAt(0) from failing while the list is empty during
		// its reload.
		waitFor(() -> answers.getChildCount() > 0 && answers.getChildAt(0).findViewById(R.id.answer_accepted).isShown());
		assertEquals("采纳成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, answers.getChildAt(0).findViewById(R.id.btn_accept).getVisibility());
		Answer<QuestionDetailResponseData> detail = new Answer<QuestionDetailResponseData>();
		// Acceptance is checked on the server too: the question's resolved date must no longer be
		// empty.
		WdComm.getquestionDetail(question.getAsk_id(), detail);
		assertFalse(await(detail).getAsk().getAskData().getResolveddate().isEmpty());

		answers.getChildAt(0).findViewById(R.id.btn_comments).performClick();
		// The comment box, send button and comment list all live in the latest AlertDialog's
		// custom view.
		View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		((EditText) dialog.findViewById(R.id.comment_edit)).setText("谢谢,很有用");
		dialog.findViewById(R.id.comment_send).performClick();
		ListView comments = (ListView) dialog.findViewById(R.id.comment_list);
		// The answer is new in this test, so exactly one comment is expected.
		waitFor(() -> comments.getAdapter().getCount() == 1);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		ViewGroup relatedRows = (ViewGroup) activity.findViewById(R.id.detail_related);
		waitFor(() -> relatedRows.getChildCount() > 0);
		// Related rows are matched by subject because their order isn't fixed. Clicking the match
		// must start another detail screen for that question with type 1.
		for (int i = 0; i < relatedRows.getChildCount(); i++) {
			TextView row = (TextView) relatedRows.getChildAt(i);
			if (row.getText().toString().equals(related.getSubject())) {
				row.performClick();
				Intent next = shadowOf(activity).getNextStartedActivity();
				assertEquals(related.getAsk_id(), ((Question) next.getSerializableExtra("question")).getAsk_id());
				assertEquals(1, next.getIntExtra("type", 0));
				return;
			}
		}
		// Reached only when no row carries the related subject.
		throw new AssertionError("related question not shown");
	}

	@Test
	public void answeringTwiceIsRefused() {
		// User 1002 has already answered, so a second submission must be refused with a toast
		// while the answer screen stays open.
		Question question = posted("地板" + tag + "怎么保养");
		answer("1002", question, "定期打蜡");
		login("1002");
		// Opened as the answerer with type 0, so the row has no accept button.
		QuestionDetailActivity detail = open(question, 0);
		assertEquals(View.GONE, ((ViewGroup) detail.findViewById(R.id.detail_answers)).getChildAt(0)
				.findViewById(R.id.btn_accept).getVisibility());
		detail.findViewById(R.id.btn_answer).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(question.getAsk_id(), intent.getStringExtra("askid"));

		MyAnswerActivity activity = Robolectric.buildActivity(MyAnswerActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.wd_coment)).setText("用专用护理油");
		// Submit is a menu item, so it is clicked through the shadow rather than through a view.
		shadowOf(activity).clickMenuItem(R.id.action_submit);
		waitFor(() -> "不能重复回答".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!activity.isFinishing());
	}

	/**
	 * A cell counts only if its drawable is a BitmapDrawable holding a bitmap. Any other drawable
	 * means no picture. The cast fails if the cell is not an ImageView.
	 */
	private static boolean showsAPicture(View cell) {
		Drawable drawable = ((ImageView) cell).getDrawable();
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureScrolledBackToShowsAtOnceFromTheCache() throws Exception {
		QuestionDetailActivity activity = ShareDialogUtilTest.openAskedQuestion("地砖" + tag + "怎么铺");
		GridView pictures = (GridView) activity.findViewById(R.id.detail_pictures);
		waitFor(() -> {
			// the image loader hands its answers on in batches, 100 ms apart
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return showsAPicture(pictures.getChildAt(0));
		});
		View first = pictures.getChildAt(0);
		// Builds cell 0 twice with no convertView and the first cell's size. Each cell gets only
		// 20 ms, less than one 100 ms batch, so its bitmap must come from a cache rather than a
		// fresh load.
		for (int i = 0; i < 2; i++) {
			View cell = pictures.getAdapter().getView(0, null, pictures);
			activity.addContentView(cell, new ViewGroup.LayoutParams(first.getWidth(), first.getHeight()));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			assertTrue(showsAPicture(cell));
		}
	}
}
