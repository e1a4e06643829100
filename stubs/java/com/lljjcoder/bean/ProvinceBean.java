// Stand-in for CityPickerView 4.x's ProvinceBean: a region's code and name.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String id, name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
