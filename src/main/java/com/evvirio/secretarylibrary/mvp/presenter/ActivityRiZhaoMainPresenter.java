/*
 * Drives the main screen's network calls: member login by number, sign-out, sign-in time limits,
 * banners and version info. It also builds image URLs from the logged-in member's server address.
 * Each request runs through RxJava on the io scheduler, is delivered on the Android main thread
 * and passes its result to a matching method on RiZhaoMainActivity; errors are only logged. The
 * static rzLogin is shared by every instance and by getImgUrl, and signBack and getSignInTime read
 * it, so it must hold a login before they are called.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoMainActivity;
import com.evvirio.secretarylibrary.bean.Banners;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.VersionInfo;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ActivityRiZhaoMainContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ActivityRiZhaoMainPresenter extends BasePresenterlmpl implements ActivityRiZhaoMainContract.Presenter {
    /**
     * Cast from the injected Activity, which must therefore be a RiZhaoMainActivity or
     * construction fails with ClassCastException.
     */
    private RiZhaoMainActivity view;
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Static, so one login is shared across all presenter instances and read by the static
     * getImgUrl; login() in this class does not assign it.
     */
    public static RZLogin rzLogin;

    @Inject
    public ActivityRiZhaoMainPresenter(Activity activity) {
        super(activity);
        view = (RiZhaoMainActivity) activity;
    }

    @Override
    public void login(String number) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberNumer", number);

        // compose applies the view's bindLifecycle transformer. subscribeOn moves the request to
        // the io scheduler, and observeOn delivers onNext and onError on the main thread, where
        // the view can be updated.
        apiService.loginSlotCard(map)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<RZLogin>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RZLogin rzLogin) {
                        view.loginSuccessful(rzLogin);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the view gets no failure callback from this
                        // request.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void signBack() {
        // rzLogin must be non-null here, because getData() is called on it directly.
        RZLogin.DataBean data = rzLogin.getData();

        Map<String, Object> map = new HashMap<>();
        map.put("pkMember", data.getMemberId());
        // Sign-out reuses the activitySignIn endpoint and is set apart only by signStatus SignOut.
        map.put("signStatus", "SignOut");
        apiService.activitySignIn(map)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralMsg generalMsg) {
                        view.backSignBack(generalMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSignInTime() {
        // Same precondition as signBack: the static rzLogin must already hold a login whose data
        // is non-null.
        RZLogin.DataBean data = rzLogin.getData();
        // The member id is passed directly as the only argument, with no parameter map.
        apiService.getCommonActivityTimeLimitNum(data.getMemberId())
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CommonActivityTimeLimitNum>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonActivityTimeLimitNum commonActivityTimeLimitNum) {
                        view.backGetSignInTime(commonActivityTimeLimitNum);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBanners() {
        // The organization key comes from an integer resource, so the build's resources decide
        // which organization's banners are fetched.
        int pkOrg=mContext.getResources().getInteger(R.integer.pkOrg);
        apiService.getBanners(pkOrg,"CommunityAppPage")
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Banners>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Banners banners) {
                        view.backGetBanners(banners);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getVersion() {
        // Uses the same resource-derived organization key as getBanners, with the app type fixed
        // to CommunityApp.
        int pkOrg=mContext.getResources().getInteger(R.integer.pkOrg);
        apiService.getVersion(pkOrg,"CommunityApp")
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<VersionInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VersionInfo versionInfo) {
                        view.backGetVersion(versionInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns a relative url into a full one using the shared login's server URL, and returns null
     * when there is no login, no login data or an empty url.
     */
    public static String getImgUrl(String url, boolean isGuideData) {
        if(rzLogin==null){
            return null;
        }
        RZLogin.DataBean data = rzLogin.getData();
        if(data==null){
            return null;
        }
        // These checks must come first so the substring below never sees an empty url, on which
        // substring(0, 1) throws StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Guide data gets exactly one slash between the server and the path: with serverUrl S,
        // both "/img/a.png" and "img/a.png" become S + "/img/a.png".
        if (isGuideData) {
            if ("/".equals(url.substring(0, 1))) {
                return data.getServerUrl() + url;
            } else {
                return data.getServerUrl() + "/" + url;
            }
        } else {
            // Other data appends the organization key and a trailing slash, with no slash added
            // after S: url "files/" with pkOrganization 7 gives S + "files/7/".
            return data.getServerUrl() + url + data.getPkOrganization() + "/";
        }
    }
}
