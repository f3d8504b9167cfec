/*
 * Drives the home tab of YSMainActivity under Robolectric against the test backend and checks
 * which section adapters its DelegateAdapter holds, in which order. home() waits for the
 * public-course grid and lets late answers land; sections() and titles() then read the adapter
 * list back, so tests can compare section order and header texts. A logged-in test sets the token
 * in both AppSettings and ApiConfig, and tearDown clears both. Pull-to-refresh and load-more are
 * started by reading the refresh layout's private listeners by reflection and calling them
 * directly.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelrevan.yxybsf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelrevan.yxybsf.bean.request.CreateOrderRequest;
import com.pelrevan.yxybsf.ui.YSMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.ApiClient;
import app.common.AppSettings;
import app.course.adapter.CourseListProvider;
import app.course.adapter.TextAdapter;
import app.course.adapter2.BannerItemAdapter;
import app.course.adapter2.CourseSubAdapter;
import app.course.adapter2.FreeCourseAdapter;
import app.course.adapter2.ImageTextAdapter;
import app.course.selection.CourseSelectionFragment;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J2: the 学习 tab loads banner, tiles, 我的课程 and 公开课 from the server; a tile opens 选课 with
 * its preset classify.
 */
@RunWith(BackendTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs after every test, so a token set by aLoggedInUserAlsoSeesHisCourses is gone before the
     * next test's activity sends its first request.
     */
    @After
    public void tearDown() {
        // Clears both places a login writes the token: the stored setting and the header added to
        // each request.
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    /** Waits until the home page has its 公开课 grid, then lets late answers arrive too. */
    static HomeFragment home(YSMainActivity activity) {
        // Index 0 of the activity's fragment list is the home page; the cast fails if that order
        // changes.
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        // A non-null freeCourseAdapter is taken as the sign that the public-course section has
        // been built.
        UiWait.until("the public courses", () -> home.freeCourseAdapter != null);
        // Later answers, such as the enrolled courses, get five 60 ms rounds to arrive and be
        // applied, so the assertions see the final section list.
        UiWait.settle();
        return home;
    }

    /**
     * Returns the child adapters from top to bottom. The list is a snapshot, so a later rebuild of
     * home.adapter does not change it.
     */
    static List<DelegateAdapter.Adapter> sections(HomeFragment home) {
        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        for (int i = 0; i < home.adapter.getAdaptersCount(); i++) {
            list.add(home.adapter.findAdapterByIndex(i));
        }
        return list;
    }

    /**
     * Each TextAdapter is a section header holding its text at position 0. A guest yields ["公开课"]
     * and an enrolled user ["我的课程", "公开课"].
     */
    static List<String> titles(HomeFragment home) {
        List<String> list = new ArrayList<>();
        for (DelegateAdapter.Adapter a : sections(home)) {
            if (a instanceof TextAdapter) {
                list.add(((TextAdapter) a).getData(0));
            }
        }
        return list;
    }

    @Test
    public void guestSeesBannerTilesAndPublicCourses() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        HomeFragment home = home(activity);

        List<DelegateAdapter.Adapter> sections = sections(home);
        // The banner section comes first and the tiles second.
        assertTrue(sections.get(0) instanceof BannerItemAdapter);
        assertTrue(sections.get(1) instanceof ImageTextAdapter);
        // The tile section holds five items, which is why layout positions 1 to 5 are tiles in the
        // next test.
        assertEquals(5, sections.get(1).getItemCount());
        // No enrolled courses: no 我的课程 section, and the 公开课 section comes once.
        assertEquals(Collections.singletonList("公开课"), titles(home));
        assertTrue(home.freeCourseAdapter.getItemCount() > 0);
        // The public-course grid must be the last section and the same object the fragment keeps
        // in freeCourseAdapter.
        assertEquals(home.freeCourseAdapter, sections.get(sections.size() - 1));
        assertEquals(home.adapter, home.recyclerView.getAdapter());
    }

    @Test
    public void aTileOpensTheCourseTabWithItsClassify() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        HomeFragment home = home(activity);

        // Position 0 is the banner, 1..5 the tiles; the second tile is 练习.
        View tile = home.recyclerView.getLayoutManager().findViewByPosition(2);
        // findViewByPosition counts flattened items across all sections, so position 2 is the
        // second tile only while the banner contributes exactly one item.
        assertEquals("练习", ((TextView) tile.findViewById(R.id.live_bar_title)).getText().toString());
        tile.performClick();
        // Idling runs the page switch the click queued on the main looper.
        UiWait.idle();

        // Pager page 1 is the course-selection tab.
        assertEquals(1, activity.viewPager.getCurrentItem());
        View page = activity.fragments.get(1).getView();
        // The filter label shows the tile's preset classify rather than the tab's default.
        assertEquals("硬笔练习", ((TextView) page.findViewById(R.id.filter_text)).getText().toString());
        // The tile's main classify lists its own courses.
        CourseSelectionFragment courses = (CourseSelectionFragment) activity.fragments.get(1);
        UiWait.until("the 硬笔练习 list", () -> courses.recyclerView.getAdapter() instanceof DelegateAdapter
                && ((DelegateAdapter) courses.recyclerView.getAdapter()).findAdapterByIndex(0) instanceof CourseListProvider);
        // The wait above has already checked that section 0 is a CourseListProvider, so this cast
        // holds.
        CourseListProvider list = (CourseListProvider) ((DelegateAdapter) courses.recyclerView.getAdapter()).findAdapterByIndex(0);
        // The backend holds a single course under the 硬笔练习 classify.
        assertEquals(1, list.getItemCount());
        assertEquals("同步练习", list.getData(0).getCourseName());
    }

    @Test
    public void aLoggedInUserAlsoSeesHisCourses() throws Exception {
        // The backend returns a token for this phone number, and the app's later requests carry
        // it.
        String token = BackendTestRunner.backend.login("13800000021");
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
        // Enrol in the free course 楷书入门 (1001).
        CreateOrderRequest order = new CreateOrderRequest();
        // One free order line, price "0", for course 1001.
        CreateOrderRequest.CreateOrder item = new CreateOrderRequest.CreateOrder();
        item.orderType = "1";
        item.courseId = "1001";
        item.price = "0";
        item.courseName = "楷书入门";
        item.orderTitle = "楷书入门";
        item.sourceSchoolCourseId = "1001";
        order.orderList = Collections.singletonList(item);
        // blockingFirst waits for the order call, so the enrolment exists before the activity is
        // built and loads the home page.
        ApiClient.getInstance().getApiService().createOrder(order).blockingFirst();

        // The activity is built after the login, so its first home request already carries the
        // token.
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        HomeFragment home = home(activity);

        // The enrolled-course header sits above the public-course header.
        assertEquals(Arrays.asList("我的课程", "公开课"), titles(home));
        CourseSubAdapter mine = null;
        // The loop keeps the last CourseSubAdapter it finds.
        for (DelegateAdapter.Adapter a : sections(home)) {
            if (a instanceof CourseSubAdapter) {
                mine = (CourseSubAdapter) a;
            }
        }
        assertEquals(1, mine.getItemCount());
        assertEquals("楷书入门", mine.getData(0).getCourseName());
        // The public-course grid stays last even with the extra section.
        assertTrue(sections(home).get(sections(home).size() - 1) instanceof FreeCourseAdapter);
    }

    @Test
    public void pullToRefreshRebuildsThePageOnce() throws Exception {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        HomeFragment home = home(activity);
        // The first adapter and its item count are kept so the page after the refresh can be
        // compared with them.
        DelegateAdapter first = home.adapter;
        int count = first.getItemCount();

        // What a pull hands to the page's refresh listener.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        // The field is private in SmartRefreshLayout, so access must be opened before reading the
        // listener the fragment registered.
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(home.refreshLayout)).onRefresh(home.refreshLayout);
        UiWait.until("the rebuilt page", () -> home.adapter != first && home.freeCourseAdapter.getItemCount() > 0
                && titles(home).contains("公开课"));
        // Any answer arriving after the rebuild gets time to apply, so duplicates would appear in
        // the assertions below.
        UiWait.settle();

        // A single 公开课 header and the same total item count show that the refresh replaced the
        // sections instead of appending a second set.
        assertEquals(Collections.singletonList("公开课"), titles(home));
        assertEquals(count, home.adapter.getItemCount());
        // The refresh puts the public-course paging back at page 1.
        assertEquals(1, home.pageIndex);
    }

    @Test
    public void whileTheIndexInfoFailsLoadMoreWaitsAndAPullEnds() throws Exception {
        // The index-info endpoint the backend is told to fail.
        String indexInfo = "/api/common/appIndex/getAppIndexInfo";
        // The next two requests to that path fail, one failure used per request.
        BackendTestRunner.backend.fail(indexInfo, 2);
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        // home() cannot be used here, since freeCourseAdapter stays null while the index info
        // fails.
        HomeFragment home = (HomeFragment) activity.fragments.get(0);
        SmartRefreshLayout layout = (SmartRefreshLayout) home.refreshLayout;
        // the start's index info fails, and that answer is in before the pull below starts
        UiWait.until("the failed start", () -> BackendTestRunner.backend.failuresLeft(indexInfo) == 1);
        // Lets the failed answer be handled in full before the pull below starts.
        UiWait.settle();

        // A pull up before the first public-course page: nothing to add to, no crash.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        // Same reflection as in pullToRefreshRebuildsThePageOnce, for the load-more listener.
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(layout)).onLoadMore(layout);
        UiWait.settle();
        assertNull(home.freeCourseAdapter);
        // With no public-course page loaded, the pull up changes neither the grid nor the page
        // number.
        assertEquals(1, home.pageIndex);

        // A released pull (the header spins) whose index info fails again: the header ends.
        Method release = SmartRefreshLayout.class.getDeclaredMethod("setStateRefreshing", boolean.class);
        // setStateRefreshing is private; calling it with true puts the layout in the state of a
        // released pull, whose request uses the second failure.
        release.setAccessible(true);
        release.invoke(layout, true);
        // reach moves the looper clock on so the header animation runs: first Refreshing, then
        // None once the failed answer has ended the refresh.
        UiWait.reach(layout, RefreshState.Refreshing);
        UiWait.reach(layout, RefreshState.None);

        // The next pull loads the page.
        release.invoke(layout, true);
        // Both failures are used up, so this pull's request succeeds and home() waits for the
        // grid.
        home(activity);
        assertEquals(Collections.singletonList("公开课"), titles(home));
    }
}
