package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import java.util.Map;

public interface ApplyCharityFundActivityContract {

    interface Model {

    }

    interface View extends BaseIView {
        /**
         * 图片上传成功返回链接
         *
         * @param netHead
         */
        void backUpLoadImage(Map<String, String> netHead);

        /**
         * 提交结果返回
         *
         * @param isSuccessful
         */
        void backSubmitResult(boolean isSuccessful);

    }

    /**
     * Images are keyed by an Integer index, but the upload result comes back as a String-keyed
     * map, so the key types differ.
     */
    interface Presenter {
        /**
         * 批量上传图片
         *
         * @param images 本机地址列表
         */
        void upLoadImage(Map<Integer, String> images);

        /**
         * 提交申请善款信息
         *
         * @param subsidyProject
         * @param member
         * @param contactAddress
         * @param images 照片索引以及本地地址信息
         */
        void submitApplyMember(long subsidyProject, long member, long contactAddress, Map<Integer, String> images);

        /**
         * Overload taking one prebuilt parameter map instead of separate ids and images; its keys
         * must match what the implementation expects.
         */
        void submitApplyMember(Map<String, Object> stringObjectMap);
    }
}
