/*
 * Opens the course detail activity for course 1002, waits for its detail, taps the forward button
 * and finds the share popup, then taps its entries by their labels. sheet() stores the controller
 * so that tearDown can pause, stop and destroy the activity after each test. Outgoing intents come
 * from Robolectric shadows. The messaging SDK request is rebuilt from the started intent's extras,
 * the link copy is checked on the clipboard and the latest toast, and 更多 is checked as a chooser
 * wrapping a plain-text send.
 */
package app.share;

import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.find;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.idle;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.text;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;
import com.pelrevan.yxybsf.util.share.CommonSharePop;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.testing.BackendTestRunner;

/**
 * J14: the course page's share sheet (分享至) sends the page to a WeChat chat or to Moments through
 * the WeChat app, copies the link, or hands it to the system chooser.
 */
@RunWith(BackendTestRunner.class)
public class ShareHelperTest {
    /**
     * Set by sheet(); it stays null if a test fails before the activity is built, which is why
     * tearDown checks it.
     */
    private ActivityController<YSCouresDetailsActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The extras give course 1002 titled 行书进阶, the title each share is expected to carry.
     */
    private YSCouresDetailsActivity sheet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSCouresDetailsActivity.class);
        intent.putExtra("courseid", "1002");
        intent.putExtra("title", "行书进阶");
        intent.putExtra("courseType", "1");
        controller = Robolectric.buildActivity(YSCouresDetailsActivity.class, intent).setup();
        final YSCouresDetailsActivity a = controller.get();
        // The share needs courseDetail, whose introduce text becomes the description, so the test
        // waits for it before opening the sheet.
        waitFor("the detail", () -> a.courseDetail != null);
        a.findViewById(R.id.forward).performClick();
        // Idling runs the popup's showing before find() looks for it.
        idle();
        CommonSharePop pop = find(a, CommonSharePop.class);
        assertNotNull(pop);
        assertNotNull(text(pop, "分享至"));
        return a;
    }

    private static void tap(YSCouresDetailsActivity a, String item) {
        ((View) text(find(a, CommonSharePop.class), item).getParent()).performClick();
        idle();
    }

    @Test
    public void weChatAndMomentsGoToTheWeChatApp() throws Exception {
        final YSCouresDetailsActivity a = sheet();
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears earlier starts so the next peek can only see the share intent.
        app.clearNextStartedActivities();
        tap(a, "微信");
        assertNull("the sheet closes", find(a, CommonSharePop.class));
        // The intent to the messaging app arrives later, so the test waits for it.
        waitFor("the WeChat app", () -> app.peekNextStartedActivity() != null);
        Intent wx = app.getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        // The SDK request is rebuilt from the intent's extras to read its scene and message.
        SendMessageToWX.Req req = new SendMessageToWX.Req(wx.getExtras());
        // 微信 sends to a chat (WXSceneSession) and 朋友圈 to the timeline (WXSceneTimeline).
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("行书进阶", req.message.title);
        assertEquals(a.courseDetail.getIntroduce(), req.message.description);
        assertEquals(a.shareUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The first tap closed the sheet, so it is opened again.
        a.findViewById(R.id.forward).performClick();
        idle();
        tap(a, "朋友圈");
        waitFor("the WeChat app", () -> app.peekNextStartedActivity() != null);
        req = new SendMessageToWX.Req(app.getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    }

    @Test
    public void copyLinkAndMore() throws Exception {
        final YSCouresDetailsActivity a = sheet();
        tap(a, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.shareUrl, clipboard.getText().toString());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.forward).performClick();
        idle();
        tap(a, "更多");
        // The 更多 entry starts a system chooser, read here without launching it.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text joins title, introduce and link with CRLF between them.
        assertEquals("行书进阶\r\n" + a.courseDetail.getIntroduce() + "\r\n" + a.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
