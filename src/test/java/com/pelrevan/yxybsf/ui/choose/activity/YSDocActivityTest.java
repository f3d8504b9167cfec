/*
 * Opens the document viewer for one ware and checks how it loads the preview page and turns pages.
 * The page count comes from a separate request for the preview's info. Each turn updates the
 * indicator and calls the page's setControl script with the new page number. tearDown disposes the
 * page and signs out after each test.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.find;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.idle;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.login;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.logout;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.testing.BackendTestRunner;

/**
 * J12: a document courseware opens its preview page with the token cookie; the page count comes
 * from the preview's info, and the buttons turn the pages through the page's setControl.
 */
@RunWith(BackendTestRunner.class)
public class YSDocActivityTest {
    private ActivityController<YSDocActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        logout();
    }

    /**
     * Unlike the other course tests, open waits for nothing; each test waits for what it needs.
     */
    private YSDocActivity open() {
        // the intent YSDocActivity.start sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSDocActivity.class);
        intent.putExtra("courseWareId", "100203");
        intent.putExtra("courseId", "1002");
        intent.putExtra("title", "行书字帖");
        controller = Robolectric.buildActivity(YSDocActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void documentPagesTurnThroughThePageScript() throws Exception {
        // login returns the session token, which must reach the preview page as a cookie.
        String token = login("13900000121");
        final YSDocActivity a = open();
        final TextView indicator = a.findViewById(R.id.page_indicator);
        // "1/12" means page 1 of the 12 pages the preview info reports.
        waitFor("the page count", () -> "1/12".equals(indicator.getText().toString()));

        WebView web = find(a, WebView.class);
        assertEquals(a.pptUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(a.pptUrl.startsWith(BackendTestRunner.backend.url() + "/preview/doc.html?furl="));
        String cookies = CookieManager.getInstance().getCookie(a.pptUrl);
        // Passing cookies as the message prints the actual cookie string if the check fails.
        assertTrue(cookies, cookies.contains("token=" + token) && cookies.contains("appAdapt=9"));

        // On page 1, prev keeps the page at 1 and nothing goes below it.
        a.findViewById(R.id.prev_page_button).performClick();
        idle();
        assertEquals("1/12", indicator.getText().toString());
        a.findViewById(R.id.next_page_button).performClick();
        idle();
        assertEquals("2/12", indicator.getText().toString());
        // The script receives the 1-based page number that the indicator now shows.
        assertEquals("setControl(2)", shadowOf(web).getLastEvaluatedJavascript());
        a.findViewById(R.id.prev_page_button).performClick();
        idle();
        assertEquals("1/12", indicator.getText().toString());
        assertEquals("setControl(1)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void nextBeforeThePageCountArrivesStaysOnThePage() throws Exception {
        login("13900000122");
        BackendTestRunner.backend.fail("/preview/doc.html", 1); // the page info request fails
        final YSDocActivity a = open();
        waitFor("the preview page", () -> a.agentWeb != null);
        a.findViewById(R.id.next_page_button).performClick();
        idle();
        // Without a page count, next leaves the page at 1.
        assertEquals(1, a.currentPage);
    }
}
