package obdetor.social.sinaopenapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博接口 (statuses/*). Each call is sent with the token given to the constructor. Empty
 * optional values are left out of the request.
 */
public class StatusesAPI {
    private static final String SERVER_URL_PRIX = "https://api.weibo.com/2/statuses";
    private static final String HTTPMETHOD_POST = "POST";

    private Oauth2AccessToken mAccessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * 上传图片并发布一条新微博. The answer is the new status's JSON, read with Status.parse.
     *
     * @param content  微博文本内容
     * @param bitmap   要上传的图片
     * @param lat      纬度，可为空
     * @param lon      经度，可为空
     * @param listener 异步请求回调接口
     */
    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        WeiboParameters params = buildUpdateParams(content, lat, lon);
        params.put("pic", bitmap);
        AsyncWeiboRunner.request(SERVER_URL_PRIX + "/upload.json", params, HTTPMETHOD_POST, listener);
    }

    /**
     * 指定一个图片URL地址抓取后上传并同时发布一条新微博.
     *
     * @param content  微博文本内容
     * @param url      图片的URL地址
     * @param picId    已上传图片的ID，可为空
     * @param lat      纬度，可为空
     * @param lon      经度，可为空
     * @param listener 异步请求回调接口
     */
    public void uploadUrlText(String content, String url, String picId, String lat, String lon, RequestListener listener) {
        WeiboParameters params = buildUpdateParams(content, lat, lon);
        if (!TextUtils.isEmpty(url)) {
            params.put("url", url);
        }
        if (!TextUtils.isEmpty(picId)) {
            params.put("pic_id", picId);
        }
        AsyncWeiboRunner.request(SERVER_URL_PRIX + "/upload_url_text.json", params, HTTPMETHOD_POST, listener);
    }

    /**
     * The token, the text and, when given, the position.
     */
    private WeiboParameters buildUpdateParams(String content, String lat, String lon) {
        WeiboParameters params = new WeiboParameters();
        params.put("access_token", mAccessToken == null ? "" : mAccessToken.getToken());
        params.put("status", content);
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            params.put("long", lon);
        }
        return params;
    }
}
