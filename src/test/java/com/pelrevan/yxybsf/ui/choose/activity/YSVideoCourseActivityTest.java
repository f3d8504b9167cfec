/*
 * Drives the video course page under Robolectric against the backend that BackendTestRunner
 * serves. It covers title, player, praise, study-time reporting, auto play to the next ware and
 * the end of an audition. signInOwningCourse1001 sets one token in AppSettings, in the ApiConfig
 * headers and in the field that call sends, then buys course 1001. open starts the page and blocks
 * until playback runs. Tests then advance the main looper's clock to reach the end of play, and
 * studiedSeconds reads the server's study log back through call. tearDown resets auto play, token
 * and header so a sign-in does not leak into the next test.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.taurus.playerbase.player.IPlayer;
import com.pelrevan.yxybsf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.common.AppSettings;
import app.net.ApiConfig;
import app.player.cover.StudyRecordCover;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J10: the video course page shows the course ware, plays it, reports the study time to the server
 * when it ends, praises, moves on to the next video when auto play is on, and ends an audition with
 * the sign-up prompt.
 */
@RunWith(BackendTestRunner.class)
public class YSVideoCourseActivityTest {

    /**
     * Sent by call as the "token" header; it stays empty until signInOwningCourse1001 assigns it,
     * so calls made before then carry an empty header.
     */
    String token = "";
    /**
     * Static so the static open can store it; it holds the controller of the page opened last,
     * which a test uses to pause, stop and destroy that page.
     */
    static ActivityController<YSVideoCourseActivity> controller;

    @After
    public void tearDown() {
        AppSettings.getInstance().setAutoPlay(false);
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    /** Opens the page as a catalogue row does and waits until the ware plays. */
    public static YSVideoCourseActivity open(String courseWareId, String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSVideoCourseActivity.class)
                .putExtra("courseWareId", courseWareId).putExtra("courseId", courseId);
        controller = Robolectric.buildActivity(YSVideoCourseActivity.class, intent).setup();
        YSVideoCourseActivity activity = controller.get();
        // Both the ware and the ware list must be loaded, because the tests read the title and the
        // list adapter's item count right after open returns.
        UiWait.until("the course ware", () -> activity.courseWare != null && activity.waresResponse != null);
        // Waiting for STATE_STARTED means getDuration is known before a test advances the looper
        // clock by it.
        UiWait.until("playback", () -> activity.player.videoView.getState() == IPlayer.STATE_STARTED);
        return activity;
    }

    /**
     * Talks to the backend with a plain HttpURLConnection rather than the app's client, so checks
     * read server state on their own path. It returns the "data" member of the JSON envelope. For
     * a status of 400 or more, getInputStream throws and the test fails.
     */
    JsonElement call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendTestRunner.backend.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", token);
        // Only requests with a body switch on output; setDoOutput has to come before
        // getOutputStream.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 4096
            // bytes is appended as read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // The response must be a JSON object; when it has no "data" member, get returns null and
        // callers fail on it.
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject().get("data");
    }

    /** Signs the user in, for the app and for {@link #call}, and has them buy course 1001 at price 0. */
    void signInOwningCourse1001(String phone) throws Exception {
        // The token must be set before the order call, since call sends it; the page later reads
        // it from AppSettings and the ApiConfig header.
        token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        call("POST", "/api/order/createOrder", "{\"orderList\":[{\"courseId\":\"1001\",\"price\":\"0\"}]}");
    }

    /** Seconds of study the server holds for the ware today (0 if none). */
    int studiedSeconds(int courseWareId) throws Exception {
        // Adds up coursePlayLength across every day and every entry whose courseWareId matches;
        // for example entries of 4 and 3 for ware 100101 give 7.
        int seconds = 0;
        for (JsonElement day : call("GET", "/api/course/dailyStudyLog?gmtBegin=0", null).getAsJsonArray()) {
            for (JsonElement item : day.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject ware = item.getAsJsonObject();
                if (ware.get("courseWareId").getAsInt() == courseWareId) {
                    seconds += ware.get("coursePlayLength").getAsInt();
                }
            }
        }
        return seconds;
    }

    @Test
    public void boughtVideoPlaysReportsStudyTimeAndMovesOn() throws Exception {
        signInOwningCourse1001("13800000101");
        // Set before open so that the end of playback leads on to the next ware.
        AppSettings.getInstance().setAutoPlay(true);

        YSVideoCourseActivity activity = open("100101", "1001");
        assertEquals("横与竖", activity.wareTitleView.getText().toString());
        assertTrue(activity.player instanceof StudyRecordCover);
        assertEquals(BackendTestRunner.backend.url() + "/static/media/100101.mp4", activity.player.getMappingUrl());
        // More than one ware is needed for auto play to have a next one to open.
        assertTrue(activity.recyclerView.getAdapter().getItemCount() > 1);

        activity.findViewById(R.id.praise_layout).performClick();
        UiWait.until("the praise", () -> activity.praised);
        // The praise is checked at the server too, not only in the page's flag.
        assertTrue(call("GET", "/api/course/getCourseWareInfo?courseWareId=100101", null)
                .getAsJsonObject().get("isPraise").getAsBoolean());

        // Study time is counted on the wall clock (segments of 5 s or less are not sent); the
        // playback runs on the looper's clock.
        Thread.sleep(6500);
        // The duration is in milliseconds; idling one second past it makes playback reach its end
        // on the looper clock.
        int length = activity.player.videoView.getDuration();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length + 1000));
        UiWait.until("the study report", () -> {
            try {
                // At least 6 because 6.5 s of wall clock passed before the end; UiWait keeps
                // polling until the report has landed. The checked exception is wrapped because
                // the lambda cannot throw it.
                return studiedSeconds(100101) >= 6;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSVideoCourseActivity.class.getName(), next.getComponent().getClassName());
        // The ware after 100101 in the list is 100102, and the current page finishes as it opens
        // it.
        assertEquals("100102", next.getStringExtra("courseWareId"));
        assertTrue(activity.isFinishing());

        // Leaving the page sends no second report of the segment the end of play sent.
        int studied = studiedSeconds(100101);
        controller.pause().stop().destroy();
        UiWait.settle();
        assertEquals(studied, studiedSeconds(100101));
    }

    @Test
    public void autoPlayPastADirectoryWithoutWaresStaysOnThePage() throws Exception {
        signInOwningCourse1001("13800000102");
        AppSettings.getInstance().setAutoPlay(true);
        // Responses of that endpoint lose their courseWares field, so after the end of play there
        // is no next ware to move to.
        BackendTestRunner.backend.leaveOut("/api/course/getWaresByCourseId", "courseWares");

        YSVideoCourseActivity activity = open("100101", "1001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.player.videoView.getDuration() + 1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void failedStudyReportIsFollowedByTheNext() throws Exception {
        signInOwningCourse1001("13800000102");

        YSVideoCourseActivity activity = open("100101", "1001");
        // Paused, the ware does not end while the periodic report (every 130 to 220 s) runs.
        activity.player.videoView.pause();
        Thread.sleep(6500);
        // Only the next single studyNew request fails, so the report that follows must still bring
        // the studied time to 6 s or more.
        BackendTestRunner.backend.fail("/api/course/studyNew", 1);
        UiWait.until("the report after the failed one", () -> {
            // Each poll advances the looper 20 s, so a period of up to 220 s elapses within about
            // eleven polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            try {
                return studiedSeconds(100101) >= 6;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void auditionEndsWithTheSignUpPrompt() {
        // No sign-in here, so ware 100201 plays as an audition stream rather than the full video.
        YSVideoCourseActivity activity = open("100201", "1002");
        assertEquals(BackendTestRunner.backend.url() + "/api/common/mu/getAuditionM3u8.m3u8?courseWareId=100201",
                activity.player.getMappingUrl());
        // The audition lasts 90 s; idling 91 s below passes its end.
        assertEquals(90 * 1000, activity.player.videoView.getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        TextView content = activity.findViewById(R.id.tv_content);
        assertEquals("试听结束，请报名后\n观看完整视频。", content.getText().toString());
        // The confirm button of the prompt opens the course details page and finishes this one.
        activity.findViewById(R.id.tv_confirm).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSCouresDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
