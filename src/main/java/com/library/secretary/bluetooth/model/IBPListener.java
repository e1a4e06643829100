package com.library.secretary.bluetooth.model;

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

/**
 * Callbacks for device events. Set-date, battery and date replies are called directly by method name.
 * Data, result and error events are matched on the implementing class by parameter type, so each
 * of those event classes should appear in only one method.
 */
public interface IBPListener {

    void onConnected(ConnectEvent event);

    void onReceiveData(ReceiveDataEvent event);

    void onReceiveResult(ReceiveResultEvent event);

    void onReceiveError(ReceiveErrorEvent event);

    void onShutdown(ShutdownEvent event);

    void onStart(StartEvent event);

    void onStop(StopEvent event);

    void onSetDate(SetDateEvent event);

    void onQueryBattery(QueryBatteryEvent event);

    void onQueryDate(QueryDateEvent event);
}
