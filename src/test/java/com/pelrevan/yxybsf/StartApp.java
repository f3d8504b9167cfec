package com.pelrevan.yxybsf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelrevan.yxybsf.ui.YSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.testing.BackendTestRunner;
import app.testing.UiWait;

/**
 * The start command (see README): the stand-in backend, then the app under Robolectric from its
 * manifest (YSApplication, then the launcher activity), with the settings pointing at the
 * stand-in; writes a picture of the first screen to target/start-screen.png. Not a test: Surefire
 * runs it only when it is asked for by name.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(YSMainActivity.class).setup().get();
        // Ten rounds let startup requests answer and the work they post run before the screen is
        // drawn.
        for (int i = 0; i < 10; i++) {
            UiWait.settle();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720x1280, the size of the bitmap, so
        // the whole screen is drawn into it.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("First screen: " + out.getAbsolutePath() + " (backend " + BackendTestRunner.backend.url() + ")");
    }
}
