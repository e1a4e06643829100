/*
 * Sets the activity's injected presenter field from a provider, either through an injector
 * instance or through the static helper. injectMembers rejects a null activity with a
 * NullPointerException. Each injection asks the provider again through get.
 */
package com.evvirio.lyqlibrary.aty;

import com.evvirio.lyqlibrary.mvp.biz.ISendDynamicAtyPresenterCompl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendDynamicActivity_MembersInjector
    implements MembersInjector<SendDynamicActivity> {
  private final Provider<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplProvider;

  public SendDynamicActivity_MembersInjector(
      Provider<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplProvider) {
    this.iSendDynamicAtyPresenterComplProvider = iSendDynamicAtyPresenterComplProvider;
  }

  public static MembersInjector<SendDynamicActivity> create(
      Provider<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplProvider) {
    return new SendDynamicActivity_MembersInjector(iSendDynamicAtyPresenterComplProvider);
  }

  @Override
  public void injectMembers(SendDynamicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field has package access, so it is written directly from this class in the same package.
    instance.iSendDynamicAtyPresenterCompl = iSendDynamicAtyPresenterComplProvider.get();
  }

  public static void injectISendDynamicAtyPresenterCompl(SendDynamicActivity instance,
      Provider<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplProvider) {
    instance.iSendDynamicAtyPresenterCompl = iSendDynamicAtyPresenterComplProvider.get();
  }
}
