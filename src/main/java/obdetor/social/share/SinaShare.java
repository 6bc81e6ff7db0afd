/*
 * Posts a Weibo status with an image, using the token SinaAccessTokenKeeper has saved, and logs in
 * through LoginService when no token is found. After a successful login, share runs again with the
 * same arguments. Posts go through StatusesAPI, and mListener turns the server's reply or
 * exception into a toast on the stored activity.
 */
package obdetor.social.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;

import obdetor.social.Login.LoginCallback;
import obdetor.social.Login.LoginService;
import obdetor.social.SinaAccessTokenKeeper;
import obdetor.social.TSConstans;
import obdetor.social.sinaopenapi.StatusesAPI;
import obdetor.social.sinaopenapi.models.ErrorInfo;
import obdetor.social.sinaopenapi.models.Status;
import obdetor.social.sinaopenapi.models.StatusList;

import java.io.File;
import java.util.Map;

public class SinaShare implements ShareInterface{
    private int count=0;
    private Activity context;
    private LoginService mloginService;
    private String appkey;
    private SinaShare(){

    }
    public SinaShare(Activity context,String appkey){
        this.context=context;
        this.appkey=appkey;
    }

    @Override
    public void share(String title, String content, String imgurl, String targeturl) {
        // With a token, only content and the image are posted; title and targeturl are carried
        // only into the retried share after a login.
        Oauth2AccessToken mAccessToken = SinaAccessTokenKeeper.readAccessToken(context);
        if(mAccessToken == null){
            count++;
            login(appkey,title,content,imgurl,targeturl);
        }else{
            StatusesAPI mStatusesAPI = new StatusesAPI(mAccessToken);
            // A path to an existing file is uploaded as a decoded bitmap, and any other string
            // goes to uploadUrlText as an image URL. A null imgurl posts nothing.
            if(imgurl!=null){
                if(new File(imgurl).exists()){
                    mStatusesAPI.upload(content, BitmapFactory.decodeFile(imgurl), null, null, mListener);
                }else{
                    mStatusesAPI.uploadUrlText(content,imgurl,null,null,null,mListener);
                }
            }
        }
    }

    /**
     * Creates a fresh LoginService on each call, set up for Weibo with this app key, a fixed
     * redirect URL and the "all" scope. Errors are only logged, and a cancel does nothing.
     */
    public void login(String appkey, String title, String content, String imgurl, String targeturl){
        mloginService = new LoginService();
        mloginService.supportPlatformSINA(TSConstans.Platform_SINA,appkey,"", "http://www.app.example","all");
        mloginService.login(TSConstans.Platform_SINA, context, new LoginCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Map<String, String> maps) {
                 // The login saved the token, so share now posts.
                 share(title,content,imgurl,targeturl);
            }

            @Override
            public void onError(int errcode, String Msg) {
                    Log.i("osme",Msg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns the service from the most recent login, or null if share has never had to log in.
     */
    public LoginService getMloginService() {
        return mloginService;
    }

    /**
     * Shared by both upload calls; the start of the reply decides the case. A statuses list is
     * parsed and not used, and a single status starting with created_at means the post went
     * through, so a success toast is shown. Any other non-empty body is shown raw, and an empty
     * reply shows nothing.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                LogUtil.i("sina", response);
                // 调用 StatusList#parse 解析字符串成微博列表对象
                if (response.startsWith("{\"statuses\"")) {
                    StatusList statuses = StatusList.parse(response);
                    if (statuses != null && statuses.total_number > 0) {
                    }
                } else if (response.startsWith("{\"created_at\"")) {
                    // 调用 Status#parse 解析字符串成微博对象
                    Status.parse(response);
                    if(context != null) {
                        Toast.makeText(context, "发送成功", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if(context != null) {
                        Toast.makeText(context, response, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if(context != null) {
                // The exception message is parsed as an API error body for the toast; any other
                // message, such as a network failure's, is shown as it is.
                ErrorInfo info = ErrorInfo.parse(e.getMessage());
                Toast.makeText(context, info != null ? info.toString() : e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };
}
