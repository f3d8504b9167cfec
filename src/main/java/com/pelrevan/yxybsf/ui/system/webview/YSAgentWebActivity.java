/*
 * Opens a URL given in the intent inside an AgentWeb view. startWeb and startCourseWeb build the
 * intent. initData reads the url, writes the token cookies for it, builds AgentWeb into
 * web_container, loads the page and exposes an AgentWebJsBridge under JS_NAME. When the login
 * screen returns RESULT_OK for REQUEST_LOGIN, the cookies are written again with the new token and
 * the page reloads. Pause, resume, destroy and key events are passed to AgentWeb first.
 */
package com.pelrevan.yxybsf.ui.system.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;

import app.common.AppSettings;
import app.web.bridge.AgentWebJsBridge;

/**
 * Shows a web page (cart, agreements, news, scan results...) in AgentWeb, with the page's JavaScript
 * bridge "android" (AgentWebJsBridge: exit, login, setTitle, share). The page gets the user's token
 * as a cookie; after a login started from the page (request 1001) it is loaded again.
 */
public class YSAgentWebActivity extends YSBaseActivity {

    public static final String JS_NAME = "android";
    /**
     * Only this request code together with RESULT_OK causes the reload in onActivityResult.
     */
    public static final int REQUEST_LOGIN = 1001;

    public AgentWeb agentWeb;
    public String url;

    public static void startWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, YSAgentWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The cart page opened from a course: the course is passed along with the page.
     */
    public static void startCourseWeb(Context context, String url, String title, String courseId, String courseTitle, String courseType) {
        Intent intent = new Intent(context, YSAgentWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseTitle", courseTitle);
        intent.putExtra("courseType", courseType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ys_activity_agent_web;
    }

    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra("title");
        // Keeps the title bar (and its back button) even without a title, so the page can set one.
        return title == null ? "" : title;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        FrameLayout container = findViewById(R.id.web_container);
        // Cookies are written before go(url), so the first page request already carries the token.
        syncCookies();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#1E87F0"), 2)
                .createAgentWeb()
                .ready()
                .go(url);
        // The bridge receives both the AgentWeb and this activity, so page calls can act on the
        // web view and on the screen.
        agentWeb.getJsInterfaceHolder().addJavaObject(JS_NAME, new AgentWebJsBridge(agentWeb, this));
    }

    public final void syncCookies() {
        // Without a url there is no address to attach cookies to.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The token is read from AppSettings on every call, so calling this again after a login
        // sends the new token.
        AgentWebConfig.syncCookie(url, "token=" + AppSettings.getInstance().getToken());
        AgentWebConfig.syncCookie(url, "appAdapt=9");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-sync before reloading, or the reloaded page would still see the old token cookie.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(url)) {
            syncCookies();
            agentWeb.getWebCreator().getWebView().reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, the activity does not act on it as well.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // agentWeb stays null until initData has run, so each lifecycle forward checks it first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
