/*
 * Serves a 300,000-byte payload from a local HttpServer, starts ApkUtils.downLoad on it and
 * collects the progress events that a registered Progress subscriber receives through RxBus. After
 * polling until the latest event reaches 100 percent or 10 seconds pass, the test checks that
 * event's URL and file, that more than two events came and that percent never fell. The finally
 * block unregisters the subscriber and stops the server.
 */
package com.example.xsl.corelibrary.utils;

import android.app.Application;
import android.os.Looper;

import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.notify.ProgressInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkUtilsTest {

    public static class Progress {
        /**
         * Filled in arrival order by onEvent; the test reads the last element as the latest
         * progress.
         */
        final List<ProgressInfo> infos = new ArrayList<>();

        @RxBusEvent("下载进度通知")
        public void onEvent(EventBase event) {
            infos.add((ProgressInfo) event.getData());
        }
    }

    @Test
    public void reportsProgressAndTheFinishedFile() throws Exception {
        byte[] apk = new byte[300_000];
        // Multiplying by 31 gives varying bytes, so a chunk written at the wrong offset would fail
        // the byte comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port, which is read back through server.getAddress()
        // when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Thirty writes of 10,000 bytes each; flushing every one lets the client receive
                // the body in parts, so more than two progress events can fire.
                for (int i = 0; i < apk.length; i += 10_000) {
                    out.write(apk, i, Math.min(10_000, apk.length - i));
                    out.flush();
                }
            }
        });
        server.start();
        Progress progress = new Progress();
        RxBus.getInstance().register(progress);
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/app.apk";
            ApkUtils.downLoad(RuntimeEnvironment.getApplication(), "2.0", url);
            long end = System.currentTimeMillis() + 10_000;
            while ((progress.infos.isEmpty() || progress.infos.get(progress.infos.size() - 1).getPercent() < 100)
                    && System.currentTimeMillis() < end) {
                // Runs tasks queued on the Robolectric main looper so events posted there can
                // reach the subscriber while the download runs.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            ProgressInfo last = progress.infos.get(progress.infos.size() - 1);
            assertEquals(100, (int) last.getPercent());
            assertEquals(url, last.getUrl());
            assertArrayEquals(apk, Files.readAllBytes(new File(last.getFilePath()).toPath()));
            assertTrue(progress.infos.size() > 2);
            for (int i = 1; i < progress.infos.size(); i++) {
                assertTrue(progress.infos.get(i).getPercent() >= progress.infos.get(i - 1).getPercent());
            }
        } finally {
            RxBus.getInstance().unRegister(progress);
            server.stop(0);
        }
    }
}
