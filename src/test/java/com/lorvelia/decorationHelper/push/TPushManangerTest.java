/*
 * Sends JPush-style broadcasts to the app's receiver and checks where they go. An opened
 * notification with a message id is reported back through JPushInterface; one without an id is
 * not. Each other action reaches the callback registered for it, with only its own field filled.
 * Recording callbacks are swapped in and the app's four default handlers are restored afterwards.
 * A last test checks that TSharepreferenceStorer writes to the default file or to a named one.
 */
package com.lorvelia.decorationHelper.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorvelia.decorationHelper.AppTestBase;
import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.comm.TSharepreferenceStorer;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

public class TPushManangerTest extends AppTestBase {

	private void broadcast(Intent intent) {
		// as JPush sends them: to the app's package, in the category of its name
		String app = TApplication.getContext().getPackageName();
		intent.setPackage(app).addCategory(app);
		// Exactly one receiver must match, so a missing or duplicate entry fails before anything
		// is sent.
		assertEquals(1, TApplication.getContext().getPackageManager().queryBroadcastReceivers(intent, 0).size());
		TApplication.getContext().sendBroadcast(intent);
		// Idles the main looper so the receiver has run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openedNotificationIsReported() {
		// reportedOpenedMsgIds is static and kept between tests, so it is cleared first.
		JPushInterface.reportedOpenedMsgIds.clear();
		broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "msg-42"));
		assertEquals("[msg-42]", JPushInterface.reportedOpenedMsgIds.toString());

		broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
		// Still one entry: an opened notification without a message id reports nothing.
		assertEquals(1, JPushInterface.reportedOpenedMsgIds.size());
	}

	@Test
	public void eachActionReachesItsCallback() {
		final StringBuilder reached = new StringBuilder();
		String[] actions = { JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
				JPushInterface.ACTION_NOTIFICATION_RECEIVED };
		for (String action : actions) {
			TPushMananger.registerPush(action, new TPushCallBack() {
				@Override
				public void dispose(Context context, TPushData pushData) {
					reached.append(pushData.getRegistrationId()).append(pushData.getMessage()).append(pushData.getNotificationId());
				}
			});
		}
		try {
			broadcast(new Intent(actions[0]).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg"));
			broadcast(new Intent(actions[1]).putExtra(JPushInterface.EXTRA_MESSAGE, "msg"));
			broadcast(new Intent(actions[2]).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
			// The first broadcast gives "reg", null, 0; the second gives null, "msg", 0; the third
			// gives null, null, 7. So a missing string reads as null and a missing notification id
			// as 0.
			assertEquals("regnull0nullmsg0nullnull7", reached.toString());
		} finally {
			// Runs even on failure, so the static registry never keeps the test's callbacks. All
			// four defaults are put back, the opened-notification handler included.
			TPushMananger.unregisterAllPush();
			registerDefaults();
		}
	}

	private static void registerDefaults() {
		TPushMananger.registerPush(JPushInterface.ACTION_REGISTRATION_ID, new TRegistrationPush());
		TPushMananger.registerPush(JPushInterface.ACTION_MESSAGE_RECEIVED, new TMessagePush());
		TPushMananger.registerPush(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new TNotificationPush());
		TPushMananger.registerPush(JPushInterface.ACTION_NOTIFICATION_OPENED, new TNotificationOpenPush());
	}

	@Test
	public void savedValuesReadBack() {
		Context context = TApplication.getContext();
		TSharepreferenceStorer storer = new TSharepreferenceStorer(context);
		storer.save("city", "深圳");
		storer.save("settings", "push", "on");
		// The two-argument save writes to DEFAULT_FILE_NAME. The three-argument one writes only to
		// the named file, which is why "city" is absent from "settings".
		assertEquals("深圳", context.getSharedPreferences(TSharepreferenceStorer.DEFAULT_FILE_NAME, Context.MODE_PRIVATE).getString("city", null));
		assertEquals("on", context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("push", null));
		assertTrue(!context.getSharedPreferences("settings", Context.MODE_PRIVATE).contains("city"));
	}
}
