/*
 * Groups an empty Model and a View that adds nothing to BaseIView with a Presenter taking an
 * untyped String-to-Object map.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import java.util.Map;

public interface ActivityRegistrationActivity1Contract {

    interface Model {

    }

    interface View extends BaseIView {
    }

    interface Presenter {
        /**
         * 报名上传
         * 
         * @param param
         */
        void submitApply(Map<String, Object> param);
    }
}
