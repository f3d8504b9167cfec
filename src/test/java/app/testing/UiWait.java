package app.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waiting for the stand-in backend: requests run on background threads and hand their answers to
 * the main looper, so a test runs the looper until what it waits for has happened.
 */
public final class UiWait {
    private UiWait() {
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (at most 10 s). */
    public static void until(String what, BooleanSupplier done) {
        // Wall-clock limit of 10 s, because answers come from real background threads, not the
        // looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle before the first check, so answers already queued count.
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // The sleep gives background threads time to post their answers.
            pause(20);
        }
    }

    /**
     * Runs the main looper, its clock moving on for the refresh header's animations, until the
     * layout is in the state (at most 10 s).
     */
    public static void reach(RefreshLayout layout, RefreshState state) {
        long end = System.currentTimeMillis() + 10000;
        while (layout.getState() != state) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the refresh state " + state + ", at " + layout.getState());
            }
            pause(20);
            // Each round moves the looper clock 100 ms so animations and delayed posts run; idle
            // alone does not advance time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets answers that may still be on their way arrive, then runs them. */
    public static void settle() {
        // Five rounds of a 60 ms sleep and an idle, about 300 ms in all. An answer slower than
        // that is missed.
        for (int i = 0; i < 5; i++) {
            pause(60);
            idle();
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
