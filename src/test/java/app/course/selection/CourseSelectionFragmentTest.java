/*
 * Runs the main activity against the test backend and works the 选课 page through its real views:
 * tab clicks, popup items, the refresh view and the cart icon. The helpers open the tab, wait for
 * its first list, then split its DelegateAdapter into sections: a grouped answer is pairs of a
 * StringItemProvider title and a CourseBeanProvider grid, a sorted or filtered answer a single
 * CourseListProvider. A new answer shows as a different adapter, so tests save the adapter before
 * acting and wait for it to change. logIn sets the stored token and token header; tearDown clears
 * both.
 */
package app.course.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.request.ShoppingCartRequest;
import com.pelrevan.yxybsf.bean.response.CourseListResponse;
import com.pelrevan.yxybsf.ui.YSMainActivity;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.common.AppSettings;
import app.course.adapter.CourseBeanProvider;
import app.course.adapter.CourseListProvider;
import app.course.adapter.StringItemProvider;
import app.net.ApiConfig;
import app.stub.CourseListRefreshEvent;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import app.widget.refresh.header.RefreshHeader;

/**
 * J3: the 选课 tab lists the courses grouped by classify, sorts and filters them through its
 * popups, refreshes, and shows the cart.
 */
@RunWith(BackendTestRunner.class)
public class CourseSelectionFragmentTest {

    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    static void logIn(String phone) {
        String token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
    }

    /** Opens the 选课 tab the way a user does and waits for its first list. */
    static CourseSelectionFragment open(YSMainActivity activity) {
        // The second item of the activity's tab list is the 选课 tab; clicking it takes the same
        // path as a user's tap.
        activity.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        UiWait.idle();
        CourseSelectionFragment page = (CourseSelectionFragment) activity.fragments.get(1);
        // The page counts as ready once it has its classify list and a list adapter.
        UiWait.until("the classifies and the first list",
                () -> page.classifyList != null && page.recyclerView.getAdapter() != null);
        UiWait.settle();
        return page;
    }

    /** Back on the 学习 tab, so that a home tile can open 选课 again. */
    static void backHome(YSMainActivity activity) {
        activity.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        UiWait.idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    static List<DelegateAdapter.Adapter> sections(CourseSelectionFragment page) {
        DelegateAdapter adapter = (DelegateAdapter) page.recyclerView.getAdapter();
        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        // Sections are collected in the order the DelegateAdapter holds them.
        for (int i = 0; i < adapter.getAdaptersCount(); i++) {
            list.add(adapter.findAdapterByIndex(i));
        }
        return list;
    }

    /** The group titles of a grouped answer, each followed by its course grid. */
    static List<String> groups(CourseSelectionFragment page) {
        List<DelegateAdapter.Adapter> sections = sections(page);
        List<String> titles = new ArrayList<>();
        // Steps by two over title/grid pairs: five groups give ten sections, titles at 0, 2, 4, 6,
        // 8 with a grid after each; an odd count would make get(i + 1) throw.
        for (int i = 0; i < sections.size(); i += 2) {
            titles.add(((StringItemProvider) sections.get(i)).getData(0));
            assertTrue(sections.get(i + 1) instanceof CourseBeanProvider);
        }
        return titles;
    }

    /** Waits until a new list adapter is set, then returns the flat (one grid) list it shows. */
    static CourseListProvider flatList(CourseSelectionFragment page, Object before) {
        // The fragment has a new list only when the adapter object differs from the one saved
        // before acting.
        UiWait.until("a new list", () -> page.recyclerView.getAdapter() != before);
        List<DelegateAdapter.Adapter> sections = sections(page);
        assertEquals(1, sections.size());
        return (CourseListProvider) sections.get(0);
    }

    @Test
    public void guestSeesTheCoursesGroupedByClassify() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);

        assertEquals(Arrays.asList("游学神州", "硬笔练习", "听写朗读", "毛笔技法", "国画美术"), groups(page));
        // Section 7 is the grid after the fourth title (section 6), 毛笔技法.
        CourseBeanProvider brush = (CourseBeanProvider) sections(page).get(7);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < brush.getItemCount(); i++) {
            names.add(brush.getData(i).getCourseName());
        }
        assertTrue(names.toString(), names.contains("楷书入门"));
        assertEquals(View.VISIBLE, page.springView.getVisibility());
    }

    @Test
    public void sortingByPopularityShowsOneListMostPopularFirst() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);
        Object before = page.recyclerView.getAdapter();

        // Taps the real sort bar, so the popup must be showing before its item is clicked.
        page.sortLayout.performClick();
        assertTrue(page.sortPopup.isShowing());
        page.sortPopup.getContentView().findViewById(R.id.item_popularity).performClick();

        CourseListProvider list = flatList(page, before);
        assertEquals("人气", page.sortText.getText().toString());
        assertTrue(list.getItemCount() > 1);
        // Each course must have at least the popularity count of the next one; equal counts may
        // sit in either order.
        for (int i = 1; i < list.getItemCount(); i++) {
            assertTrue(list.getData(i - 1).getPopularityCount() >= list.getData(i).getPopularityCount());
        }
    }

    @Test
    public void aChildClassifyFiltersTheList() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);
        Object before = page.recyclerView.getAdapter();

        page.filterLayout.performClick();
        assertTrue(page.classifyPopup.isShowing());
        // The fourth group is 毛笔技法; its first chip is 楷书.
        ListView groupsView = page.classifyPopup.listView;
        // Builds row 3 of the popup's group list directly through its adapter rather than
        // scrolling the list, then taps its first chip.
        View row = groupsView.getAdapter().getView(3, null, groupsView);
        ViewGroup chips = row.findViewById(R.id.item_child_type);
        chips.getChildAt(0).performClick();

        CourseListProvider list = flatList(page, before);
        assertEquals("楷书", page.filterText.getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getItemCount(); i++) {
            CourseListResponse.ListDTO.CourseListDTO course = list.getData(i);
            // Every course in the filtered list must carry this main classify value, and the name
            // checks show a course of another classify is left out.
            assertEquals(1081070, course.getMainClassify());
            names.add(course.getCourseName());
        }
        assertTrue(names.toString(), names.contains("楷书入门"));
        assertTrue(!names.contains("行书进阶"));
    }

    @Test
    public void guestCartOpensLogin() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);

        // A guest has no cart count, so the badge stays invisible and tapping the cart leads to
        // login.
        assertEquals(View.INVISIBLE, page.cartCountText.getVisibility());
        page.cartIcon.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserSeesHisCartCountAndOpensTheCart() {
        logIn("13800000031");
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.goodsList = new ArrayList<>();
        for (String id : new String[]{"1002", "1003"}) {
            ShoppingCartRequest.ShoppingCart goods = new ShoppingCartRequest.ShoppingCart();
            goods.goodsId = id;
            goods.goodsType = "1";
            goods.operateType = "1";
            goods.goodsUrl = "/static/img/" + id + ".png";
            request.goodsList.add(goods);
        }
        // blockingFirst waits for the server to store both goods before the activity is created,
        // so the page's first cart request already sees two.
        ApiClient.getInstance().getApiService().addToShoppingCart(request).blockingFirst();

        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);

        // The badge can show after the list is already there, so it gets its own wait.
        UiWait.until("the cart badge", () -> page.cartCountText.getVisibility() == View.VISIBLE);
        assertEquals("2", page.cartCountText.getText().toString());
        // Logged in, the list comes grouped as for a guest.
        assertEquals(Arrays.asList("游学神州", "硬笔练习", "听写朗读", "毛笔技法", "国画美术"), groups(page));

        page.cartIcon.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), next.getComponent().getClassName());
        // The cart opens as a web page on the backend's own address, with its title passed as an
        // extra.
        assertEquals(BackendTestRunner.backend.url() + "/pay/#/shopping", next.getStringExtra("url"));
        assertEquals("购物车", next.getStringExtra("title"));
    }

    @Test
    public void pullToRefreshDropsTheClassifyAndEndsTheHeader() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);
        // A preset classify from the home page, then a sort other than 综合 (the guest search list).
        backHome(activity);
        // selectTab(1, key) switches to the tab with a classify preset; the filter label shows it
        // at once.
        activity.selectTab(1, "course1");
        UiWait.idle();
        assertEquals("游学神州", page.filterText.getText().toString());
        UiWait.settle();
        Object before = page.recyclerView.getAdapter();
        page.sortPopup.getContentView().findViewById(R.id.item_price).performClick();
        flatList(page, before);
        UiWait.settle();
        before = page.recyclerView.getAdapter();

        // callFresh starts a refresh as a pull would; the header shows its refreshing text while
        // the request runs.
        page.springView.callFresh();
        RefreshHeader header = (RefreshHeader) page.springView.getHeader();
        assertEquals("正在刷新", header.headerTitle.getText().toString());
        CourseListProvider list = flatList(page, before);
        UiWait.settle();

        // After the refresh the classify is back to 全部 and courseId is empty, while the price sort
        // stays, ascending.
        assertEquals("全部", page.filterText.getText().toString());
        assertEquals("", page.courseId);
        assertEquals("价格", page.sortText.getText().toString());
        assertTrue(list.getItemCount() > 1);
        for (int i = 1; i < list.getItemCount(); i++) {
            assertTrue(list.getData(i - 1).getPrice() <= list.getData(i).getPrice());
        }
        // The header went back.
        assertEquals("下拉刷新", header.headerTitle.getText().toString());
        // Once the list is in, the header text and the hidden progress bar show the header was
        // reset.
        assertEquals(View.GONE, header.headerProgressbar.getVisibility());
    }

    @Test
    public void enteringACourseResetsSortAndClassify() {
        YSMainActivity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        CourseSelectionFragment page = open(activity);
        backHome(activity);
        activity.selectTab(1, "course3");
        UiWait.settle();
        page.sortPopup.getContentView().findViewById(R.id.item_popularity).performClick();
        UiWait.settle();
        Object before = page.recyclerView.getAdapter();

        // The event alone must reset both popups' choices, so the list returns to the grouped
        // default with sortType "1".
        EventBus.getDefault().post(new CourseListRefreshEvent());
        UiWait.until("the default list", () -> page.recyclerView.getAdapter() != before);

        assertEquals("综合", page.sortText.getText().toString());
        assertEquals("全部", page.filterText.getText().toString());
        assertEquals("1", page.sortType);
        assertEquals(Arrays.asList("游学神州", "硬笔练习", "听写朗读", "毛笔技法", "国画美术"), groups(page));
    }

    @Test
    public void theCartCountIsTheNumberOfGoods() {
        CourseSelectionFragment page = new CourseSelectionFragment();
        // The fragment is built without an activity because only the string count is exercised;
        // cartCount is zeroed before each call so neither result depends on the other.
        page.cartCount = 0;
        // Counts the key's occurrences: two objects give 2, an empty array gives 0.
        assertEquals(2, page.countOccurrences("[{\"goodsUrl\":\"a\"},{\"goodsUrl\":\"b\"}]", "goodsUrl"));
        page.cartCount = 0;
        assertEquals(0, page.countOccurrences("[]", "goodsUrl"));
    }
}
