/*
 * Drives the SMS login screen. open builds it from an intent, and type fills the phone and code
 * fields. toastAfterLogin taps login and returns the latest toast. requestCode taps the code
 * button, waits for the success toast and reads the code the backend recorded for that phone. The
 * tests cover validation order, the 60 s countdown, the stored token and header, and where
 * loginType sends the user. No extra opens the main screen, "NoHOme" returns RESULT_OK, and
 * "VideoCourse" opens the video page with its extras. tearDown clears token, agreement and header.
 */
package com.pelrevan.yxybsf.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.AppSettings;
import app.config.AppConstants;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J16: SMS login. The agreement and the phone/code checks come first; a code request starts the
 * 60 s countdown; the code from the SMS outbox logs in, and loginType decides where the user goes.
 */
@RunWith(BackendTestRunner.class)
public class YSLoginActivityTest {

    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        // The agreement flag is stored in AppSettings; it is reset so every test starts with it
        // off.
        AppSettings.getInstance().setPrivacyAgreed(false);
        ApiConfig.getInstance().removeHeader("token");
    }

    static YSLoginActivity open(Intent intent) {
        return Robolectric.buildActivity(YSLoginActivity.class, intent).setup().get();
    }

    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), YSLoginActivity.class);
    }

    static void type(YSLoginActivity a, String phone, String code) {
        a.phoneEdit.setText(phone);
        a.codeEdit.setText(code);
    }

    static String toastAfterLogin(YSLoginActivity a) {
        a.findViewById(R.id.tv_login).performClick();
        // Returns the latest toast of the run, so each check relies on the tap showing a new one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for a code and returns the one the stand-in SMS gateway sent. */
    static String requestCode(YSLoginActivity a, String phone) {
        a.phoneEdit.setText(phone);
        a.getCodeView.performClick();
        // The request runs asynchronously; its success toast marks that the backend has sent the
        // code.
        UiWait.until("the code request", () -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Returns the code the backend last sent to this phone.
        return BackendTestRunner.backend.lastSmsCode(phone);
    }

    @Test
    public void loginFromTheMainScreenOpensItAgain() {
        YSLoginActivity a = open(intent()); // as YSMainActivity sends it: no extras
        String phone = "13900000016";

        // Checks, in order: agreement, phone, code, phone length, code length.
        type(a, phone, "123456");
        assertEquals("请先同意服务条款和隐私协议", toastAfterLogin(a));
        a.agreeCheck.performClick();
        assertTrue(AppSettings.getInstance().isPrivacyAgreed());
        type(a, "", "123456");
        assertEquals("手机号不能为空", toastAfterLogin(a));
        type(a, phone, "");
        assertEquals("验证码不能为空", toastAfterLogin(a));
        // A seven-digit phone fails the length check, and a three-digit code fails the code check.
        type(a, "1390000", "123456");
        assertEquals("手机号不合法", toastAfterLogin(a));
        type(a, phone, "123");
        assertEquals("验证码不合法", toastAfterLogin(a));

        // The code request greys the button and, once sent, counts down from 60 s.
        String code = requestCode(a, phone);
        assertNotNull(code);
        // The button stays unclickable for as long as the countdown runs.
        assertFalse(a.getCodeView.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // 1.6 s in, the label reads 58 or 59, depending on where the first tick fell.
        assertTrue(a.getCodeView.getText().toString(), a.getCodeView.getText().toString().matches("5[89]秒后重试"));
        // Another 60 s runs the countdown out, restoring the label and making the button clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", a.getCodeView.getText().toString());
        assertTrue(a.getCodeView.isClickable());

        type(a, phone, code);
        a.findViewById(R.id.tv_login).performClick();
        UiWait.until("the login", a::isFinishing);
        String token = AppSettings.getInstance().getToken();
        // The backend issues tokens of 32 characters.
        assertEquals(32, token.length());
        // Later requests carry the token at once.
        assertEquals(token, ApiConfig.getInstance().getHeaders().get("token"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YSMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void courseDetailsGetAResult() {
        // YSCouresDetailsActivity and YSCoursewareDetailsActivity send "NoHOme".
        YSLoginActivity a = open(intent().putExtra("loginType", "NoHOme"));
        // setChecked is enough here; the first test already covers the click path that stores the
        // agreement.
        a.agreeCheck.setChecked(true);
        String code = requestCode(a, "13900000017");
        type(a, "13900000017", code);
        a.findViewById(R.id.tv_login).performClick();
        UiWait.until("the login", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // With "NoHOme" the screen only sets a result and finishes, starting nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void videoCourseIsOpenedWithItsExtras() {
        YSLoginActivity a = open(intent().putExtra("courseWareId", "100101").putExtra("courseId", "1001")
                .putExtra("loginType", "VideoCourse"));
        a.agreeCheck.setChecked(true);
        String code = requestCode(a, "13900000018");
        type(a, "13900000018", code);
        a.findViewById(R.id.tv_login).performClick();
        UiWait.until("the login", a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YSVideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100101", next.getStringExtra("courseWareId"));
        assertEquals("1001", next.getStringExtra("courseId"));
    }

    @Test
    public void refusedCodeRequestAndWrongCode() {
        YSLoginActivity a = open(intent());
        a.agreeCheck.setChecked(true);
        // Eleven characters, but the gateway refuses the number: the button comes back at once.
        a.phoneEdit.setText("23900000019");
        a.getCodeView.performClick();
        UiWait.until("the refusal", () -> a.getCodeView.isClickable());
        assertEquals("获取验证码", a.getCodeView.getText().toString());

        requestCode(a, "13900000019");
        // Picks a code that surely differs from the one sent: "111111" when the sent code is
        // "000000", otherwise "000000".
        type(a, "13900000019", "000000".equals(BackendTestRunner.backend.lastSmsCode("13900000019")) ? "111111" : "000000");
        a.findViewById(R.id.tv_login).performClick();
        UiWait.until("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A wrong code leaves the stored token empty.
        assertEquals("", AppSettings.getInstance().getToken());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        YSLoginActivity a = open(intent());
        a.findViewById(R.id.tv_protocol_eula).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("服务条款", web.getStringExtra("title"));
        // Each page URL is the backend URL followed by the path from AppConstants.
        assertEquals(BackendTestRunner.backend.url() + AppConstants.policyPagePath, web.getStringExtra("url"));
        a.findViewById(R.id.tv_protocol_privacy).performClick();
        web = shadowOf(a).getNextStartedActivity();
        assertEquals("隐私协议", web.getStringExtra("title"));
        assertEquals(BackendTestRunner.backend.url() + AppConstants.protocolPagePath, web.getStringExtra("url"));
        a.findViewById(R.id.iv_close).performClick();
        // The close icon finishes the login screen.
        assertTrue(a.isFinishing());
    }
}
