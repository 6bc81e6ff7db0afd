/*
 * Checks the home screen's five entry buttons: each must show its label and, when clicked, start
 * the matching activity. The three arrays are read by the same index, so they must keep the same
 * length and order.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.lorvelia.decorationHelper.calculate.CalculatorActivity;
import com.lorvelia.decorationHelper.qa.MyQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

	@Test
	public void eachEntryOpensItsScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] entries = { R.id.main_decorate, R.id.main_gooday, R.id.main_calculator, R.id.main_ask, R.id.main_usercenter };
		String[] words = { "我要装修", "装修吉日", "装修计算器", "我要提问", "个人中心" };
		Class<?>[] screens = { DecorateActivity.class, GoodayActivity.class, CalculatorActivity.class,
				MyQuestionActivity.class, UserCenterActivity.class };
		for (int i = 0; i < entries.length; i++) {
			Button entry = (Button) activity.findViewById(entries[i]);
			assertEquals(words[i], entry.getText().toString());
			entry.performClick();
			// getNextStartedActivity takes the intent off the queue, so each click is checked on
			// its own, and a click that started nothing fails on null.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
