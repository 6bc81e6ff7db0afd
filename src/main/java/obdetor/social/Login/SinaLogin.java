/*
 * Runs a Weibo OAuth login, then fetches the signed-in user's profile, and reports the result to
 * the LoginCallback given at construction. onStart uses web authorization when the Weibo app is
 * missing and SSO when it is present, and an AuthListener receives the outcome. A valid token is
 * saved through SinaAccessTokenKeeper and its uid goes into the shared data map. LoadUserinfo then
 * adds the nickname and avatar URL and hands the map to onSuccess. Failures from authorization or
 * from the profile request go through onError to the callback.
 */
package obdetor.social.Login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import obdetor.social.LogUtil;
import obdetor.social.PLatFormInf;
import obdetor.social.SinaAccessTokenKeeper;
import obdetor.social.TSConstans;
import obdetor.social.sinaopenapi.UsersAPI;
import obdetor.social.sinaopenapi.models.User;

import java.util.HashMap;
import java.util.Map;

public class SinaLogin implements LoginInterface{
    private LoginCallback loginCallback;
    /**
     * Gathers the result across the asynchronous steps: INF_OPENID is put during authorization,
     * INF_NICK and INF_HEAD_URL after the profile request. The same map is reused, so a later
     * login overwrites those keys.
     */
    public Map<String,String> data;
    public SinaLogin(LoginCallback loginCallback){
          this.loginCallback=loginCallback;
          data=new HashMap<>();
    }

    /** SSO 授权处理 */
    public  SsoHandler mSsoHandler;

    /** 微博网页授权 */
    private  WeiboAuth            mWeiboAuth;


    @Override
    public void onStart(Activity activity, PLatFormInf pLatFormInf) {
        // mWeiboAuth and mSsoHandler are rebuilt on every onStart from the platform's app id,
        // redirect URL and scope, so each login is tied to the activity passed in that call.
        mWeiboAuth = new WeiboAuth(activity, pLatFormInf.getAppid(), pLatFormInf.redirect_url, pLatFormInf.scope);
        mSsoHandler = new SsoHandler(activity, mWeiboAuth);

        // The share API is created and registered here only to ask whether the Weibo app is
        // installed. Without the app the web authorization page is used; with it, the SSO flow.
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, pLatFormInf.getAppid());
        mWeiboShareAPI.registerApp();
       if(!mWeiboShareAPI.isWeiboAppInstalled()){
           Log.i("osme","okokok");
           mWeiboAuth.anthorize(new AuthListener(activity));
       }else{
           mSsoHandler.authorize(new AuthListener(activity));
       }
    }

    /**
     * onSuccess and onError pass straight through to the callback. The inner listeners call them,
     * so every outcome reaches the caller by one route.
     */
    @Override
    public void onSuccess(Map<String, String> maps) {
        loginCallback.onSuccess(maps);
    }

    @Override
    public void onError(int code, String str) {
        loginCallback.onError(code,str);
    }

    /**
     * Receives the authorization outcome and keeps the activity because saving the token needs it.
     */
    class AuthListener implements WeiboAuthListener {
        private Activity activity;
        AuthListener(Activity activity){
            this.activity=activity;
        }
        @Override
        public void onComplete(Bundle values) {
            Log.i("osme", ":values" + values.toString());

            // 从 Bundle 中解析 Token
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid session and a non-null activity are both needed before the token is stored
            // and the profile loaded. Otherwise the login fails with ErrorCode_WeiBoException, and
            // any code string in the bundle is appended to the message.
            if (mAccessToken.isSessionValid() && activity !=null) {
                SinaAccessTokenKeeper.writeAccessToken(activity, mAccessToken);
                data.put(TSConstans.INF_OPENID,mAccessToken.getUid()+"");
                // Success is not reported yet; LoadUserinfo calls onSuccess once the profile
                // arrives.
                LoadUserinfo(mAccessToken);
            } else {
                String code = values.getString("code");
                String message = "失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }


                onError(TSConstans.ErrorCode_WeiBoException,message+"");
            }
        }




        @Override
        public void onCancel() {
            if(loginCallback !=null){
                loginCallback.onCancel();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            LogUtil.loginfo("sina",e.getMessage());
            onError(TSConstans.ErrorCode_WeiBoException,e.getMessage()+"");
        }
    }


    /**
     * Requests the profile of the token's own uid, turning the uid string into a long for
     * UsersAPI.show. If User.parse gets a user from a non-empty response, the name and profile
     * image URL are added to data and success is reported. A null parse or a request exception
     * reports the same "no user info" error, and an empty response reports nothing at all.
     */
    public void LoadUserinfo(Oauth2AccessToken mAccessToken){
        // 获取用户信息接口
        UsersAPI mUsersAPI = new UsersAPI(mAccessToken);
        // 获取当前已登录用户的信息
        mUsersAPI.show(Long.parseLong(mAccessToken.getUid()), new RequestListener() {
            @Override
            public void onComplete(String s) {
                if(!TextUtils.isEmpty(s)){
                    LogUtil.loginfo("sina",s);
                    Log.i("osme","LoadUserinfo");
                    User user = User.parse(s);
                    Log.i("osme","LoadUserinfo"+(user != null ? user.name : null));
                    if(user != null){
                        data.put(TSConstans.INF_NICK,user.name);
                        data.put(TSConstans.INF_HEAD_URL,user.profile_image_url);

                        onSuccess(data);
                    }else{
                        onError(TSConstans.ErrorCode_WeiBoException,"没有获取到用户信息");
                    }
                }

            }

            @Override
            public void onWeiboException(WeiboException e) {
                Log.i("osme","LoadUserinfo"+" "+" WeiboException"+e.getMessage());
                onError(TSConstans.ErrorCode_WeiBoException,"没有获取到用户信息");
            }
        });
    }

}
