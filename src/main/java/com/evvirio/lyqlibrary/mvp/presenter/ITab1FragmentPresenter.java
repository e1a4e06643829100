/*
 * Adding a user passes seven strings; updating info passes only a nickname and a head image.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface ITab1FragmentPresenter{
    void addUser(String lyToken, String code, String nickName, String pwd, String token, String sex, String userPhoto);
    void upDateUserInfo(String userNick, String userHeadImage);
}
