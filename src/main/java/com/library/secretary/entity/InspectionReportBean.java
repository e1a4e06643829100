/*
 * Read-only health check result: name, advice, status, date and six vital-sign readings, all ten
 * fields as strings with getters only.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class InspectionReportBean implements Serializable {
    private String name;
    private String advice;
    private String status;
    private String date;
    /**
     * Every reading from heartRate to breathingRate is a String, so numeric comparison needs
     * parsing first, and a missing reading is null rather than 0.
     */
    private String heartRate;
    private String oxygen;
    private String temperature;
    private String systolicPressure;
    private String diastolicPressure;
    private String breathingRate;

    public String getName() {
        return name;
    }

    public String getAdvice() {
        return advice;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getOxygen() {
        return oxygen;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getBreathingRate() {
        return breathingRate;
    }
}
