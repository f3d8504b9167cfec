/*
 * Drives the web page activity under Robolectric with the url and title extras its start method
 * would send. It checks the title bar, the loaded address and the token cookie, then calls each
 * method of the page's JavaScript bridge directly: setTitle, login, share and exit. The controller
 * field keeps the built activity so tearDown can end its lifecycle and log out, which keeps one
 * test's session out of the next. A second test builds the activity with no extras and expects
 * nothing to load.
 */
package com.pelrevan.yxybsf.ui.system.webview;

import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.find;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.login;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.logout;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.pelrevan.yxybsf.ui.login.YSLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.testing.BackendTestRunner;
import app.web.bridge.AgentWebJsBridge;

/**
 * J15: a web page opened by startWeb, with the user's token cookie and the JavaScript bridge:
 * setTitle, login (then the page reloads), share and exit.
 */
@RunWith(BackendTestRunner.class)
public class YSAgentWebActivityTest {
    /**
     * Set by open or by the second test; it stays null if a test fails before building, which is
     * why tearDown checks it.
     */
    private ActivityController<YSAgentWebActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Ends the lifecycle in the order Android would. The logout after it clears the
            // session that login set up.
            controller.pause().stop().destroy();
        }
        logout();
    }

    /**
     * setup runs create through resume, so the page has been loaded by the time this returns.
     */
    private YSAgentWebActivity open(String url, String title) {
        // the intent YSAgentWebActivity.startWeb sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSAgentWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        controller = Robolectric.buildActivity(YSAgentWebActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void pageWithBridge_setTitleLoginShareExit() throws Exception {
        // login returns the token that the page's cookie must carry.
        String token = login("13900000151");
        String url = BackendTestRunner.backend.url() + "/pay/#/shopping";
        final YSAgentWebActivity a = open(url, "购物车");
        assertEquals("购物车", a.getTitleView().getText().toString());
        WebView web = find(a, WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The cookie is read for the exact page address, so the activity must set it for that url.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + token));

        // Fetches the object registered under JS_NAME, so the test calls it the way the page's
        // script would.
        final AgentWebJsBridge bridge = (AgentWebJsBridge) shadowOf(web).getJavascriptInterface(YSAgentWebActivity.JS_NAME);
        bridge.setTitle("我的订单");
        // Waited for rather than asserted at once, since the title change may arrive on a later
        // main-thread turn.
        waitFor("the title", () -> "我的订单".equals(a.getTitleView().getText().toString()));
        // An empty title is ignored and the previous one stays.
        bridge.setTitle("");
        assertEquals("我的订单", a.getTitleView().getText().toString());

        bridge.login();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(YSLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("YSAgentWeb", login.intent.getStringExtra("loginType"));
        assertEquals(1001, login.requestCode);
        // Counted before the result arrives, so the check below measures exactly one reload caused
        // by RESULT_OK.
        int reloads = shadowOf(web).getReloadInvocations();
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        // share sends the text in a send intent wrapped in a chooser.
        bridge.share("https://example.org/x");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/x", send.getStringExtra(Intent.EXTRA_TEXT));

        bridge.exit();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutExtrasThePageIsBlankButOpens() {
        // No url or title extras: the activity still opens, and its WebView loads nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSAgentWebActivity.class);
        controller = Robolectric.buildActivity(YSAgentWebActivity.class, intent).setup();
        WebView web = find(controller.get(), WebView.class);
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
    }
}
