/*
 * Holds one entry keyed by pkHealthExamDataType, with a long date, two text values and two lists
 * of PictureEntity items. Three constructors fill growing subsets of the fields: type only, type
 * with date and value, or type with date and both values. The picture lists are filled only
 * through their setters.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class HealthBean implements Serializable{


    private int pkHealthExamDataType;

    private long date;

    private String value;
    private String value1;

    private List<PictureEntity> picture;
    private List<PictureEntity> picture1;

    // Sets the exam data type id; all other fields keep their defaults.
    public HealthBean(int pkHealthExamDataType) {
        this.pkHealthExamDataType = pkHealthExamDataType;
    }

    /**
     * Fills all four scalar fields; picture and picture1 stay null, so callers must null-check
     * before iterating them.
     */
    public HealthBean(int pkHealthExamDataType, long date, String value, String value1) {
        this.pkHealthExamDataType = pkHealthExamDataType;
        this.date = date;
        this.value = value;
        this.value1 = value1;
    }

    /**
     * Leaves value1 null, so getValue1 returns null until setValue1 is called.
     */
    public HealthBean(int pkHealthExamDataType, long date, String value) {
        this.pkHealthExamDataType = pkHealthExamDataType;
        this.date = date;
        this.value = value;
    }

    public void setPkHealthExamDataType(int pkHealthExamDataType) {
        this.pkHealthExamDataType = pkHealthExamDataType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setPicture(List<PictureEntity> picture) {
        this.picture = picture;
    }

    public void setPicture1(List<PictureEntity> picture1) {
        this.picture1 = picture1;
    }

    public int getPkHealthExamDataType() {
        return pkHealthExamDataType;
    }

    public long getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    public String getValue1() {
        return value1;
    }

    public List<PictureEntity> getPicture() {
        return picture;
    }

    public List<PictureEntity> getPicture1() {
        return picture1;
    }

    /**
     * Stores one long week with one text value; each list field in HealthBean holds these items.
     */
    public static class PictureEntity implements Serializable{
        private long week;
        private String value;

        /**
         * Takes an int that Java widens into the long field. Every stored week therefore lies
         * within int range, even though getWeek reports it as a long.
         */
        public void setWeek(int week) {
            this.week = week;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getWeek() {
            return week;
        }

        public String getValue() {
            return value;
        }
    }
}
