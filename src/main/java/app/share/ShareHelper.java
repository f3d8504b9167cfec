/*
 * Opens a share sheet with four targets: WeChat chat, Moments, copy link and the system share
 * chooser. The item picked decides how the link is sent. The two WeChat targets go through
 * ServiceInitializer, copy link puts the URL on the clipboard, and "more" builds a text body and
 * hands it to the Android chooser. Only the Link and More branches use the context for system
 * services and activities.
 */
package app.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.pelrevan.yxybsf.util.share.CommonSharePop;
import com.pelrevan.yxybsf.util.share.IShareEnum;

import com.lxj.xpopup.XPopup;
import modules.core.common.base.adapter.OnItemEventListener;
import app.service.ServiceInitializer;

import app.common.ToastUtils;

import com.pelrevan.yxybsf.R;

public class ShareHelper {

    public static void share(Context context,String url,String title,String content,String cover){
        CommonSharePop commonSharePop = new CommonSharePop(context);
        // The order of addShare here is the order the targets appear in the popup.
        commonSharePop.addShare(IShareEnum.Wx,IShareEnum.Pyq,IShareEnum.Link, IShareEnum.More);
        commonSharePop.setTitle("分享至");
        commonSharePop.setListener(new OnItemEventListener<IShareEnum>() {
            @Override
            public void onItemEvent(int position, IShareEnum item) {
                switch (item){
                    case Wx:
                        // Passes all four values through unchanged. cover is used only by the two
                        // WeChat targets.
                        ServiceInitializer.shareToWeChat(url,title,content,cover);
                        break;
                    case Link:
                        // Only the URL is copied. The toast goes through ToastUtils, so any
                        // earlier toast from there is cancelled.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(url);
                        ToastUtils.showToast(context, "复制链接成功").show();
                        break;
                    case More:
                        // Plain-text body: title, content and URL on separate CRLF-delimited
                        // lines.
                        String shareBody = title + "\r\n" + content + "\r\n" + url;
                        shareText(context, shareBody);
                        break;
                    case Pyq:
                        ServiceInitializer.shareToMoments(url,title,content,cover);
                        break;
                }
            }
        });
        // asCustom attaches the builder's settings to the popup, so it must run before show().
        // isDestroyOnDismiss releases the popup once it is closed.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        builder.asCustom(commonSharePop);
        commonSharePop.show();
    }


    public static void shareText(Context context, String text) {
        // The app name becomes the chooser's heading.
        startChooser(context, text, context.getResources().getString(R.string.app_name));
    }

    public static void startChooser(Context context, String text, String title) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser always shows the system chooser, even if only one app handles text/plain.
        context.startActivity(Intent.createChooser(sharingIntent, title));
    }
}
