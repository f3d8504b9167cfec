/*
 * Opens the about screen and clicks its entries. The two document rows must start the web page
 * activity with a title and a backend address, feedback must start the feedback screen, and
 * contact must show one confirm popup holding the contact number. Each test first waits until the
 * activity's info field is set. find and texts search the window's decor view recursively, because
 * the popup is not reachable through the activity's content ids. The eye-shield test turns the
 * setting on before opening, and tearDown turns it off so other tests see the default.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.ui.system.webview.YSAgentWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.AppSettings;
import app.config.AppConstants;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J23 (about): the terms and privacy pages, feedback, and the school's contact number in a popup
 * (tinted when the eye-shield setting is on).
 */
@RunWith(BackendTestRunner.class)
public class YSAsRegardsActivityTest {

    @After
    public void tearDown() {
        // Reset so that later tests open screens with eye-shield off.
        AppSettings.getInstance().setEyeshield(false);
    }

    static YSAsRegardsActivity open() {
        return Robolectric.buildActivity(YSAsRegardsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSAsRegardsActivity.class)).setup().get();
    }

    /**
     * Depth-first and pre-order: root first, then each child's subtree in child order, so matches
     * come back in layout order. A leaf view yields at most itself.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Collects the text of every TextView under root, including subclasses such as Button.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView t : find(root, TextView.class)) {
            texts.add(t.getText().toString());
        }
        return texts;
    }

    @Test
    public void pagesFeedbackAndContact() {
        YSAsRegardsActivity activity = open();
        assertEquals("关于", activity.getTitleText());
        UiWait.until("the school", () -> activity.info != null);

        activity.findViewById(R.id.serviceAgreement).performClick();
        // getNextStartedActivity consumes intents in the order they were started, so each click is
        // checked against its own intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(YSAgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("服务条款", web.getStringExtra("title"));
        assertEquals(BackendTestRunner.backend.url() + AppConstants.policyPagePath, web.getStringExtra("url"));
        activity.findViewById(R.id.privacyProtocolButton).performClick();
        web = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私协议", web.getStringExtra("title"));
        assertEquals(BackendTestRunner.backend.url() + AppConstants.protocolPagePath, web.getStringExtra("url"));

        activity.findViewById(R.id.feedbackButton).performClick();
        assertEquals(YSUserFeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.contactButton).performClick();
        // Runs pending main-thread work so the popup is attached before the tree is searched.
        UiWait.idle();
        List<ConfirmPopupView> popups = find(activity.getWindow().getDecorView(), ConfirmPopupView.class);
        assertEquals(1, popups.size());
        List<String> texts = texts(popups.get(0));
        // The whole list is the failure message, so a miss shows every text that was found.
        assertTrue(texts.toString(), texts.contains("联系方式"));
        assertTrue(texts.toString(), texts.contains("400-800-1234"));
    }

    @Test
    public void eyeShieldTintsTheContactPopup() {
        AppSettings.getInstance().setEyeshield(true);
        YSAsRegardsActivity activity = open();
        UiWait.until("the school", () -> activity.info != null);
        activity.findViewById(R.id.contactButton).performClick();
        UiWait.idle();
        ConfirmPopupView popup = find(activity.getWindow().getDecorView(), ConfirmPopupView.class).get(0);
        boolean tinted = false;
        // Becomes true if any view in the popup has a plain colour background of that exact value;
        // once true, the OR keeps it true.
        for (View v : find(popup, View.class)) {
            tinted |= v.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) v.getBackground()).getColor() == Color.parseColor("#38B09E34");
        }
        assertNotNull(popup);
        assertTrue("the eye-shield tint is over the popup", tinted);
    }
}
