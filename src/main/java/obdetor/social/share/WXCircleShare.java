/*
 * Sends a web-page link card with a title, a description and a small thumbnail to the WeChat
 * timeline. share does all the work on a new thread: it registers the app and loads the image from
 * a local file, or over HTTP through getinputStream if the file is missing. It then squares and
 * sizes the image, and getimage and compressImage re-encode it as JPEG before its bytes become the
 * message thumbnail. Any exception along the way, including a missing image, is logged and the
 * share is dropped.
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

//微信朋友圈
public class WXCircleShare implements ShareInterface {
    private  Context context;
    private String wxappid;
    /**
     * Overwritten on every share with the thumbnail edge length in pixels, so after the first call
     * it holds the last size used, not 100.
     */
    private int THUMB_SIZE = 100;
    public WXCircleShare(Context context,String wxappid){
        this.wxappid=wxappid;
        this.context=context;
    }
    @Override
    public void share(final String title, final String content, final String imgurl, final String targeturl) {
      // A new thread is used because the image may be fetched over the network, which Android does
      // not allow on the main thread. Nothing is reported back to the caller.
      new Thread(){
        @Override
        public void run() {
            super.run();
            IWXAPI api = WXAPIFactory.createWXAPI(WXCircleShare.this.context, wxappid);
            api.registerApp(wxappid);
            try {
                WXWebpageObject web = new WXWebpageObject ();
                web .webpageUrl = targeturl;
                WXMediaMessage msg = new WXMediaMessage (web);
                msg. title = title;
                msg. description = content;
                Bitmap bmp;
                // A path that is not an existing file is treated as a URL. If that fetch fails,
                // getinputStream returns null and bmp.getWidth throws, which the catch below logs.
                if(new File(imgurl).exists()){
                    bmp = BitmapFactory. decodeFile(imgurl);
                }else{
                    bmp=getinputStream(imgurl);
                }
           // The edge becomes the image's shorter side capped at 200: both branches set it to that
           // side, and only the larger case applies the cap. For example, 640x480 gives 200 and
           // 150x90 gives 90.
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
                // Stretched to a THUMB_SIZE square, ignoring the original aspect ratio.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
                        THUMB_SIZE, true);
                // The input is square, so getimage finds w equal to h and keeps a scale of 1. Its
                // real effect here is the JPEG compression.
                thumbBmp = getimage(thumbBmp,THUMB_SIZE);
                bmp.recycle();
                msg. thumbData = Util. bmpToByteArray(thumbBmp, true);
                SendMessageToWX .Req req = new SendMessageToWX.Req();
                // The word "webpage" followed by the millisecond clock gives each request its own
                // tag.
                req. transaction = buildTransaction("webpage");
                req. message = msg;
                // WXSceneTimeline targets the timeline rather than a chat.
                req. scene = SendMessageToWX. Req.WXSceneTimeline;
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
     * Opens the connection through NBSInstrumentation's wrapper and decodes the body as a bitmap.
     * An IOException yields null, and the finally block disconnects the connection in every case.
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
     * The scale factor be is the longer side divided by n, with integer division, but only when
     * the sides differ and the longer one exceeds n; otherwise it stays 1. For example, 400x200
     * with n of 200 gives be 2, and the matrix multiplies both sides by 2, giving 800x400.
     */
    private Bitmap getimage(Bitmap bitMap,int n){
        int w= bitMap.getWidth(),h=bitMap.getHeight();
        int be=1;
        if (w > h && w > n) {    //如果宽度大的话根据宽度固定大小缩放
            be = w/n;
        } else if (w < h && h > n) {    //如果高度高的话根据高度固定大小缩放
            be= h/n;
        }
        if (be<= 0)
            be= 1;
        Matrix matrix = new Matrix();
        matrix.postScale(be, be); //长和宽放大缩小的比例
        Log.i("osme","size:"+be+" "+bitMap.getWidth()+" "+bitMap.getHeight());
      bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
        Log.i("osme","size:"+be+" "+bitMap.getWidth()+" "+bitMap.getHeight());

        return compressImage(bitMap);
    }


    /**
     * Encodes at JPEG quality 100, then re-encodes while the result is over 32 KB. Integer
     * division means up to 33791 bytes passes. The options value starts at 100 and drops by 10
     * each round. The bytes are decoded back into a new bitmap, so the caller gets pixels that
     * went through lossy encoding.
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
