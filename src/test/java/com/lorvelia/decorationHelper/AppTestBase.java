/*
 * Base class for the Robolectric tests. Its static block makes sure a host is set before any
 * subclass test runs. Its helpers let a test log a user in and block until an asynchronous answer
 * arrives. Answer records what a callback got, so await can return the value or fail.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.comm.ParameterFactory;
import com.lorvelia.decorationHelper.network.TFormResponse;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Runs the tests against one server replacement per JVM, on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static {
		// A host already set as a system property is kept. Otherwise one local server is started
		// on a free port (port 0 asks for any), and the app is pointed at its /mobileapp path.
		if (System.getProperty("decorationHelper.host") == null) {
			AppServer server = AppServer.start(0);
			System.setProperty("decorationHelper.host", "http://127.0.0.1:" + server.getPort() + "/mobileapp");
		}
	}

	/**
	 * Runs the main looper until the condition holds: answers arrive from other threads.
	 */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 20 seconds and checks about every 20 ms.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling the main looper runs the callbacks that network threads posted, so the
			// condition can change between checks.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void login(String uid) {
		ParameterFactory.instance().gettAccountManager().saveuid(TApplication.getContext(), uid);
	}

	/**
	 * Waits for and returns the answer to a request.
	 */
	public static <T> T await(Answer<T> answer) {
		waitFor(() -> answer.done);
		// A Volley error becomes a test failure; a null value without an error is returned as it
		// is.
		if (answer.error != null) {
			throw new AssertionError(answer.error);
		}
		return answer.value;
	}

	public static class Answer<T> implements TFormResponse<T> {
		public T value;
		public VolleyError error;
		public boolean done;

		@Override
		public void onResponse(T response) {
			value = response;
			done = true;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			this.error = error;
			done = true;
		}
	}
}
