/*
 * Connects an AllServiceTypeActivity's list field and refresh-layout field to views found by id.
 * unbind clears both fields again.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllServiceTypeActivity_ViewBinding implements Unbinder {
  private AllServiceTypeActivity target;

  @UiThread
  public AllServiceTypeActivity_ViewBinding(AllServiceTypeActivity target) {
    // The one-argument form searches for the views in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllServiceTypeActivity_ViewBinding(AllServiceTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type. The field
    // name given here appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceTypeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
