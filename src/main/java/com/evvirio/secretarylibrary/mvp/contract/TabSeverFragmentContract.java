/*
 * Declares the MVP roles for the tab service screen. The View extends BaseIView and receives
 * separate lists of popular services, organisation relations, service areas, providers, service
 * classes and banners, plus a hook for when loading finishes. The Presenter exposes the requests
 * that load these lists, and the Model declares nothing.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.PopularService;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.ServiceProvider;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceBanner;
import com.evvirio.secretarylibrary.bean.TabServiceClass;

import java.util.List;

public interface TabSeverFragmentContract {
    interface View extends BaseIView {

        void finishLoadData();

        void backPopularService(List<PopularService> data);

        void backTabOrgServicerelation(List<TabOrgServicerelation> data);

        void backServiceArea(List<ServiceArea> data);

        /**
         * Takes the list nested inside ServiceProvider rather than the outer wrapper object.
         */
        void backServiceProvider(List<ServiceProvider.DataDTO.DataListDTO> data);

        void backTabServiceClass(List<TabServiceClass> data);

        void backTabServiceBanner(List<TabServiceBanner> data);

    }

    interface Presenter {

        void getPopularServiceListApp();

        /**
         * The boolean lets callers mark a load as a refresh; what the flag changes depends on the
         * implementation.
         */
        void getData(boolean isRefresh);

        void getServiceProvider();
    }

    interface Model {

    }
}
