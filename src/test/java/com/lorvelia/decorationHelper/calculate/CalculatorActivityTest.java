/*
 * Tests the calculator's six tabs. Each field is a row with an edit_content box, the submit menu
 * item shows the result in an AlertDialog, and bad input shows a toast instead of a dialog.
 * showTab clicks a tab header and idles the looper, so the tab's rows exist before they are
 * filled.
 */
package com.lorvelia.decorationHelper.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvelia.decorationHelper.AppTestBase;
import com.lorvelia.decorationHelper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CalculatorActivityTest extends AppTestBase {
	private CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();

	private void showTab(int tab) {
		((LinearLayout) activity.findViewById(R.id.calculator_tab)).getChildAt(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void fill(int item, String value) {
		((EditText) activity.findViewById(item).findViewById(R.id.edit_content)).setText(value);
	}

	/**
	 * The dialog record is reset first so a dialog left from an earlier calculation isn't read as
	 * this one. The method returns null when no dialog opened.
	 */
	private String calculate() {
		ShadowAlertDialog.reset();
		shadowOf(activity).clickMenuItem(R.id.action_submit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * A 4 by 3 room, shared by several tabs.
	 */
	private void fillRoom() {
		fill(R.id.linear_room_length, "4");
		fill(R.id.linear_room_width, "3");
	}

	/**
	 * Adds a 2.8 height plus one 2 × 0.9 door and one 1.5 × 1.2 window for the wall-based tabs.
	 */
	private void fillWalls() {
		fillRoom();
		fill(R.id.linear_room_height, "2.8");
		fill(R.id.linear_door_height, "2");
		fill(R.id.linear_door_width, "0.9");
		fill(R.id.linear_door_count, "1");
		fill(R.id.linear_window_height, "1.5");
		fill(R.id.linear_window_width, "1.2");
		fill(R.id.linear_window_count, "1");
	}

	@Test
	public void eachCalculatorShowsItsResult() {
		fillWalls();
		fill(R.id.linear_coverage_rate, "0.5");
		// The figure matches wall area times the rate: (4+3)×2×2.8 = 39.2, less 1.8 for the door
		// and 1.8 for the window, gives 35.6, and 35.6 × 0.5 = 17.80.
		assertEquals("你所需要的涂料数量是17.80升", calculate());

		showTab(1);
		// After each tab switch, that tab's rows are filled afresh rather than relying on values
		// typed earlier.
		fill(R.id.linear_window_height, "1.5");
		fill(R.id.linear_window_width, "1.7");
		fill(R.id.linear_cloth_width, "2");
		assertEquals("你所需要的窗帘数量是4.70米", calculate());

		showTab(2);
		fillRoom();
		fill(R.id.linear_floor_length, "1200");
		fill(R.id.linear_floor_width, "150");
		assertEquals("你所需要的地板数量是70块", calculate());

		showTab(3);
		fillRoom();
		fill(R.id.linear_floor_tile_length, "600");
		fill(R.id.linear_floor_tile_width, "600");
		assertEquals("你所需要的地砖数量是35块", calculate());

		showTab(4);
		fillWalls();
		fill(R.id.linear_wall_brick_length, "300");
		fill(R.id.linear_wall_brick_width, "200");
		assertEquals("你所需要的墙砖数量是629块", calculate());

		showTab(5);
		fillRoom();
		fill(R.id.linear_room_height, "2.8");
		fill(R.id.linear_wallpaper_price, "5.3");
		assertEquals("你所需要的壁纸数量是8卷", calculate());
	}

	@Test
	public void aTabShownAgainGivesNoFieldAnotherFieldsValue() {
		showTab(5);
		fillRoom();
		fill(R.id.linear_room_height, "2.8");
		fill(R.id.linear_wallpaper_price, "5.3");
		showTab(0);
		showTab(5);
		assertNull(calculate());
		assertEquals("有数据未输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingOrMalformedFieldsShowNoResult() {
		// Everything but the coverage rate is filled, which gives the missing-data toast. The door
		// count of 1.5 below gives the format toast instead.
		fillWalls();
		assertNull(calculate());
		assertEquals("有数据未输入", ShadowToast.getTextOfLatestToast());

		fill(R.id.linear_coverage_rate, "0.5");
		fill(R.id.linear_door_count, "1.5");
		assertNull(calculate());
		assertEquals("有数据格式输入不正确", ShadowToast.getTextOfLatestToast());
	}
}
