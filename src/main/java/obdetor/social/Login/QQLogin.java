/*
 * Runs a QQ login through the Tencent SDK in two asynchronous steps and reports one merged result.
 * onStart creates the Tencent instance and calls login. On completion, doComplete copies openid,
 * expiry and token into data, saves the token and calls LoadUserinfo. LoadUserinfo adds nickname
 * and avatar url and passes the map to onSuccess. Errors and cancels from either step go to the
 * same LoginCallback.
 */
package obdetor.social.Login;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import obdetor.social.PLatFormInf;
import obdetor.social.TSConstans;
import obdetor.social.TencentAccessTokenKeeper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLogin implements LoginInterface {

    private Tencent mTencent;
    private LoginCallback loginCallback;
    private PLatFormInf pLatFormInf;
    private Context context;

    /**
     * Filled across both steps, so the caller gets all five entries only after the profile request
     * succeeds; a second-step failure reports just the error.
     */
    public Map<String, String> data;

    public QQLogin(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        data = new HashMap<String, String>();
    }

    @Override
    public void onStart(final Activity context, PLatFormInf pLatFormInf) {
        this.pLatFormInf = pLatFormInf;
        this.context = context;
        // The appid is read from pLatFormInf, so a null settings object throws here; LoginService
        // passes the configMap entry its checks found.
        mTencent = Tencent.createInstance(pLatFormInf.getAppid(), context);
        IUiListener listener = new BaseUiListener(context) {
            @Override
            protected void doComplete(JSONObject values) {
                Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
                try {
                    // A missing key ends the step here and is reported as an error.
                    data.put(TSConstans.INF_OPENID, values.getString("openid")); //openid用户id
                    data.put(TSConstans.INF_EXPIRES_IN, values.getString("expires_in")); //过期时间
                    data.put(TSConstans.INF_ACCESS_TOKEN, values.getString("access_token"));
                    // this.context is the listener's Activity field, not QQLogin's. The saved
                    // token is what TencentAccessTokenKeeper.readAccessToken can later restore.
                    TencentAccessTokenKeeper.writeAccessToken(this.context, mTencent.getQQToken());
                    LoadUserinfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    QQLogin.this.onError(TSConstans.ErrorCode_QQException, e.getMessage() + "");
                }
            }
        };
        // When createInstance gives null, only a log line is written and the callback receives
        // nothing.
        if (mTencent == null) {
            Log.i("osme", "kongde");
        } else {
            mTencent.login(context, "all", listener);
        }
    }


    @Override
    public void onSuccess(Map<String, String> maps) {
        if (loginCallback != null) {
            loginCallback.onSuccess(maps);
        }
    }

    @Override
    public void onError(int code, String str) {
        if (loginCallback != null) {
            loginCallback.onError(code, str);
        }
    }

    /**
     * Reads mTencent's token, so onStart must have run and the login must have completed first.
     */
    public void LoadUserinfo() {
        Log.i("osme", "LoadUserinfo");
        UserInfo qqUserInfo = new UserInfo(context, mTencent.getQQToken());
        qqUserInfo.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object response) {
                JSONObject jb = (JSONObject) response;
                Log.i("osme", jb.toString() + "");
                try {
                    data.put(TSConstans.INF_NICK, jb.getString("nickname"));
                    // figureurl_2 is stored under INF_HEAD_URL; onSuccess is reached only if both
                    // profile keys are present.
                    data.put(TSConstans.INF_HEAD_URL, jb.getString("figureurl_2"));
                    onSuccess(data);
                } catch (JSONException e) {
                    QQLogin.this.onError(TSConstans.ErrorCode_QQException, e.getMessage().toString());
                }
            }

            @Override
            public void onError(UiError uierror) {
                QQLogin.this.onError(TSConstans.ErrorCode_QQException, uierror.errorMessage + "");
            }

            @Override
            public void onCancel() {
                if (loginCallback != null) {
                    loginCallback.onCancel();
                }
            }

        });
    }

    private class BaseUiListener implements IUiListener {
        public Activity context;

        private BaseUiListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject before doComplete runs, so a response of another
            // type throws here.
            doComplete((JSONObject) response);
            Log.i("osme", response.toString() + "");
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            QQLogin.this.onError(e.errorCode, e.errorMessage);
        }

        @Override
        public void onCancel() {
            if (loginCallback != null) {
                loginCallback.onCancel();
            }
        }
    }
}
