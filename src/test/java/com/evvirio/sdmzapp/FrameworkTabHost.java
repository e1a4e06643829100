package com.evvirio.sdmzapp;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The framework's own TabHost and TabSpec, as on a device: each tab's indicator sits in the TabWidget
 * (Robolectric's ShadowTabHost adds it to the TabHost itself). Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
