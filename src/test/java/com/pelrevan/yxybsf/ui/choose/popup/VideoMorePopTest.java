/*
 * Opens the video page for ware 100101 as a signed-in user and works the player's "more" popup.
 * The favourite toggle is checked twice: through the drawable resource of the popup's icon, and
 * through the server flag that favourite reads via ApiClient. Reopening the popup shows whether it
 * reads back the stored state. The share item replaces the popup with CommonSharePop, whose
 * copy-link entry puts the courseware page URL on the clipboard. tearDown destroys the page if one
 * was built and logs out.
 */
package com.pelrevan.yxybsf.ui.choose.popup;

import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.find;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.idle;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.login;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.logout;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.text;
import static com.pelrevan.yxybsf.ui.choose.CourseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.response.CourseWareInfoResponse;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;
import com.pelrevan.yxybsf.util.share.CommonSharePop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api.ApiClient;
import app.testing.BackendTestRunner;

/**
 * The video page's "more" popup favourites the courseware it shows (the flag it displays) and
 * shares the courseware page at the server.
 */
@RunWith(BackendTestRunner.class)
public class VideoMorePopTest {
    /**
     * Null until the test builds the page; tearDown then skips the lifecycle calls.
     */
    private ActivityController<YSVideoCourseActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        logout();
    }

    private static boolean favourite(String wareId) {
        // Blocks on the first response, so the favourite state comes from the server rather than
        // from the popup.
        CourseWareInfoResponse info = ApiClient.getInstance().getApiService().getCourseWareInfo(wareId).blockingFirst().getData();
        return info.isIsFavorite();
    }

    private static int icon(android.widget.ImageView view) {
        // Compares the resource id the drawable was inflated from; this only works when the icon
        // was set from a resource.
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteTogglesTheCoursewareAndShareOpensTheSheet() throws Exception {
        login("13900000141");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSVideoCourseActivity.class);
        intent.putExtra("courseWareId", "100101");
        intent.putExtra("courseId", "1001");
        controller = Robolectric.buildActivity(YSVideoCourseActivity.class, intent).setup();
        final YSVideoCourseActivity a = controller.get();
        waitFor("the courseware", () -> a.courseWare != null);
        // The user of this test starts with the courseware not favoured, so the first tap must
        // switch it on.
        assertFalse(favourite("100101"));

        a.player.getMoreButton().performClick();
        idle();
        VideoMorePop pop = find(a, VideoMorePop.class);
        assertNotNull(pop);
        final android.widget.ImageView icon = pop.findViewById(R.id.iv_collection);
        pop.findViewById(R.id.ll_collection).performClick();
        // The icon changes only after the request returns, so the test polls instead of checking
        // once.
        waitFor("the icon on", () -> icon(icon) == R.mipmap.icon_favorite_on);
        assertTrue(favourite("100101"));
        // Opened again, the popup shows the favourite and the tap cancels it.
        pop.dismiss();
        idle();
        a.player.getMoreButton().performClick();
        idle();
        pop = find(a, VideoMorePop.class);
        final android.widget.ImageView again = pop.findViewById(R.id.iv_collection);
        assertEquals(R.mipmap.icon_favorite_on, icon(again));
        pop.findViewById(R.id.ll_collection).performClick();
        waitFor("the icon off", () -> icon(again) == R.mipmap.icon_favorite_off);
        assertFalse(favourite("100101"));

        pop.findViewById(R.id.ll_share).performClick();
        idle();
        CommonSharePop sheet = find(a, CommonSharePop.class);
        assertNotNull(sheet);
        // Opening the share sheet dismisses the more popup.
        assertTrue(find(a, VideoMorePop.class) == null);
        // the link is the courseware page at the server
        ((android.view.View) text(sheet, "复制链接").getParent()).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The link is built from the course id as cid and the courseware id as rid.
        assertEquals(BackendTestRunner.backend.url() + "/pages/wap/ware.html?cid=1001&rid=100101", clipboard.getText().toString());
    }
}
