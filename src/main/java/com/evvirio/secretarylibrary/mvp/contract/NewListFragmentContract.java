/*
 * Wraps the news-list contract in a class rather than an interface. Presenter and View are public,
 * while Model has no modifier and so is visible only within this package. Nested interfaces in a
 * class are implicitly static.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;

import java.util.List;

public class NewListFragmentContract {
    public interface Presenter{
        /**
         * Refresh and load-more both take the same int type argument, and the banner and news-type
         * requests take none.
         */
        void getRefrshNewList(int type);
        void getLoadMoreNewList(int type);
        void getBannerData();
        void getNewType();
    }
    public interface View{
        void backRefrshNewList(List<NewInfoItem> newInfoItems);
        void backLoadMoreNewList(List<NewInfoItem> newInfoItems);
        void backBannerData(List<NewInfoItem> newInfoItems);
        void backNewsType(List<NewsType> newsTypes);
    }
     interface Model{

    }
}
