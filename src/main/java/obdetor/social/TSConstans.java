/*
 * Shared keys and codes for the social login code: platform keys that index LoginService's
 * settings, error codes 8 to 14 passed to LoginCallback.onError, and keys of the map given to
 * onSuccess.
 */
package obdetor.social;

/**
 * 社会化登录常量
 */
public class TSConstans {

    /**
     * Compared with equals against the key given to login, and also used as the configMap key at
     * registration.
     */
    public static String Platform_QQ = "qq";
    public static String Platform_SINA = "sina";
    //使用Log封装的TAG
    public static String TAG = "LoginService";
    /*错误码*/
    public static int ErrorCode_NO_RegisterPlatform_QQ = 8;
    public static int ErrorCode_NO_RegisterPlatform_SINA = 9;
    public static int ErrorCode_UnSupportPlatForm = 10;
    public static int ErrorCode_ActivityEmpty = 11;
    public static int ErrorCode_PLatFormEmpty = 12;
    public static int ErrorCode_WeiBoException = 13;
    public static int ErrorCode_QQException = 14;

    /*账号信息*/
    public static String INF_OPENID = "openid";
    public static String INF_EXPIRES_IN = "expires_in";
    public static String INF_ACCESS_TOKEN = "access_token";
    public static String INF_NICK = "nick";
    public static String INF_HEAD_URL = "headurl";
}
