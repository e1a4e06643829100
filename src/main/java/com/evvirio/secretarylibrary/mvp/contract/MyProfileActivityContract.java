/*
 * Declares the contract for a profile screen: load the profile, upload an image from a file path,
 * and update fields from a parameter map. The view gets a MyProfile, a String upload result, or an
 * update status.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.MyProfile;

import java.util.Map;

public interface MyProfileActivityContract {
    interface View extends BaseIView{

        void backMyProfileData(MyProfile myProfile);

        void backUploadResult(String result);

        /**
         * android.view.View is fully qualified because the nested View interface shadows that name
         * here. The callback repeats the view and value that updateMyProfileData received, next to
         * the status.
         */
        void backUpdateResult(boolean status,android.view.View view,String value);
    }

    interface Presenter{
        void getMyProfileData();

        void upLoadImage(String filePath);

        void updateMyProfileData(Map<String,Object> params, android.view.View view,String value);
    }

    interface Model{

    }
}
