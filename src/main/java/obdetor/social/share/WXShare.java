/*
 * Sends a web-page link card with a title, a description and a thumbnail to a WeChat chat. The
 * work runs on a new thread: the image comes from a local file or an HTTP fetch and is squared to
 * at most 200 pixels. getimage and compressImage then turn it into JPEG thumbnail bytes for the
 * request. Exceptions, such as a null bitmap from a failed fetch, are logged and the send is
 * skipped.
 */
package obdetor.social.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//微信好友
public class WXShare implements ShareInterface {
    private  Context context;
    private String wxappid;
    /**
     * Reassigned on each share with the thumbnail edge in pixels, so after the first call it holds
     * the previous size.
     */
    private int THUMB_SIZE = 100;
    public WXShare(Context context,String wxappid){
        this.wxappid=wxappid;
        this.context=context;
    }
    @Override
    public void share(final String title, final String content, final String imgurl, final String targeturl) {
      // Runs off the main thread because the image may be downloaded, and Android does not allow
      // network I/O there. The caller gets no result.
      new Thread(){
        @Override
        public void run() {
            super.run();
            IWXAPI api = WXAPIFactory.createWXAPI(WXShare.this.context, wxappid);
            api.registerApp(wxappid);
            try {
                Log.i("osme","share");
                WXWebpageObject web = new WXWebpageObject ();
                web .webpageUrl = targeturl;
                WXMediaMessage msg = new WXMediaMessage (web);
                msg. title = title;
                msg. description = content;
                Bitmap bmp;
                // Anything that is not an existing file is fetched as a URL. A null result from a
                // failed fetch makes bmp.getWidth throw, and the catch logs it.
                if(new File(imgurl).exists()){
                    bmp = BitmapFactory. decodeFile(imgurl);
                }else{
                    bmp=getinputStream(imgurl);
                }
                // The result is always the shorter side capped at 200: the comparison with the old
                // THUMB_SIZE sets the same value in both branches. For example, 1080x720 gives 200
                // and 120x160 gives 120.
                int bitmapwidth = bmp.getWidth();
                if(bmp.getHeight()<bmp.getWidth()){
                    bitmapwidth = bmp.getHeight();
                }
                if(bitmapwidth<THUMB_SIZE){
                    THUMB_SIZE=bitmapwidth;
                }else{
                    THUMB_SIZE=bitmapwidth;
                    if(bitmapwidth>200){
                        THUMB_SIZE=200;
                    }
                }
                // Forces a square, so non-square images are stretched.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
                       THUMB_SIZE, true);
                // With a square input, getimage keeps its scale at 1, so what it adds is the JPEG
                // recompression.
                thumbBmp = getimage(thumbBmp,THUMB_SIZE);
                bmp.recycle();
                msg. thumbData = Util. bmpToByteArray(thumbBmp, true);
                SendMessageToWX .Req req = new SendMessageToWX.Req();
                // Tags the request with "webpage" plus the current time in milliseconds, so
                // separate sends get separate transactions.
                req. transaction = buildTransaction("webpage");
                req. message = msg;
                // WXSceneSession sends to a chat rather than the timeline.
                req. scene = SendMessageToWX. Req.WXSceneSession;
                api.sendReq(req);
            }catch (Exception e){
                Log.i("osme",e.toString());
            }
        }
    }.start();
    }

    private String buildTransaction(final String type) {
        return (type == null ) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Downloads through a connection wrapped by NBSInstrumentation and decodes the stream into a
     * bitmap. Any IOException yields null, and the finally block always disconnects.
     */
    public Bitmap getinputStream(String url){
        Bitmap bitmap =null;
        HttpURLConnection con = null;
        try {
            URL u = new URL(url);
            con = (HttpURLConnection) NBSInstrumentation.openConnection(u.openConnection());
            InputStream  is = con.getInputStream();
             bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap=null;
        } finally {
            if (con != null)
                con.disconnect();
        }
        return  bitmap;
    }

    /**
     * Integer scale factor from the longer side over n, used only when the sides differ and that
     * side exceeds n; otherwise it is 1. For example, 300x100 with n of 100 gives 3, so the matrix
     * enlarges the bitmap to 900x300.
     */
    private Bitmap getimage(Bitmap bitMap,int n){
        int w= bitMap.getWidth(),h=bitMap.getHeight();
        int be=1;
        if (w > h && w > n) {
            be= w/n;
        } else if (w < h && h > n) {
            be = h/n;
        }
        if (be<= 0)
            be= 1;
        Matrix matrix = new Matrix();
        matrix.postScale(be, be);
        Log.i("osme","size:"+be+" "+bitMap.getWidth()+" "+bitMap.getHeight());
      bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
        Log.i("osme","size:"+be+" "+bitMap.getWidth()+" "+bitMap.getHeight());
        return compressImage(bitMap);
    }
    /**
     * Starts at JPEG quality 100 and loops while the output is over 32 KB, re-encoding at options,
     * which begins at 100 and falls by 10 each pass. The result is decoded back to a bitmap rather
     * than returned as bytes.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.i("osme",baos.toByteArray().length+"");
         while (baos.toByteArray().length / 1024>32) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
             Log.i("osme","size:");
        }
        Log.i("osme",baos.toByteArray().length+"");
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap ;
    }
}
