/*
 * Fills MyPensionAllowanceApplyActivity's injected presenter field from the Provider it holds.
 * create is a static factory for it, and the static inject method assigns the field for any
 * instance and provider it is given. injectMembers throws NullPointerException for a null
 * activity. Otherwise it stores the result of the provider's get(), so whether the activity shares
 * a presenter or gets its own depends on that provider. The assignment must happen before the
 * activity's init, which starts a refresh that uses the presenter.
 */
package com.evvirio.secretarylibrary.aty;

import com.evvirio.secretarylibrary.mvp.presenter.MyPensionAllowanceApplyActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPensionAllowanceApplyActivity_MembersInjector implements MembersInjector<MyPensionAllowanceApplyActivity> {
    private final Provider<MyPensionAllowanceApplyActivityPresenter> myPensionAllowanceApplyActivityPresenterProvider;

    public MyPensionAllowanceApplyActivity_MembersInjector(Provider<MyPensionAllowanceApplyActivityPresenter> myPensionAllowanceApplyActivityPresenterProvider) {
        this.myPensionAllowanceApplyActivityPresenterProvider = myPensionAllowanceApplyActivityPresenterProvider;
    }

    public static MembersInjector<MyPensionAllowanceApplyActivity> create(Provider<MyPensionAllowanceApplyActivityPresenter> myPensionAllowanceApplyActivityPresenterProvider) {
        return new MyPensionAllowanceApplyActivity_MembersInjector(myPensionAllowanceApplyActivityPresenterProvider);
    }

    @Override
    public void injectMembers(MyPensionAllowanceApplyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field is package-visible in the activity, which is what lets this class assign
            // it directly.
            instance.myPensionAllowanceApplyActivityPresenter = this.myPensionAllowanceApplyActivityPresenterProvider.get();
        }
    }

    /**
     * This static form skips the explicit null check that injectMembers makes.
     */
    public static void injectMyPensionAllowanceApplyActivityPresenter(MyPensionAllowanceApplyActivity instance, Provider<MyPensionAllowanceApplyActivityPresenter> myPensionAllowanceApplyActivityPresenterProvider) {
        instance.myPensionAllowanceApplyActivityPresenter = myPensionAllowanceApplyActivityPresenterProvider.get();
    }
}
