// Stand-in for Broadcom's Cooee Wi-Fi setup: sends nothing; one round of packets takes the packet interval.
package com.broadcom.cooee;

public class Cooee {
    private static int interval = 10;

    public static void SetPacketInterval(int ms) {
        interval = Math.max(1, ms);
    }

    public static int send(String ssid, String password, int ip) {
        try {
            Thread.sleep(interval);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return 0;
    }
}
