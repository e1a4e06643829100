/*
 * Banner and newest-activity requests each have a list callback on the View. loginForH5 has no
 * matching View method, so its outcome is not reported through this View.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.TabHomeBanner;

import java.util.List;

public interface HomePageFragmentContract {

    interface Model {

    }

    interface View {
        void backBannerData(List<TabHomeBanner> list);

        void backNewListData(List<NewInfoItem> list);
    }

    interface Presenter {
        // 轮播图
        public void getBannerData();

        // 最新活动
        public void getHomeNewList();
        public void loginForH5();
    }
}
