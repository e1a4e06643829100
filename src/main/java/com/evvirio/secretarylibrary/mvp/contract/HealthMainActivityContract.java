/*
 * getData takes a long id and is answered with MemberByPersonal entries. The report, more-report
 * and latest-exam requests take pkMember as a String. Reports come back through separate
 * first-page and more callbacks, and the latest exam arrives as a list of ExamHealthData rather
 * than a single object.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ExamHealthData;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;

import java.util.List;

public interface HealthMainActivityContract {

    interface Model {

    }

    interface View extends BaseIView {
        /** 
         * 参数返回
          * @param result 
         */
        void backData(List<MemberByPersonal> result);

        /**
         * 返回健康报告
         * 
         * @param result
         */
        void backReportList(List<HealthMain> result);

        /**
         * 返回更多健康报告
         * 
         * @param result
         */
        void backReportListMore(List<HealthMain> result);

        /**
         * 返回获取最近一次体检信息
         * @param result
         */
        void backLatestExamDataByPkMember(List<ExamHealthData> result);
    }

    /**
     * The member id type differs between calls: getData takes a long, while the other requests
     * take a String. A caller holding one form has to convert it before switching calls.
     */
    interface Presenter {
        /**
         * 初始化默认参数
         *
         */
        void getData(long id);

        /**
         * 查询健康报告
         * 
         * @param pkMember
         */
        void getReportList(String pkMember);

        /**
         * 查询更多健康报告
         * 
         * @param pkMember
         */
        void getReportListMore(String pkMember);

        /**
         * 获取最近一次体检数据
         * 
         * @param pkMember
         */
        void getLatestExamDataByPkMember(String pkMember);
    }
}
