/*
 * Declares family-member editing: the Presenter fetches ID types and adds, updates or deletes a
 * member, and the View receives an IdType list and one boolean outcome per add, update and delete.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.IdType;

import java.util.List;
import java.util.Map;

public interface AddFamilyMemberStep2ActivityContract {

    interface Model {

    }

    interface View extends BaseIView {
        /**
         * 返回证件类型
         */
        void backIdType(List<IdType> list);

        /**
         * 返回增加结果
         */
        void backAddMember(boolean isSuccessful);

        /**
         * 修改结果返回
         */
        void backupdateMember(boolean isSuccessful);

        /**
         * 删除结果返回
         */
        void backdeleteMember(boolean isSuccessful);
    }

    /**
     * Add and update share the same untyped String-to-Object map, so the caller decides its keys.
     * Delete needs only a String id, and getIdType takes no argument at all.
     */
    interface Presenter {

        /**
         * 获取证件类型
         */
        void getIdType();

        /**
         * 增加家庭成员
         * 
         * @param param
         */
        void addMember(Map<String, Object> param);

        /**
         * 修改家庭成员信息
         * 
         * @param param
         */
        void updateMember(Map<String, Object> param);

        /**
         * 删除家庭成员
         * 
         * @param id
         */
        void deleteMember(String id);
    }
}
