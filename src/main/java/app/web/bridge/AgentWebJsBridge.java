/*
 * Exposes methods that JavaScript in the web page can call to drive its hosting
 * YSAgentWebActivity: close it, open the login screen, set the title text, or open the system
 * share chooser. Every call acts on the activity passed to the constructor; the AgentWeb argument
 * is not stored.
 */
package app.web.bridge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import app.rx.RxSchedulers;
import com.just.agentweb.AgentWeb;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class AgentWebJsBridge {
    public YSAgentWebActivity activity;

    public AgentWebJsBridge(AgentWeb agentWeb, YSAgentWebActivity activity) {
        this.activity = activity;

    }

    @JavascriptInterface
    public void exit(){
        activity.finish();
    }

    @JavascriptInterface
    public void login(){
        Intent intent=new Intent(activity, YSLoginActivity.class);
        intent.putExtra("loginType","YSAgentWeb");
        // The request code REQUEST_LOGIN identifies this login when its result comes back to the
        // activity.
        activity.startActivityForResult(intent,YSAgentWebActivity.REQUEST_LOGIN);
    }

    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void setTitle(final String title){
        final TextView titleView = activity.getTitleView();
        if (titleView == null || TextUtils.isEmpty(title)) {
            return;
        }
        // JavaScript interface methods are called on a WebView background thread, so the view
        // update goes through RxSchedulers.activityTransformer(activity) rather than being made
        // directly. A null title view or an empty title has already ended the call above.
        Observable.just(title)
                .compose(RxSchedulers.activityTransformer(activity))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        titleView.setText(title);
                    }
                });

    }



    @JavascriptInterface
    public void share(final String url){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The URL is sent as plain text, and the chooser lets the user pick the app that receives
        // it.
        Intent chooser = Intent.createChooser(intent, "分享");
        activity.startActivity(chooser);
    }

    @JavascriptInterface
    public void login(String loginAction){
        Intent intent=new Intent(activity, YSLoginActivity.class);
        intent.putExtra("loginType","YSAgentWeb");
        intent.putExtra("loginAction",loginAction);
        activity.startActivityForResult(intent,YSAgentWebActivity.REQUEST_LOGIN);
    }
}
