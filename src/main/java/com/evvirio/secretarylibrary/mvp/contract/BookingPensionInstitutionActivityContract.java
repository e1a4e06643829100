/*
 * The Presenter fetches an OrgServiceClass by String orgId and submits an order as an untyped map.
 * The View receives the class and a boolean submit outcome.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.OrgServiceClass;

import java.util.Map;

public interface BookingPensionInstitutionActivityContract {

    interface Model {

    }

    interface View {
        void backOrgServiceClass(OrgServiceClass serviceClass);

        void backSubmitSuccess(boolean b);
    }

    interface Presenter {
        void getAllOrgServiceClass(String orgId);
        void doOrder(Map<String, Object> map);
    }
}
