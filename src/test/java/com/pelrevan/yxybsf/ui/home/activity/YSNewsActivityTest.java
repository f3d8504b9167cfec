/*
 * Checks the news list screen: the first load shows six items under the title 资讯. The search panel
 * opens and closes, and an IME search action narrows the list to one match. After a failed refresh
 * or a failed load-more, the refresh layout returns to RefreshState.None and the six items stay.
 */
package com.pelrevan.yxybsf.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelrevan.yxybsf.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J5: the news list screen lists the news under the title 资讯 and searches them.
 */
@RunWith(BackendTestRunner.class)
public class YSNewsActivityTest {

    @Test
    public void listsAndSearchesTheNews() {
        YSNewsActivity activity = Robolectric.buildActivity(YSNewsActivity.class).setup().get();
        // The backend holds exactly six news items for the list.
        UiWait.until("the news", () -> activity.adapter.getItemCount() == 6);
        assertEquals("资讯", activity.getTitleView().getText().toString());

        activity.findViewById(R.id.iv_search_title).performClick();
        assertEquals(View.VISIBLE, activity.searchPanel.getVisibility());
        activity.searchInput.setText("毛笔");
        // Calling onEditorAction with IME_ACTION_SEARCH has the same effect as pressing the
        // keyboard's search key.
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        UiWait.until("the found news", () -> activity.adapter.getItemCount() == 1);
        assertEquals("如何选择第一支毛笔", activity.adapter.getData(0).getTitle());

        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, activity.searchPanel.getVisibility());
    }

    @Test
    public void failedLoadsEndTheirIndicator() {
        YSNewsActivity activity = Robolectric.buildActivity(YSNewsActivity.class).setup().get();
        UiWait.until("the news", () -> activity.adapter.getItemCount() == 6);

        // Only the next request to the list endpoint fails, so the load-more after it needs its
        // own failure set up.
        BackendTestRunner.backend.fail("/api/common/getHomepageList", 1);
        // autoRefresh returns true when it actually starts a refresh.
        assertTrue(activity.refreshLayout.autoRefresh());
        UiWait.reach(activity.refreshLayout, RefreshState.None); // the failed refresh ends
        // The failure must not clear or change the items already shown.
        assertEquals(6, activity.adapter.getItemCount());

        BackendTestRunner.backend.fail("/api/common/getHomepageList", 1);
        assertTrue(activity.refreshLayout.autoLoadMore());
        UiWait.reach(activity.refreshLayout, RefreshState.None); // the failed load-more ends
        assertEquals(6, activity.adapter.getItemCount());
    }
}
