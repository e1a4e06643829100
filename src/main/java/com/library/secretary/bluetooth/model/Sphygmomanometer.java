/*
 * Drives a blood pressure monitor through a BTClient and turns its replies into events for a
 * single IBPListener. Each command method writes a fixed byte frame, except setDate, which builds
 * its frame from the given time. Replies come back through callback, which parses them into Data
 * and branches on the flag byte. Blood-pressure replies become events chosen by sub-flag and are
 * delivered by reflection, while set-date, battery and date replies call the listener directly.
 * Set the listener before replies arrive, because callback discards events while it is null.
 */
package com.library.secretary.bluetooth.model;

import android.util.Log;

import com.library.secretary.bluetooth.BTClient;
import com.library.secretary.bluetooth.event.QueryBatteryEvent;
import com.library.secretary.bluetooth.event.QueryDateEvent;
import com.library.secretary.bluetooth.event.SetDateEvent;
import com.library.secretary.bluetooth.struct.BPSFlagEnum;
import com.library.secretary.bluetooth.struct.Data;
import com.library.secretary.bluetooth.struct.FlagEnum;
import com.library.secretary.bluetooth.struct.QuerySFlagEnum;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class Sphygmomanometer {

    private BTClient client;

    /**
     * Receives every event built in callback; it may be null, in which case events are discarded.
     */
    private IBPListener ibpListener;

    public IBPListener getIbpListener() {
        return ibpListener;
    }

    public void setIbpListener(IBPListener ibpListener) {
        this.ibpListener = ibpListener;
    }

    // 连接
    private static final byte[] connectCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x03, 0x01, 0x01, 0x00, 0x01};

    // 开始测量
    private static final byte[] startMessureCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x03, 0x01, 0x02, 0x00, 0x02};

    // 停止测量
    private static final byte[] endMessureCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x03, 0x01, 0x03, 0x00, 0x03};

    // 关机
    private static final byte[] shutdownCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x03, 0x01, 0x04, 0x00, 0x02};

    // 查询命令（标志、日期、信息）
    private static final byte[] queryFlagCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x08, 0x04, 0x01, 0x00, 0x02};
    private static final byte[] queryDateCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x08, 0x04, 0x02, 0x00, 0x02};
    private static final byte[] queryInfoCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x08, 0x04, 0x03, 0x00, 0x02};
    // 查询电量
    private static final byte[] queryBatteryCmd = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x08, 0x04, 0x04, 0x00, 0x02};

    public Sphygmomanometer(BTClient client) {
        this.client = client;
    }

    /**
     * 连接
     */
    public void connect() {
        // The device's answer is not read here; it arrives later as a frame passed to callback.
        this.client.sendmsg(connectCmd);
    }

    /**
     * 开始测量
     */
    public void startMessure() {
        this.client.sendmsg(startMessureCmd);
    }

    /**
     * 停止测量
     */
    public void endMessure() {
        this.client.sendmsg(endMessureCmd);
    }

    /**
     * 关机
     */
    public void shutdown() {
        this.client.sendmsg(shutdownCmd);
    }

    /**
     * 设置日期
     *
     * @param date 要设置的日期
     */
    public void setDate(Date date) {
        Calendar d = Calendar.getInstance();
        d.setTime(date);

        // The year is stored in one byte as an offset from 2000, and the month is Calendar's
        // zero-based value, the same layout QueryDateEvent reads back.
        byte[] setdate = new byte[]{(byte) 0xcc, (byte) 0x80, 0x02, 0x08, 0x03, 0x02, (byte) (d.get(Calendar.YEAR) - 2000), (byte) d.get(Calendar.MONTH), (byte) d.get(Calendar.DAY_OF_MONTH),
                (byte) d.get(Calendar.HOUR_OF_DAY), (byte) d.get(Calendar.MINUTE), (byte) d.get(Calendar.SECOND), 0x02};
        this.client.sendmsg(setdate);
    }

    /**
     * 查询日期
     */
    public void queryDate() {
        this.client.sendmsg(queryDateCmd);
    }

    /**
     * 查询电量
     */
    public void queryBattery() {
        this.client.sendmsg(queryBatteryCmd);
    }

    public void callback(byte[] bytes) {
        Log.d(this.getClass().getName(), "开始回调:" + Arrays.toString(bytes));
        Data data;
        try {
            // A frame that Data cannot parse is logged and ignored, so no listener method runs for
            // it.
            data = new Data(bytes);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "数据解析错误:" + Arrays.toString(bytes));
            return;
        }
        byte f = data.getFlag();
        byte sf = data.getSflag();
        if (FlagEnum.BLOOD_PRESSURE.getFlag() == f) {
            // 判断过程数据（测量结果，实时数据，错误信息）
            BPSFlagEnum bpsf = BPSFlagEnum.getSFlag(sf);
            // Sub-flags with no BPSFlagEnum entry are ignored.
            if (bpsf == null) {
                return;
            }
            // 生成事件类
            Class<?> clazz = bpsf.getEventClass();
            try {
                // The event class must have a public constructor taking Data; if it is missing,
                // the call throws, and the catch below only prints the error.
                Object e = clazz.getConstructor(Data.class).newInstance(data);
                // 按参数类型反射调用监听器中对应的方法
                if (this.getIbpListener() != null)
                    for (Method m : this.getIbpListener().getClass().getDeclaredMethods()) {
                        if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == clazz) {
                            m.invoke(this.getIbpListener(), e);
                        }
                    }

            } catch (Exception e) {
                // Failures from construction or invocation are printed and swallowed, so callback
                // never throws for them.
                e.printStackTrace();
            }
        } else if (FlagEnum.SET_DATE.getFlag() == f) {
            // SetDateEvent is built only when a listener is present.
            if (this.getIbpListener() != null) {
                SetDateEvent e = new SetDateEvent(data);
                this.getIbpListener().onSetDate(e);
            }
        } else if (FlagEnum.QUERY.getFlag() == f) {
            if (this.getIbpListener() != null) {
                // The battery and date replies are handled here. Other query sub-flags are dropped.
                if (data.getSflag() == QuerySFlagEnum.DUMP_ENERGY.getCode()) {
                    QueryBatteryEvent e = new QueryBatteryEvent(data);
                    this.getIbpListener().onQueryBattery(e);
                } else if (data.getSflag() == QuerySFlagEnum.DATE.getCode()) {
                    QueryDateEvent e = new QueryDateEvent(data);
                    this.getIbpListener().onQueryDate(e);
                }
            }
        }

    }
}
