/*
 * Opens the category course page for a course type and reads the section adapters of its
 * DelegateAdapter in order. sections lists them by index; titles keeps the first item of each
 * TextItemAdapter, which is the section heading. For the travel type the seven sections are intro,
 * heading, trial classes, heading, upper volume, heading and lower volume.
 * YSTrialClassActivityTest reuses open and sections.
 */
package com.pelrevan.yxybsf.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.course.adapter2.CourseInfoAdapter;
import app.course.adapter2.DressCourseAdapter;
import app.course.adapter2.TextItemAdapter;
import app.course.adapter2.TrialClassAdapter;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J6: the category course page of a home course type shows the course's introduction, its trial
 * classes and its volumes of sub-courses.
 */
@RunWith(BackendTestRunner.class)
public class YSHomeCourseActivityTest {

    static YSHomeCourseActivity open(int type, int sections) {
        Intent intent = new Intent().putExtra("type", type);
        YSHomeCourseActivity activity = Robolectric.buildActivity(YSHomeCourseActivity.class, intent).setup().get();
        // Waits until at least the expected number of sections exists; settle then lets any
        // responses still pending land.
        UiWait.until(sections + " sections", () -> activity.adapter.getAdaptersCount() >= sections);
        UiWait.settle();
        return activity;
    }

    static List<DelegateAdapter.Adapter> sections(YSHomeCourseActivity activity) {
        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getAdaptersCount(); i++) {
            list.add(activity.adapter.findAdapterByIndex(i));
        }
        return list;
    }

    static List<String> titles(YSHomeCourseActivity activity) {
        List<String> titles = new ArrayList<>();
        for (DelegateAdapter.Adapter a : sections(activity)) {
            if (a instanceof TextItemAdapter) {
                // The heading text is the first data item of a TextItemAdapter.
                titles.add(((TextItemAdapter) a).getData(0));
            }
        }
        return titles;
    }

    @Test
    public void travelShowsIntroTrialsAndBothVolumes() {
        YSHomeCourseActivity activity = open(YSHomeCourseActivity.TYPE_TRAVEL, 7);
        assertEquals("游学神州", activity.getTitleView().getText().toString());

        List<DelegateAdapter.Adapter> sections = sections(activity);
        assertEquals(7, sections.size());
        assertTrue(sections.get(0) instanceof CourseInfoAdapter);
        assertTrue(sections.get(2) instanceof TrialClassAdapter);
        assertTrue(sections.get(2).getItemCount() > 0);
        // Headings come in adapter order: free trial, then the two volumes.
        assertEquals(Arrays.asList("免费试听", "游学神州上册", "游学神州下册"), titles(activity));
        DressCourseAdapter upper = (DressCourseAdapter) sections.get(4);
        DressCourseAdapter lower = (DressCourseAdapter) sections.get(6);
        // Each volume holds six lessons, so the lower one starts at lesson 7.
        assertEquals(6, upper.getItemCount());
        assertEquals(6, lower.getItemCount());
        assertEquals("第1课 长城", upper.getData(0).getCourseName());
        assertEquals("第7课 桂林山水", lower.getData(0).getCourseName());
    }

    @Test
    public void aSubCourseOpensItsInfoPage() {
        YSHomeCourseActivity activity = open(YSHomeCourseActivity.TYPE_TRAVEL, 7);
        DressCourseAdapter upper = (DressCourseAdapter) sections(activity).get(4);
        // measure(0, 0) is unspecified in both directions; the layout 20000 px tall gives every
        // section a view, so findViewByPosition can return the card.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 20000);
        int position = 0;
        for (int i = 0; i < 4; i++) {
            // Adds the item counts of sections 0 to 3, which gives the position of the first card
            // of the upper volume.
            position += sections(activity).get(i).getItemCount();
        }
        View card = activity.recyclerView.getLayoutManager().findViewByPosition(position);
        card.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), next.getComponent().getClassName());
        List<Object> extras = new ArrayList<>();
        // Extras are collected by value, so the check does not depend on the key names.
        for (String key : next.getExtras().keySet()) {
            extras.add(next.getExtras().get(key));
        }
        // The info page takes the course id as cid.
        String page = BackendTestRunner.backend.url() + "/pages/wap/info.html?cid=" + upper.getData(0).getCourseId();
        assertTrue(extras.toString(), extras.contains(page));
        assertTrue(extras.toString(), extras.contains(upper.getData(0).getCourseName()));
    }

    @Test
    public void brushHasOneVolumeOfFineCourses() {
        YSHomeCourseActivity activity = open(YSHomeCourseActivity.TYPE_BRUSH, 5);
        assertEquals("毛笔技法", activity.getTitleView().getText().toString());
        // The brush type has only one course volume, so it shows two headings and five sections in
        // all.
        assertEquals(Arrays.asList("免费试听", "精品课"), titles(activity));
        assertEquals(5, sections(activity).size());
    }
}
