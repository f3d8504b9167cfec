/*
 * Phone-number login screen. initData calls initViews, which wires the clickable views and the
 * agreement checkbox, and onClick sends each tap to a policy web page, to closing, to
 * sendVerifyCode or to login. sendVerifyCode checks the number, disables the code button and asks
 * the server for a code; its 60-second countdown starts only after that request succeeds. login
 * checks the agreement and the input lengths, posts the phone and code, stores the returned token
 * and adds it as the "token" request header, then routes on the "loginType" extra and finishes.
 * countDownTimer is shared between sendVerifyCode and onDestroy, which cancels a countdown that is
 * still running.
 */
package com.pelrevan.yxybsf.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelrevan.common.base.CoreApplication;
import com.pelrevan.common.status.StatusBarUtil;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.base.YSBaseActivity;
import com.pelrevan.yxybsf.bean.request.SendRegisterOrLoginRequest;
import com.pelrevan.yxybsf.bean.response.MobileLoginResponse;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.config.AppConstants;
import app.config.UserManager;
import app.common.AppSettings;
import app.common.ToastUtils;
import app.net.ApiConfig;
import app.rx.RxSchedulers;
import shared.common.ui.ActivityUtils;

/**
 * 手机号登录页面。
 */
public class YSLoginActivity extends YSBaseActivity
        implements View.OnClickListener {

    /**
     * These view references are filled in by initViews, which also attaches the click listeners,
     * so no handler that reads them can run before they are set.
     */
    public TextView getCodeView;
    public EditText phoneEdit;
    public EditText codeEdit;

    public CheckBox agreeCheck;
    /**
     * Holds the countdown from the moment a code is requested until it finishes. Each accepted
     * sendVerifyCode call replaces it, and onFinish and onDestroy set it back to null.
     */
    public CountDownTimer countDownTimer;

    /**
     * 顶部标题状态样式设置
     */
    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setDarkMode(this, true);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
    }

    /**
     * 这个就是获取验证码的实现
     */
    public final void sendVerifyCode() {
        // Only emptiness and an exact length of 11 are checked, and the check uses the untrimmed
        // text; the request below sends the trimmed value.
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "手机号不能为空").show();
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "手机号不合法").show();
        } else {
            // The button is made unclickable and grey before the request goes out, so repeated
            // taps cannot send a second request. onError or the timer's onFinish restore it.
            getCodeView.setClickable(false);
            getCodeView.setTextColor(Color.parseColor("#FF999999"));
            // The timer is only built here and is started by handleResult. It runs for 60000 ms
            // and ticks every 500 ms. Integer division truncates, so with 59600 ms left the text
            // reads "59秒后重试".
            countDownTimer = new CountDownTimer(60000L, 500L) {
                // 重写的两个方法
                public void onFinish() {
                    getCodeView.setTextColor(Color.parseColor("#FF4F91FF"));
                    getCodeView.setText("获取验证码");
                    getCodeView.setClickable(true);
                    // Clearing the field lets onDestroy skip a timer that has already finished.
                    countDownTimer = null;
                }

                public void onTick(long millisUntilFinished) {
                    String showTime = millisUntilFinished / 1000L + "";
                    getCodeView.setText(String.format("%s秒后重试", showTime));
                }
            };
            // The two observer callbacks split the outcomes: onError restores the button without
            // counting down, and handleResult starts the countdown built above.
            ApiClient.getInstance().getApiService().sendRegisterOrLogin(
                    new SendRegisterOrLoginRequest(phoneEdit.getText().toString().trim()))
                    .compose(RxSchedulers.ioToMainTransformer())
                    .doOnSubscribe(new RxConsumer(YSLoginActivity.this))
                    .subscribe(new ApiObserver<BaseHttpRespData>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getCodeView.setTextColor(Color.parseColor("#FF4F91FF"));
                            getCodeView.setText("获取验证码");
                            getCodeView.setClickable(true);
                        }

                        @Override
                        public void handleResult(BaseHttpRespData httpRespData) {
                            // This is the timer assigned earlier in the same call; the button
                            // stays unclickable until an error or the end of the countdown, so no
                            // other tap can replace it first.
                            YSLoginActivity.this.countDownTimer.start();
                            ToastUtils.showToast(CoreApplication.getAppContext(), "获取验证码成功").show();
                        }
                    });
        }
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        // initViews must run before any tap is handled, because onClick, login and sendVerifyCode
        // all read the fields it assigns.
        findViewById(R.id.tv_protocol_eula).setOnClickListener(this);
        findViewById(R.id.tv_protocol_privacy).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        getCodeView = findViewById(R.id.tv_get_sms_code);
        getCodeView.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        agreeCheck = findViewById(R.id.check_agree);
        // The agreement state is kept in both directions: the box starts from the stored
        // AppSettings flag, and every change is written back, so the choice carries over the next
        // time the page opens.
        agreeCheck.setChecked(AppSettings.getInstance().isPrivacyAgreed());
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setPrivacyAgreed(isChecked);
            }
        });
    }

    /**
     * 查看手机登录的登录成功界面，从而实现登录后的跳转界面。
     */
    public final void login() {
        // Agreement is checked before any input, so an unchecked box stops here even when the
        // fields are empty.
        if (!agreeCheck.isChecked()) {
            ToastUtils.showToast(this, "请先同意服务条款和隐私协议").show();
            return;
        }
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // The order of the checks decides which single toast appears: phone empty, code empty,
        // phone length other than 11, code length other than 6. For example, phone "123" with an
        // empty code shows "验证码不能为空", not the length message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "手机号不能为空").show();
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "验证码不能为空").show();
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "手机号不合法").show();
        } else if (code.length() != 6) {
            ToastUtils.showToast(this, "验证码不合法").show();
        } else {
            // Unlike sendVerifyCode, the phone and code are sent untrimmed, exactly as they were
            // checked above.
            ApiClient.getInstance().getApiService().mobileLogin(phone,code)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .doOnSubscribe(new RxConsumer(YSLoginActivity.this))
                    .subscribe(new ApiObserver<BaseHttpRespData<MobileLoginResponse>>() {
                        @Override
                        public void handleResult(BaseHttpRespData<MobileLoginResponse> httpRespData) {
                            UserManager.handleMobileLogin(httpRespData.getData());
                            // The token is stored first and then read back for the "token" header,
                            // so the API calls that follow carry it.
                            AppSettings.getInstance().setToken(httpRespData.getData().getToken());
                            ApiConfig.getInstance().addHeader("token", AppSettings.getInstance().getToken());
                            // "YSAgentWeb" (exact match) and "NoHome" (any letter case) only
                            // return RESULT_OK to the caller. "VideoCourse" closes any open course
                            // page and reopens it with these extras. A null or any other value
                            // reopens YSMainActivity. Every branch then finishes this page.
                            String type = getIntent().getStringExtra("loginType");
                            if ("YSAgentWeb".equals(type)) {
                                YSLoginActivity.this.setResult(Activity.RESULT_OK);
                            } else if ("NoHome".equalsIgnoreCase(type)) {
                                YSLoginActivity.this.setResult(Activity.RESULT_OK);
                            } else if ("VideoCourse".equals(type)) {
                                ActivityUtils.finishActivity(YSVideoCourseActivity.class);

                                // The whole extras bundle, loginType included, is passed on to the
                                // new course page.
                                Bundle bundle = getIntent().getExtras();
                                Intent intent = new Intent(YSLoginActivity.this, YSVideoCourseActivity.class);
                                intent.putExtras(bundle);
                                YSLoginActivity.this.startActivity(intent);
                            } else {
                                ActivityUtils.finishActivity(YSMainActivity.class);
                                YSLoginActivity.this.startActivity(new Intent(YSLoginActivity.this, YSMainActivity.class));
                            }

                            YSLoginActivity.this.finish();
                        }
                    });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both policy links build their address from the client's base URL plus a path constant.
        // Ids that are not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_protocol_eula:
                YSAgentWebActivity.startWeb(YSLoginActivity.this, ApiClient.getInstance().getBaseUrl() + AppConstants.policyPagePath, "服务条款");
                break;
            case R.id.tv_protocol_privacy:
                YSAgentWebActivity.startWeb(YSLoginActivity.this, ApiClient.getInstance().getBaseUrl() + AppConstants.protocolPagePath, "隐私协议");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_get_sms_code:
                sendVerifyCode();
                break;
            case R.id.tv_login:
                login();
                break;

            default:
                break;


        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish call from touching this page's views
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void onBackClicked() {
        // When loginAction is "1", the open web pages are closed as well, before the normal back
        // handling closes this page.
        if ("1".equals(getIntent().getStringExtra("loginAction"))) {
            ActivityUtils.finishActivity(YSAgentWebActivity.class);
        }
        super.onBackClicked();
    }
}
