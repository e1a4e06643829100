package com.evvirio.lyqlibrary.mvp.presenter;

public interface ITab1FragmentPresenter{
    /**
     * All seven arguments are strings, so keep this exact order when calling addUser.
     */
    void addUser(String gender, String nickname, String birthday, String avatar, String accountId, String signature, String address);
    void upDateUserInfo(String birthday, String address);
}
