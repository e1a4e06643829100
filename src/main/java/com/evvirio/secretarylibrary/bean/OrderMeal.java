/*
 * Holds a meal order for one member: the member id, a service price and a list of dish entries.
 * Each entry has a name, count, date, unit price, dish id, dine way and dish type name. Nothing
 * here totals the dishes or ties svcPrice to their prices; all values are stored and returned as
 * given.
 */
package com.evvirio.secretarylibrary.bean;

import java.util.List;

public class OrderMeal {

    private int pkMember;
    /**
     * Prices are double values, so any sums callers make from them follow binary floating-point
     * rounding.
     */
    private double svcPrice;
    /**
     * The getter returns the same list the setter received, and the list stays null until set.
     */
    private List<DishViewsBean> dishViews;

    public int getPkMember() {
        return pkMember;
    }

    public void setPkMember(int pkMember) {
        this.pkMember = pkMember;
    }

    public double getSvcPrice() {
        return svcPrice;
    }

    public void setSvcPrice(double svcPrice) {
        this.svcPrice = svcPrice;
    }

    public List<DishViewsBean> getDishViews() {
        return dishViews;
    }

    public void setDishViews(List<DishViewsBean> dishViews) {
        this.dishViews = dishViews;
    }

    public static class DishViewsBean {

        private String name;
        /**
         * count and price are independent fields; this class computes no line total from them.
         */
        private int count;
        private long date;
        private double price;
        private int pkDish;
        private String dineWay;
        private String dishTypeName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getPkDish() {
            return pkDish;
        }

        public void setPkDish(int pkDish) {
            this.pkDish = pkDish;
        }

        public String getDineWay() {
            return dineWay;
        }

        public void setDineWay(String dineWay) {
            this.dineWay = dineWay;
        }

        public String getDishTypeName() {
            return dishTypeName;
        }

        public void setDishTypeName(String dishTypeName) {
            this.dishTypeName = dishTypeName;
        }
    }
}
