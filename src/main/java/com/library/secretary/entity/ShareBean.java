package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ShareBean implements Serializable {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
