/*
 * Posts a link with a title, a summary and one image URL to Qzone using a saved QQ token, and logs
 * in first when none is stored. With no token from TencentAccessTokenKeeper, share starts a QQ
 * login through LoginService and calls itself again on success, so it retries with whatever token
 * is stored by then. Errors and cancels from that login are ignored, and so is the result of the
 * Qzone call.
 */
package obdetor.social.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import obdetor.social.Login.LoginCallback;
import obdetor.social.Login.LoginService;
import obdetor.social.TSConstans;
import obdetor.social.TencentAccessTokenKeeper;

import java.util.ArrayList;
import java.util.Map;

public class QQShare implements ShareInterface{
      private Activity context;
      private String appid;
      private  Tencent tencent;
      /**
       * Hidden, so instances are made only through the constructor that takes an activity and an
       * app id.
       */
      private QQShare(){

      }
      public QQShare(Activity context,String appid){
          this.context=context;
          this.appid=appid;
      }
      /**
       * Counts login attempts and goes up when the login callback's onStart fires. Once it reaches
       * 2 with no token saved, share returns without doing anything.
       */
      private int rept=0;
      @Override
      public void share(final String title, final String content, final String imgurl, final String targeturl) {
          Tencent savedTencent = TencentAccessTokenKeeper.readAccessToken(context,appid);
          if(savedTencent ==null && rept<2){
              LoginService loginService=new LoginService();
              // The login service is set up for QQ with this share's app id before login is
              // called, so it can start that platform.
              loginService.supportPlatformQQ(TSConstans.Platform_QQ,appid,"");
              loginService.login(TSConstans.Platform_QQ, context, new LoginCallback() {
                  @Override
                  public void onStart() {
                      rept++;
                  }

                  @Override
                  public void onSuccess(Map<String, String> maps) {
                      share(title,content,imgurl,targeturl);
                  }

                  @Override
                  public void onError(int errcode, String Msg) {

                  }

                  @Override
                  public void onCancel() {

                  }
              });
          }else if(savedTencent != null){
              // imgurl is wrapped in a one-element list under imageUrl. The listener ignores
              // completion, error and cancel alike.
              final QzoneShare shuoshuo = new QzoneShare(context, savedTencent.getQQToken());
              final Bundle params = new Bundle();
				params.putString("title", title);
				params.putString("summary", content);
				params.putString("targetUrl", targeturl);
				ArrayList<String> imgUrlList = new ArrayList<String>();
				imgUrlList.add(imgurl);
				params.putStringArrayList("imageUrl", imgUrlList);
				shuoshuo.shareToQzone(context, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
          }
      }
}
