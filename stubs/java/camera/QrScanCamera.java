// Stand-in for the phone camera with its QR decoder (a device): no preview. The card held up to it is
// the text given to hold(), or else the system property "camera.card"; open() hands its code to the
// callback on the main thread, once.
package camera;

import android.os.Handler;
import android.os.Looper;

public final class QrScanCamera {
    public interface Callback {
        void onDecoded(String text);
    }

    private static volatile String card;
    private static volatile Callback callback;

    private QrScanCamera() {
    }

    /** Holds a card up to the camera; an open scanner reads it at once. */
    public static void hold(String text) {
        card = text;
        deliver();
    }

    public static void open(Callback cb) {
        callback = cb;
        if (card == null) card = System.getProperty("camera.card");
        deliver();
    }

    public static void close() {
        callback = null;
    }

    private static void deliver() {
        final Callback cb = callback;
        final String text = card;
        if (cb == null || text == null || text.isEmpty()) return;
        callback = null;
        card = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onDecoded(text);
            }
        });
    }
}
