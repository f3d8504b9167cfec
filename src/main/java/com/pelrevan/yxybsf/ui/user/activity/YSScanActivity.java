package com.pelrevan.yxybsf.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.ToastUtils;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import device.ScanCamera;

/**
 * Scan: decodes QR codes from the camera while the screen is shown. A web address opens in the web
 * page; any other text is shown as a toast and scanning goes on.
 */
public class YSScanActivity extends YSBaseActivity implements ScanCamera.Callback {

    public ScanCamera camera;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        camera = new ScanCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera runs only while the screen is in front: it starts here and stops in onPause.
        camera.start(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.stop();
    }

    @Override
    public void onScanned(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String lower = text.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            // Stopped before leaving, so no further result arrives while finishing.
            camera.stop();
            YSAgentWebActivity.startWeb(this, text, "扫一扫");
            finish();
        } else {
            ToastUtils.showToast(this, "扫描结果：" + text).show();
        }
    }

    @Override
    public String getTitleText() {
        return "扫一扫";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ys_activity_scan;
    }
}
