/*
 * Logs a fresh user in against the runner's backend and earns twelve score records: one sign-in
 * and eleven studies. It then opens the points activity and checks the first page, the balance and
 * the newest row. Last, it calls the load-more and refresh listeners read out of the
 * SmartRefreshLayout, and checks that pageIndex moves to 2 and back to 1.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrevan.yxybsf.bean.request.StudyNewRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.api.ApiClient;
import app.common.AppSettings;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J22: the points page shows the balance and the records ten to a page; load more appends the next
 * page, refresh starts again from the first.
 */
@RunWith(BackendTestRunner.class)
public class YSRecordWithActivityTest {

    /**
     * The token lives in two process-wide places, AppSettings and the ApiConfig header. Both are
     * cleared so that the next test does not start logged in as this user.
     */
    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    /**
     * Reports one minute of viewing of the given ware. blockingFirst waits for the answer, so the
     * score record exists before the activity asks for its list.
     */
    static void study(String wareId) {
        StudyNewRequest r = new StudyNewRequest();
        // The request fields carry seconds, not milliseconds, so the start is 60 below the end,
        // matching the 60 seconds of studyTime.
        long now = System.currentTimeMillis() / 1000;
        r.courseWareId = wareId;
        r.logId = "0";
        r.gmtStart = (now - 60) + "";
        r.gmtEnd = now + "";
        r.currentTime = "60";
        r.playStart = "0";
        r.playEnd = "60";
        r.studyTime = "60";
        ApiClient.getInstance().getApiService().studyNew(r).blockingFirst();
    }

    @Test
    public void showsBalanceAndPagesRecords() {
        // The exact counts checked below (12 rows, balance 13) hold only if this phone's user has
        // no records yet.
        String token = BackendTestRunner.backend.login("13800000022");
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        // 签到 (+2) and eleven first studies (+1 each): twelve records, 13 points.
        ApiClient.getInstance().getApiService().signIn().blockingFirst();
        // Eleven distinct ware ids plus the sign-in give twelve records: 10 on page one and the
        // remaining 2 on page two.
        String[] wares = {"100101", "100102", "100103", "100104", "100105", "100201", "100202", "100203",
                "100301", "100302", "100401"};
        for (String w : wares) {
            study(w);
        }

        // setup() takes the activity to resumed and visible. The list and balance arrive
        // asynchronously, hence the polling waits that follow.
        YSRecordWithActivity activity = Robolectric.buildActivity(YSRecordWithActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSRecordWithActivity.class)).setup().get();
        UiWait.until("the first page", () -> activity.adapter.getItemCount() == 10);
        UiWait.until("the balance", () -> "13".equals(activity.pointsText.getText().toString()));
        assertEquals("积分", activity.getTitleText());

        // Newest first: the last study; the 签到 record is the oldest, on page 2.
        View first = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        // Row 0 must already be laid out for findViewByPosition to return it; the wait for ten
        // items above comes first for that reason.
        assertEquals("第一次学习", text(first, R.id.name_tv));
        assertEquals("+1.0", text(first, R.id.score_tv));
        // Both sides are ARGB ints: parseColor of #FF07C161 is compared with the int
        // getCurrentTextColor reports.
        assertEquals(Color.parseColor("#FF07C161"), ((TextView) first.findViewById(R.id.score_tv)).getCurrentTextColor());
        // Only the yyyy-MM-dd HH:mm shape is checked, since the actual time depends on when the
        // test runs.
        assertTrue(text(first, R.id.date_tv).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        // The layout has no footer or header view here to drag, so the listeners it would call are called.
        loadMoreListener(activity.refreshLayout).onLoadMore(activity.refreshLayout);
        // The second page holds just the two remaining records, so the count goes from 10 to 12.
        UiWait.until("the second page", () -> activity.adapter.getItemCount() == 12);
        assertEquals(2, activity.pageIndex);
        // Index 11 is the last and oldest row, the sign-in record, whose rule id is expected to be
        // 1.
        assertEquals(1, activity.adapter.getData(11).getRuleId());

        // Refresh replaces rather than appends: the count falls back from 12 to 10 and pageIndex
        // returns to 1.
        refreshListener(activity.refreshLayout).onRefresh(activity.refreshLayout);
        UiWait.until("the first page again", () -> activity.adapter.getItemCount() == 10);
        assertEquals(1, activity.pageIndex);
    }

    /**
     * The listener is taken from the layout's private field because no view exists here to drag.
     */
    static OnLoadMoreListener loadMoreListener(SmartRefreshLayout layout) {
        return (OnLoadMoreListener) field(layout, "mLoadMoreListener");
    }

    static OnRefreshListener refreshListener(SmartRefreshLayout layout) {
        return (OnRefreshListener) field(layout, "mRefreshListener");
    }

    /**
     * Looks the field up on SmartRefreshLayout itself, so o must be that class or a subclass. A
     * missing name or a refused access is rethrown unchecked and fails the test at once.
     */
    static Object field(Object o, String name) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * If the row has no such id, the cast passes null through and getText throws a
     * NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
