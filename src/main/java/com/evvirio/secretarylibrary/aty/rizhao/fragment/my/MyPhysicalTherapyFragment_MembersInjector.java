package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import com.evvirio.secretarylibrary.mvp.presenter.MyPhysicalTherapyFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a MyPhysicalTherapyFragment from the provider held here. One
 * injector can fill any number of fragments.
 */
public final class MyPhysicalTherapyFragment_MembersInjector implements MembersInjector<MyPhysicalTherapyFragment> {
  private final Provider<MyPhysicalTherapyFragmentPresenter> myPhysicalTherapyFragmentPresenterProvider;

  public MyPhysicalTherapyFragment_MembersInjector(Provider<MyPhysicalTherapyFragmentPresenter> myPhysicalTherapyFragmentPresenterProvider) {
    this.myPhysicalTherapyFragmentPresenterProvider = myPhysicalTherapyFragmentPresenterProvider;
  }

  public static MembersInjector<MyPhysicalTherapyFragment> create(Provider<MyPhysicalTherapyFragmentPresenter> myPhysicalTherapyFragmentPresenterProvider) {
    return new MyPhysicalTherapyFragment_MembersInjector(myPhysicalTherapyFragmentPresenterProvider);
  }

  /**
   * Throws NullPointerException for a null fragment. Each call asks the provider again, so what is
   * shared depends on the provider's scope.
   */
  @Override
  public void injectMembers(MyPhysicalTherapyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myPhysicalTherapyFragmentPresenter = myPhysicalTherapyFragmentPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails on the field write.
   */
  public static void injectMyPhysicalTherapyFragmentPresenter(MyPhysicalTherapyFragment instance, Provider<MyPhysicalTherapyFragmentPresenter> myPhysicalTherapyFragmentPresenterProvider) {
    instance.myPhysicalTherapyFragmentPresenter = myPhysicalTherapyFragmentPresenterProvider.get();
  }
}
