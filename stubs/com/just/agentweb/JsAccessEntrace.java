// Stand-in for AgentWeb (com.just.agentweb), which no registry serves here: calls into the page's
// JavaScript.
package com.just.agentweb;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Runs a script in the page, on the UI thread. */
    public void callJs(final String js, final ValueCallback<String> callback) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, callback);
            }
        });
    }

    /**
     * Calls the page function `method` with the params as quoted strings; a method text that
     * already holds its call, like "f(1)", is run as it is.
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method);
        if (params != null && params.length > 0) {
            js.append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) js.append(',');
                js.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            js.append(')');
        } else if (method.indexOf('(') < 0) {
            js.append("()");
        }
        callJs(js.toString(), null);
    }
}
