/*
 * Logs in, posts one study record through the API, then opens YSReportActivity and reads
 * StudyReportFragment's chart and total views. Native graphics mode lets the chart draw into a
 * real bitmap, so its pixels can be counted, and tap() sends a down/up pair to select a point.
 * tearDown clears the token that loginAs stored in both AppSettings and ApiConfig.
 */
package app.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.request.StudyNewRequest;
import com.pelrevan.yxybsf.ui.user.activity.YSReportActivity;
import com.pelrevan.yxybsf.ui.user.marker.ReportMarkerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.api.ApiClient;
import app.common.AppSettings;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J21: the report page charts the last seven days' study counts (marker on a tapped day) and shows
 * the course and playback totals.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyReportFragmentTest {

    /**
     * Runs after every test so the login token reaches no later test.
     */
    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    /**
     * Stores the token for the app and adds it as a header, so every request from here on is sent
     * as this user.
     */
    static void loginAs(String phone) {
        String token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
    }

    /** One 120 s session on ware 100101 (480 s long) today, sent as the player's study report. */
    static void studyToday() {
        StudyNewRequest r = new StudyNewRequest();
        // Unix seconds; the session runs from 120 s before now to now.
        long now = System.currentTimeMillis() / 1000;
        r.courseWareId = "100101";
        r.logId = "0";
        r.gmtStart = (now - 120) + "";
        r.gmtEnd = now + "";
        // Playback position, play range and study time all equal the 120 s span.
        r.currentTime = "120";
        r.playStart = "0";
        r.playEnd = "120";
        r.studyTime = "120";
        r.speed = "1";
        r.inLive = "false";
        r.client_type = "3";
        r.resolution = "1920*1080";
        // blockingFirst waits for the record to be stored before the report page loads it.
        ApiClient.getInstance().getApiService().studyNew(r).blockingFirst();
    }

    @Test
    public void chartsTheWeekAndShowsTotals() {
        loginAs("13800000021");
        studyToday();

        YSReportActivity activity = Robolectric.buildActivity(YSReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSReportActivity.class)).setup().get();
        StudyReportFragment fragment = (StudyReportFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flayoutContent);
        // A non-null report means the answer has been handled; idle then runs any view updates it
        // queued.
        UiWait.until("the report", () -> fragment.report != null);
        UiWait.idle();

        LineChart chart = fragment.chart;
        LineDataSet set = (LineDataSet) chart.getData().getDataSets().get(0);
        // Seven days, oldest at index 0 and today at index 6.
        assertEquals(7, set.getEntryCount());
        // The one session counts 1 for today and nothing six days back.
        assertEquals(1f, set.getEntryForIndex(6).getY(), 0f);
        assertEquals(0f, set.getEntryForIndex(0).getY(), 0f);
        String today = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date());
        // The x-axis labels index 6 with today's month and day.
        assertEquals(today, chart.getXAxis().getValueFormatter().getFormattedValue(6f));

        // The line is drawn in the data set's colour (the library's default, as the app sets none).
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // More than 100 of the 240 000 pixels must match the line colour to within 7 on each
        // channel.
        assertTrue("the chart draws its line", countColour(bitmap, set.getColor()) > 100);

        // A tap near today's point highlights it and the marker tells its date and count.
        tap(chart, 600 - 20, 200);
        // The tap at x 580 of 600, near the right edge where today's point sits, highlights index
        // 6.
        assertNotNull(chart.getHighlighted());
        assertEquals(6f, chart.getHighlighted()[0].getX(), 0f);
        // Drawing again refreshes the marker's texts for the highlighted entry.
        chart.draw(new Canvas(bitmap));
        ReportMarkerView marker = (ReportMarkerView) chart.getMarker();
        assertEquals("次数  1", ((TextView) marker.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(((TextView) marker.findViewById(R.id.tv_time)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));

        // No course bought: nothing to count against, so 0 %; played: 120 s of the 480 s ware.
        assertEquals("0门", fragment.courseCountText.getText().toString());
        // With no course bought there is nothing to measure progress against, so the percentage is
        // 0.
        assertEquals("0%", fragment.progressPercentText.getText().toString());
        assertEquals("1节", fragment.playCountText.getText().toString());
        assertEquals("点播次数　　1次", fragment.playNumText.getText().toString());
        // 120 s played of a 480 s ware: 120 / 480 = 0.25, shown as 25 %.
        assertEquals("25%", fragment.playPercentText.getText().toString());
        assertEquals(25, fragment.playProgressBar.getProgress());
    }

    /**
     * Counts pixels whose red, green and blue each differ from the colour by less than 8; alpha is
     * ignored.
     */
    static int countColour(Bitmap b, int colour) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int c = b.getPixel(x, y);
                if (Math.abs(Color.red(c) - Color.red(colour)) < 8 && Math.abs(Color.green(c) - Color.green(colour)) < 8
                        && Math.abs(Color.blue(c) - Color.blue(colour)) < 8) {
                    n++;
                }
            }
        }
        return n;
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up hit the same point 50 ms apart, which the chart reads as a tap.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        // Both events are recycled only after both dispatches.
        down.recycle();
        up.recycle();
    }
}
