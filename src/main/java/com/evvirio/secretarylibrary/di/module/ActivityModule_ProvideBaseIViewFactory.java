/*
 * Implements Dagger's Factory for BaseIView by calling ActivityModule.provideBaseIView() on each
 * get(), with a static create helper that wraps a given module.
 */
package com.evvirio.secretarylibrary.di.module;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideBaseIViewFactory implements Factory<BaseIView> {
  private final ActivityModule module;

  public ActivityModule_ProvideBaseIViewFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseIView get() {
    // The module is asked again on every call, so no instance is cached here; a null result is
    // turned into an exception with this message.
    return Preconditions.checkNotNull(
        module.provideBaseIView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseIView> create(ActivityModule module) {
    return new ActivityModule_ProvideBaseIViewFactory(module);
  }
}
