/*
 * Receives a LoginService login's outcome: success data keyed by TSConstans INF_ names, error
 * codes, or cancellation.
 */
package obdetor.social.Login;

import java.util.Map;

public interface LoginCallback {

    /*开始登录，可以关闭loding*/
    void onStart();

    /*登录成功*/
    void onSuccess(Map<String, String> data);

    /*登录错误*/
    void onError(int errorCode, String errorStr);

    /*用户取消*/
    void onCancel();

}
