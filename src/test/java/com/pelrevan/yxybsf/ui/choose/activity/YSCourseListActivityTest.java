/*
 * Opens the course directory for one fixed course and checks how chapters and their wares are
 * listed, folded and opened. The list is a DelegateAdapter whose sub-adapters alternate chapter
 * titles and ware lists. Rows are fetched by position after a fresh measure and layout, since
 * RecyclerView only creates views for rows it has laid out.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelrevan.yxybsf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.course.adapter.CourseTitleAdapter;
import app.course.adapter.WareItemProvider;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J7: a course's directory lists each chapter with its wares; a chapter title folds its wares away
 * and back; a video ware opens the player, a document the document screen.
 */
@RunWith(BackendTestRunner.class)
public class YSCourseListActivityTest {

    /**
     * Waits for the adapter, which is set only after the directory request returns, then lays the
     * list out 10000 px tall so the first rows exist.
     */
    static YSCourseListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSCourseListActivity.class)
                .putExtra("courseid", "1001").putExtra("title", "楷书入门").putExtra("courseType", "1");
        YSCourseListActivity activity = Robolectric.buildActivity(YSCourseListActivity.class, intent).setup().get();
        UiWait.until("the directory", () -> activity.recyclerView.getAdapter() != null);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 10000);
        return activity;
    }

    /**
     * Lays out again before each lookup because a click can rebind rows; findViewByPosition
     * returns null for a row that has not been laid out.
     */
    static View row(YSCourseListActivity activity, int position) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 10000);
        return activity.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void listsChaptersAndFoldsThem() {
        YSCourseListActivity activity = open();
        assertEquals("楷书入门", activity.getTitleView().getText().toString());
        DelegateAdapter adapter = (DelegateAdapter) activity.recyclerView.getAdapter();
        // Index 0 is the first chapter's title and index 1 its three wares, so list positions 1 to
        // 3 are those wares.
        assertEquals(4, adapter.getAdaptersCount());
        CourseTitleAdapter first = (CourseTitleAdapter) adapter.findAdapterByIndex(0);
        WareItemProvider wares = (WareItemProvider) adapter.findAdapterByIndex(1);
        assertEquals("第一章 基本笔画", first.getData(0).getDirectoryName());
        assertEquals(3, wares.getItemCount());
        assertEquals("横与竖", ((TextView) row(activity, 1).findViewById(R.id.tv_ware_name)).getText().toString());
        assertEquals("08:00", ((TextView) row(activity, 1).findViewById(R.id.tv_tag)).getText().toString());
        // The minus view is shown on a ware row while its chapter is open and is GONE while it is
        // folded.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.minus).getVisibility());

        // Clicking the title flips the chapter's isclose flag and hides its three wares; a second
        // click shows them again.
        row(activity, 0).performClick();
        UiWait.idle();
        assertTrue(first.getData(0).isIsclose());
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, row(activity, i).findViewById(R.id.minus).getVisibility());
        }

        row(activity, 0).performClick();
        UiWait.idle();
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.minus).getVisibility());
    }

    @Test
    public void aWareOpensItsScreen() {
        YSCourseListActivity activity = open();

        // Position 1 is a video ware and position 3, the last of the first chapter's wares, a
        // document.
        row(activity, 1).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSVideoCourseActivity.class.getName(), video.getComponent().getClassName());

        row(activity, 3).performClick();
        Intent doc = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSDocActivity.class.getName(), doc.getComponent().getClassName());
    }
}
