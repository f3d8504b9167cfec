/*
 * Shows two popups over a YSDiscoverActivity with XPopup and checks them for a logged-in user. For
 * the menu drawer it checks the version line, user name, eye-shield tint, refresh when the host
 * resumes, and the settings entry. For the sign-in calendar it checks the date line, count,
 * whole-week grid, a successful sign-in today and no call for a past day. loginAs also caches the
 * user in UserManager, which the drawer reads. tearDown clears that user, the token and the
 * eye-shield flag, since all three outlive a test.
 */
package com.pelrevan.yxybsf.ui.user.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.user.activity.YSDiscoverActivity;
import com.pelrevan.yxybsf.ui.user.activity.YSSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.api.ApiClient;
import app.calendar.CalendarDay;
import app.common.AppSettings;
import app.config.UserManager;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import modules.core.common.base.adapter.OnItemEventListener;

/**
 * J25: the user menu drawer (user, entries, refresh on resume, eye-shield tint) and the sign-in
 * calendar (month grid, sign today, no sign-in for another day). Nothing in the app shows them
 * yet, so they are shown here as a screen would.
 */
@RunWith(BackendTestRunner.class)
public class UserPopupsTest {

    /**
     * The eye-shield flag is reset too, because one test turns it on and it would tint every later
     * screen.
     */
    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        AppSettings.getInstance().setEyeshield(false);
        ApiConfig.getInstance().removeHeader("token");
        UserManager.setCurrentUser(null);
    }

    /**
     * Besides the token, fetches the user with that token and stores it as current; the drawer
     * test below changes that cached user and expects to see it.
     */
    static void loginAs(String phone) {
        String token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        UserManager.setCurrentUser(ApiClient.getInstance().getApiService().getUserInfo().blockingFirst().getData());
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the host.
     */
    static ActivityController<YSDiscoverActivity> host() {
        return Robolectric.buildActivity(YSDiscoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSDiscoverActivity.class)).setup();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for any view whose background is a ColorDrawable of
     * exactly #38B09E34. It returns true at the first match and false when no view has one.
     */
    static boolean tinted(View root) {
        if (root.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) root.getBackground()).getColor() == Color.parseColor("#38B09E34")) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tinted(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void userMenuShowsTheUserAndOpensEntries() {
        loginAs("13600000025");
        AppSettings.getInstance().setEyeshield(true);
        ActivityController<YSDiscoverActivity> controller = host();
        YSDiscoverActivity activity = controller.get();
        // The popup is built and shown by hand. idle runs what show posted before any view is
        // read.
        UserMenuPopup menu = new UserMenuPopup(activity);
        new XPopup.Builder(activity).asCustom(menu).show();
        UiWait.idle();

        assertEquals("v 1.1.5", text(menu, R.id.tv_update));
        assertEquals("学员0025", text(menu, R.id.tv_user_name));
        assertTrue("eye-shield tint", tinted(menu));

        // Back from another screen, the drawer shows the user as it is now.
        UserManager.getCurrentUser().setNickname("新名字");
        controller.pause().resume();
        assertEquals("新名字", text(menu, R.id.tv_user_name));

        menu.findViewById(R.id.ll_setting).performClick();
        assertEquals(YSSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Copies the fields without change, so month stays 0-based as Calendar gives it: March is 2.
     */
    static CalendarDay day(Calendar c) {
        CalendarDay d = new CalendarDay();
        d.year = c.get(Calendar.YEAR);
        d.month = c.get(Calendar.MONTH);
        d.day = c.get(Calendar.DAY_OF_MONTH);
        return d;
    }

    @Test
    public void signInTodayAndNotForAnotherDay() {
        loginAs("13600000026");
        YSDiscoverActivity activity = host().get();
        final List<CalendarDay> events = new ArrayList<>();
        Calendar today = Calendar.getInstance();

        SignCalendarPopup popup = new SignCalendarPopup(activity);
        popup.setDateEntity(day(today));
        // An empty list of sign-in times, so today starts unsigned and the button reads 签到.
        popup.listAllSignIn(new ArrayList<Long>());
        popup.signInCount(4);
        // Collects every item event so the test can count them after the click.
        popup.setListener(new OnItemEventListener<CalendarDay>() {
            @Override
            public void onItemEvent(int position, CalendarDay data) {
                events.add(data);
            }
        });
        new XPopup.Builder(activity).asCustom(popup).show();
        UiWait.idle();

        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // The expected text is built as the popup should build it. The month gets +1 because
        // Calendar months are 0-based. DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 when
        // indexing weeks.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"
                + today.get(Calendar.DAY_OF_MONTH) + "日 " + weeks[today.get(Calendar.DAY_OF_WEEK) - 1], text(popup, R.id.tv_date));
        assertEquals("4", text(popup, R.id.tv_sign_count));
        RecyclerView grid = popup.findViewById(R.id.recycler_view);
        // Only whole weeks are checked: the cell count must be a multiple of 7, such as 35 or 42,
        // whatever month it is.
        assertEquals(0, grid.getAdapter().getItemCount() % 7);
        assertEquals("签到", text(popup, R.id.tv_sign));

        popup.findViewById(R.id.tv_sign).performClick();
        // The click signs in on the backend. Once it succeeds, the button reads 已签到, the listener
        // has had today exactly once and the popup has closed.
        UiWait.until("the sign-in", () -> "已签到".equals(text(popup, R.id.tv_sign)));
        assertEquals(1, events.size());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), events.get(0).day);
        assertFalse(popup.isShow());
        // A new user who has only signed in once has a balance of 2, the same two points the
        // points-page test counts for a sign-in.
        assertEquals("2", ApiClient.getInstance().getApiService().getScoreAccount().blockingFirst().getData());

        // Another day without a sign-in: the button says so and sends nothing.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SignCalendarPopup past = new SignCalendarPopup(activity);
        // Only the date is set for the past day, with no sign-in list or count, and the button
        // must still read 未签到.
        past.setDateEntity(day(yesterday));
        new XPopup.Builder(activity).asCustom(past).show();
        UiWait.idle();
        assertEquals("未签到", text(past, R.id.tv_sign));
        past.findViewById(R.id.tv_sign).performClick();
        UiWait.settle();
        // The text and the open popup are unchanged after settle, showing the click did nothing.
        assertEquals("未签到", text(past, R.id.tv_sign));
        assertTrue(past.isShow());
    }
}
