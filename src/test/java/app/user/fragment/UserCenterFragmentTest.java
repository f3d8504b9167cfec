/*
 * Runs the 我的 tab of YSMainActivity against the backend that BackendTestRunner provides. loginAs
 * puts a backend token into both AppSettings and the ApiConfig request headers. openMine builds
 * the main activity and clicks the fourth tab item. The tests then poll UserManager or
 * AppSettings, because the user and the logout arrive from network answers. tearDown clears the
 * token, the header and the current user after each test so the next test starts logged out.
 */
package app.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSAsRegardsActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSCollectActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSDiscoverActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSEditUserInfoActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSRecordActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSRecordWithActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSReportActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSScanActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.common.AppSettings;
import app.config.UserManager;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J17: the 我的 tab shows the user from getUserInfo and opens the user's screens; a stale token
 * (401) logs the user out.
 */
@RunWith(BackendTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * All three pieces of login state live in shared singletons, so each is reset here; leaving
     * any of them set would make the next test start logged in.
     */
    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
        UserManager.setCurrentUser(null);
    }

    /**
     * The token goes to the two places the app reads it from, AppSettings and the ApiConfig header
     * map, which are also the two places the logout test checks are emptied; it is returned so a
     * caller can keep it.
     */
    static String loginAs(String phone) {
        String token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        return token;
    }

    /** Starts the app and taps 我的. */
    static UserCenterFragment openMine() {
        // setup() runs the activity through create, start and resume. The idle then runs posted
        // work so the tab RecyclerView has laid out its items, because findViewByPosition(3)
        // returns null for an item that is not laid out.
        YSMainActivity main = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.recyclerView.getLayoutManager().findViewByPosition(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast holds because, with a token stored, tapping the fourth tab switches the pager
        // to its page instead of opening login.
        return (UserCenterFragment) main.fragments.get(3);
    }

    @Test
    public void showsTheUserAndOpensItsScreens() {
        loginAs("13700000017");
        UserCenterFragment mine = openMine();
        // The user is set only when the user request answers, so the wait polls UserManager; the
        // extra idle lets the fragment's posted view updates run before its texts are read.
        UiWait.until("the user", () -> UserManager.getCurrentUser() != null);
        UiWait.idle();

        assertEquals("v 1.1.5", mine.versionText.getText().toString());
        assertEquals("账号:13700000017", mine.accountText.getText().toString());
        assertEquals("学员0017", mine.userIdText.getText().toString());

        // Each row pairs a clickable view id with the activity class its click must start; the
        // loop clicks them one after another on the same fragment.
        Object[][] entries = {
                {R.id.iv_set, YSSettingActivity.class}, {R.id.tv_record_with, YSRecordWithActivity.class},
                {R.id.tv_learn_collect, YSCollectActivity.class}, {R.id.tv_about, YSAsRegardsActivity.class},
                {R.id.iv_scan, YSScanActivity.class}, {R.id.tv_record_study, YSRecordActivity.class},
                {R.id.tv_study_report, YSReportActivity.class}, {R.id.tv_user_info, YSEditUserInfoActivity.class},
                {R.id.tv_attention, YSDiscoverActivity.class}};
        for (Object[] e : entries) {
            mine.getView().findViewById((Integer) e[0]).performClick();
            // getNextStartedActivity removes and returns the oldest recorded start, so each round
            // consumes the intent from its own click, and a click that started nothing leaves next
            // null.
            Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }
        // 检查更新 asks Bugly, it opens no screen itself.
        mine.getView().findViewById(R.id.tv_update_now).performClick();
        // The loop consumed every earlier intent, so null here shows that this click queued no
        // start of its own.
        assertNull(shadowOf(mine.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aStaleTokenLogsOut() {
        // The returned token is kept only to show that it was non-empty before the logout cleared
        // the stored one.
        String token = loginAs("13700000018");
        // Logging in elsewhere makes this token stale.
        BackendTestRunner.backend.login("13700000018");
        // Opening the tab sends the user request with the now stale token; the test expects the
        // rejected answer to empty the stored token, which the wait below polls for.
        openMine();
        UiWait.until("the logout", () -> AppSettings.getInstance().getToken().isEmpty());
        // The header must be gone as well, so later requests do not carry the stale token.
        assertNull(ApiConfig.getInstance().getHeaders().get("token"));
        assertTrue(token.length() > 0);
    }
}
