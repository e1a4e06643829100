/*
 * Implements FragmentComonent for fragments in the same way. The required FragmentModule yields a
 * Provider<BaseFragment>, each of five presenter factories takes that provider, and each presenter
 * provider feeds the members injector of one fragment type. All wiring happens once in initialize,
 * and the five inject methods hand the fragment to the matching stored injector. Unlike the
 * activity component, this one has no BaseFragment overload.
 */
package com.evvirio.lyqlibrary.di.component;

import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.di.module.FragmentModule_ProvideFragmentFactory;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.fragment.JoinedCircleFragment;
import com.evvirio.lyqlibrary.fragment.JoinedCircleFragment_MembersInjector;
import com.evvirio.lyqlibrary.fragment.MyCircleFragment;
import com.evvirio.lyqlibrary.fragment.MyCircleFragment_MembersInjector;
import com.evvirio.lyqlibrary.fragment.NotJoinCircleFragment;
import com.evvirio.lyqlibrary.fragment.NotJoinCircleFragment_MembersInjector;
import com.evvirio.lyqlibrary.fragment.SquareFragment;
import com.evvirio.lyqlibrary.fragment.SquareFragment_MembersInjector;
import com.evvirio.lyqlibrary.fragment.Tab1Fragment;
import com.evvirio.lyqlibrary.fragment.Tab1Fragment_MembersInjector;
import com.evvirio.lyqlibrary.mvp.biz.IJoinedCircleFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.IJoinedCircleFragmentPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.INotJoinCircleFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.INotJoinCircleFragmentPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.ISquareFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.ISquareFragmentPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.MyCircleFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.MyCircleFragmentPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.Tab1FragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.Tab1FragmentPresenterCompl_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComonent implements FragmentComonent {
  /**
   * Typed as BaseFragment, so presenters receive the fragment through that base type. All five
   * presenter factories share this provider.
   */
  private Provider<BaseFragment> provideFragmentProvider;

  private Provider<ISquareFragmentPresenterCompl> iSquareFragmentPresenterComplProvider;

  private MembersInjector<SquareFragment> squareFragmentMembersInjector;

  /**
   * Provider of the joined-circle presenter; only joinedCircleFragmentMembersInjector consumes it.
   */
  private Provider<IJoinedCircleFragmentPresenterCompl>
      iJoinedCircleFragmentPresenterComplProvider;

  private MembersInjector<JoinedCircleFragment> joinedCircleFragmentMembersInjector;

  private Provider<INotJoinCircleFragmentPresenterCompl>
      iNotJoinCircleFragmentPresenterComplProvider;

  private MembersInjector<NotJoinCircleFragment> notJoinCircleFragmentMembersInjector;

  private Provider<MyCircleFragmentPresenterCompl> myCircleFragmentPresenterComplProvider;

  private MembersInjector<MyCircleFragment> myCircleFragmentMembersInjector;

  private Provider<Tab1FragmentPresenterCompl> tab1FragmentPresenterComplProvider;

  private MembersInjector<Tab1Fragment> tab1FragmentMembersInjector;

  /**
   * The constructor is reached only through Builder.build, after the module check.
   */
  private DaggerFragmentComonent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This must come first, because every presenter factory created below takes this provider as
    // an argument.
    this.provideFragmentProvider =
        FragmentModule_ProvideFragmentFactory.create(builder.fragmentModule);

    // The noOp injector means no field injection is done on the presenter after construction, and
    // no caching wrapper is put around the factory.
    this.iSquareFragmentPresenterComplProvider =
        ISquareFragmentPresenterCompl_Factory.create(
            MembersInjectors.<ISquareFragmentPresenterCompl>noOp(), provideFragmentProvider);

    // SquareFragment's injector takes its presenter from the provider assigned just above.
    this.squareFragmentMembersInjector =
        SquareFragment_MembersInjector.create(iSquareFragmentPresenterComplProvider);

    this.iJoinedCircleFragmentPresenterComplProvider =
        IJoinedCircleFragmentPresenterCompl_Factory.create(
            MembersInjectors.<IJoinedCircleFragmentPresenterCompl>noOp(), provideFragmentProvider);

    this.joinedCircleFragmentMembersInjector =
        JoinedCircleFragment_MembersInjector.create(iJoinedCircleFragmentPresenterComplProvider);

    // Same wiring as the pairs above; only the presenter and fragment types differ.
    this.iNotJoinCircleFragmentPresenterComplProvider =
        INotJoinCircleFragmentPresenterCompl_Factory.create(
            MembersInjectors.<INotJoinCircleFragmentPresenterCompl>noOp(),
            provideFragmentProvider);

    this.notJoinCircleFragmentMembersInjector =
        NotJoinCircleFragment_MembersInjector.create(iNotJoinCircleFragmentPresenterComplProvider);

    this.myCircleFragmentPresenterComplProvider =
        MyCircleFragmentPresenterCompl_Factory.create(
            MembersInjectors.<MyCircleFragmentPresenterCompl>noOp(), provideFragmentProvider);

    this.myCircleFragmentMembersInjector =
        MyCircleFragment_MembersInjector.create(myCircleFragmentPresenterComplProvider);

    this.tab1FragmentPresenterComplProvider =
        Tab1FragmentPresenterCompl_Factory.create(
            MembersInjectors.<Tab1FragmentPresenterCompl>noOp(), provideFragmentProvider);

    // Last pair in the chain: Tab1Fragment receives its presenter through this injector.
    this.tab1FragmentMembersInjector =
        Tab1Fragment_MembersInjector.create(tab1FragmentPresenterComplProvider);
  }

  @Override
  public void inject(SquareFragment squareFragment) {
    // Each inject call reuses the injector built in initialize instead of wiring a new one.
    squareFragmentMembersInjector.injectMembers(squareFragment);
  }

  @Override
  public void inject(JoinedCircleFragment joinedCircleFragment) {
    joinedCircleFragmentMembersInjector.injectMembers(joinedCircleFragment);
  }

  @Override
  public void inject(NotJoinCircleFragment notJoinCircleFragment) {
    notJoinCircleFragmentMembersInjector.injectMembers(notJoinCircleFragment);
  }

  @Override
  public void inject(MyCircleFragment myCircleFragment) {
    myCircleFragmentMembersInjector.injectMembers(myCircleFragment);
  }

  @Override
  public void inject(Tab1Fragment tab1Fragment) {
    tab1FragmentMembersInjector.injectMembers(tab1Fragment);
  }

  /**
   * Build with DaggerFragmentComonent.builder().fragmentModule(module).build(). build() throws
   * IllegalStateException naming FragmentModule when it was never set, and passing null to
   * fragmentModule fails immediately through checkNotNull.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private Builder() {}

    public FragmentComonent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComonent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
