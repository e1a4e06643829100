/*
 * Holds one sleep report: an int state, and a DataBean with bed and sleep times, wake, light and
 * deep sleep totals, a grade, a heart rate, leave-bed events and two integer series. Every class
 * is a mutable bean filled by setters and read by getters, with no computation between fields.
 * LeaveBedBean is nested in SleepBean rather than in DataBean, so it is referenced as
 * SleepBean.LeaveBedBean.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class SleepBean implements Serializable{

    /**
     * Zero until set, so an unset state reads the same as an explicit zero.
     */
    private int state;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * The four time values are long while the three totals are int, so a total above
         * 2147483647 cannot be stored and must be narrowed by the caller before setting.
         */
        private long goToBedTime;
        private long leaveBedTime;
        private long asleepTime;
        private long wakeTime;
        private int totalWakeTime;
        private int totalLightSleepTime;
        private int totalDeepSleepTime;
        private int grade;
        private int heartbeatRate;
        /**
         * Stored apart from the leaveBed list; nothing here keeps it equal to leaveBed.size(), so
         * a list of 3 events may sit beside any count.
         */
        private int leaveBedNumbers;
        private List<LeaveBedBean> leaveBed;
        /**
         * Both series are List<Integer>, so elements may be null, and unboxing a null element into
         * an int throws NullPointerException; the lists are stored by reference as passed in.
         */
        private List<Integer> sleepQualityIndex;
        private List<Integer> heartbeatRates;

        public long getGoToBedTime() {
            return goToBedTime;
        }

        public void setGoToBedTime(long goToBedTime) {
            this.goToBedTime = goToBedTime;
        }

        public long getLeaveBedTime() {
            return leaveBedTime;
        }

        public void setLeaveBedTime(long leaveBedTime) {
            this.leaveBedTime = leaveBedTime;
        }

        public long getAsleepTime() {
            return asleepTime;
        }

        public void setAsleepTime(long asleepTime) {
            this.asleepTime = asleepTime;
        }

        public long getWakeTime() {
            return wakeTime;
        }

        public void setWakeTime(long wakeTime) {
            this.wakeTime = wakeTime;
        }

        public int getTotalWakeTime() {
            return totalWakeTime;
        }

        public void setTotalWakeTime(int totalWakeTime) {
            this.totalWakeTime = totalWakeTime;
        }

        public int getTotalLightSleepTime() {
            return totalLightSleepTime;
        }

        public void setTotalLightSleepTime(int totalLightSleepTime) {
            this.totalLightSleepTime = totalLightSleepTime;
        }

        public int getTotalDeepSleepTime() {
            return totalDeepSleepTime;
        }

        public void setTotalDeepSleepTime(int totalDeepSleepTime) {
            this.totalDeepSleepTime = totalDeepSleepTime;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getHeartbeatRate() {
            return heartbeatRate;
        }

        public void setHeartbeatRate(int heartbeatRate) {
            this.heartbeatRate = heartbeatRate;
        }

        public int getLeaveBedNumbers() {
            return leaveBedNumbers;
        }

        public void setLeaveBedNumbers(int leaveBedNumbers) {
            this.leaveBedNumbers = leaveBedNumbers;
        }

        public List<LeaveBedBean> getLeaveBed() {
            return leaveBed;
        }

        public void setLeaveBed(List<LeaveBedBean> leaveBed) {
            this.leaveBed = leaveBed;
        }

        public List<Integer> getSleepQualityIndex() {
            return sleepQualityIndex;
        }

        public void setSleepQualityIndex(List<Integer> sleepQualityIndex) {
            this.sleepQualityIndex = sleepQualityIndex;
        }

        public List<Integer> getHeartbeatRates() {
            return heartbeatRates;
        }

        public void setHeartbeatRates(List<Integer> heartbeatRates) {
            this.heartbeatRates = heartbeatRates;
        }


    }
    /**
     * One leave-bed event as a start value and a total; both are long and independent, and no end
     * value is stored or derived.
     */
    public static class LeaveBedBean implements Serializable{

        private long startTime;
        private long totalTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }
    }
}
