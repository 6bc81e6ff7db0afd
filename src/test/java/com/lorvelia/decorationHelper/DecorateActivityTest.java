/*
 * Drives the quote-request screen. A filled form that is submitted finishes the activity with a
 * toast, and a fresh screen then shows the applicant count raised by one. A missing or wrong field
 * gives its own toast and keeps the screen open.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DecorateActivityTest extends AppTestBase {
	/**
	 * JUnit creates a new instance for each test method, so each test gets a new activity.
	 */
	private DecorateActivity activity = Robolectric.buildActivity(DecorateActivity.class).setup().get();

	/**
	 * Clicks a chooser row, then picks the item at the given index in the dialog that opens.
	 */
	private void choose(int view, int item) {
		activity.findViewById(view).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void fill(String phone) {
		((EditText) activity.findViewById(R.id.name)).setText("王先生");
		((EditText) activity.findViewById(R.id.phone)).setText(phone);
		((EditText) activity.findViewById(R.id.area)).setText("89");
		// Province index 18 with city 0 gives 广东省 and 广州市, as the assertions below check; the
		// budget takes option 2.
		choose(R.id.provincelayout, 18);
		choose(R.id.citylayout, 0);
		choose(R.id.yusuan, 2);
	}

	@Test
	public void submitsTheRequestAndCountsIt() {
		Answer<Config> before = new Answer<Config>();
		WdComm.getconfig(before);
		// The count is read before submitting, so the expected number does not depend on earlier
		// server state.
		int applied = Integer.parseInt(await(before).getConfigData().getYz_num());
		TextView number = (TextView) activity.findViewById(R.id.number);
		waitFor(() -> number.getText().length() > 0);

		fill("13812345678");
		assertEquals("广东省", ((TextView) activity.findViewById(R.id.province)).getText().toString());
		assertEquals("广州市", ((TextView) activity.findViewById(R.id.city)).getText().toString());
		activity.findViewById(R.id.submit).performClick();
		// Waiting for the activity to finish covers the server's round trip.
		waitFor(() -> activity.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		DecorateActivity again = Robolectric.buildActivity(DecorateActivity.class).setup().get();
		// A new screen loads the count again, so an applied count of 41 must show 目前已经有42人发布.
		String expected = "目前已经有" + (applied + 1) + "人发布";
		TextView shown = (TextView) again.findViewById(R.id.number);
		waitFor(() -> shown.getText().toString().equals(expected));
	}

	@Test
	public void checksEachField() {
		activity.findViewById(R.id.citylayout).performClick();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.submit).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		// its name lies across two 1024-byte blocks of the asset
		choose(R.id.provincelayout, 14);
		assertEquals("山东省", ((TextView) activity.findViewById(R.id.province)).getText().toString());

		// 2381234567 has ten digits and starts with 2, so it fails the phone check even with every
		// other field filled.
		fill("2381234567");
		activity.findViewById(R.id.submit).performClick();
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.submit).isClickable());
		assertFalse(activity.isFinishing());
	}
}
