/*
 * Walks from the travel category page to a trial class. The first trial card sits after the intro
 * section and the first heading, so its position is the sum of those two sections' item counts.
 * The intent that card starts is replayed into a new YSTrialClassActivity. The test checks name,
 * title and audition stream URL, with a duration of videoAuditionSet seconds. Advancing the main
 * looper then shows the time display moving and the playback completing.
 */
package com.pelrevan.yxybsf.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.player.IPlayer;
import com.pelrevan.yxybsf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.player.cover.StudyRecordCover;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J6: a trial class card of the category page opens the trial class, which shows the course ware
 * and plays its audition stream.
 */
@RunWith(BackendTestRunner.class)
public class YSTrialClassActivityTest {

    @Test
    public void trialCardOpensAndPlaysTheAudition() {
        YSHomeCourseActivity home = YSHomeCourseActivityTest.open(YSHomeCourseActivity.TYPE_TRAVEL, 7);
        home.recyclerView.measure(0, 0);
        // Without measuring and a tall layout the RecyclerView has no child views and
        // findViewByPosition returns null.
        home.recyclerView.layout(0, 0, 1080, 20000);
        int position = YSHomeCourseActivityTest.sections(home).get(0).getItemCount()
                + YSHomeCourseActivityTest.sections(home).get(1).getItemCount();
        View card = home.recyclerView.getLayoutManager().findViewByPosition(position);
        card.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(YSTrialClassActivity.class.getName(), next.getComponent().getClassName());
        // The ware id from the extras builds the expected audition URL below.
        String wareId = next.getStringExtra("courseWareId");

        YSTrialClassActivity trial = Robolectric.buildActivity(YSTrialClassActivity.class, next).setup().get();
        UiWait.until("the course ware", () -> trial.courseWare != null);
        assertEquals(trial.courseWare.getCourseWareName(), trial.nameText.getText().toString());
        assertEquals(trial.courseWare.getCourseWareName(), trial.getTitleView().getText().toString());
        assertTrue(trial.player instanceof StudyRecordCover);
        assertEquals(BackendTestRunner.backend.url() + "/api/common/mu/getAuditionM3u8.m3u8?courseWareId=" + wareId,
                trial.player.getMappingUrl());

        UiWait.until("playback", () -> trial.player.videoView.getState() == IPlayer.STATE_STARTED);
        // videoAuditionSet is a number of seconds held as a string; "90" would give 90000 ms.
        int length = Integer.parseInt(trial.courseWare.getVideoAuditionSet()) * 1000;
        assertEquals(length, trial.player.videoView.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView current = trial.playerContainer.findViewById(R.id.cover_player_controller_text_view_curr_time);
        // After 5 s the display shows 00:04 or 00:05, depending on where the clock tick falls
        // against the player's update.
        assertTrue(current.getText().toString(), current.getText().toString().matches("00:0[45]"));

        // The 5 s already elapsed plus the full length carries playback past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length));
        assertEquals(IPlayer.STATE_PLAYBACK_COMPLETE, trial.player.videoView.getState());
    }
}
