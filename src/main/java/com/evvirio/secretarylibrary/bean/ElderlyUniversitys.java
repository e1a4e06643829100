/*
 * Holds three values, an int, a course name and a background color string, which the only
 * constructor sets together, so every instance starts with all three supplied; the setters let
 * each value change afterwards.
 */
package com.evvirio.secretarylibrary.bean;

public class ElderlyUniversitys {
    private int coursePicture;
    private String courseName;
    private String backgroundColor;

    public ElderlyUniversitys(int coursePicture, String courseName, String backgroundColor) {
        this.coursePicture = coursePicture;
        this.courseName = courseName;
        this.backgroundColor = backgroundColor;
    }

    public int getCoursePicture() {
        return coursePicture;
    }

    public void setCoursePicture(int coursePicture) {
        this.coursePicture = coursePicture;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
