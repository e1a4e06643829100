/*
 * Read-only summary of measurements: total, normal and abnormal counts and a list of recent
 * entries, each pairing an integer value with the key of its exam data item.
 */
package com.library.secretary.entity.health;

import java.io.Serializable;
import java.util.List;

public class DeviceMessureData implements Serializable {
    /**
     * The three counts are independent fields; the class does not check that normal plus abnormal
     * equals the total.
     */
    private int totalNum;
    private int normalNum;
    private int abNormalNum;
    /**
     * Null when absent; the list is returned as held.
     */
    private List<RecentlyDatasBean> recentlyDatas;

    public int getTotalNum() {
        return totalNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getAbNormalNum() {
        return abNormalNum;
    }

    public List<RecentlyDatasBean> getRecentlyDatas() {
        return recentlyDatas;
    }

    public static class RecentlyDatasBean implements Serializable {
        private RecentlyDatasBean.ExamDataItemBean examDataItem;
        private int value;

        public RecentlyDatasBean.ExamDataItemBean getExamDataItem() {
            return examDataItem;
        }

        public int getValue() {
            return value;
        }

        public static class ExamDataItemBean implements Serializable {
            private int pkExamDataItem;

            public int getPkExamDataItem() {
                return pkExamDataItem;
            }
        }
    }
}
