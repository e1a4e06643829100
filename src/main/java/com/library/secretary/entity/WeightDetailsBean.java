/*
 * Mutable weight entry that keeps date, weight and result all as strings, so any number parsing or
 * formatting happens outside this class; unset fields are null.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class WeightDetailsBean implements Serializable {
    private String date;
    private String weight;
    private String result;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
