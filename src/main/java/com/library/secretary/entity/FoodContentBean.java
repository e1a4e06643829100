/*
 * Groups a date string with a list of ContentBean lines, each giving a type, a name, an int number
 * and a double money amount. Both classes are filled through their constructors, and their
 * no-argument versions leave fields null or zero.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class FoodContentBean implements Serializable {
    private String date;
    private List<ContentBean> content;

    public FoodContentBean() {
    }

    public FoodContentBean(String date, List<ContentBean> content) {
        this.date = date;
        // The list reference is stored as given, not copied, so later changes to the caller's list
        // show through getContent.
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String type;
        private String name;
        private int number;
        private double money;

        public ContentBean() {
        }

        public ContentBean(String type, String name, int number, double money) {
            this.type = type;
            this.name = name;
            this.number = number;
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public double getMoney() {
            return money;
        }
    }
}
