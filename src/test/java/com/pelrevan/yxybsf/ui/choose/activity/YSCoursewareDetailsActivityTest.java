/*
 * Checks the courseware detail activity for wares of courses the user has not bought: the texts it
 * shows, the favourite toggle, sharing and whether it builds a player. open starts the page with
 * the extras a catalogue row sends and waits until the courseWare request fills its field.
 * Audition and free-course wares get a player, and the end of an audition leads to an enrol popup.
 * A login result reloads the page and replaces the player. tearDown disposes the latest page and
 * signs out, so each test starts logged out.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.find;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.idle;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.login;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.logout;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.text;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.player.IPlayer;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.util.share.CommonSharePop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.player.core.BasePlayer;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J9: a courseware of a course not bought: its name, introduction and favourite; the player only for
 * a free audition; sharing.
 */
@RunWith(BackendTestRunner.class)
public class YSCoursewareDetailsActivityTest {
    private ActivityController<YSCoursewareDetailsActivity> controller;

    /**
     * Blocks until courseWare is set, so callers can read the bound views at once.
     */
    private YSCoursewareDetailsActivity open(String wareId, String courseId, String title) throws Exception {
        // the intent YSCoursewareDetailsActivity.start sends (from a catalogue row)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSCoursewareDetailsActivity.class);
        intent.putExtra("courseWareId", wareId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", title);
        controller = Robolectric.buildActivity(YSCoursewareDetailsActivity.class, intent).setup();
        final YSCoursewareDetailsActivity activity = controller.get();
        waitFor("the courseware", () -> activity.courseWare != null);
        return activity;
    }

    @After
    public void tearDown() {
        // Null when a test failed before reaching open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        logout();
    }

    @Test
    public void paidWare_showsInfoFavouritesAndSharesWithoutPlayer() throws Exception {
        login("13900000091");
        final YSCoursewareDetailsActivity a = open("100202", "1002", "连笔技巧");
        assertEquals("连笔技巧", ((TextView) a.findViewById(R.id.courseware_name)).getText().toString());
        assertEquals("连笔技巧", ((TextView) a.findViewById(R.id.courseware_introduce)).getText().toString());
        // The share link carries both the course id and the ware id.
        assertEquals(BackendTestRunner.backend.url() + "/pages/wap/ware.html?cid=1002&rid=100202", a.shareUrl);
        // not bought and no audition: no player
        assertEquals(View.GONE, a.findViewById(R.id.player_layout).getVisibility());
        // With no audition, the player is never built: the field stays null, not just hidden.
        assertNull(a.player);

        a.findViewById(R.id.favorite_layout).performClick();
        waitFor("收藏", () -> "已收藏".equals(((TextView) a.findViewById(R.id.tv_favorite_text)).getText().toString()));
        // A second click on the same layout removes the favourite, and the label returns to 收藏
        // once the server answers.
        a.findViewById(R.id.favorite_layout).performClick();
        waitFor("取消收藏", () -> "收藏".equals(((TextView) a.findViewById(R.id.tv_favorite_text)).getText().toString()));

        a.findViewById(R.id.share_layout).performClick();
        idle();
        assertNotNull(find(a, CommonSharePop.class));
    }

    @Test
    public void auditionWare_getsThePlayer() throws Exception {
        final YSCoursewareDetailsActivity a = open("100201", "1002", "行书概说");
        assertEquals(View.VISIBLE, a.findViewById(R.id.player_layout).getVisibility());
        assertNotNull(a.player);
        // An audition plays from the audition m3u8 address for that ware id rather than the full
        // video.
        assertEquals(BackendTestRunner.backend.url() + "/api/common/mu/getAuditionM3u8.m3u8?courseWareId=100201",
                a.player.getMappingUrl());
    }

    @Test
    public void freeCourseWareWithoutEnrolmentPlaysWhole() throws Exception {
        final YSCoursewareDetailsActivity a = open("100102", "1001", "点与撇");
        UiWait.until("playback", () -> a.player.videoView.getState() == IPlayer.STATE_STARTED);
        // Duration is in milliseconds: 420 * 1000 is seven minutes, the whole video rather than an
        // audition clip.
        assertEquals(420 * 1000, a.player.videoView.getDuration());
    }

    @Test
    public void aReloadAfterLoginReplacesTheAudioPlayer() throws Exception {
        final YSCoursewareDetailsActivity a = open("100401", "1004", "静夜思");
        UiWait.until("playback", () -> a.player.videoView.getState() == IPlayer.STATE_STARTED);
        // Kept so that, after the reload, the test can check the old player was stopped and
        // removed.
        final BasePlayer first = a.player;
        // Signed out, the favourite click starts login for a result, and that result drives the
        // reload.
        a.findViewById(R.id.favorite_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        login("13900000092");
        shadowOf(a).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        waitFor("the new player", () -> a.player != first);
        // the earlier player stops and leaves the page
        assertTrue(first.videoView.getState() != IPlayer.STATE_STARTED);
        // A single child means the old player's view has left the container and only the new one
        // remains.
        assertEquals(1, a.playerContainer.getChildCount());
    }

    @Test
    public void favouriteWithoutLoginOpensLogin() throws Exception {
        final YSCoursewareDetailsActivity a = open("100202", "1002", "连笔技巧");
        a.findViewById(R.id.favorite_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(YSLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("NoHome", login.intent.getStringExtra("loginType"));
        // The same request code the course detail page uses for login.
        assertEquals(200, login.requestCode);
    }

    @Test
    public void theEndOfAnAuditionOffersToEnrol() throws Exception {
        final YSCoursewareDetailsActivity a = open("100201", "1002", "行书概说");
        // the engine reports the end of playback (-99016, PLAY_COMPLETE)
        a.player.getPlayEvents().onPlayerEvent(-99016, null);
        idle();
        ConfirmPopupView confirm = find(a, ConfirmPopupView.class);
        assertNotNull(confirm);
        assertNotNull(text(confirm, "试听结束，请报名后\n观看完整视频。"));
        // Choosing to enrol closes this page.
        text(confirm, "立即报名").performClick();
        assertTrue(a.isFinishing());
    }
}
