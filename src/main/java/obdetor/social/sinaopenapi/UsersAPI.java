package obdetor.social.sinaopenapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博用户接口 (users/*). Each call is sent with the token given to the constructor.
 */
public class UsersAPI {
    private static final String SERVER_URL_PRIX = "https://api.weibo.com/2/users";
    private static final String HTTPMETHOD_GET = "GET";

    private Oauth2AccessToken mAccessToken;

    public UsersAPI(Oauth2AccessToken accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * 根据用户ID获取用户信息. The answer is the user's JSON, read with User.parse.
     *
     * @param uid      需要查询的用户ID
     * @param listener 异步请求回调接口
     */
    public void show(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters();
        params.put("access_token", mAccessToken == null ? "" : mAccessToken.getToken());
        params.put("uid", uid);
        AsyncWeiboRunner.request(SERVER_URL_PRIX + "/show.json", params, HTTPMETHOD_GET, listener);
    }
}
