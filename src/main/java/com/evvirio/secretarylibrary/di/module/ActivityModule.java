/*
 * Hands the activity and view given to its constructor to the injection graph through two provider
 * methods.
 */
package com.evvirio.secretarylibrary.di.module;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;

import dagger.Provides;

/**
 * Supplies the activity and, optionally, a BaseIView to activity-scoped injection.
 */
@dagger.Module
public class ActivityModule {

    private Activity activity;

    /**
     * Stays null when the one-argument constructor is used, and provideBaseIView then returns
     * null.
     */
    private BaseIView baseIView;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public ActivityModule(Activity activity, BaseIView baseIView) {
        this.activity = activity;
        this.baseIView = baseIView;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    BaseIView provideBaseIView() {
        return baseIView;
    }
}
