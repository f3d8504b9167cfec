/*
 * Opens four screens with plain intents and checks the intents their controls start. discoverItems
 * grants the camera permission first, so the scan entry can start the scan screen, then clicks
 * browser, market, scan and share in turn. The settings test logs in by hand, turns eye-shield on
 * and logs out, expecting every piece of login state to be cleared and the main screen restarted
 * on a fresh task. The scan test feeds text through ScanCamera.holdInFront and advances the main
 * looper so the result gets handled. tearDown resets the token, eye-shield and the token header.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.system.BetaUpdateActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.AppSettings;
import app.config.UserManager;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import device.ScanCamera;

/**
 * J24: discover (browser, market, scan after the camera permission, share), settings (eye-shield,
 * logout), scan (a web address opens its page), and the upgrade page.
 */
@RunWith(BackendTestRunner.class)
public class YSDiscoverActivityTest {

    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        AppSettings.getInstance().setEyeshield(false);
        ApiConfig.getInstance().removeHeader("token");
    }

    /**
     * setup runs create through resume; the intent carries no extras.
     */
    static <T extends android.app.Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void discoverItems() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before opening, so the scan click needs no permission prompt to be answered.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        YSDiscoverActivity activity = open(YSDiscoverActivity.class);
        assertEquals("发现", activity.getTitleText());

        // No browser app installed: its web site opens instead.
        activity.findViewById(R.id.browserLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.xxbrowser.cn/", next.getStringExtra("url"));

        activity.findViewById(R.id.gradeLayout).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The market address is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), next.getData());

        activity.findViewById(R.id.scanLayout).performClick();
        // Starting the scan screen may be posted, so pending work runs before the intent is read.
        UiWait.idle();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSScanActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.shareLayout).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        Intent share = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text shared is the backend's base url, and the chooser carries its own title.
        assertEquals(BackendTestRunner.backend.url(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("邀请好友", next.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void settingsEyeShieldAndLogout() {
        // The token is stored in the settings and also sent as a header; this is the same state
        // that logout must clear.
        String token = BackendTestRunner.backend.login("13700000024");
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        YSSettingActivity activity = open(YSSettingActivity.class);
        assertEquals("设置", activity.getTitleText());

        assertFalse(activity.eyeshieldSwitch.isChecked());
        // Clicking toggles the switch, and the setting is saved at once.
        activity.eyeshieldSwitch.performClick();
        assertTrue(AppSettings.getInstance().isEyeshield());

        activity.logoutButton.performClick();
        // After logout the token is empty, the header is gone and there is no current user.
        assertEquals("", AppSettings.getInstance().getToken());
        assertEquals(null, ApiConfig.getInstance().getHeaders().get("token"));
        assertEquals(null, UserManager.getCurrentUser());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSMainActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK drops the back stack, so the main screen starts alone while this screen
        // finishes.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanOpensAWebAddressAndShowsOtherText() {
        YSScanActivity activity = open(YSScanActivity.class);
        assertEquals("扫一扫", activity.getTitleText());

        ScanCamera.holdInFront("just some text");
        // Advances the clock by one second and runs whatever falls due, so a delayed scan result
        // is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Text that is not a web address only shows a toast, and the scan screen stays open.
        assertEquals("扫描结果：just some text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A web address opens the web page with that address as its url, and the scan screen
        // closes.
        ScanCamera.holdInFront(BackendTestRunner.backend.url() + "/pages/wap/info.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BackendTestRunner.backend.url() + "/pages/wap/info.html", next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradePageWithoutAnUpgradeCloses() {
        // Bugly has no upgrade strategy here (its server is not reachable).
        BetaUpdateActivity activity = Robolectric.buildActivity(BetaUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BetaUpdateActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        // With no upgrade to show, the page finishes during setup.
        assertTrue(activity.isFinishing());
    }
}
