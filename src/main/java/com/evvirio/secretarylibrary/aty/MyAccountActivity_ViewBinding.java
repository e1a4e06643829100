/*
 * Binds four views of a MyAccountActivity to its fields and clears them again. The one-argument
 * constructor looks the views up under the activity window's decor view, and the two-argument one
 * takes any root view. Each lookup goes through Utils.findRequiredViewAsType, which throws if the
 * id is absent or the view has another type. unbind can succeed only once, because a second call
 * finds target null and throws.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.ClipViewPager;

public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
        this.target = target;

        target.cViewPager = Utils.findRequiredViewAsType(source, R.id.cViewPager, "field 'cViewPager'", ClipViewPager.class);
        target.containerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'containerRl'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before nulling the field, so the activity's fields can still
        // be cleared after the binding is marked spent.
        MyAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cViewPager = null;
        target.containerRl = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
