/*
 * Initialisation hands over the title and content widgets, the selected image paths and the
 * adapter; sending takes the paths, and another call fetches all circles.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.lyqlibrary.adapter.SendDynamicAtyAdapter;

import java.util.List;

public interface ISendDynamicAtyPresenter {
    void doInitData(TextView title, EditText ed_content, List<String> selectImgPaths, SendDynamicAtyAdapter sendDynamicAtyAdapter);

    void doSendDynamic(List<String> selectImgPaths);

    void doGetAllCircleList();
}
