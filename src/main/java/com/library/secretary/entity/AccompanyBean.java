/*
 * Serializable record of one item's display data: count, current and old price, title and remark
 * as strings, plus an int icon, each with a getter and setter.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class AccompanyBean implements Serializable {
    private String num;
    /**
     * Prices are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String oldprice;
    private String title;
    private String rmk;
    /**
     * The only primitive field, so it reads 0 rather than null when unset.
     */
    private int icon;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
