/*
 * A plain holder of one swipe button's settings, with a getter and setter for each. Nothing is
 * validated or copied.
 */
package com.library.secretary.View.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: its title, text size and colour, background and width.
 */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    /**
     * Title size defaults to 16. Title colour and width start at 0, and title and background at
     * null, until set.
     */
    private int titleSize = 16;
    private int titleColor;
    private Drawable background;
    /**
     * Stored as given. The unit is whatever the code reading getWidth applies.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
