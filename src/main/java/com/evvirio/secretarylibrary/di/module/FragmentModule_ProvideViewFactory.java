/*
 * Supplies a BaseIView from its FragmentModule each time get() is called, and throws a
 * NullPointerException with the given message when the module returns null. create() only wraps
 * the module, and nothing is cached.
 */
package com.evvirio.secretarylibrary.di.module;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideViewFactory implements Factory<BaseIView> {
  private final FragmentModule module;

  public FragmentModule_ProvideViewFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseIView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseIView> create(FragmentModule module) {
    return new FragmentModule_ProvideViewFactory(module);
  }
}
