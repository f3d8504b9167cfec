/*
 * Covers CourseSearchActivity against the backend that BackendTestRunner provides. The tests check
 * the hot tags loaded into historyFlow, searches started from the bar, a tag or a history row, the
 * comma-separated history kept in AppSettings, paging of that history, and a result opening its
 * course. open() waits for the tags. search() empties the result adapter, runs the trigger it is
 * given, and waits until the result list or the empty image is visible. dragUp sends a pull
 * gesture for the load-more check. tearDown clears the stored history, which several tests seed
 * before opening the activity, so each test begins from the history it sets.
 */
package com.pelrevan.yxybsf.ui.choose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.CourseListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.AppSettings;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J4: course search shows the hot tags and the stored history, searches by the bar, a tag or a
 * history entry, and keeps the history.
 */
@RunWith(BackendTestRunner.class)
public class CourseSearchActivityTest {

    @After
    public void tearDown() {
        // The history lives in the shared AppSettings, so without this a term searched in one test
        // would show up in the next.
        AppSettings.getInstance().setSearchHistory("");
    }

    static CourseSearchActivity open() {
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        // The tags are added after a network answer, so the test waits for at least one child
        // before reading them.
        UiWait.until("the hot tags", () -> activity.historyFlow.getChildCount() > 0);
        return activity;
    }

    static List<String> names(CourseSearchActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than its views, so results need not be laid out.
        for (CourseListBean course : activity.courseAdapter.getDatas()) {
            names.add(course.getCourseName());
        }
        return names;
    }

    /** Starts a search and waits for its answer. */
    static void search(CourseSearchActivity activity, Runnable start) {
        Object before = activity.courseAdapter.getDatas();
        // With the adapter emptied first, any names read afterwards can only come from this
        // search's answer.
        activity.courseAdapter.setDatas(new ArrayList<>());
        start.run();
        // The wait ends once either the list or the empty image is visible; settle then lets the
        // remaining posted work run before the caller asserts.
        UiWait.until("the search answer", () -> activity.courseListView.getVisibility() == View.VISIBLE
                || activity.emptyImage.getVisibility() == View.VISIBLE);
        UiWait.settle();
    }

    /** A finger pulling the content up by half the view's height and letting go. */
    static void dragUp(View view) {
        // Every event shares the down time t, and each move is 16 ms after the one before.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The pull starts at 80% of the height; ten moves of 5% each take it up by half, to 30%.
        // For a view 1000 px high the finger goes 800, 750, and so on down to 300.
        float from = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x,
                    from - i * view.getHeight() * 0.05f, 0));
        }
        // The up event at 200 ms lands on the last move's position, so the release adds no extra
        // distance.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x,
                from - view.getHeight() * 0.5f, 0));
    }

    @Test
    public void showsTheHotTagsAndAHotTagSearches() {
        CourseSearchActivity activity = open();
        assertEquals(View.VISIBLE, activity.hotSearchLayout.getVisibility());
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < activity.historyFlow.getChildCount(); i++) {
            tags.add(((TextView) activity.historyFlow.getChildAt(i)).getText().toString());
        }
        // The tags in view order, as the backend's hot-search answer gives them.
        assertEquals(Arrays.asList("楷书", "行书", "国画", "朗读", "游学神州", "素描"), tags);

        // Child 2 is 国画 in the list above.
        search(activity, () -> activity.historyFlow.getChildAt(2).performClick());

        assertEquals("国画", activity.searchBar.getText());
        assertTrue(names(activity).toString(), names(activity).contains("国画花鸟"));
        assertEquals(View.VISIBLE, activity.courseListView.getVisibility());
        assertEquals(View.GONE, activity.hotSearchLayout.getVisibility());
        assertEquals(View.GONE, activity.historyLayout.getVisibility());
        // The tapped tag is what goes into the history.
        assertEquals("国画", AppSettings.getInstance().getSearchHistory());

        // Tapped again after clearing the bar, it is stored once.
        activity.searchBar.findViewById(R.id.search_clear).performClick();
        // Searching the same tag again must not duplicate it, either in the stored string or in
        // the adapter.
        search(activity, () -> activity.historyFlow.getChildAt(2).performClick());
        assertEquals("国画", AppSettings.getInstance().getSearchHistory());
        assertEquals(Arrays.asList("国画"), activity.historyAdapter.getItems());
    }

    @Test
    public void theSearchBarSearchesAndRemembersTheTermOnce() {
        CourseSearchActivity activity = open();

        activity.searchBar.setText("楷书");
        search(activity, () -> activity.searchBar.findViewById(R.id.search_button).performClick());
        // Only 楷书入门 matches 楷书 in the backend's courses.
        assertEquals(Arrays.asList("楷书入门"), names(activity));
        // The same term is searched a second time and must still be stored only once.
        search(activity, () -> activity.searchBar.findViewById(R.id.search_button).performClick());
        assertEquals("楷书", AppSettings.getInstance().getSearchHistory());

        // Clearing the bar goes back to the tags and the history.
        activity.searchBar.findViewById(R.id.search_clear).performClick();
        // Clearing empties the bar and swaps the result list for the tag and history sections.
        assertEquals("", activity.searchBar.getText());
        assertEquals(View.VISIBLE, activity.hotSearchLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.historyLayout.getVisibility());
        assertEquals(Arrays.asList("楷书"), activity.historyAdapter.getItems());
        assertEquals(View.GONE, activity.courseListView.getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyImageAndTheHotTags() {
        CourseSearchActivity activity = open();

        // A term for which the backend has no course.
        activity.searchBar.setText("没有这门课");
        search(activity, () -> activity.searchBar.findViewById(R.id.search_button).performClick());

        assertEquals(View.VISIBLE, activity.emptyImage.getVisibility());
        assertEquals(View.GONE, activity.courseListView.getVisibility());
        assertEquals(View.VISIBLE, activity.hotSearchLayout.getVisibility());
        // All six hot tags stay shown next to the empty image.
        assertEquals(6, activity.historyFlow.getChildCount());
    }

    @Test
    public void historyEntriesSearchAndCanBeDeletedOrCleared() {
        // The history is one comma-separated string, and the adapter shows its entries in the same
        // order.
        AppSettings.getInstance().setSearchHistory("行书,素描,国画");
        CourseSearchActivity activity = open();
        assertEquals(View.VISIBLE, activity.historyLayout.getVisibility());
        assertEquals(Arrays.asList("行书", "素描", "国画"), activity.historyAdapter.getItems());
        // The RecyclerView needs a measure and a layout before findViewByPosition can return its
        // rows; the 1000 by 1000 box gives them room.
        activity.historyListView.measure(0, 0);
        activity.historyListView.layout(0, 0, 1000, 1000);

        // Tapping an entry's text searches it.
        View first = activity.historyListView.getLayoutManager().findViewByPosition(0);
        search(activity, () -> first.findViewById(R.id.tv_content).performClick());
        assertEquals("行书", activity.searchBar.getText());
        assertEquals(Arrays.asList("行书进阶"), names(activity));

        // Its icon deletes it.
        activity.historyListView.layout(0, 0, 1000, 1000);
        // Row 1 is 素描. Deleting it rewrites the stored string with the other entries in their
        // order, giving 行书,国画.
        activity.historyListView.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_icon).performClick();
        assertEquals("行书,国画", AppSettings.getInstance().getSearchHistory());
        assertEquals(Arrays.asList("行书", "国画"), activity.historyAdapter.getItems());

        // Clearing empties both the stored string and the adapter.
        activity.clearHistoryButton.performClick();
        assertEquals("", AppSettings.getInstance().getSearchHistory());
        assertEquals(0, activity.historyAdapter.getItemCount());
    }

    @Test
    public void onlyTwentyEntriesShowUntilLoadMore() {
        StringBuilder history = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            // The comma goes before every entry except the first, giving 词1,词2 and so on up to
            // 词25.
            history.append(i == 1 ? "" : ",").append("词").append(i);
        }
        AppSettings.getInstance().setSearchHistory(history.toString());
        CourseSearchActivity activity = open();
        // Of the 25 stored entries, the adapter first holds only 20.
        assertEquals(20, activity.historyAdapter.getItemCount());

        // Pulling up at the bottom (load more) shows them all.
        View content = (View) activity.historyLayout.getParent().getParent();
        // The history layout's grandparent is the scrolling content; scrolling it far past its end
        // puts it at the bottom, so the pull counts as load more.
        content.scrollTo(0, 100000);
        // springView receives the drag; idling afterwards runs the work the release posted.
        dragUp(activity.springView);
        UiWait.idle();
        // After load more, the adapter holds all 25 stored entries.
        assertEquals(25, activity.historyAdapter.getItemCount());
    }

    @Test
    public void aResultOpensTheCourse() {
        CourseSearchActivity activity = open();
        activity.searchBar.setText("隶书");
        search(activity, () -> activity.searchBar.findViewById(R.id.search_button).performClick());
        activity.courseListView.measure(0, 0);
        // The result list needs its own measure and layout before its first row can be found.
        activity.courseListView.layout(0, 0, 1000, 1000);

        // The click is taken by the row's course_item view; the first result for 隶书 is expected to
        // be course 1003.
        activity.courseListView.getLayoutManager().findViewByPosition(0).findViewById(R.id.course_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSCouresDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The course id and the title travel as string extras of the started intent.
        assertEquals("1003", next.getStringExtra("courseid"));
        assertEquals("隶书精讲", next.getStringExtra("title"));
    }
}
