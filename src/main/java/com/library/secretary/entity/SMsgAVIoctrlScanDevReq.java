/*
 * A public-field request of four values; reserved stays null until an array is assigned.
 */
package com.library.secretary.entity;

public class SMsgAVIoctrlScanDevReq {
    public int channel;
    public int action;
    public int duration;
    public char[] reserved;
}
