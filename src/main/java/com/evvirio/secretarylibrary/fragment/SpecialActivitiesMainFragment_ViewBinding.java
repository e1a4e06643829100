/*
 * ButterKnife binding for SpecialActivitiesMainFragment. The constructor resolves eight views by
 * id from the source view into the fragment's fields, and unbind sets those fields back to null
 * exactly once. Binding and unbinding act on the same set of fields, so a field added to one side
 * needs the matching change on the other.
 */
package com.evvirio.secretarylibrary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class SpecialActivitiesMainFragment_ViewBinding implements Unbinder {
  private SpecialActivitiesMainFragment target;

  /**
   * Expected to run on the UI thread, since it reads views from the hierarchy.
   */
  @UiThread
  public SpecialActivitiesMainFragment_ViewBinding(SpecialActivitiesMainFragment target,
      View source) {
    this.target = target;

    // Each lookup is required; a missing id or a mismatched view class throws with a message
    // naming the field.
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.imageAction, "field 'imageAction'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivitiesMainFragment target = this.target;
    // The stored target doubles as a guard: after the first unbind it is null, so a repeated call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toplayout = null;
    target.mTitle = null;
    target.imageAction = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
