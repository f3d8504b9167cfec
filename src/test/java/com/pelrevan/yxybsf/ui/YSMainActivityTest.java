/*
 * Checks the bottom tab bar of YSMainActivity. Four tabs in a RecyclerView drive a ViewPager of
 * fragments, and the selected tab gets blue text and its highlighted icon. The 我的 tab opens login
 * instead of switching when no token is stored, a preset passed to selectTab reaches the course
 * page, and back presses count against a two-second window. start() builds the activity through
 * setup() and drains the main looper; the helpers then find tab items through the layout manager,
 * so they rely on all four items being laid out. tearDown clears the stored token and the token
 * header that mineWithATokenShowsTheUserCentre sets.
 */
package com.pelrevan.yxybsf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.app.YSApplication;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.AppSettings;
import app.course.selection.CourseSelectionFragment;
import app.home.ui.HomeFragment;
import app.net.ApiConfig;
import app.search.ui.SearchFragment;
import app.testing.BackendTestRunner;
import app.user.fragment.UserCenterFragment;

/**
 * J1: the app starts on YSMainActivity with its four tabs; tabs switch pages, 我的 needs a login,
 * and BACK twice within two seconds leaves.
 */
@RunWith(BackendTestRunner.class)
public class YSMainActivityTest {
    /**
     * The ARGB colour expected on the selected tab's title; getCurrentTextColor returns the same
     * int form.
     */
    private static final int BLUE = Color.parseColor("#FF4191FF");
    /**
     * The colour of every tab title that is not selected.
     */
    private static final int GREY = Color.parseColor("#FF333333");

    private ActivityController<YSMainActivity> controller;

    private YSMainActivity start() {
        // setup() runs create, start, postCreate, resume and visible; idle then runs whatever the
        // activity posted during those steps.
        controller = Robolectric.buildActivity(YSMainActivity.class).setup();
        idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tab(YSMainActivity activity, int position) {
        // findViewByPosition returns null for an item that is not laid out, so the assertion names
        // the position instead of failing later with a NullPointerException.
        View item = activity.recyclerView.getLayoutManager().findViewByPosition(position);
        assertNotNull("tab " + position + " is laid out", item);
        return item;
    }

    private static TextView tabText(YSMainActivity activity, int position) {
        return tab(activity, position).findViewById(R.id.tv_tab);
    }

    private static int tabIcon(YSMainActivity activity, int position) {
        ImageView icon = tab(activity, position).findViewById(R.id.iv_tab);
        // Drawables cannot be compared directly, so the icon is identified by the resource id its
        // drawable was created from, which the shadow records.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static void tap(YSMainActivity activity, int position) {
        tab(activity, position).performClick();
        // The effects of a click, such as the page switch and fragment lifecycle changes, are
        // posted; idling applies them before the test asserts.
        idle();
    }

    private static Fragment page(YSMainActivity activity, int position) {
        // Indexes the activity's fragments list in tab order: 0 study, 1 course selection, 2
        // search, 3 user centre, as the tests assert.
        return activity.fragments.get(position);
    }

    private static void pressBack(YSMainActivity activity) {
        // Both the down and the up event are sent, as a real key press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void startsWithFourTabsAndTheStudyPage() {
        YSMainActivity activity = start();
        // Confirms that the application class from the manifest was created before the activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YSApplication);

        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        String[] titles = {"学习", "选课", "资讯", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabText(activity, i).getText().toString());
            // Only tab 0 is selected at start: index 0 expects blue and every other index grey.
            assertEquals(i == 0 ? BLUE : GREY, tabText(activity, i).getCurrentTextColor());
        }
        // The shown tab has its highlighted icon, the others their plain one.
        assertEquals(R.drawable.ys_tab_study_selected, tabIcon(activity, 0));
        assertEquals(R.drawable.ys_tab_course, tabIcon(activity, 1));
        // The third tab uses mipmap icons, ys_new2 when plain and ys_new1 when selected, unlike
        // the drawables of the other tabs.
        assertEquals(R.mipmap.ys_new2, tabIcon(activity, 2));
        assertEquals(R.drawable.ys_tab_mine, tabIcon(activity, 3));

        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(page(activity, 0) instanceof HomeFragment);
        // Only the shown page is resumed, so a page next to it is checked as not resumed.
        assertTrue(page(activity, 0).isResumed());
        assertFalse(page(activity, 1).isResumed());
    }

    @Test
    public void tappingATabShowsItsPageAndMovesTheHighlight() {
        YSMainActivity activity = start();

        // Tapping tab 1 must move the pager and the highlight together, and the tab left behind
        // returns to grey text and its plain icon.
        tap(activity, 1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(page(activity, 1) instanceof CourseSelectionFragment);
        assertTrue(page(activity, 1).isResumed());
        assertFalse(page(activity, 0).isResumed());
        assertEquals(BLUE, tabText(activity, 1).getCurrentTextColor());
        assertEquals(GREY, tabText(activity, 0).getCurrentTextColor());
        assertEquals(R.drawable.ys_tab_course_selected, tabIcon(activity, 1));
        assertEquals(R.drawable.ys_tab_study, tabIcon(activity, 0));

        tap(activity, 2);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(page(activity, 2) instanceof SearchFragment);
        assertTrue(page(activity, 2).isResumed());
        assertEquals(BLUE, tabText(activity, 2).getCurrentTextColor());
        assertEquals(R.mipmap.ys_new1, tabIcon(activity, 2));
        assertEquals(GREY, tabText(activity, 1).getCurrentTextColor());
    }

    @Test
    public void mineWithoutATokenOpensLogin() {
        // An empty token is how a logged-out user is represented here.
        AppSettings.getInstance().setToken("");
        YSMainActivity activity = start();

        tap(activity, 3);
        // A start of the login activity is recorded in place of a page switch.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(YSLoginActivity.class.getName(), next.getComponent().getClassName());
        // The page and the highlight stay on 学习.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(BLUE, tabText(activity, 0).getCurrentTextColor());
        assertEquals(GREY, tabText(activity, 3).getCurrentTextColor());
    }

    @Test
    public void mineWithATokenShowsTheUserCentre() {
        // As after a login: the token is stored and sent with every request.
        String token = BackendTestRunner.backend.login("13800000001");
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        // The token is in place before the activity exists, so it is already stored when 我的 is
        // tapped.
        YSMainActivity activity = start();

        tap(activity, 3);
        // No login activity was started, so the stored token was accepted.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertTrue(page(activity, 3) instanceof UserCenterFragment);
        assertTrue(page(activity, 3).isResumed());
        assertEquals(BLUE, tabText(activity, 3).getCurrentTextColor());
        assertEquals(R.drawable.ys_tab_mine_selected, tabIcon(activity, 3));
    }

    @Test
    public void aHomeTilePresetReachesTheCoursePage() {
        YSMainActivity activity = start();

        // selectTab takes a tab index and a preset key; the key course2 is expected to show the
        // filter label 硬笔练习 on the course page.
        activity.selectTab(1, "course2");
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(BLUE, tabText(activity, 1).getCurrentTextColor());
        TextView filter = page(activity, 1).getView().findViewById(R.id.filter_text);
        assertEquals("硬笔练习", filter.getText().toString());
        // The preset is used once.
        assertNull(page(activity, 1).getArguments());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        YSMainActivity activity = start();

        pressBack(activity);
        // The first press only shows the toast; the activity keeps running.
        assertEquals("再次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press more than two seconds later counts as a first press again. The activity
        // reads System.currentTimeMillis, so both the looper clock and the wall clock move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Sleeping is what moves System.currentTimeMillis; 2100 ms is 100 ms past the two-second
        // window, so the next press starts a new window.
        Thread.sleep(2100);
        pressBack(activity);
        assertEquals("再次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // This press comes right after the previous one, well inside two seconds, so the activity
        // finishes.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
