/*
 * One sleep-chart point stored as three public ints with no accessors.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class SleepModel implements Serializable{

    public int type;//0.清醒，1.浅睡，2.深度睡眠
	public int hour;
	public int high;
}
