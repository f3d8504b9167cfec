/*
 * Logs in, collects one course and one courseware through the API service, then opens the
 * collection screen. It checks the two tabs, the first row of each list and the details screen
 * that each row starts. A second user with nothing collected must see the empty view. Each test
 * logs in as its own user so that collections do not cross between tests. tearDown clears both the
 * saved token and the token header.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.choose.activity.YSCouresDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import app.common.AppSettings;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import app.user.fragment.CollectCourseFragment;
import app.user.fragment.CollectCourseWareFragment;

/**
 * J19: the 收藏夹 lists the collected courses and coursewares on two tabs; a row opens the course
 * details; with nothing collected the empty view shows.
 */
@RunWith(BackendTestRunner.class)
public class YSCollectActivityTest {

    @After
    public void tearDown() {
        // The stored token and the API header are separate state, so both are reset.
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    static YSCollectActivity open() {
        return Robolectric.buildActivity(YSCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSCollectActivity.class)).setup().get();
    }

    /**
     * Reads a TextView inside a row by id; if that id is not a TextView, the cast fails.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCollectedCoursesAndCoursewares() {
        YSUserFeedbackActivityTest.loginAs("13700000019");
        // blockingFirst waits for the server's reply, so both collections exist before the screen
        // loads its lists.
        ApiClient.getInstance().getApiService().collectCourse("1002", null).blockingFirst();
        ApiClient.getInstance().getApiService().collectCourseWare("100101").blockingFirst();

        YSCollectActivity activity = open();
        assertEquals("收藏夹", activity.getTitleText());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("课程", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("课件", activity.tabLayout.getTabAt(1).getText().toString());

        CollectCourseFragment courses = (CollectCourseFragment) activity.fragments.get(0);
        // Once the adapter holds the item, idle lets the RecyclerView lay out its rows;
        // findViewByPosition returns null for a row that has not been laid out.
        UiWait.until("the courses", () -> courses.courseAdapter.getItemCount() == 1);
        UiWait.idle();
        View row = courses.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("行书进阶", text(row, R.id.cons_title_tv));
        assertEquals(View.GONE, courses.getView().findViewById(R.id.view_empty).getVisibility());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSCouresDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The course row passes its own id and title to the details screen.
        assertEquals("1002", next.getStringExtra("courseid"));
        assertEquals("行书进阶", next.getStringExtra("title"));

        activity.tabLayout.getTabAt(1).select();
        CollectCourseWareFragment wares = (CollectCourseWareFragment) activity.fragments.get(1);
        // wareAdapter may still be null until the second tab's fragment has loaded, hence the null
        // check.
        UiWait.until("the coursewares", () -> wares.wareAdapter != null && wares.wareAdapter.getItemCount() == 1);
        UiWait.idle();
        View wareRow = wares.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("横与竖", text(wareRow, R.id.cons_title_tv));
        wareRow.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSCouresDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The courseware row opens the details of its course, 1001, and not the courseware id.
        assertEquals("1001", next.getStringExtra("courseid"));
    }

    @Test
    public void nothingCollectedShowsTheEmptyView() {
        YSUserFeedbackActivityTest.loginAs("13700000020");
        YSCollectActivity activity = open();
        CollectCourseFragment courses = (CollectCourseFragment) activity.fragments.get(0);
        // settle lets the load finish, so a count of zero means the list really came back empty.
        UiWait.settle();
        assertEquals(0, courses.courseAdapter.getItemCount());
        assertEquals(View.VISIBLE, courses.getView().findViewById(R.id.view_empty).getVisibility());
    }
}
