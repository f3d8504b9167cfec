/*
 * Opens the video page for a ware of course 1001, taps its comment bar and drives the
 * YSCommentPopup it shows. Text goes in through send, which fills the YSCommentSendPopup showing
 * at the time and taps send. list measures and lays out the popup's RecyclerView at 1080 by up to
 * 4000 px before each lookup, so rows for the current data are bound and text can find them. The
 * first test sets UserManager's current user so the user's own rows show a delete icon; tearDown
 * clears it, destroys the page and logs out.
 */
package com.pelrevan.yxybsf.ui.choose.popup;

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

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.choose.activity.YSVideoCourseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.config.UserManager;
import app.testing.BackendTestRunner;

/**
 * J11: the comment sheet of the video page lists a courseware's comments; a comment and a reply are
 * posted, praised and deleted; empty text is refused.
 */
@RunWith(BackendTestRunner.class)
public class YSCommentPopupTest {
    /**
     * Set by openComments; tearDown only drives the lifecycle when a page was built.
     */
    private ActivityController<YSVideoCourseActivity> controller;

    @After
    public void tearDown() {
        // Cleared so one test's user does not decide the delete icons seen in the next.
        UserManager.setCurrentUser(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        logout();
    }

    private static RecyclerView list(YSCommentPopup popup) {
        RecyclerView list = popup.findViewById(R.id.recyclerView);
        // Width is fixed at 1080 and height capped at 4000; without an explicit layout the list
        // holds no child views and text finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Opens the video page of a ware of course 1001, as YSVideoCourseActivity.launch does, and taps its comment bar. */
    private YSCommentPopup openComments(String courseWareId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YSVideoCourseActivity.class);
        intent.putExtra("courseWareId", courseWareId);
        intent.putExtra("courseId", "1001");
        controller = Robolectric.buildActivity(YSVideoCourseActivity.class, intent).setup();
        final YSVideoCourseActivity a = controller.get();
        waitFor("the courseware", () -> a.courseWare != null);
        // idle runs the posted work of the click so that find sees the popup.
        a.findViewById(R.id.comment_layout).performClick();
        idle();
        return find(a, YSCommentPopup.class);
    }

    /** Types the text into the send sheet that is showing and taps 发送. */
    private static void send(YSVideoCourseActivity a, String content) {
        YSCommentSendPopup sheet = find(a, YSCommentSendPopup.class);
        // Fails with a clear message when no send sheet is showing, instead of a null pointer
        // further on.
        assertNotNull("the send sheet", sheet);
        ((EditText) sheet.findViewById(R.id.et_content)).setText(content);
        sheet.findViewById(R.id.tv_send).performClick();
        idle();
    }

    @Test
    public void commentReplyPraiseDeleteAndEmptyTextRefused() throws Exception {
        login("13900000111");
        // the signed-in user, as the user centre loads it: own comments get a delete icon
        UserManager.setCurrentUser(ApiClient.getInstance().getApiService().getUserInfo().blockingFirst().getData());
        final YSCommentPopup popup = openComments("100102");
        final YSVideoCourseActivity a = controller.get();
        assertNotNull(popup);
        // Ware 100102 starts without comments, so the empty view is shown first.
        waitFor("the empty list", () -> popup.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        popup.findViewById(R.id.text).performClick();
        idle();
        // Whitespace-only text is refused with a toast, and the sheet stays open for a second try.
        send(a, "   ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertNotNull("an empty text keeps the sheet", find(a, YSCommentSendPopup.class));
        send(a, "横要写得平稳");
        // A sent comment closes the sheet.
        assertNull(find(a, YSCommentSendPopup.class));
        waitFor("the comment", () -> text(list(popup), "横要写得平稳") != null);
        assertEquals(View.GONE, popup.findViewById(R.id.ll_empty).getVisibility());

        // reply to it: shown under it, in the reply block
        ViewGroup row = (ViewGroup) text(list(popup), "横要写得平稳").getParent().getParent();
        row.findViewById(R.id.img_reply).performClick();
        idle();
        send(a, "谢谢老师");
        waitFor("the reply", () -> text(list(popup), "谢谢老师") != null);

        // praise the comment
        row = (ViewGroup) text(list(popup), "横要写得平稳").getParent().getParent();
        // The count reads "(0)" before the praise and "(1)" after it.
        assertEquals("(0)", ((android.widget.TextView) row.findViewById(R.id.praiseCount)).getText().toString());
        row.findViewById(R.id.img_praise).performClick();
        waitFor("the praise", () -> text(list(popup), "(1)") != null);

        // delete the own reply, then the comment
        ViewGroup reply = (ViewGroup) text(list(popup), "谢谢老师").getParent().getParent();
        // The reply shows a delete icon because the current user set above wrote it.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.img_delete).getVisibility());
        reply.findViewById(R.id.img_delete).performClick();
        waitFor("the reply gone", () -> text(list(popup), "谢谢老师") == null);
        row = (ViewGroup) text(list(popup), "横要写得平稳").getParent().getParent();
        row.findViewById(R.id.img_delete).performClick();
        waitFor("the comment gone", () -> text(list(popup), "横要写得平稳") == null);
        // Deleting the last comment brings back the empty view.
        assertTrue(popup.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReloadWithoutAListEmptiesTheSheet() throws Exception {
        login("13900000112");
        // A different ware and user, so comments from the first test do not show here.
        final YSCommentPopup popup = openComments("100104");
        final YSVideoCourseActivity a = controller.get();
        popup.findViewById(R.id.text).performClick();
        idle();
        send(a, "独体字要写得端正");
        waitFor("the comment", () -> text(list(popup), "独体字要写得端正") != null);

        // the praise reloads the sheet, and the server sends no list
        BackendTestRunner.backend.leaveOut("/api/common/listCommentWithPage", "list");
        ((ViewGroup) text(list(popup), "独体字要写得端正").getParent().getParent()).findViewById(R.id.img_praise).performClick();
        waitFor("the empty sheet", () -> popup.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
