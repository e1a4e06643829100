/*
 * Supplies the module's fragment to injection by calling provideFragment on every get. A null
 * result is never passed on: checkNotNull throws a NullPointerException with the given message
 * instead.
 */
package com.evvirio.lyqlibrary.di.module;

import com.evvirio.lyqlibrary.fragment.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentFactory implements Factory<BaseFragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseFragment get() {
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseFragment> create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }
}
