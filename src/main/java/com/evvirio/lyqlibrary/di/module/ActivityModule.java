package com.evvirio.lyqlibrary.di.module;

import android.app.Activity;

import dagger.Provides;

/**
 * Supplies the activity to the presenters of the circle's activities.
 */
@dagger.Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
