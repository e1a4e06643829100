/*
 * Fills MyOrgApplyDetailActivity's injected presenter field from the Provider given at
 * construction. create is a static factory for it, and the static inject method does the same for
 * any instance and provider it is handed. injectMembers rejects a null activity with a
 * NullPointerException. Each injection calls the provider's get(), so whether the activity shares
 * a presenter or gets its own depends on that provider.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrgApplyDetailActivity_MembersInjector implements MembersInjector<MyOrgApplyDetailActivity> {
    private final Provider<MyOrgApplyDetailActivityPresenter> myOrgApplyDetailActivityPresenterProvider;

    public MyOrgApplyDetailActivity_MembersInjector(Provider<MyOrgApplyDetailActivityPresenter> myOrgApplyDetailActivityPresenterProvider) {
        this.myOrgApplyDetailActivityPresenterProvider = myOrgApplyDetailActivityPresenterProvider;
    }

    public static MembersInjector<MyOrgApplyDetailActivity> create(Provider<MyOrgApplyDetailActivityPresenter> myOrgApplyDetailActivityPresenterProvider) {
        return new MyOrgApplyDetailActivity_MembersInjector(myOrgApplyDetailActivityPresenterProvider);
    }

    @Override
    public void injectMembers(MyOrgApplyDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter is fetched at injection time, so init in the activity must run after
            // this call.
            instance.myOrgApplyDetailActivityPresenter = this.myOrgApplyDetailActivityPresenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this performs no explicit null check on the instance.
     */
    public static void injectMyOrgApplyDetailActivityPresenter(MyOrgApplyDetailActivity instance, Provider<MyOrgApplyDetailActivityPresenter> myOrgApplyDetailActivityPresenterProvider) {
        instance.myOrgApplyDetailActivityPresenter = myOrgApplyDetailActivityPresenterProvider.get();
    }
}
