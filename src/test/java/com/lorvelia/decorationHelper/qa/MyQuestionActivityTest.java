/*
 * Tests asking a question: choosing a picture from the gallery or taking one with the camera, the
 * minimum length, the login check, and then the related-questions screen that submits the
 * question. choose drives the picture popup and returns the picker intent it started. The test
 * then hands the activity a result as the picker would. The class runs in NATIVE graphics mode so
 * bitmaps are really encoded, decoded and scaled.
 */
package com.lorvelia.decorationHelper.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvelia.decorationHelper.AppTestBase;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.To8toLoginActivity;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.comm.WdCommTest;
import com.lorvelia.decorationHelper.entity.QuestionDetailResponseData;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.util.TCommUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQuestionActivityTest extends AppTestBase {
	/**
	 * Built anew for each test. The last test never logs in.
	 */
	private MyQuestionActivity activity = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();

	private void type(String question) {
		((EditText) activity.findViewById(R.id.wd_coment)).setText(question);
		shadowOf(activity).clickMenuItem(R.id.action_submit);
	}

	/**
	 * Taps the picture, then the popup's button, and returns the picker that it started.
	 */
	private Intent choose(int button) {
		activity.findViewById(R.id.selectimg).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Picks an 800 × 600 picture from the gallery.
	 */
	private void pickPicture() throws Exception {
		// Writes a real PNG to a temp file and serves it through a content URI whose cursor's
		// _data column points at that file, so the activity can turn the picked URI into a file
		// path.
		File picture = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri uri = Uri.parse("content://gallery/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList("_id", "_display_name", "_data"));
		cursor.setResults(new Object[][] { { 7, picture.getName(), picture.getPath() } });
		shadowOf(activity.getContentResolver()).setCursor(uri, cursor);

		Intent pick = choose(R.id.btn_xz);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Delivers the pick result as the gallery would, with the URI as its data.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void asksWithAPictureAfterTheRelatedQuestions() throws Exception {
		String tag = String.valueOf(System.nanoTime());
		// Posted by another user before the question is typed, so the related list can include it.
		String related = WdCommTest.ask("1002", "吊顶" + tag + "用石膏板还是铝扣板", null);
		login("1001");
		pickPicture();
		String question = "厨房吊顶" + tag + "多少钱一平";
		// With a picture chosen and the user logged in, submitting starts the related-questions
		// screen with the text as its title.
		type(question);
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(question, about.getStringExtra("title"));

		AboutQuestionActivity aboutActivity = Robolectric.buildActivity(AboutQuestionActivity.class, about).setup().get();
		ListView list = (ListView) aboutActivity.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		boolean shown = false;
		// Scans every row, since the related subject's position isn't fixed.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown |= related.equals(((com.lorvelia.decorationHelper.entity.AboutQuestion) list.getAdapter().getItem(i)).getSubject());
		}
		assertTrue(shown);

		// Continuing posts the question and finishes the related screen. Its result code is fed
		// back to MyQuestionActivity, which must then finish too.
		aboutActivity.findViewById(R.id.wd_continueask).performClick();
		waitFor(() -> aboutActivity.isFinishing());
		assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).receiveResult(about, shadowOf(aboutActivity).getResultCode(), null);
		assertTrue(activity.isFinishing());

		// Finds the posted question by its unique text and reads its picture URL from the detail.
		Answer<QuestionResponsData> listed = new Answer<QuestionResponsData>();
		WdComm.getquestion("", "1", "1", question, listed);
		Answer<QuestionDetailResponseData> detail = new Answer<QuestionDetailResponseData>();
		WdComm.getquestionDetail(await(listed).getQuestionList().get(0).getAsk_id(), detail);
		String pictureUrl = await(detail).getAsk().getAskData().getFilename();
		try (InputStream in = new URL(pictureUrl).openStream()) {
			Bitmap uploaded = BitmapFactory.decodeStream(in);
			// The 800 × 600 pick comes back from the server as 480 × 360.
			assertEquals(480, uploaded.getWidth());
			assertEquals(360, uploaded.getHeight());
		}
	}

	@Test
	public void aPhotoTakenWithTheCameraGoesWithTheQuestion() throws Exception {
		login("1001");
		Intent capture = choose(R.id.btn_pz);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera is told to write into TCommUtil.file. The test writes a 400 × 300 JPEG to
		// that file before returning the result as the camera would.
		assertEquals(Uri.fromFile(TCommUtil.file), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		try (FileOutputStream out = new FileOutputStream(TCommUtil.file)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data, so the activity has to read the file it named.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.selectimg)).getDrawable()).getBitmap();
		// The thumbnail is 100 × 75, a quarter of each side, which keeps the 4:3 shape.
		assertEquals(100, thumbnail.getWidth());
		assertEquals(75, thumbnail.getHeight());

		type("卫生间防水要刷多高");
		// The photo's path goes to the next screen as the filepath extra.
		assertEquals(TCommUtil.file.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("filepath"));
	}

	@Test
	public void shortQuestionsAndLoggedOutUsersAreStopped() {
		// Five characters is too short, so a toast shows and nothing starts. Seven characters pass
		// the length check, and with no login the login screen starts instead.
		type("装修怎么办");
		assertEquals("请确认内容不少于6个字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		type("装修怎么办才好");
		assertEquals(To8toLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
