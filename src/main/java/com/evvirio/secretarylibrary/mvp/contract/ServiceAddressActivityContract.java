/*
 * Declares the contract for managing service addresses. The presenter pages addresses, adds or
 * updates one, and loads position data for an area code. The view receives address lists, success
 * flags, or CityTownData with a position type.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.CityTownData;
import com.evvirio.secretarylibrary.bean.ServiceAddress;

import java.util.List;

public interface ServiceAddressActivityContract {
    interface View extends BaseIView{
        void backRefreshContactaddress(List<ServiceAddress> addresses);
        void backUpDateContactaddress(boolean success);
        void backLoadMoreContactaddress(List<ServiceAddress> addresses);
        void backAddContactaddress(boolean success);
        /**
         * Carries back the positionType int given to getPostionData, so one callback can serve
         * several position levels.
         */
        void backPositionData(List<CityTownData> list,int positionType);
    }

    interface Presenter{
        /**
         * Callers pass the pkMemberPool themselves.
         */
        void getMoreAddress(int pkMemberPool);
        void getRefreshAddress(int pkMemberPool);
        /**
         * Takes pkMemberPool as a String, whereas getMoreAddress and getRefreshAddress take it as
         * an int.
         */
        void addContactaddress(String pkMemberPool,String addressCode,String detailAddress);
        /**
         * Takes the pkContactAddress instead of the pkMemberPool that addContactaddress takes.
         */
        void updateContactaddress(String pkContactAddress,String addressCode,String detailAddress);
        /**
         * adCode is a String and positionType an int; the latter reappears in backPositionData.
         */
        void getPostionData(String adCode,int positionType);
    }

    interface Model{

    }

}
