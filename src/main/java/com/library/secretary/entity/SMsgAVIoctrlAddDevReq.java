/*
 * Holds a channel and one device's id and name; SDeviceInfo needs an enclosing instance.
 */
package com.library.secretary.entity;

public class SMsgAVIoctrlAddDevReq {
    public int channel;
    public SDeviceInfo dev;

    public class SDeviceInfo {
        public int id;
        public String name;
    }
}
