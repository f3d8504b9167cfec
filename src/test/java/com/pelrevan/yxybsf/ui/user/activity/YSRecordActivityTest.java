/*
 * Logs in, records study of one video courseware and one document courseware through
 * YSRecordWithActivityTest.study, then opens the records screen. It reads the list in the daily
 * log fragment: a date header for today followed by one row for each courseware. Clicking the
 * video row must open the video course with both the courseware and course ids; clicking the
 * document row must open the document viewer with its id and title. tearDown clears the token and
 * its header.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.choose.activity.YSDocActivity;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.AppSettings;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import app.user.fragment.DailyStudyLogFragment;

/**
 * J20: the study records list each day (today as 今天) with its coursewares; a video row opens the
 * video course, a document row the document viewer.
 */
@RunWith(BackendTestRunner.class)
public class YSRecordActivityTest {

    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    @Test
    public void listsTodaysStudyAndOpensEachKind() {
        YSUserFeedbackActivityTest.loginAs("13700000021");
        YSRecordWithActivityTest.study("100101"); // video, 60 s of 480 s
        YSRecordWithActivityTest.study("100103"); // document

        YSRecordActivity activity = Robolectric.buildActivity(YSRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSRecordActivity.class)).setup().get();
        assertEquals("记录", activity.getTitleText());
        // The fragment is looked up by the container it was placed in.
        DailyStudyLogFragment fragment = (DailyStudyLogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flayoutContent);
        // Three items: one header for today plus the two courseware rows. The adapter is null
        // until the records arrive.
        UiWait.until("the records", () -> fragment.recyclerView.getAdapter() != null
                && fragment.recyclerView.getAdapter().getItemCount() == 3);
        // Lays out the rows so findViewByPosition can return them.
        UiWait.idle();

        View header = fragment.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("今天", text(header, R.id.date_tv));
        View video = fragment.recyclerView.getLayoutManager().findViewByPosition(1);
        assertEquals("横与竖", text(video, R.id.courseware_title_tv));
        // 60 of 480 seconds is 12.5%, shown as 12%, so the half is dropped and not rounded up.
        assertEquals("12%", text(video, R.id.satrt_level_tv));
        // The last part, 00:01:00, is the 60 seconds studied, counted as a single session.
        assertEquals("00:00:00 | 累计学习1次 00:01:00", text(video, R.id.study_times_tv));
        View doc = fragment.recyclerView.getLayoutManager().findViewByPosition(2);
        assertEquals("基本笔画讲义", text(doc, R.id.courseware_title_tv));

        video.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSVideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100101", next.getStringExtra("courseWareId"));
        // The row also carries its parent course id, 1001, which the video course screen receives.
        assertEquals("1001", next.getStringExtra("courseId"));
        doc.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSDocActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100103", next.getStringExtra("courseWareId"));
        assertEquals("基本笔画讲义", next.getStringExtra("title"));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
