/*
 * Shows a full-screen share dialog and hands the chosen target to a platform share class.
 * showShareDialog creates and shows the dialog, finds five views in its layout and gives four of
 * them listeners. Each of those four calls a private method that builds a share object with a
 * fixed app identifier, passes it the same four strings, and then dismisses the dialog; the fifth
 * view only dismisses. The dialog and the last Sina share object are kept in fields.
 */
package com.lorvelia.decorationHelper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.lorvelia.decorationHelper.R;

import obdetor.social.share.QQShare;
import obdetor.social.share.SinaShare;
import obdetor.social.share.WXCircleShare;
import obdetor.social.share.WXShare;

public class ShareDialogUtil {
    /**
     * Replaced on each showShareDialog call; the click listeners read this field when tapped, not
     * when they were created.
     */
    private AlertDialog dialog;
    private LinearLayout shareLayout;
    private LinearLayout shareQzone;
    private LinearLayout shareSina;
    private LinearLayout shareWechat;
    private LinearLayout shareWxcircle;

    /**
     * Set only by a Sina tap, so null until then.
     */
    private SinaShare sinaShare;

    /**
     * 一键分享
     *
     * @param context    上下文
     * @param shareTitle 标题
     * @param shareText  主题内容
     * @param shareUrl   分享图片网路url
     * @param targetUrl  点击图片跳转地址url
     */
    public void shareInfo(Context context, String shareTitle, String shareText, String shareUrl, String targetUrl) {
        showShareDialog(context, shareTitle, shareText, shareUrl, targetUrl);
    }

    public void showShareDialog(final Context context, final String shareTitle,
                                final String shareText, final String shareUrl
            , final String targetUrl) {
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.share_dialog_anim);  //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setContentView(R.layout.share_dialog);

        // These views live in share_dialog, so the lookups must follow setContentView; otherwise
        // they return null and the setOnClickListener calls below throw.
        shareLayout = (LinearLayout) window.findViewById(R.id.share_layout);
        shareQzone = (LinearLayout) window.findViewById(R.id.share_qzone);
        shareSina = (LinearLayout) window.findViewById(R.id.share_sina);
        shareWechat = (LinearLayout) window.findViewById(R.id.share_wechat);
        shareWxcircle = (LinearLayout) window.findViewById(R.id.share_wxcircle);

        shareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share starts before the dismiss; the null and isShowing check lets a tap on
                // an already closed dialog pass without a second dismiss.
                shareQzoneInfo(context, shareTitle, shareText, shareUrl, targetUrl);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        shareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareSinaInfo(context, shareTitle, shareText, shareUrl, targetUrl);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWechatInfo(context, shareTitle, shareText, shareUrl, targetUrl);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        shareWxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWxcircleInfo(context, shareTitle, shareText, shareUrl, targetUrl);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Tapping share_layout itself closes the dialog without sharing anything.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * QQ空间分享
     *
     * @param context
     * @param shareTitle
     * @param shareText
     * @param shareUrl
     * @param targetUrl
     */
    private void shareQzoneInfo(Context context, String shareTitle, String shareText,
                                String shareUrl, String targetUrl) {
        // The context is cast to Activity here and for Sina, so these two targets throw
        // ClassCastException if shareInfo got a non-Activity Context; the WeChat targets accept
        // any Context.
        new QQShare((Activity) context, "YOUR_QQ_APP_ID").share(shareTitle, shareText, shareUrl, targetUrl);
    }

    /**
     * Sina分享
     *
     * @param context
     * @param shareTitle
     * @param shareText
     * @param shareUrl
     * @param targetUrl
     */
    private void shareSinaInfo(Context context, String shareTitle, String shareText, String shareUrl, String targetUrl) {
        // A new SinaShare is built on every tap and kept so that getSinaShare can return that same
        // object.
        sinaShare = new SinaShare((Activity) context, "YOUR_SINA_APP_KEY");
        sinaShare.share(shareTitle, shareText, shareUrl, targetUrl);
    }

    /**
     * 微信好友分享
     *
     * @param context
     * @param shareTitle
     * @param shareText
     * @param shareUrl
     * @param targetUrl
     */
    private void shareWechatInfo(Context context, String shareTitle, String shareText, String shareUrl, String targetUrl) {
        new WXShare(context, "YOUR_WECHAT_APP_ID").share(shareTitle, shareText, shareUrl, targetUrl);
    }

    /**
     * 微信朋友圈分享
     *
     * @param context
     * @param shareTitle
     * @param shareText
     * @param shareUrl
     * @param targetUrl
     */
    private void shareWxcircleInfo(Context context, String shareTitle, String shareText, String shareUrl, String targetUrl) {
        new WXCircleShare(context, "YOUR_WECHAT_APP_ID").share(shareTitle, shareText, shareUrl, targetUrl);
    }

    /**
     * Returns the object from the most recent Sina tap on this instance, or null if there has been
     * none.
     */
    public SinaShare getSinaShare() {
        return sinaShare;
    }
}
