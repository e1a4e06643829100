/*
 * Keeps four public fields that callers access directly, with no getters, setters or checks.
 */
package com.library.secretary.entity;

public class HomeServiceModel {

    public int serviceBg;

    public String serviceTitle;

    public String servicePrice;

    public String serviceDescribe;
}
