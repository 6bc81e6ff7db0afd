/*
 * Checks that LoginService reports bad logins through the callback's onError and picks SinaLogin
 * for a registered Sina platform. The callback only records error codes, in call order, in errors.
 */
package obdetor.social.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvelia.decorationHelper.AppTestBase;
import com.lorvelia.decorationHelper.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obdetor.social.TSConstans;

public class LoginServiceTest extends AppTestBase {
	private final List<Integer> errors = new ArrayList<Integer>();
	private final LoginCallback callback = new LoginCallback() {
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(Map<String, String> data) {
		}

		@Override
		public void onError(int errorCode, String errorStr) {
			errors.add(errorCode);
		}

		@Override
		public void onCancel() {
		}
	};

	@Test
	public void badLoginsReportTheirErrorCodes() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		LoginService loginService = new LoginService();
		// configMap is static and shared, so clearing it leaves QQ unregistered for the third
		// call.
		LoginService.configMap.clear();
		loginService.login("", activity, callback);
		loginService.login(TSConstans.Platform_QQ, null, callback);
		loginService.login(TSConstans.Platform_QQ, activity, callback);
		loginService.login("wechat", activity, callback);
		loginService.supportPlatformQQ(TSConstans.Platform_QQ, "appid", "");
		loginService.supportPlatformSINA(TSConstans.Platform_SINA, "appkey", "", "http://127.0.0.1", "all");
		// registering a platform again keeps the others
		loginService.supportPlatformQQ(TSConstans.Platform_QQ, "appid", "");
		loginService.login(TSConstans.Platform_SINA, activity, callback);
		assertTrue(loginService.loginInterface instanceof SinaLogin);
		// The four bad calls (an empty platform, a null activity, an unregistered QQ and an
		// unknown platform) give 12, 11, 8 and 10 in order; the Sina login adds none.
		assertEquals("[12, 11, 8, 10]", errors.toString());
	}
}
