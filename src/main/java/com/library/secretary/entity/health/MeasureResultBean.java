/*
 * Carries one measurement result as three int readings with plain getters and setters; a reading
 * that was never set reads as 0, the Java default for int fields.
 */
package com.library.secretary.entity.health;

public class MeasureResultBean {

    private int ssyData; //收缩压
    private int szyData; //舒张压
    private int xlData; //心率

    public int getSsyData() {
        return ssyData;
    }

    public void setSsyData(int ssyData) {
        this.ssyData = ssyData;
    }

    public int getSzyData() {
        return szyData;
    }

    public void setSzyData(int szyData) {
        this.szyData = szyData;
    }

    public int getXlData() {
        return xlData;
    }

    public void setXlData(int xlData) {
        this.xlData = xlData;
    }
}
