package com.library.secretary.multi_image_selector.bean;

import java.io.Serializable;

/**
 * A picture on the device: its file path, name and time taken.
 */
public class Image implements Serializable {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
