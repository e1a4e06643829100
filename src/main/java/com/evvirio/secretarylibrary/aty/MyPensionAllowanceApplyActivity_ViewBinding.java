/*
 * Binds the five view fields of MyPensionAllowanceApplyActivity (list, refresh layout and the
 * three empty-state views) to views found by id under a root view. The one-argument constructor
 * uses the window's decor view as that root. Each lookup is required and typed, so a missing id or
 * a wrong class fails when binding. No click handlers are attached here. unbind nulls every field
 * and clears target, and it throws IllegalStateException if called a second time.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPensionAllowanceApplyActivity_ViewBinding implements Unbinder {
  private MyPensionAllowanceApplyActivity target;

  @UiThread
  public MyPensionAllowanceApplyActivity_ViewBinding(MyPensionAllowanceApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPensionAllowanceApplyActivity_ViewBinding(MyPensionAllowanceApplyActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPensionAllowanceApplyActivity target = this.target;
    // target doubles as the flag that shows whether the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
