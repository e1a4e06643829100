/*
 * checkVersion takes a needCancel flag, and the View's version callback receives a boolean
 * needCancel beside the VersionInfoBean. getServiceArea is answered with a ServiceArea list.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.VersionInfoBean;

import java.util.List;

public interface MainAtyContract {

    interface Model {

    }

    interface View extends BaseIView {
        /**
         * 版本检测返回
         *
         * @param bean
         */
        void backData(boolean needCancel, VersionInfoBean bean);

        /**
         * 返回服务地区范围
         * 
         * @param serviceAreas
         */
        void backServiceArea(List<ServiceArea> serviceAreas);

    }

    /**
     * modifyOrganizationName takes no argument and has no View callback of its own.
     */
    interface Presenter {
        // 版本检测
        void checkVersion(boolean needCancel);

        /**
         * 修改同意修改服务中心名称
         */
        void modifyOrganizationName();

        /**
         * 服务地区范围请求
         */
        void getServiceArea();
    }
}
