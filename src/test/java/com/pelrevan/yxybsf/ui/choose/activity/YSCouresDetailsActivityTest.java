/*
 * Drives the course detail activity under Robolectric against the test backend. It opens the page
 * with the same extras its launcher sends and waits until courseDetail is loaded before any check.
 * Each test reads the bound views or clicks them, then checks the toast, popup or started intent
 * that follows. Several tests destroy the page and open it again to prove the server kept the
 * change. The controller field holds the latest opened page, so tearDown disposes only that one,
 * and its logout makes each test start signed out unless it calls login first.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.pelrevan.common.utils.DensityUtils;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.login.YSLoginActivity;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.testing.BackendTestRunner;

/**
 * J8: the course detail page shows the course, its 介绍/目录 tabs or a bundle's sub-courses, and
 * runs favourite, add to cart, buy now and free enrol.
 */
@RunWith(BackendTestRunner.class)
public class YSCouresDetailsActivityTest {
    /**
     * Replaced by every call to open, so a test that reopens the page must destroy the old
     * controller first, or that earlier activity is never paused and destroyed.
     */
    private ActivityController<YSCouresDetailsActivity> controller;

    /**
     * Builds and fully starts the activity, then blocks until the asynchronous detail request has
     * filled courseDetail, so callers can assert on the bound views at once; these tests pass type
     * "1" for single courses and "2" for bundles.
     */
    private YSCouresDetailsActivity open(String courseId, String title, String type) throws Exception {
        // the intent YSCouresDetailsActivity.start sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSCouresDetailsActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("title", title);
        intent.putExtra("courseType", type);
        controller = Robolectric.buildActivity(YSCouresDetailsActivity.class, intent).setup();
        final YSCouresDetailsActivity activity = controller.get();
        waitFor("the detail", () -> activity.courseDetail != null);
        return activity;
    }

    @After
    public void tearDown() {
        // Null when a test failed before reaching open, in which case there is nothing to tear
        // down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the session so a login made in one test does not carry into the next.
        logout();
    }

    private static String textOf(YSCouresDetailsActivity a, int id) {
        // Every id passed here must belong to a TextView, or the cast throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paidCourse_detailCatalogueFavouriteCartAndBuy() throws Exception {
        login("13900000081");
        final YSCouresDetailsActivity a = open("1002", "行书进阶", "1");
        assertEquals("行书进阶", textOf(a, R.id.nameText));
        assertEquals("行书进阶", a.getTitleView().getText().toString());
        // Prices show a space after the sign and two decimals, so 199 reads "¥ 199.00"; the old
        // price uses the same format.
        assertEquals("¥ 199.00", textOf(a, R.id.priceText));
        assertEquals("¥ 299.00", textOf(a, R.id.oldpriceText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_add_to_cart).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_buy_now).getVisibility());
        // A paid course offers cart and purchase, so the study button stays hidden; the free
        // course test checks the reverse.
        assertEquals(View.GONE, a.findViewById(R.id.btn_study_now).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.htmlView_container).getVisibility());

        // 目录: one directory header and its three wares
        waitFor("the catalogue", () -> a.adapter != null);
        // The tab is clicked only once the adapter exists, because before that the catalogue has
        // nothing to show.
        text(a, "目录").performClick();
        idle();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The two tabs swap the HTML introduction and the list: one is visible, the other gone.
        assertEquals(View.GONE, a.findViewById(R.id.htmlView_container).getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());

        a.findViewById(R.id.favourite).performClick();
        // The label changes only after the server answers, so the test polls instead of checking
        // right after the click.
        waitFor("收藏", () -> "已收藏".equals(textOf(a, R.id.favourite_text)));

        a.findViewById(R.id.btn_add_to_cart).performClick();
        waitFor("the cart toast", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.btn_buy_now).performClick();
        ShadowActivity shadow = shadowOf(a);
        // Buy now may start the cart page only after a request, so the test waits until an intent
        // is queued before taking it.
        waitFor("the cart page", () -> shadow.peekNextStartedActivity() != null);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BackendTestRunner.backend.url() + "/pay/#/shopping", web.getStringExtra("url"));

        // opened again, the page reads the favourite and the cart from the server
        controller.pause().stop().destroy();
        // A fresh page holds no state from the first one, so both values checked below can only
        // have come from the server.
        final YSCouresDetailsActivity again = open("1002", "行书进阶", "1");
        assertEquals("已收藏", textOf(again, R.id.favourite_text));
        assertTrue(again.courseDetail.isIsInCart());
    }

    @Test
    public void freeCourse_enrolThenEnterTheStudyCentre() throws Exception {
        login("13900000082");
        final YSCouresDetailsActivity a = open("1004", "唐诗朗读", "1");
        // A free course shows the free label and a single study button in place of the cart
        // button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.freeText).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_study_now).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_add_to_cart).getVisibility());

        a.findViewById(R.id.btn_study_now).performClick();
        waitFor("the enrol confirm", () -> find(a, ConfirmPopupView.class) != null);
        ConfirmPopupView confirm = find(a, ConfirmPopupView.class);
        // Enrolment is announced by a confirm popup; confirming it starts the course list and
        // finishes the detail page.
        assertNotNull(text(confirm, "报名成功,进入学习中心"));
        text(confirm, "确定").performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(YSCourseListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // now paid: the button enters the study centre
        controller.pause().stop().destroy();
        final YSCouresDetailsActivity again = open("1004", "唐诗朗读", "1");
        // Once enrolled, the same button reads 进入学习 and opens the course list directly, with no
        // popup.
        assertEquals("进入学习", textOf(again, R.id.btn_study_now));
        again.findViewById(R.id.btn_study_now).performClick();
        assertEquals(YSCourseListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheButtonsOpenLoginAndALoginReloads() throws Exception {
        // No login here, so the favourite click starts the login page for a result instead of
        // calling the server.
        final YSCouresDetailsActivity a = open("1002", "行书进阶", "1");
        a.findViewById(R.id.favourite).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(YSLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("NoHome", login.intent.getStringExtra("loginType"));
        // The same request code, written in hex, as the courseware page's login request of 200;
        // the login result comes back under it.
        assertEquals(0xC8, login.requestCode);

        login("13900000083");
        // Cleared so the wait below can only pass if the login result makes the page fetch the
        // detail again.
        a.courseDetail = null;
        // Hands an OK result for the login intent back to the page, as if the user had just signed
        // in.
        shadowOf(a).receiveResult(login.intent, android.app.Activity.RESULT_OK, null);
        waitFor("the reload", () -> a.courseDetail != null);
    }

    @Test
    public void bundle_listsItsSubCoursesWithoutTheBottomBar() throws Exception {
        final YSCouresDetailsActivity a = open("1081042", "游学神州", "2");
        // A bundle, type "2", hides the whole bottom bar and lists its sub-courses instead.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_bar).getVisibility());
        int subs = a.courseDetail.getCourseSubList().size();
        assertTrue(subs > 0);
        // The tab label carries the count, so a bundle of three sub-courses reads "明细(3)".
        assertNotNull(text(a, "明细(" + subs + ")"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(subs, list.getAdapter().getItemCount());
    }

    @Test
    public void bundleWithoutDetailHtmlStillListsItsSubCourses() throws Exception {
        // The backend leaves "detail" out of the getCourseDetail response, so the bundle has no
        // HTML introduction, yet its sub-course list and tab must still appear.
        BackendTestRunner.backend.leaveOut("/api/course/getCourseDetail", "detail");
        final YSCouresDetailsActivity a = open("1081042", "游学神州", "2");
        // Lets work queued after the detail arrives finish before the checks.
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.bottom_bar).getVisibility());
        assertNotNull(text(a, "明细(" + a.courseDetail.getCourseSubList().size() + ")"));
    }

    @Test
    public void aDirectoryWithoutWaresIsSizedAsItsHeaderAlone() throws Exception {
        BackendTestRunner.backend.leaveOut("/api/course/getWaresByCourseId", "courseWares");
        final YSCouresDetailsActivity a = open("1002", "行书进阶", "1");
        waitFor("the catalogue", () -> a.adapter != null);
        // The list height is set explicitly in pixels from its rows, so the expectation goes
        // through dpToPx and holds at any screen density.
        idle();
        // one directory: 28 dp for it and 28 dp for its header
        assertEquals(DensityUtils.dpToPx(a, 56), a.recyclerView.getLayoutParams().height);
    }

    @Test
    public void shareNeedsNoLogin() throws Exception {
        final YSCouresDetailsActivity a = open("1002", "行书进阶", "1");
        // Without login the uid parameter carries no value, and the share link is still built.
        assertEquals(BackendTestRunner.backend.url() + "/pages/wap/info.html?cid=1002&uid=", a.shareUrl);
        a.findViewById(R.id.forward).performClick();
        idle();
        // The share popup opens without asking the user to log in.
        assertNotNull(find(a, com.pelrevan.yxybsf.util.share.CommonSharePop.class));
    }

    /** Lays the list out tall enough for every row and returns the row holding this text. */
    private static View row(RecyclerView list, String text) {
        // RecyclerView creates child views only for rows inside its bounds; 1080 px wide and up to
        // 20000 px tall lays out every row these lists hold, so any row can be found by its text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // Searches only laid-out children and returns null when no row holds the text, in which
        // case the caller's click throws NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void catalogueRowsOpenByAuditionLoginPurchaseAndType() throws Exception {
        YSCouresDetailsActivity a = open("1002", "行书进阶", "1");
        waitFor("the catalogue", () -> a.adapter != null);
        text(a, "目录").performClick();
        idle();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // an audition ware plays whatever the login: the video page
        row(list, "行书概说").performClick();
        // Each click starts an activity at once, and getNextStartedActivity removes it from the
        // queue, so the next check sees only the following click's intent.
        assertEquals(YSVideoCourseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // not bought: the courseware detail page, even for a document
        row(list, "行书字帖").performClick();
        Intent ware = shadowOf(a).getNextStartedActivity();
        assertEquals(YSCoursewareDetailsActivity.class.getName(), ware.getComponent().getClassName());
        // The ware page receives the ware id and its title as extras.
        assertEquals("100203", ware.getStringExtra("courseWareId"));
        assertEquals("行书字帖", ware.getStringExtra("title"));
        // Destroyed here because the next open replaces controller and tearDown would reach only
        // the new page.
        controller.pause().stop().destroy();

        // bought (a free course, enrolled): video to the video page, document to the viewer
        login("13900000084");
        final YSCouresDetailsActivity mine = open("1004", "唐诗朗读", "1");
        // Enrols this user in the free course so its wares count as bought.
        mine.findViewById(R.id.btn_study_now).performClick();
        // The popup appears once enrolment has succeeded; it is not confirmed, and the page is
        // destroyed and reopened instead.
        waitFor("the enrol confirm", () -> find(mine, ConfirmPopupView.class) != null);
        controller.pause().stop().destroy();
        final YSCouresDetailsActivity paid = open("1004", "唐诗朗读", "1");
        waitFor("the catalogue", () -> paid.adapter != null);
        text(paid, "目录").performClick();
        idle();
        list = paid.findViewById(R.id.recycler_view);
        // A bought course shows each ware's length; this video reads "03:00".
        assertEquals("03:00", ((TextView) row(list, "静夜思").findViewById(R.id.tv_time)).getText().toString());
        row(list, "静夜思").performClick();
        assertEquals(YSVideoCourseActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        row(list, "诗词讲义").performClick();
        // Once the course is bought, a document ware opens the viewer directly instead of the
        // courseware detail page.
        assertEquals(YSDocActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subCoursePriceIsTheMarketPriceAtTheBundleDiscount() throws Exception {
        final YSCouresDetailsActivity a = open("1081042", "游学神州", "2");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        String name = a.courseDetail.getCourseSubList().get(0).getCourseName();
        int market = a.courseDetail.getCourseSubList().get(0).getMarketPrice();
        View first = row(list, name);
        TextView now = first.findViewById(R.id.tv_now_price);
        TextView old = first.findViewById(R.id.tv_price);
        // Worked case: for a market price of 10000 the now price is 39900 × 10000 / 59900 / 100 =
        // 66.611…, which "%.2f" makes "66.61" and the row shows as "¥ 66.61"; the old price 10000
        // / 100.0 shows as "¥ 100.0", because Double.valueOf drops the trailing zeros "%.2f"
        // wrote.
        assertEquals("¥ " + Double.valueOf(String.format("%.2f", 1.0 * 39900 * market / 59900 / 100)), now.getText().toString());
        assertEquals("¥ " + Double.valueOf(String.format("%.2f", market / 100.0)), old.getText().toString());
        // The market price must be drawn struck through.
        assertTrue((old.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        first.performClick();
        Intent sub = shadowOf(a).getNextStartedActivity();
        // A sub-course row opens another detail page for it as a single course, type "1", titled
        // with its name.
        assertEquals(YSCouresDetailsActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("1", sub.getStringExtra("courseType"));
        assertEquals(name, sub.getStringExtra("title"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void subCoursePricesShowOnADeviceWithADecimalComma() throws Exception {
        // Confirms the locale took effect: the default format on this device writes a decimal
        // comma.
        assertEquals("1,50", String.format("%.2f", 1.5));
        final YSCouresDetailsActivity a = open("1081042", "游学神州", "2");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        int market = a.courseDetail.getCourseSubList().get(0).getMarketPrice();
        View first = row(list, a.courseDetail.getCourseSubList().get(0).getCourseName());
        TextView now = first.findViewById(R.id.tv_now_price);
        TextView old = first.findViewById(R.id.tv_price);
        // The expectation is formatted with Locale.US because Double.valueOf cannot parse "1,50";
        // the row must still show a point, as in "¥ 66.61", on this device.
        assertEquals("¥ " + Double.valueOf(String.format(Locale.US, "%.2f", 1.0 * 39900 * market / 59900 / 100)), now.getText().toString());
        assertEquals("¥ " + Double.valueOf(String.format(Locale.US, "%.2f", market / 100.0)), old.getText().toString());
    }
}
