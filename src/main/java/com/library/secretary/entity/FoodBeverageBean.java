/*
 * Holds chenghu, name, money and balance strings, set once through the four-argument constructor;
 * the no-argument constructor leaves all four null, and no setters exist to change them
 * afterwards.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class FoodBeverageBean implements Serializable {
    private String chenghu;
    private String name;
    private String money;
    private String balance;

    public FoodBeverageBean() {
    }

    public FoodBeverageBean(String chenghu, String name, String money, String balance) {
        this.chenghu = chenghu;
        this.name = name;
        this.money = money;
        this.balance = balance;
    }

    public String getChenghu() {
        return chenghu;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getBalance() {
        return balance;
    }
}
