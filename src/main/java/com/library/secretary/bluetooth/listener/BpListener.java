/*
 * Implements IBPListener by printing each received event's outcome or values to standard output,
 * without keeping any state. Sphygmomanometer calls onSetDate, onQueryBattery and onQueryDate by
 * name. It reaches the data, result and error handlers by reflecting over this class's declared
 * one-argument methods, and here each of those takes a distinct event type, so each such event
 * runs exactly one handler.
 */
package com.library.secretary.bluetooth.listener;

import com.library.secretary.bluetooth.event.ConnectEvent;
import com.library.secretary.bluetooth.event.QueryBatteryEvent;
import com.library.secretary.bluetooth.event.QueryDateEvent;
import com.library.secretary.bluetooth.event.ReceiveDataEvent;
import com.library.secretary.bluetooth.event.ReceiveErrorEvent;
import com.library.secretary.bluetooth.event.ReceiveResultEvent;
import com.library.secretary.bluetooth.event.SetDateEvent;
import com.library.secretary.bluetooth.event.ShutdownEvent;
import com.library.secretary.bluetooth.event.StartEvent;
import com.library.secretary.bluetooth.event.StopEvent;
import com.library.secretary.bluetooth.model.IBPListener;

public class BpListener implements IBPListener {

    @Override
    public void onConnected(ConnectEvent event) {
        System.out.println("连接是否成功:" + event.isSuccess());
    }

    @Override
    public void onReceiveData(ReceiveDataEvent event) {
        // Prints 0 when the payload was not six bytes, since the event then never sets p.
        System.out.println("实时压力值:" + event.getP());
    }

    @Override
    public void onReceiveResult(ReceiveResultEvent event) {
        // A result whose payload is not thirteen bytes prints a null date and zero readings.
        System.out.println("日期:" + event.getDate() + "  收缩压:" + event.getSys() + "    舒张压：" + event.getDia() + "    脉搏:" + event.getPul());
    }

    @Override
    public void onReceiveError(ReceiveErrorEvent event) {
        // Prints null when the error payload was not a single byte.
        System.out.println("接收到错误信息:" + event.getErrorEnum());
    }

    @Override
    public void onShutdown(ShutdownEvent event) {
        System.out.println("关机是否正确:" + event.isSuccess());
    }

    @Override
    public void onStart(StartEvent event) {
        System.out.println("是否开始测量:" + event.isSuccess());
    }

    @Override
    public void onStop(StopEvent event) {
        System.out.println("是否停止测量:" + event.isSuccess());
    }

    @Override
    public void onSetDate(SetDateEvent event) {
        System.out.println("日期设置是否成功:" + event.isSuccess());
    }

    @Override
    public void onQueryBattery(QueryBatteryEvent event) {
        System.out.println("剩余电量：" + event.getBattery());
    }

    @Override
    public void onQueryDate(QueryDateEvent event) {
        System.out.println("日期：" + event.getDate());
    }
}
