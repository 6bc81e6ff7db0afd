/*
 * One platform's login flow: LoginService calls onStart with that platform's registered settings,
 * and results come back through onSuccess and onError.
 */
package obdetor.social.Login;

import android.app.Activity;

import obdetor.social.PLatFormInf;

import java.util.Map;

public interface LoginInterface {

    public void onStart(Activity context, PLatFormInf pLatFormInf);

    public void onSuccess(Map<String, String> data);

    public void onError(int errorCode, String errorStr);
}
