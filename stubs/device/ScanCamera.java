// Stand-in for the phone's camera behind the scan screen (a device that can't run here): it "sees" the
// codes a test or run holds in front of it with holdInFront(text) and, while started, decodes the one in
// front every 500 ms on the main thread, reporting each code once.
package device;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;

public class ScanCamera {

    public interface Callback {
        void onScanned(String text);
    }

    private static final Deque<String> IN_FRONT = new ArrayDeque<>();

    /** Puts a code (the text a QR code holds) in front of the camera. */
    public static synchronized void holdInFront(String text) {
        IN_FRONT.addLast(text);
    }

    private static synchronized String takeInFront() {
        return IN_FRONT.pollFirst();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            String text = takeInFront();
            if (text != null && callback != null) {
                callback.onScanned(text);
            }
            if (running) {
                handler.postDelayed(this, 500);
            }
        }
    };

    /** Opens the camera and starts decoding frames. */
    public void start(Callback callback) {
        this.callback = callback;
        if (!running) {
            running = true;
            handler.postDelayed(frame, 500);
        }
    }

    /** Stops decoding and closes the camera. */
    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }
}
