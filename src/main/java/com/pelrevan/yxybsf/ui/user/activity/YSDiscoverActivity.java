/*
 * Shows a discover menu with four entries: launching an external browser app, rating this app in a
 * store, opening the scanner, and sharing an invitation. initData only wires the click listeners,
 * and onClick handles each entry. Each entry that depends on something outside the app has its own
 * fallback or guard: a web page, a toast or a camera permission check.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.api.ApiClient;
import app.common.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import io.reactivex.functions.Consumer;

public class YSDiscoverActivity extends YSBaseActivity implements View.OnClickListener {

    public final void initListeners() {
        findViewById(R.id.browserLayout).setOnClickListener(this);
        findViewById(R.id.gradeLayout).setOnClickListener(this);
        findViewById(R.id.scanLayout).setOnClickListener(this);
        findViewById(R.id.shareLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.browserLayout:  // 打开浏览器
                try {
                    // For a package that isn't installed this returns null and startActivity
                    // throws; any exception caught below opens the browser's web page inside the
                    // app instead.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("cn.xx.browser");
                    startActivity(intent);
                } catch (Exception e) {
                    YSAgentWebActivity.startWeb(this, "https://www.xxbrowser.cn/", "浏览器");
                    e.printStackTrace();
                }
                break;

            case R.id.gradeLayout:  // 到市场评分
                // The market URI names this app by its own package name; if no app handles it,
                // startActivity throws ActivityNotFoundException and only a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(this, "Couldn't launch the market !").show();
                }
                break;

            case R.id.scanLayout:   // 扫一扫
                // The scanner needs the camera, so the permission is requested at run time; on
                // denial the callback gets false and nothing opens.
                new RxPermissions(this).request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    startActivity(new Intent(YSDiscoverActivity.this, YSScanActivity.class));
                                }
                            }
                        });
                break;

            case R.id.shareLayout :  // 分享
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the API base URL, offered as plain text through a system
                // chooser titled with the invite label.
                shareIntent.putExtra(Intent.EXTRA_TEXT, ApiClient.getInstance().getBaseUrl());
                startActivity(Intent.createChooser(shareIntent, "邀请好友"));
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initListeners();
    }

    @Override
    public String getTitleText() {
        return "发现";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discover;
    }
}
