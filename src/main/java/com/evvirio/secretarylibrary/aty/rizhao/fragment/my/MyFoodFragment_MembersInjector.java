/*
 * Sets the @Inject presenter field of MyFoodFragment from a Provider. injectMembers rejects a null
 * instance first. The static helper assigns the field without that check. Each call takes a fresh
 * get() from the provider, so whether fragments share one presenter depends on that provider.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import com.evvirio.secretarylibrary.mvp.presenter.MyFoodFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFoodFragment_MembersInjector implements MembersInjector<MyFoodFragment> {
  private final Provider<MyFoodFragmentPresenter> myFoodFragmentPresenterProvider;

  public MyFoodFragment_MembersInjector(
      Provider<MyFoodFragmentPresenter> myFoodFragmentPresenterProvider) {
    this.myFoodFragmentPresenterProvider = myFoodFragmentPresenterProvider;
  }

  public static MembersInjector<MyFoodFragment> create(
      Provider<MyFoodFragmentPresenter> myFoodFragmentPresenterProvider) {
    return new MyFoodFragment_MembersInjector(myFoodFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MyFoodFragment instance) {
    // Fails at once with a clear message instead of at the field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myFoodFragmentPresenter = myFoodFragmentPresenterProvider.get();
  }

  public static void injectMyFoodFragmentPresenter(MyFoodFragment instance,
      Provider<MyFoodFragmentPresenter> myFoodFragmentPresenterProvider) {
    instance.myFoodFragmentPresenter = myFoodFragmentPresenterProvider.get();
  }
}
