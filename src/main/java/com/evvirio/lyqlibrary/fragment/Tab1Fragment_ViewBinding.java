/*
 * Binds Tab1Fragment's top layout, title, toolbar, tabs, pager and floating button by id. It also
 * routes clicks on the floating button and the imageAction view to onViewClicked. Each lookup
 * throws if the id is missing or the view has the wrong type. The two clickable views are kept in
 * fields so that unbind can remove their listeners. After unbind the fragment's bound fields are
 * null, and a second unbind throws.
 */
package com.evvirio.lyqlibrary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.lyqlibrary.R;

public class Tab1Fragment_ViewBinding implements Unbinder {
  private Tab1Fragment target;

  private View floatingBtnView;

  private View imageActionView;

  @UiThread
  public Tab1Fragment_ViewBinding(final Tab1Fragment target, View source) {
    this.target = target;

    // Reused for the two views that need a click listener, one together with a field and one with
    // the listener alone.
    View view;
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.floatingBtn, "field 'floatingBtn' and method 'onViewClicked'");
    target.floatingBtn = Utils.castView(view, R.id.floatingBtn, "field 'floatingBtn'", FloatingActionButton.class);
    floatingBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // re-enables them, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached for this id; no Tab1Fragment field is filled from it here.
    view = Utils.findRequiredView(source, R.id.imageAction, "method 'onViewClicked'");
    imageActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toplayout = null;
    target.mTitle = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.floatingBtn = null;

    // Removing the listeners keeps clicks on views that outlive the binding from reaching a
    // fragment whose fields are now null.
    floatingBtnView.setOnClickListener(null);
    floatingBtnView = null;
    imageActionView.setOnClickListener(null);
    imageActionView = null;
  }
}
