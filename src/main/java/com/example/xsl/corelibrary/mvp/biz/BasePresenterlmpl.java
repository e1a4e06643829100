/*
 * Base for presenters that holds the screen's Activity and a Retrofit client shared by all
 * presenters. It forwards loading dialogs, short toasts and confirm dialogs to the library
 * helpers, using that Activity unless another context is given. Each construction replaces the
 * shared client, so the presenter built last decides the client that every presenter sees.
 */
package com.example.xsl.corelibrary.mvp.biz;

import android.app.Activity;
import android.content.Context;

import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import retrofit2.Retrofit;

/**
 * Base of the presenters: the shared Retrofit client, the screen, and its loading/alert dialogs
 * and toasts.
 */
public class BasePresenterlmpl {

    /**
     * Static, so one value is shared by all presenters; it stays null at class load when
     * CoreLibrary.AtContext is not yet set, until a constructor assigns it.
     */
    public static Retrofit retrofit = CoreLibrary.AtContext == null ? null : RetrofitClientUtil.getRetrofit(CoreLibrary.AtContext);

    protected Activity mContext;

    public BasePresenterlmpl(Activity activity) {
        mContext = activity;
        // subclass fields built from retrofit see the client of the current base URL
        retrofit = RetrofitClientUtil.getRetrofit(activity);
    }

    public void showLoadingDialog() {
        LoadingDialog.show(mContext, "正在加载...");
    }

    public void showLoadingDialog(String msg) {
        LoadingDialog.show(mContext, msg);
    }

    /**
     * These overloads show the dialog on the given context instead of mContext.
     */
    public void showLoadingDialog(Context context) {
        LoadingDialog.show(context, "正在加载...");
    }

    public void showLoadingDialog(Context context, String msg) {
        LoadingDialog.show(context, msg);
    }

    public void dismissLoadingDialog() {
        LoadingDialog.dismiss();
    }

    public void showToast(String msg) {
        CeleryToast.showShort(mContext, msg);
    }

    public void showAlertDialog(String title, String msg, AlertDialogOnclickListener listener) {
        CeleryAlertDialog.show(mContext, title, msg, listener);
    }
}
