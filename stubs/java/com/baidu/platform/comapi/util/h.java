// Stand-in for the Baidu Map SDK's internal handler: messages go to a(Message).
package com.baidu.platform.comapi.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class h extends Handler {
    public h(Looper looper) {
        super(looper);
    }

    public abstract void a(Message msg);

    @Override
    public void handleMessage(Message msg) {
        a(msg);
    }
}
