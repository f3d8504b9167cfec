/*
 * Drives the feedback activity as a user would. It logs in, fills the detail and contact fields,
 * and adds a picture by clicking the add cell and answering the GET_CONTENT request Robolectric
 * recorded. It then submits and checks the record the backend stored. The second test removes the
 * picture again and checks that blank text gives a toast and adds nothing. Native graphics mode
 * makes Bitmap draw and compress for real, so the picked file holds real PNG bytes.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrevan.yxybsf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.common.AppSettings;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * J23 (feedback): text, a photo picked through the add cell, and a contact go to saveUserFeedback,
 * the photo uploaded first; an empty text is refused.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YSUserFeedbackActivityTest {

    /**
     * Resets the process-wide token in both places so the next test starts logged out.
     */
    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
    }

    /**
     * Gets a token for the phone straight from the backend without the SMS flow. It is installed
     * both in the settings and as the token header that API calls send.
     */
    static void loginAs(String phone) {
        String token = BackendTestRunner.backend.login(phone);
        AppSettings.getInstance().setToken(token);
        ApiConfig.getInstance().addHeader("token", token);
    }

    /** A small picture file, as the system picker would hand back. */
    static Uri picture(int colour) throws Exception {
        // The colour is part of the file name, so each colour gets its own cached file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot" + colour + ".png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker the activity opened with this picture. */
    static void pick(Activity activity, Uri uri) {
        // Takes the next recorded start-for-result, the one the click on the add cell caused. It
        // checks that this is a content picker before answering it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Delivers RESULT_OK with the URI as data to the activity's result handling. idle then
        // runs whatever that handling posted.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        UiWait.idle();
    }

    static YSUserFeedbackActivity open() {
        // As the about page opens it.
        return Robolectric.buildActivity(YSUserFeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSUserFeedbackActivity.class)).setup().get();
    }

    @Test
    public void sendsTextPhotoAndContact() throws Exception {
        loginAs("13800000023");
        YSUserFeedbackActivity activity = open();
        assertEquals("意见反馈", activity.getTitleText());
        // Before any pick, the grid holds only the add cell.
        assertEquals(1, activity.photoAdapter.getItemCount());

        activity.detailEdit.setText("视频偶尔卡顿");
        activity.contactEdit.setText("13800000023");
        // While the list is empty, position 0 is the add cell, so this click opens the picker that
        // pick answers.
        activity.photoRecycler.getLayoutManager().findViewByPosition(0).performClick();
        pick(activity, picture(Color.RED));
        assertEquals(1, activity.getPhotos().size());
        // One photo plus the add cell gives two cells.
        assertEquals(2, activity.photoAdapter.getItemCount());

        activity.findViewById(R.id.submitButton).performClick();
        // The activity finishes only after the save succeeds, so polling isFinishing covers both
        // the upload and the save.
        UiWait.until("the feedback to be saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The backend's objects come from outside the sandbox: read them as text.
        List<?> all = BackendTestRunner.backend.store().feedback();
        // The newest entry is last. Its toString is parsed as JSON here, so this step relies on
        // the stored object printing itself as JSON.
        JsonObject fb = JsonParser.parseString(String.valueOf(all.get(all.size() - 1))).getAsJsonObject();
        assertEquals("视频偶尔卡顿", fb.get("feedDetail").getAsString());
        assertEquals("13800000023", fb.get("contactInformation").getAsString());
        assertEquals(1, fb.getAsJsonArray("commonSourceIds").size());
        // One picture gives one source id. A positive id shows the upload returned a real record
        // before the save.
        assertTrue(fb.getAsJsonArray("commonSourceIds").get(0).getAsInt() > 0);
    }

    @Test
    public void photoCanBeRemovedAndEmptyTextIsRefused() throws Exception {
        loginAs("13800000024");
        // Counted first so the last check proves that the refused submit stored nothing, whatever
        // earlier tests added.
        int before = BackendTestRunner.backend.store().feedback().size();
        YSUserFeedbackActivity activity = open();
        activity.photoRecycler.getLayoutManager().findViewByPosition(0).performClick();
        pick(activity, picture(Color.BLUE));
        UiWait.idle();
        // After one pick the photo sits at position 0, ahead of the add cell. Its cleanBtn removes
        // it, leaving the list empty.
        activity.photoRecycler.getLayoutManager().findViewByPosition(0).findViewById(R.id.cleanBtn).performClick();
        assertEquals(0, activity.getPhotos().size());

        // Spaces alone must count as empty text, so the refusal covers whitespace as well as an
        // empty field.
        activity.detailEdit.setText("   ");
        activity.findViewById(R.id.submitButton).performClick();
        UiWait.settle();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendTestRunner.backend.store().feedback().size());
    }
}
