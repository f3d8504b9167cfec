/*
 * Shows a slide-deck preview for a course ware in an embedded web view, with previous and next
 * buttons and a page counter. `initData` binds the buttons, prepares an AgentWeb inside `ll_web`
 * and requests the ware. When the ware has a preview URL, the response calls `loadPptPreview`,
 * which fetches the page count and sets the counter to "1/N". It then calls `bindControls` and
 * opens the URL. Each button tap runs `setControl` in the page script and moves `currentPage`
 * within 1 to the page count.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.pelrevan.net.bean.BaseHttpRespData;
import app.rx.RxSchedulers;
import com.pelrevan.yxybsf.R;
import app.api.ApiClient;
import app.api.ApiObserver;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;
import com.pelrevan.yxybsf.bean.response.PptResponse;
import app.common.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class YSDocActivity extends YSBaseActivity {
    /**
     * This is prepared in `initData`. Its `go` call in the response creates `agentWeb`, which
     * stays null until then, so every lifecycle method checks it.
     */
    public AgentWeb.PreAgentWeb preAgentWeb;
    public AgentWeb agentWeb;
    public CourseWareInfoResponse courseWare;
    public String pptUrl;
    public PptResponse ppt;

    public View prevButton;
    public View nextButton;
    public TextView pageIndicator;
    /**
     * `currentPage` is 1-based and kept between 1 and `ppt.getPageCount()` by the button handlers.
     */
    public int currentPage = 1;

    public static void start(Context context, String courseWareId, String courseId, String title){
        Intent intent = new Intent(context,YSDocActivity.class);
        intent.putExtra("courseWareId",courseWareId);
        intent.putExtra("courseId",courseId);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("title");
    }
    public void loadCourseWare(){
        ApiClient.getInstance().getApiService().getCourseWareInfo(getIntent().getStringExtra("courseWareId"))
                .compose(RxSchedulers.<BaseHttpRespData<CourseWareInfoResponse>>activityTransformer(this))
                .subscribe(new ApiObserver<BaseHttpRespData<CourseWareInfoResponse>>() {
                    @Override
                    public void handleResult(BaseHttpRespData<CourseWareInfoResponse> response) {
                        courseWare = response.getData();
                        String pptUrl = courseWare.getPptPreviewUrl();
                        // With no preview URL, nothing is loaded, the buttons stay unbound, and
                        // the web view shows nothing.
                        if (TextUtils.isEmpty(pptUrl)){
                            return;
                        }
                        loadPptPreview();
                        if (!TextUtils.isEmpty(pptUrl)) {
                            YSDocActivity.this.pptUrl = pptUrl;
                            // The controls and cookies are set up before `go`, so the cookies are
                            // in place when the page starts loading.
                            bindControls();
                            agentWeb = preAgentWeb.go(pptUrl);
                        }
                    }
                });
    }
    public static boolean hasNonAscii(String str) {
        // This compares the byte length in the platform default charset with the char count. For
        // "a" this is 1 == 1, so false; a CJK character encodes to 3 UTF-8 bytes against 1 char,
        // so true.
        return str.getBytes().length != str.length();
    }
    public static String urlEncode(String str) throws UnsupportedEncodingException {
        // GBK encodes a CJK character as two bytes, so it becomes two %XX escapes, while ASCII
        // letters pass through unchanged.
        return URLEncoder.encode(str, "GBK");
    }
    public final void loadPptPreview(){
        String pptUrl = courseWare.getPptPreviewUrl();
        // `replace` changes every occurrence, inserting "info=0&" before each "furl=".
        pptUrl = pptUrl.replace("furl=", "info=0&furl=");
        StringBuffer buffer = new StringBuffer();
        try {
            // encode only the non-ASCII characters, one at a time
            String[] array = pptUrl.split("");
            for (int i = 0; i < array.length; i++) {
                if (hasNonAscii(array[i])) {
                    buffer.append(urlEncode(array[i]));
                } else {
                    buffer.append(array[i]);
                }
            }
            ApiClient.getInstance().getApiService().getPptByUrl(buffer.toString())
                    .compose(RxSchedulers.<PptResponse>activityTransformer(this))
                    .subscribe(new ApiObserver<PptResponse>() {
                        @Override
                        public void handleResult(PptResponse result) {
                            ppt = result;
                            // A null result leaves the counter unchanged, and the next button
                            // stays inactive because its handler needs `ppt`.
                            if (ppt != null) {
                                pageIndicator.setText("1/" + ppt.getPageCount() + "");
                            }
                        }
                    });
        } catch (Exception e) {
        }

    }
    public final void bindControls() {
        // Two cookies are synced for the preview URL: the current login token, and then
        // "appAdapt=9".
        String cookie = "token=" + AppSettings.getInstance().getToken();
        AgentWebConfig.syncCookie(pptUrl, cookie);
        cookie = "appAdapt=9";
        AgentWebConfig.syncCookie(pptUrl, cookie);
        //上一页
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage > 1) {
                    if (agentWeb != null) {
                        // `setControl(1)` moves the page script back one page, and the local
                        // counter is kept in step.
                        agentWeb.getJsAccessEntrace().quickCallJs("setControl(1)");
                        currentPage--;
                        pageIndicator.setText(currentPage + "/" + ppt.getPageCount());
                    }
                }
            }
        });
        //下一页
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the page info has arrived.
                if (ppt != null && currentPage < ppt.getPageCount()) {
                    if (agentWeb != null) {
                        agentWeb.getJsAccessEntrace().quickCallJs("setControl(2)");
                        currentPage++;
                        // The counter shows the 1-based page over the total; for example, the
                        // second tap on a 10-page deck shows "3/10".
                        pageIndicator.setText(currentPage + "/" + ppt.getPageCount());
                    }
                }
            }
        });
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The views must be bound before `loadCourseWare`, because its callback uses the buttons,
        // the counter and `preAgentWeb`.
        FrameLayout webParent = findViewById(R.id.ll_web);
        pageIndicator = findViewById(R.id.page_indicator);
        prevButton = findViewById(R.id.prev_page_button);
        nextButton = findViewById(R.id.next_page_button);

        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#001E87F0"), 1)
                .createAgentWeb()
                .ready();
        loadCourseWare();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_doc;
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the activity's own destruction.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the web view first; only when it does not consume the key does the
        // activity's default handling run.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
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
}
