// Stand-in for the Baidu Map SDK's internal background executor.
package com.baidu.platform.comapi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i {
    private static ExecutorService executor;

    public static synchronized ExecutorService b() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        return executor;
    }
}
