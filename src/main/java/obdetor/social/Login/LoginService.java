/*
 * Routes a login request to a platform implementation after checking it against registered
 * platform settings. Settings are first registered with a supportPlatform method under a platform
 * key. login then checks the key and Activity, picks QQLogin or SinaLogin by comparing the key
 * with TSConstans, and starts it with the stored settings. Each failure is reported to the
 * callback when one is given, always logged, and stops the login.
 */
package obdetor.social.Login;

import android.app.Activity;

import obdetor.social.LogUtil;
import obdetor.social.PLatFormInf;
import obdetor.social.PLatFormQqInf;
import obdetor.social.PLatFormSinaInf;
import obdetor.social.TSConstans;

import java.util.HashMap;

public class LoginService {

    /**
     * Static, so settings registered through any LoginService instance are seen by all instances
     * for the life of the process.
     */
    public static HashMap<String, PLatFormInf> configMap = new HashMap<>();
    public String TAG = "LoginService";
    /**
     * Holds the implementation from the latest login that passed the checks, or null if that
     * platform was unregistered or unsupported.
     */
    public LoginInterface loginInterface;

    /**
     * 开始登录
     *
     * @param loginServicePlatform 登录平台，常量直接参照TSConstans
     * @param context              activity 不能为空
     * @param loginCallback        回调
     */
    public void login(String loginServicePlatform, Activity context, LoginCallback loginCallback) {
        // The checks run first so that createLoginInterfaceInstance can call equals on a key
        // already known to be non-null.
        if (checkLoginParamter(loginServicePlatform, context, loginCallback)) {
            loginInterface = createLoginInterfaceInstance(loginServicePlatform, loginCallback);
            if (loginInterface != null) {
                loginInterface.onStart(context, configMap.get(loginServicePlatform));
            }
        }
    }


    /**
     * 注册qq登录
     *
     * @param loginServicePlatform TSConstans.Platform_QQ
     * @param appid                appid
     * @param appkey               appkey
     */
    public void supportPlatformQQ(String loginServicePlatform, String appid, String appkey) {
        // Registering a key that is already present replaces its settings only.
        configMap.put(loginServicePlatform, new PLatFormQqInf(appkey, appid));
    }

    /**
     * 注册sina登录
     *
     * @param loginServicePlatform TSConstans.Platform_SINA
     * @param appkey               appkey
     * @param secret               secret
     * @param redirecturl          回调地址
     * @param scope                权限
     */
    public void supportPlatformSINA(String loginServicePlatform, String appkey, String secret, String redirecturl, String scope) {
        configMap.put(loginServicePlatform, new PLatFormSinaInf(appkey, secret, redirecturl, scope));
    }


    /**
     * 创建登录实例
     *
     * @param loginServicePlatform
     * @param loginCallback
     * @return
     */
    protected LoginInterface createLoginInterfaceInstance(String loginServicePlatform, LoginCallback loginCallback) {
        // The key must both match a TSConstans platform and be registered under that same key. An
        // unregistered QQ key gives error 8, an unregistered Sina key 9, and any other key 10;
        // each of these returns null.
        LoginInterface li = null;
        if (loginServicePlatform.equals(TSConstans.Platform_QQ)) {
            if (!configMap.containsKey(loginServicePlatform)) {
                if (loginCallback != null) {
                    loginCallback.onError(TSConstans.ErrorCode_NO_RegisterPlatform_QQ, "请使用supportPlatform()注册qq登录");
                }
                LogUtil.logerror(TAG, "请使用supportPlatform()注册qq登录");
            } else {
                li = new QQLogin(loginCallback);
            }
        } else if (loginServicePlatform.equals(TSConstans.Platform_SINA)) {
            if (!configMap.containsKey(loginServicePlatform)) {
                if (loginCallback != null) {
                    loginCallback.onError(TSConstans.ErrorCode_NO_RegisterPlatform_SINA, "请使用supportPlatform()注册sina登录");
                }
                LogUtil.logerror(TAG, "请使用supportPlatform()注册sina登录");
            } else {
                li = new SinaLogin(loginCallback);
            }
        } else {
            if (loginCallback != null) {
                loginCallback.onError(TSConstans.ErrorCode_UnSupportPlatForm, loginServicePlatform + "平台暂不支持");
            }
            LogUtil.logerror(TAG, loginServicePlatform + "平台暂不支持");
        }
        return li;
    }

    /**
     * 检测参数合法性
     *
     * @param loginServicePlatform
     * @param context
     * @return
     */
    protected boolean checkLoginParamter(String loginServicePlatform, Activity context, LoginCallback loginCallback) {
        // A null or empty platform is reported as 12 before the Activity is checked, so with both
        // missing only 12 is sent. The callback may be null; the log line is written either way.
        boolean result = false;
        if (loginServicePlatform == null || "".equals(loginServicePlatform)) {
            if (loginCallback != null) {
                loginCallback.onError(TSConstans.ErrorCode_PLatFormEmpty, "loginServicePlatform参数必须填写");
            }
            LogUtil.logerror(TAG, "loginServicePlatform参数必须填写");
        } else if (context == null) {
            if (loginCallback != null) {
                loginCallback.onError(TSConstans.ErrorCode_ActivityEmpty, "Activity不能为空");
            }
            LogUtil.logerror(TAG, "Activity不能为空");
        } else {
            result = true;
        }
        return result;
    }

}
