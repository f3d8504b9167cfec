/*
 * Keeps the Application and a WeChat API handle in static fields set by start, which must run
 * before any share call; a share made before start does nothing. A share loads the cover through
 * Glide at 120 by 120 and compresses it to a JPEG thumb within WeChat's size limit. It then sends
 * a web-page message to the chosen scene, or sends without a thumb if loading fails. send returns
 * the result of sendReq, but the share methods drop it.
 */
package app.service;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.config.AppConstants;

/**
 * Starts the app's outside services: the WeChat open SDK (app id AppConstants.wechatAppId), over
 * which course and courseware pages are shared to a WeChat chat or to Moments.
 */
public class ServiceInitializer {

    public static Application application;
    public static IWXAPI wxApi;

    public static void start(Application app) {
        application = app;
        // The same app id is used to create the handle and to register it; both fields are set
        // together here.
        wxApi = WXAPIFactory.createWXAPI(app, AppConstants.wechatAppId, false);
        wxApi.registerApp(AppConstants.wechatAppId);
    }

    public static void shareToWeChat(String url, String title, String content, String coverUrl) {
        shareWebPage(url, title, content, coverUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToMoments(String url, String title, String content, String coverUrl) {
        shareWebPage(url, title, content, coverUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Loads the cover as the thumb (WeChat takes at most THUMB_LENGTH_LIMIT bytes), then sends the
     * page; without a cover the page goes without a thumb.
     */
    public static void shareWebPage(final String url, final String title, final String content, String coverUrl, final int scene) {
        // wxApi and application are set together in start, so this check also keeps the Glide call
        // from running on a null application.
        if (wxApi == null) {
            return;
        }
        Glide.with(application).asBitmap().load(coverUrl).into(new CustomTarget<Bitmap>(120, 120) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                send(url, title, content, thumb(resource), scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load still sends the page, only with thumbData left null.
                send(url, title, content, null, scene);
            }

            // The thumb bytes are already copied out of the bitmap by thumb(), so nothing needs
            // releasing when the target is cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static byte[] thumb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 20 on each pass while the bytes exceed the limit: 90, 70, 50, 30, 10.
        // At 10 the loop stops even if the thumb is still too large.
        while (out.size() > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 10) {
            out.reset();
            quality -= 20;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static boolean send(String url, String title, String content, byte[] thumb, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        // WeChat refuses a title over 512 or a description over 1024 characters.
        message.title = title != null && title.length() > WXMediaMessage.TITLE_LENGTH_LIMIT ? title.substring(0, WXMediaMessage.TITLE_LENGTH_LIMIT) : title;
        // The description gets the same cut at its limit; a null title or content passes through
        // as null.
        message.description = content != null && content.length() > WXMediaMessage.DESCRIPTION_LENGTH_LIMIT ? content.substring(0, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT) : content;
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // The transaction id is the prefix plus the send time in milliseconds, and the boolean
        // reports whether the SDK accepted the request.
        return wxApi.sendReq(req);
    }
}
