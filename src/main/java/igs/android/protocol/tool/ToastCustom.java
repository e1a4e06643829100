/*
 * Shows one toast at a time when ProtocolBluetooth.getBool_ShowToast() allows it, first cancelling
 * the previous toast and any pending hide task. mToast is the shared current toast that cancel and
 * ToastCancelThread both clear.
 */
package igs.android.protocol.tool;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import igs.android.protocol.bluetooth.ProtocolBluetooth;

public class ToastCustom {

    private static Toast mToast;
    private static Handler mHandler;
    private static ToastCancelThread hideTask;

    public static void showToast(Context context, CharSequence text, int duration) {
        // Default placement is bottom-centre, raised by the 100 dp offset.
        showToast(context, text, duration, Gravity.BOTTOM);
    }

    public static void showToast(Context context, CharSequence text, int duration, int gravity) {
        if (ProtocolBluetooth.getBool_ShowToast()) {
            cancel();
            mToast = Toast.makeText(context, text, duration);
            // Converts 100 dp to pixels with rounding: at density 2.0 that is 200 px, and at 1.5
            // it is 150 px (150.5 truncated).
            float density = context.getResources().getDisplayMetrics().density;
            // Centred toasts get no offset; every gravity is also centred horizontally.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                mToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, (int) (100 * density + 0.5F));
            }
            mToast.show();
        }
    }

    private static void cancel() {
        // Removes a pending hide callback before dropping the references, so it cannot cancel the
        // next toast.
        if (mHandler != null && hideTask != null) {
            mHandler.removeCallbacks(hideTask);
            mHandler = null;
            hideTask = null;
        }
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

    }

    /**
     * When run, cancels whichever toast is current and clears the shared reference.
     */
    static class ToastCancelThread extends Thread {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    }


}
