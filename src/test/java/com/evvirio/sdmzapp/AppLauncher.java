package com.evvirio.sdmzapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.library.secretary.application.MyApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.Function;
import org.robolectric.util.TempDirectory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import stub.device.BpMeter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as a device does it: launches the app from its launcher activity under Robolectric,
 * prints the screen and saves a screenshot, then takes commands on standard input as the stand-in for a finger on
 * the screen and for the system (activities, services, permissions, pushes, the paired meter, the microphone).
 * Not a test: the README's start command runs it.
 */
@RunWith(AppLauncher.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the app is made when start() has given it its storage
@LazyApplication(LazyApplication.LazyLoad.ON)
// BaseUrlSettingActivity instrumented: its System.exit reaches ExitInterceptor
@Config(shadows = RecordingMediaRecorder.class, instrumentedPackages = "com.evvirio.secretarylibrary.aty.BaseUrlSettingActivity")
public class AppLauncher {
    /**
     * Robolectric's runner, with System.exit in instrumented classes ending the app's process, not the JVM; each run
     * (a process of the app) in a sandbox of its own, its classes loaded afresh.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().build());
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass(Host.class).build();
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ExitInterceptor());
            return all;
        }
    }

    /** System.exit throws ProcessEnd, which the launcher takes as the process ending. */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (theClass, value, params) -> {
                throw new ProcessEnd();
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", type);
        }

        static void exit(int status) {
            throw new ProcessEnd();
        }
    }

    static class ProcessEnd extends RuntimeException {
    }

    /** What outlives a process of the app (loaded outside the sandboxes): the input, the app's storage, the alarms it set. */
    public static class Host {
        public static final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        public static TempDirectory storage;
        public static final List<String> alarms = new ArrayList<>();
        public static boolean ended;
    }

    /** An activity on the stack: its controller, the request code it was started for (-1: none), where it is in its life. */
    private static class Screenful {
        final ActivityController<? extends Activity> c;
        final int requestCode;
        boolean resumed, stopped;

        Screenful(ActivityController<? extends Activity> c, int requestCode) {
            this.c = c;
            this.requestCode = requestCode;
        }
    }

    /** The host of a fragment that no screen of the app hosts (the circle's entry). */
    public static class FragmentHost extends AppCompatActivity {
        static Fragment next;
        Fragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            fragment = next;
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }

    private Application app;
    private final List<Screenful> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /** A request to an app outside (camera, gallery) that waits for `picture` or `back`. */
    private Screenful asker;
    private Intent outside;
    private int outsideCode;
    private ShadowActivity.PermissionsRequest answered;
    private boolean deny, closed;
    private int toasts, startId;
    private long downTime;

    public static void main(String[] args) {
        org.junit.runner.Result result;
        do {
            // a run for each process of the app, until one ends by quit or the input's end
            Host.ended = false;
            result = JUnitCore.runClasses(AppLauncher.class);
            for (org.junit.runner.notification.Failure f : result.getFailures()) {
                System.out.println(f.getTrace());
            }
        } while (Host.ended && result.wasSuccessful());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        boolean anew = Host.storage != null;
        if (!anew) {
            // hosts that the code names (community, OSS, sensor server) reach the backend stand-in (the first
            // process's, which serves on for the later ones)
            stub.server.HostFront.start(443, true);
            stub.server.HostFront.start(80, false);
            Host.storage = RuntimeEnvironment.getTempDirectory();
        }
        // the app's storage is the first process's
        RuntimeEnvironment.setTempDirectory(Host.storage);
        app = RuntimeEnvironment.getApplication();
        // the manifest has two launcher entries: the phone app's and the kiosk's
        String name = System.getProperty("launcher.activity", "");
        // the device: a common phone, or the kiosk's landscape big screen
        RuntimeEnvironment.setQualifiers(name.endsWith("RiZhaoMainActivity") ? "w1280dp-h720dp-land-mdpi" : "w360dp-h640dp-port-xhdpi");
        device();
        if (!anew) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, name.isEmpty() ? "com.library.secretary.activity.SplashActivity" : name);
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // the alarms that the process before set start this one
        for (String alarm : Host.alarms) {
            app.startActivity(Intent.parseUri(alarm, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        Host.alarms.clear();
        settle();
        dump();
        shot();
        if (!Boolean.getBoolean("launcher.interactive")) {
            return;
        }
        String line;
        if (!anew) {
            System.out.println("commands: see the README's Start section");
        }
        while ((line = Host.in.readLine()) != null) {
            String[] cmd = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(cmd[0].length()).trim();
            try {
                if ("quit".equals(cmd[0])) {
                    return;
                }
                if (command(cmd, rest)) {
                    settle();
                    dump();
                }
            } catch (ProcessEnd e) {
                end();
                return;
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
        }
    }

    /** The phone's own devices: permissions the user allows, the microphone, the paired blood-pressure meter. */
    private void device() throws Exception {
        shadowOf(app).grantPermissions(requested());
        // the phone's position (the Baidu location stand-in reads it), unless the command line gives one
        if (System.getProperty("baidu.location") == null) {
            System.setProperty("baidu.location", "39.9151,116.4039");
        }
        // the microphone hears a tone (a recorder writes it to its file), the storage is mounted
        ShadowAudioRecord.setSource(new stub.device.Microphone());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // at /sdcard, the path the app names (made where missing)
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(Paths.get("/sdcard")));
        // the network is up, background data allowed, on the Wi-Fi named first in tutk.wifi (else HomeWifi)
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setBackgroundDataSetting(true);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        WifiInfo network = ShadowWifiInfo.newInstance();
        shadowOf(network).setSSID(System.getProperty("tutk.wifi", "HomeWifi").split(",")[0].trim());
        shadowOf(network).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(network);
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        shadowOf(a).setEnabled(true);
        BluetoothDevice meterDevice = a.getRemoteDevice("00:15:83:00:12:34");
        shadowOf(meterDevice).setName("RBP-9000");
        shadowOf(a).setBondedDevices(Collections.singleton(meterDevice));
        BpMeter.serve(meterDevice.getAddress());
        // the phone's media store, and its own apps that answer what the app asks of the system
        Robolectric.setupContentProvider(stub.device.MediaProvider.class, MediaStore.AUTHORITY);
        outsideApp("com.android.camera2/.CameraActivity", null, null, MediaStore.ACTION_IMAGE_CAPTURE);
        outsideApp("com.android.gallery3d/.PickActivity", null, "image/*", Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT);
        outsideApp("com.android.gallery3d/.PickActivity", "content", null, Intent.ACTION_PICK);
        outsideApp("com.android.gallery3d/.CropActivity", null, "image/*", "com.android.camera.action.CROP");
        outsideApp("com.android.browser/.BrowserActivity", "http", null, Intent.ACTION_VIEW);
        outsideApp("com.android.browser/.BrowserActivity", "https", null, Intent.ACTION_VIEW);
    }

    /** An activity of an app outside this one that takes these actions on this scheme or type. */
    private void outsideApp(String component, String scheme, String type, String... actions) throws Exception {
        ComponentName cn = ComponentName.unflattenFromString(component);
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        if (type != null) {
            filter.addDataType(type);
        }
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(cn);
        pm.addIntentFilterForActivity(cn, filter);
    }

    private String[] requested() throws PackageManager.NameNotFoundException {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    }

    /** Runs one command; true when the screen is to be printed after it. */
    private boolean command(String[] cmd, String rest) throws Exception {
        switch (cmd[0]) {
            case "dump":
                return true;
            case "shot":
                shot();
                return false;
            case "click": {
                // a view by its id or words, a link by its words, else a text that holds them
                View v = Screen.find(roots(), rest, false);
                if (v == null && Screen.tapSpan(roots(), rest)) {
                    return true;
                }
                v = v != null ? v : Screen.find(roots(), rest, true);
                report(v == null ? "no such view" : Screen.tap(Screen.under(v)));
                return v != null;
            }
            case "longclick": {
                View v = find(rest);
                if (v != null) {
                    report(Screen.longTap(v));
                }
                return v != null;
            }
            case "row": {
                View v = find(cmd[1]);
                if (v != null) {
                    report(Screen.select(v, cmd[2]));
                }
                return v != null;
            }
            case "select":
            case "page": {
                View v = cmd.length > 2 ? find(cmd[1]) : null;
                if (cmd.length < 3) {
                    // a choice by its text: a tap on it
                    v = find(rest);
                    if (v != null) {
                        report(Screen.tap(v));
                    }
                } else if (v != null) {
                    report(Screen.select(v, cmd[2]));
                }
                return v != null;
            }
            case "press":
            case "release": {
                View v = find(rest);
                if (v != null) {
                    if ("press".equals(cmd[0])) {
                        downTime = SystemClock.uptimeMillis();
                    }
                    Screen.touch(v, "press".equals(cmd[0]) ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, downTime);
                }
                return v != null;
            }
            case "type": {
                View e = find(cmd[1]);
                if (e instanceof EditText) {
                    ((EditText) e).setText(cmd.length > 2 ? cmd[2] : "");
                } else if (e != null) {
                    System.out.println("not a text field");
                }
                return false;
            }
            case "enter": {
                // the keyboard's action key (search, done…) in a field
                View e = find(rest);
                if (e instanceof TextView) {
                    int action = ((TextView) e).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                    ((TextView) e).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                }
                return e != null;
            }
            case "wait":
                // real time passes for the network, and the app's clock with it
                long end = System.currentTimeMillis() + Long.parseLong(cmd[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                    settle();
                }
                return true;
            case "back":
                back();
                return true;
            case "start":
                app.startActivity(startIntent(rest.split("\\s+")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            case "fragment":
            case "route":
                Object o = ARouter.getInstance().build(cmd[1]).navigation(stack.isEmpty() ? app : top());
                if (o instanceof Fragment) {
                    FragmentHost.next = (Fragment) o;
                    app.startActivity(new Intent(app, FragmentHost.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            case "picture":
                picture(rest);
                return true;
            case "deny":
            case "allow":
                deny = "deny".equals(cmd[0]);
                if (deny) {
                    shadowOf(app).denyPermissions(requested());
                } else {
                    shadowOf(app).grantPermissions(requested());
                }
                return false;
            case "push":
                JPushInterface.pushMessage(app, rest);
                return true;
            case "notify":
                JPushInterface.openNotification(app, rest);
                return true;
            case "call":
                EMClient.getInstance().callManager().receiveCall(app, cmd[1], cmd.length > 2 ? cmd[2] : "video");
                return true;
            case "card":
                stub.device.CardReader.put(cmd[1]);
                return true;
            case "scan":
                camera.QrScanCamera.hold(cmd[1]);
                return false;
            case "js":
                js(rest);
                return true;
            default:
                if (!cmd[0].isEmpty()) {
                    System.out.println("unknown command");
                }
                return false;
        }
    }

    private static void report(String outcome) {
        if (outcome != null) {
            System.out.println(outcome);
        }
    }

    private View find(String key) {
        View v = Screen.find(roots(), key);
        if (v == null) {
            System.out.println("no such view");
        }
        return v;
    }

    /** `start <class> [key=value …]` as `am start -n`: i: int, l: long, b: boolean, else String. */
    private Intent startIntent(String[] args) throws Exception {
        String cls = args[0];
        if (!cls.contains(".")) {
            for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.endsWith("." + cls)) {
                    cls = a.name;
                }
            }
        }
        Intent intent = new Intent().setClassName(app, cls);
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            String v = kv[1];
            if (v.startsWith("i:")) {
                intent.putExtra(kv[0], Integer.parseInt(v.substring(2)));
            } else if (v.startsWith("l:")) {
                intent.putExtra(kv[0], Long.parseLong(v.substring(2)));
            } else if (v.startsWith("b:")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(v.substring(2)));
            } else {
                intent.putExtra(kv[0], v);
            }
        }
        if (cls.equals(com.library.secretary.activity.MainActivity.class.getName()) && !intent.hasExtra("bean")) {
            // the old hub's callers hand it the logged-in user
            intent.putExtra("bean", MyApplication.getUserBean());
        }
        return intent;
    }

    /** The back key goes down and up in the topmost window: a dialog or popup closes, else the activity takes it. */
    private void back() {
        if (outside != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
            return;
        }
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        View w = roots.get(roots.size() - 1);
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The user's choice in the app outside, handed back as the app asked: the camera's shot written to its output
     * (or a thumbnail), the gallery's pictures as media store entries, the crop of the picture given (no path: as it is).
     */
    private void picture(String paths) throws Exception {
        if (outside == null) {
            System.out.println("no camera, gallery or crop app is open");
            return;
        }
        String action = outside.getAction();
        boolean crop = "com.android.camera.action.CROP".equals(action);
        Intent data = new Intent();
        List<Uri> chosen = new ArrayList<>();
        for (String p : paths.isEmpty() ? new String[0] : paths.split("\\s+")) {
            File f = new File(p).getAbsoluteFile();
            chosen.add(crop || MediaStore.ACTION_IMAGE_CAPTURE.equals(action) ? Uri.fromFile(f)
                    : (Uri) app.getContentResolver().call(MediaStore.AUTHORITY_URI, "scan_file", f.getPath(), null).getParcelable(Intent.EXTRA_STREAM));
        }
        if (chosen.isEmpty() && crop) {
            chosen.add(outside.getData());
        }
        if (chosen.isEmpty()) {
            System.out.println("picture <path>: the file chosen");
            return;
        }
        Uri output = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (InputStream in = app.getContentResolver().openInputStream(chosen.get(0));
                 OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : app.getContentResolver().openOutputStream(output)) {
                copy(in, out);
            }
            data.setData(output);
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || outside.getBooleanExtra("return-data", false)) {
            try (InputStream in = app.getContentResolver().openInputStream(chosen.get(0))) {
                data.putExtra("data", BitmapFactory.decodeStream(in));
            }
        } else {
            data.setData(chosen.get(0));
            if (chosen.size() > 1 && outside.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                ClipData clip = ClipData.newRawUri(null, chosen.get(0));
                for (Uri u : chosen.subList(1, chosen.size())) {
                    clip.addItem(new ClipData.Item(u));
                }
                data.setClipData(clip);
            }
        }
        answerOutside(Activity.RESULT_OK, data);
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    private void answerOutside(int resultCode, Intent data) {
        Screenful s = asker;
        int code = outsideCode;
        outside = null;
        asker = null;
        if (stack.contains(s)) {
            toFront(s, code, resultCode, data);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).c.get();
    }

    private List<View> roots() {
        return stack.isEmpty() ? new ArrayList<View>() : Screen.roots(top().getWindow().getDecorView());
    }

    /** Runs what is due on the main looper and does what the system does for what the app asked, until all is done. */
    private void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            if (!permissions() && !startedActivity() && !finished() && !services() && !pagesLoaded() && !slid()) {
                break;
            }
        }
        // the task on top: the app's, or the home screen or an app outside
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = stack.isEmpty() || outside != null ? new ComponentName("com.android.launcher", "Home") : top().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        if (stack.isEmpty() && !closed) {
            System.out.println("(the app has closed)");
        }
        closed = stack.isEmpty();
    }

    /** Finished activities leave; when the top one leaves, the one below gets its result and comes back. */
    private boolean finished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screenful s = stack.get(i);
            if (!s.c.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (s.resumed) {
                s.c.pause();
            }
            stack.remove(i);
            if (wasTop && !stack.isEmpty()) {
                ShadowActivity done = shadowOf(s.c.get());
                toFront(stack.get(stack.size() - 1), s.requestCode, done.getResultCode(), done.getResultIntent());
            }
            if (!s.stopped && (s.resumed || !wasTop)) {
                s.c.stop();
            }
            s.c.destroy();
            return true;
        }
        return false;
    }

    /** The activity comes to the front again: restarted if it was stopped, the result it asked for, resumed. */
    private void toFront(Screenful s, int requestCode, int resultCode, Intent data) {
        if (s.stopped) {
            s.c.restart();
            s.stopped = false;
        }
        if (requestCode >= 0) {
            shadowOf(s.c.get()).internalCallDispatchActivityResult(null, requestCode, resultCode, parcel(data));
        }
        if (!s.resumed) {
            s.c.resume().topActivityResumed(true);
            s.resumed = true;
        }
    }

    /** Opens what the app started, as the system would: within the app, or printed as leaving it. */
    private boolean startedActivity() throws Exception {
        ShadowInstrumentation si = Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
        next.setAccessible(true);
        ShadowActivity.IntentForResult started = (ShadowActivity.IntentForResult) next.invoke(si);
        if (started == null) {
            return false;
        }
        shadowOf(app).clearNextStartedActivities();
        Intent intent = started.intent;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // the permission dialog: answered in permissions()
            return true;
        }
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        if (intent.getComponent() == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r != null && r.activityInfo != null && app.getPackageName().equals(r.activityInfo.packageName)) {
                intent.setClassName(app, r.activityInfo.name);
            }
        }
        ComponentName cn = intent.getComponent();
        Class<? extends Activity> cls = cn == null || !app.getPackageName().equals(cn.getPackageName()) ? null : activityClass(cn.getClassName());
        if (cls == null) {
            System.out.println("intent: " + describe(intent));
            if (started.requestCode >= 0 && !stack.isEmpty()) {
                // the camera or gallery is open over the app until `picture` or `back`
                asker = stack.get(stack.size() - 1);
                outside = intent;
                outsideCode = started.requestCode;
                if (asker.resumed) {
                    asker.c.pause();
                    asker.resumed = false;
                }
                System.out.println("(an app outside is open: picture <path> hands back a picture, back returns)");
            }
            return true;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            clearAbove(-1);
        } else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            int k = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).c.get().getClass() == cls) {
                    k = i;
                }
            }
            boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (k >= 0 && (clearTop || k == stack.size() - 1)) {
                clearAbove(k);
                Screenful s = stack.get(k);
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    // the activity there takes the intent
                    if (s.resumed) {
                        s.c.pause();
                        s.resumed = false;
                    }
                    s.c.newIntent(parcel(intent));
                    toFront(s, -1, 0, null);
                    return true;
                }
                clearAbove(k - 1);
            }
        }
        launch(cls, parcel(intent), started.requestCode);
        return true;
    }

    /** System.exit: the process ends with its activities and services; the alarm it set starts the next run's, Application first. */
    private void end() {
        System.out.println("(the app's process has ended)");
        clearAbove(-1);
        for (ServiceController<? extends Service> s : services.values()) {
            s.destroy();
        }
        services.clear();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a; (a = alarms.getNextScheduledAlarm()) != null; ) {
            Host.alarms.add(shadowOf(a.operation).getSavedIntent().toUri(0));
        }
        Host.ended = true;
    }

    /** The activities above index k finish and leave, topmost first. */
    private void clearAbove(int k) {
        while (stack.size() > k + 1) {
            Screenful s = stack.remove(stack.size() - 1);
            if (s.resumed) {
                s.c.pause();
            }
            if (!s.stopped) {
                s.c.stop();
            }
            s.c.destroy();
        }
    }

    private void launch(Class<? extends Activity> cls, Intent intent, int requestCode) {
        Screenful below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.c.pause();
            below.resumed = false;
        }
        Screenful s = new Screenful(Robolectric.buildActivity(cls, intent), requestCode);
        stack.add(s);
        try {
            s.c.create();
        } catch (RuntimeException e) {
            // the app stopped there: the screen below is back
            stack.remove(s);
            if (below != null) {
                toFront(below, -1, 0, null);
            }
            throw e;
        }
        if (s.c.get().isFinishing()) {
            // finished in onCreate: neither started nor resumed
            return;
        }
        s.c.start().postCreate(null).resume().visible().topActivityResumed(true);
        s.resumed = true;
        if (below != null && !below.stopped) {
            below.c.stop();
            below.stopped = true;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Extras cross to another component through a Parcel, as on the platform. */
    private static Intent parcel(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            sb.append(" type=").append(intent.getType());
        }
        if (intent.getComponent() != null) {
            sb.append(' ').append(intent.getComponent().flattenToShortString());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String k : extras.keySet()) {
                sb.append(' ').append(k).append('=').append(extras.get(k));
            }
        }
        return sb.toString();
    }

    /** A service that the app starts is created and started, and destroyed when stopped, as the system does. */
    private boolean services() {
        boolean any = false;
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService(serviceClass(name), parcel(i)).create();
                services.put(name, s);
            }
            s.withIntent(parcel(i)).startCommand(0, ++startId);
            any = true;
        }
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
            if (s != null) {
                s.destroy();
                any = true;
            }
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                any = true;
            }
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A runtime permission request is answered as the user allowing it (refusing it after `deny`). */
    private boolean permissions() {
        if (stack.isEmpty()) {
            return false;
        }
        Activity a = top();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || r == answered) {
            return false;
        }
        answered = r;
        int[] grants = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(grants, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
        if (!deny) {
            shadowOf(app).grantPermissions(r.requestedPermissions);
        }
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, grants);
        return true;
    }

    /** Pagers that a tab set sliding come to rest, as drawn frames take them. */
    private boolean slid() {
        boolean any = false;
        for (View root : roots()) {
            any |= Screen.slide(root);
        }
        return any;
    }

    /** Robolectric loads no page: the URL a web view loads is printed and its clients hear that it has loaded. */
    private boolean pagesLoaded() {
        boolean any = false;
        for (View root : roots()) {
            any |= pagesLoaded(root);
        }
        return any;
    }

    private boolean pagesLoaded(View v) {
        boolean any = false;
        if (v instanceof WebView) {
            WebView w = (WebView) v;
            ShadowWebView sw = shadowOf(w);
            String url = sw.getLastLoadedUrl();
            if (url == null && sw.getLastLoadDataWithBaseURL() != null) {
                url = String.valueOf(sw.getLastLoadDataWithBaseURL().baseUrl);
            }
            if (url != null && !url.equals(pages.get(w))) {
                pages.put(w, url);
                System.out.println("web: " + url);
                if (w.getWebViewClient() != null) {
                    w.getWebViewClient().onPageStarted(w, url, null);
                    w.getWebViewClient().onPageFinished(w, url);
                }
                if (w.getWebChromeClient() != null) {
                    w.getWebChromeClient().onProgressChanged(w, 100);
                }
                any = true;
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                any |= pagesLoaded(g.getChildAt(i));
            }
        }
        return any;
    }

    /** A page's script calls `name.method(args)`: the @JavascriptInterface method of the object the app gave the shown web view under that name, on the bridge's thread. */
    private void js(String call) throws Exception {
        Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(call);
        if (!m.matches()) {
            System.out.println("js <name>.<method>(<args>)");
            return;
        }
        Object bridge = null;
        for (WebView w : pages.keySet()) {
            if (w.isShown() && roots().contains(w.getRootView()) && shadowOf(w).getJavascriptInterface(m.group(1)) != null) {
                bridge = shadowOf(w).getJavascriptInterface(m.group(1));
            }
        }
        // the arguments: '…' or "…" (a JSON one too), numbers, true/false
        List<String> args = new ArrayList<>();
        Matcher a = Pattern.compile("'([^']*)'|\"([^\"]*)\"|([^,\\s]+)").matcher(m.group(3));
        while (a.find()) {
            args.add(a.group(1) != null ? a.group(1) : a.group(2) != null ? a.group(2) : a.group(3));
        }
        Method method = null;
        for (Method x : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            if (x.getName().equals(m.group(2)) && x.getParameterTypes().length == args.size() && x.isAnnotationPresent(JavascriptInterface.class)) {
                method = x;
            }
        }
        if (method == null) {
            System.out.println("no " + call.substring(0, call.indexOf('(')) + " with " + args.size() + " arguments on the shown web view");
            return;
        }
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            Class<?> t = method.getParameterTypes()[i];
            String v = args.get(i);
            values[i] = t == boolean.class ? Boolean.valueOf(v) : t == int.class ? (int) Double.parseDouble(v)
                    : t == long.class ? (long) Double.parseDouble(v) : t == double.class ? Double.valueOf(v) : v;
        }
        Method target = method;
        Object on = bridge;
        target.setAccessible(true);
        FutureTask<Object> task = new FutureTask<>(() -> target.invoke(on, values));
        Thread bridgeThread = new Thread(task, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        try {
            task.get();
        } catch (ExecutionException e) {
            // the page's script gets the error; the app goes on
            Throwable c = e.getCause();
            (c instanceof InvocationTargetException ? c.getCause() : c).printStackTrace(System.out);
        }
    }

    private void dump() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            return;
        }
        StringBuilder shown = new StringBuilder();
        if (top() instanceof android.support.v4.app.FragmentActivity) {
            for (Fragment f : ((android.support.v4.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown.append(' ').append(f.getClass().getSimpleName());
                }
            }
        }
        System.out.println("== " + top().getClass().getName() + (shown.length() > 0 ? " (fragments:" + shown + ")" : ""));
        List<View> roots = roots();
        for (View root : roots) {
            Screen.dump(root, roots.get(0));
        }
    }

    private void shot() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity a = top();
        String name = a instanceof FragmentHost ? ((FragmentHost) a).fragment.getClass().getName() : a.getClass().getName();
        System.out.println("screenshot: " + Screen.shot(roots(), name).getPath());
    }
}
