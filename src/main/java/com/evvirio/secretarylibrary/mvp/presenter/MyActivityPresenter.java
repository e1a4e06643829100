/*
 * Presenter for MyActivityContract that only hands its Activity to BasePresenterlmpl and adds no
 * behaviour of its own.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.mvp.contract.MyActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;

public class MyActivityPresenter extends BasePresenterlmpl implements MyActivityContract.Presenter {
    public MyActivityPresenter(Activity activity) {
        super(activity);
    }
}
