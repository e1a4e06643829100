package com.evvirio.sdmzapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: launches the app from its launcher activity under Robolectric, prints
 * the screen and saves a screenshot, then takes commands on standard input as the stand-in for a
 * finger on the screen. Not a test: `mvn -q test-compile exec:java@start` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // hosts that the code names (community, OSS, sensor server) reach the backend stand-in
        stub.server.HostFront.start(443, true);
        stub.server.HostFront.start(80, false);
        // the manifest has two launcher entries: the phone app's and the kiosk's
        String name = System.getProperty("launcher.activity", "");
        // the device: a common phone, or the kiosk's landscape big screen
        RuntimeEnvironment.setQualifiers(name.endsWith("RiZhaoMainActivity") ? "w1280dp-h720dp-land-mdpi" : "w360dp-h640dp-port-xhdpi");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, name.isEmpty() ? "com.library.secretary.activity.SplashActivity" : name);
        launch(intent);
        dump();
        shot();
        if (!Boolean.getBoolean("launcher.interactive")) {
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.println("commands: dump | shot | click ID-or-text | type ID text | wait MS | back | card NUMBER | scan TEXT | quit");
        while ((line = in.readLine()) != null) {
            String[] cmd = line.trim().split("\\s+", 3);
            try {
                switch (cmd[0]) {
                    case "quit":
                        return;
                    case "dump":
                        dump();
                        break;
                    case "shot":
                        shot();
                        break;
                    case "click":
                        View v = find(line.trim().substring(6).trim());
                        if (v == null) {
                            System.out.println("no such view");
                        } else {
                            v.performClick();
                            settle();
                            dump();
                        }
                        break;
                    case "type":
                        View e = find(cmd[1]);
                        if (e instanceof EditText) {
                            ((EditText) e).setText(cmd.length > 2 ? cmd[2] : "");
                        } else {
                            System.out.println("no such field");
                        }
                        break;
                    case "wait":
                        // real time passes for the network, and the app's clock with it
                        long end = System.currentTimeMillis() + Long.parseLong(cmd[1]);
                        while (System.currentTimeMillis() < end) {
                            Thread.sleep(50);
                            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                            settle();
                        }
                        dump();
                        break;
                    case "card":
                        stub.device.CardReader.put(cmd[1]);
                        settle();
                        dump();
                        break;
                    case "scan":
                        camera.QrScanCamera.hold(cmd[1]);
                        break;
                    case "back":
                        top().onBackPressed();
                        settle();
                        dump();
                        break;
                    default:
                        if (!cmd[0].isEmpty()) {
                            System.out.println("unknown command");
                        }
                }
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }

    private void launch(Intent intent) {
        stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
        settle();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper and opens what the app started, as the system would. */
    private void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            if (next == null || next.getComponent() == null) {
                if (stack.isEmpty()) {
                    System.out.println("(the app has closed)");
                }
                return;
            }
            // extras cross to the new screen through a Parcel, as on the platform
            Parcel parcel = Parcel.obtain();
            next.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            launch(Intent.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private View find(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() <= 0 ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void dump() {
        if (stack.isEmpty()) {
            return;
        }
        System.out.println("== " + top().getClass().getName());
        for (View root : roots()) {
            dump(root, "");
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            sb.append(" #").append(id);
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        sb.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        for (View root : roots()) {
            if (root != decor) {
                canvas.save();
                canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, (bmp.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, top().getClass().getSimpleName() + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getPath());
    }
}
