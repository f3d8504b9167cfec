/*
 * Drives the news tab of YSMainActivity against the test backend. open() clicks item 2 of the
 * activity's tab list, idles so the page switch runs, and waits until the fragment's result
 * adapter has rows. Tests read rows through resultAdapter or lay the result list out by hand to
 * inspect row views, and they start load-more through the refresh layout's private listener.
 * Started activities are read from the Robolectric shadow, not launched.
 */
package app.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J5: the 资讯 tab lists the news, searches them by keyword and opens an article.
 */
@RunWith(BackendTestRunner.class)
public class SearchFragmentTest {

    static SearchFragment open(YSMainActivity activity) {
        // Tab position 2 selects fragments.get(2) below; the two indexes must change together.
        activity.recyclerView.getLayoutManager().findViewByPosition(2).performClick();
        UiWait.idle();
        SearchFragment page = (SearchFragment) activity.fragments.get(2);
        // Waits for the first answer; settle then lets any later answer apply.
        UiWait.until("the news", () -> page.resultAdapter.getItemCount() > 0);
        UiWait.settle();
        return page;
    }

    /**
     * Titles in adapter order, used to compare search results as one list.
     */
    static List<String> titles(SearchFragment page) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.resultAdapter.getItemCount(); i++) {
            titles.add(page.resultAdapter.getData(i).getTitle());
        }
        return titles;
    }

    @Test
    public void listsTheNewsAndOpensAnArticle() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        SearchFragment page = open(activity);
        // The backend's first page holds six items.
        assertEquals(6, page.resultAdapter.getItemCount());
        assertEquals("春季书法班开始报名", page.resultAdapter.getData(0).getTitle());

        View list = page.getView().findViewById(R.id.recycler_view_result);
        // Measuring and laying the list out by hand creates its row views, so
        // findViewByPosition(0) returns the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = ((androidx.recyclerview.widget.RecyclerView) list).getLayoutManager().findViewByPosition(0);
        String time = ((TextView) row.findViewById(R.id.item_text_time)).getText().toString();
        // The text must be 阅读： and a read count, then one or more spaces, then a date and a
        // minute-precision time. Passing the text as the message shows the actual value on a
        // failure.
        assertTrue(time, time.matches("阅读：\\d+ +\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_live_image).getVisibility());

        row.performClick();
        // The click only records the intent; getNextStartedActivity hands it back and removes it
        // from the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), next.getComponent().getClassName());
        // The article link is the backend's base URL, then /information/, the item's id and
        // .shtml.
        assertEquals(BackendTestRunner.backend.url() + "/information/501.shtml", next.getStringExtra("url"));
        assertEquals("春季书法班开始报名", next.getStringExtra("title"));
    }

    @Test
    public void aNewsItemWithAPictureButNoThumbShowsThePicture() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        SearchFragment page = open(activity);
        // Clearing the thumb on the adapter's own item and notifying rebinds row 0 without a
        // thumb.
        page.resultAdapter.getData(0).setThumb(null);
        page.resultAdapter.notifyDataSetChanged();

        androidx.recyclerview.widget.RecyclerView list = page.getView().findViewById(R.id.recycler_view_result);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("春季书法班开始报名", ((TextView) row.findViewById(R.id.item_text_title)).getText().toString());
        // The image stays visible, drawn from the item's picture.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_live_image).getVisibility());
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() throws Exception {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        SearchFragment page = open(activity);
        // What a pull up hands to the page's load-more listener.
        Field field = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        field.setAccessible(true);
        // Read once and called twice below, as two pulls up would.
        OnLoadMoreListener loadMore = (OnLoadMoreListener) field.get(page.refreshLayout);

        // Only the next request to the news list fails.
        BackendTestRunner.backend.fail("/api/common/getHomepageList", 1);
        // The first pull up uses the failure, and settle lets its error answer apply.
        loadMore.onLoadMore(page.refreshLayout);
        UiWait.settle();
        // The second pull up must ask for the same page.
        loadMore.onLoadMore(page.refreshLayout);
        UiWait.settle();
        // The second pull asks for page 2 again, not page 3.
        assertEquals(2, page.pageIndex);
        // The list still holds only the six first-page rows.
        assertEquals(6, page.resultAdapter.getItemCount());
    }

    @Test
    public void aKeywordNarrowsTheList() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<YSMainActivity> controller = Robolectric.buildActivity(YSMainActivity.class).setup();
        YSMainActivity activity = controller.get();
        SearchFragment page = open(activity);
        View root = page.getView();

        root.findViewById(R.id.fl_search_ico).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_panel).getVisibility());
        ((TextView) root.findViewById(R.id.edit_input)).setText("  公开课 ");
        // The keyword has spaces around it.
        root.findViewById(R.id.btn_search).performClick();
        UiWait.until("the found news", () -> page.resultAdapter.getItemCount() == 1);
        assertEquals(Arrays.asList("国画四君子公开课"), titles(page));
        // The stored keyword is trimmed: "  公开课 " becomes "公开课".
        assertEquals("公开课", page.keyword);

        // Closing the panel keeps the keyword; coming back to the page reloads with it.
        root.findViewById(R.id.btn_clear_inputed).performClick();
        // The clear button hides the search panel.
        assertEquals(View.GONE, root.findViewById(R.id.search_panel).getVisibility());
        // A pause and resume runs the page's resume path, which reloads with the stored keyword,
        // so only the one match comes back.
        controller.pause().resume();
        UiWait.settle();
        assertEquals(Arrays.asList("国画四君子公开课"), titles(page));
    }
}
