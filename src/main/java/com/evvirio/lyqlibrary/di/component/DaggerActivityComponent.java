/*
 * Implements ActivityComponent by wiring providers once at build time and reusing them on each
 * inject call. The Builder must receive an ActivityModule. initialize turns the module into a
 * Provider<Activity>, passes that to the factory of each of four presenter types, and hands each
 * presenter provider to the members injector of the activity that uses it. inject for BaseActivity
 * does nothing, while the other four delegate to their stored injectors.
 */
package com.evvirio.lyqlibrary.di.component;

import android.app.Activity;

import com.evvirio.lyqlibrary.aty.BaseActivity;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity_MembersInjector;
import com.evvirio.lyqlibrary.aty.DynamicDetailActivity;
import com.evvirio.lyqlibrary.aty.DynamicDetailActivity_MembersInjector;
import com.evvirio.lyqlibrary.aty.MyPostDynamicActivity;
import com.evvirio.lyqlibrary.aty.MyPostDynamicActivity_MembersInjector;
import com.evvirio.lyqlibrary.aty.SendDynamicActivity;
import com.evvirio.lyqlibrary.aty.SendDynamicActivity_MembersInjector;
import com.evvirio.lyqlibrary.di.module.ActivityModule;
import com.evvirio.lyqlibrary.di.module.ActivityModule_ProvideActivityFactory;
import com.evvirio.lyqlibrary.mvp.biz.ClupDetailAtyPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.ClupDetailAtyPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.DynamicDetailAtyPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.DynamicDetailAtyPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.ISendDynamicAtyPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.ISendDynamicAtyPresenterCompl_Factory;
import com.evvirio.lyqlibrary.mvp.biz.MyPostDynamicAtyViewPresenterCompl;
import com.evvirio.lyqlibrary.mvp.biz.MyPostDynamicAtyViewPresenterCompl_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Built from the module and shared by all four presenter factories, so every presenter receives
   * its Activity through this one provider.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<ISendDynamicAtyPresenterCompl> iSendDynamicAtyPresenterComplProvider;

  private MembersInjector<SendDynamicActivity> sendDynamicActivityMembersInjector;

  private Provider<ClupDetailAtyPresenterCompl> clupDetailAtyPresenterComplProvider;

  private MembersInjector<CircleDynamicListActivity> circleDynamicListActivityMembersInjector;

  private Provider<MyPostDynamicAtyViewPresenterCompl> myPostDynamicAtyViewPresenterComplProvider;

  private MembersInjector<MyPostDynamicActivity> myPostDynamicActivityMembersInjector;

  private Provider<DynamicDetailAtyPresenterCompl> dynamicDetailAtyPresenterComplProvider;

  private MembersInjector<DynamicDetailActivity> dynamicDetailActivityMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, after the module check.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This is assigned first because each presenter factory below captures it; moving it later
    // would pass those factories a null provider.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    // The noOp injector means the presenter gets no field injection after construction. No caching
    // wrapper surrounds these providers, so they are used exactly as the factories return them.
    this.iSendDynamicAtyPresenterComplProvider =
        ISendDynamicAtyPresenterCompl_Factory.create(
            MembersInjectors.<ISendDynamicAtyPresenterCompl>noOp(), provideActivityProvider);

    // Each activity injector takes its presenter provider, so it is created right after that
    // provider.
    this.sendDynamicActivityMembersInjector =
        SendDynamicActivity_MembersInjector.create(iSendDynamicAtyPresenterComplProvider);

    this.clupDetailAtyPresenterComplProvider =
        ClupDetailAtyPresenterCompl_Factory.create(
            MembersInjectors.<ClupDetailAtyPresenterCompl>noOp(), provideActivityProvider);

    this.circleDynamicListActivityMembersInjector =
        CircleDynamicListActivity_MembersInjector.create(clupDetailAtyPresenterComplProvider);

    this.myPostDynamicAtyViewPresenterComplProvider =
        MyPostDynamicAtyViewPresenterCompl_Factory.create(
            MembersInjectors.<MyPostDynamicAtyViewPresenterCompl>noOp(), provideActivityProvider);

    this.myPostDynamicActivityMembersInjector =
        MyPostDynamicActivity_MembersInjector.create(myPostDynamicAtyViewPresenterComplProvider);

    this.dynamicDetailAtyPresenterComplProvider =
        DynamicDetailAtyPresenterCompl_Factory.create(
            MembersInjectors.<DynamicDetailAtyPresenterCompl>noOp(), provideActivityProvider);

    this.dynamicDetailActivityMembersInjector =
        DynamicDetailActivity_MembersInjector.create(dynamicDetailAtyPresenterComplProvider);
  }

  @Override
  public void inject(SendDynamicActivity sendDynamicActivity) {
    // Fills SendDynamicActivity's injected members from the presenter provider built in
    // initialize.
    sendDynamicActivityMembersInjector.injectMembers(sendDynamicActivity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // The no-op injector leaves the BaseActivity unchanged; this overload only satisfies the
    // interface method.
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(CircleDynamicListActivity circleDynamicListActivity) {
    circleDynamicListActivityMembersInjector.injectMembers(circleDynamicListActivity);
  }

  @Override
  public void inject(MyPostDynamicActivity myPostDynamicActivity) {
    myPostDynamicActivityMembersInjector.injectMembers(myPostDynamicActivity);
  }

  @Override
  public void inject(DynamicDetailActivity dynamicDetailActivity) {
    dynamicDetailActivityMembersInjector.injectMembers(dynamicDetailActivity);
  }

  /**
   * Usage: DaggerActivityComponent.builder().activityModule(module).build(), then
   * inject(activity). build() throws IllegalStateException naming ActivityModule if the setter was
   * never called, and the setter rejects null at once through checkNotNull.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {}

    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
