/*
 * Declares the contract for a news list screen with refresh, load-more, banner and news-type
 * requests, each answered by a view method that takes a list. Unlike several sibling contracts,
 * View here extends no base interface.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;

import java.util.List;

public interface NewListActivityContract {
    interface View{
        void backRefrshNewList(List<NewInfoItem> newInfoItems);
        void backLoadMoreNewList(List<NewInfoItem> newInfoItems);
        void backBannerData(List<NewInfoItem> newInfoItems);
        void backNewsType(List<NewsType> newsTypes);
    }
    interface Presenter{
        /**
         * The two paging requests take no arguments here, whereas NewListFragmentContract's
         * versions take an int type.
         */
        void getRefrshNewList();
        void getLoadMoreNewList();
        void getBannerData();
        void getNewType();
    }
    interface Model{

    }
}
