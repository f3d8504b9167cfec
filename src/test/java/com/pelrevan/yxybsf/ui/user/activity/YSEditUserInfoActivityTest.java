/*
 * Logs in and puts the fetched user into UserManager, then opens the profile editor and picks a
 * generated photo. It waits until the user's headPortrait becomes an uploaded path. That path must
 * come back from the server, be served as an image, and be loaded into the avatar view, with no
 * loading popup left visible. A second test writes one ProgressRequestBody twice and expects the
 * full bytes both times. Native graphics mode gives real Bitmap pixels and PNG encoding, which
 * photo needs. tearDown clears the token, the header and the current user.
 */
package com.pelrevan.yxybsf.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import app.api.ApiClient;
import app.common.AppSettings;
import app.config.UserManager;
import app.net.ApiConfig;
import app.testing.BackendTestRunner;
import app.testing.UiWait;
import app.upload.ProgressRequestBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * J18: the profile page shows the user; a new avatar is picked, compressed, uploaded (with a
 * progress dialog) and saved as the user's headPortrait.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YSEditUserInfoActivityTest {

    @After
    public void tearDown() {
        AppSettings.getInstance().setToken("");
        ApiConfig.getInstance().removeHeader("token");
        UserManager.setCurrentUser(null);
    }

    @Test
    public void uploadsAndSavesANewAvatar() throws Exception {
        YSUserFeedbackActivityTest.loginAs("13800000018");
        // The user centre has fetched the user before it opens this page.
        UserManager.setCurrentUser(ApiClient.getInstance().getApiService().getUserInfo().blockingFirst().getData());

        YSEditUserInfoActivity activity = Robolectric.buildActivity(YSEditUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YSEditUserInfoActivity.class)).setup().get();
        assertEquals("编辑资料", activity.getTitleText());
        // The login name field shows the phone number used for login.
        assertEquals("13800000018", activity.loginNameText.getText().toString());

        activity.avatarLayout.performClick();
        // pick feeds the photo's Uri back as if the user had chosen it in a picker.
        YSUserFeedbackActivityTest.pick(activity, photo());
        // String.valueOf turns a null headPortrait into the text "null", which fails startsWith
        // instead of throwing while the wait polls.
        UiWait.until("the new avatar to be saved", () -> UserManager.getCurrentUser() != null
                && String.valueOf(UserManager.getCurrentUser().getHeadPortrait()).startsWith("/uploads/"));
        // Lets the remaining work, such as closing the dialog and loading the image, run before
        // the checks.
        UiWait.settle();

        String path = UserManager.getCurrentUser().getHeadPortrait();
        assertTrue(path, path.startsWith("/uploads/"));
        // A fresh fetch from the server must hold the same path, so the change was saved remotely,
        // not only in UserManager.
        assertEquals(path, ApiClient.getInstance().getApiService().getUserInfo().blockingFirst().getData().getHeadPortrait());
        // The uploaded picture is served back.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendTestRunner.backend.url() + path).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("image/"));
        c.disconnect();
        // The progress dialog is gone.
        assertEquals(0, count((ViewGroup) activity.getWindow().getDecorView(), LoadingPopupView.class));
        // The new avatar is loaded from the server into the round image.
        UiWait.until("the avatar image", () -> activity.avatarImage.getDrawable() != null);
    }

    @Test
    public void anUploadSentAgainWritesTheFileToTheNewConnection() throws Exception {
        // The HTTP client writes the same body once more when it retries or follows a redirect.
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create("avatar bytes", MediaType.parse("image/png")), null);
        for (int attempt = 1; attempt <= 2; attempt++) {
            ByteArrayOutputStream connection = new ByteArrayOutputStream();
            BufferedSink sink = Okio.buffer(Okio.sink(connection));
            body.writeTo(sink);
            sink.flush();
            assertEquals("attempt " + attempt, "avatar bytes", connection.toString("UTF-8"));
        }
    }

    /** An 800x600 photo of noise: its crop is well over the 50 KB that is sent uncompressed. */
    static Uri photo() throws Exception {
        // 800 × 600 gives 480,000 pixels. Each is opaque (alpha 0xff) with a random 24-bit colour.
        // Seed 1 makes the same image on every run, and noise barely compresses in PNG.
        int[] pixels = new int[800 * 600];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        // The same cache file name is used on every call, so each call overwrites the last photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Counts the visible matches below group, not group itself. It recurses into every child
     * group, hidden or not, so a visible popup inside a hidden parent still counts.
     */
    static int count(ViewGroup group, Class<?> type) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child) && child.getVisibility() == View.VISIBLE) {
                n++;
            }
            if (child instanceof ViewGroup) {
                n += count((ViewGroup) child, type);
            }
        }
        return n;
    }
}
