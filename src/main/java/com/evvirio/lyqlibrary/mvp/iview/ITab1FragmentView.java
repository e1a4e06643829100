/*
 * A single callback hands the view an AddUserBean result.
 */
package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.AddUserBean;

public interface ITab1FragmentView{
    void backData(AddUserBean addUserBean);

}
