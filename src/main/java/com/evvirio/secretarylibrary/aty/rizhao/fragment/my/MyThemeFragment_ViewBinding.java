/*
 * Binds MyThemeFragment's list, refresh layout and empty-state image, text and container from the
 * fragment's root view, which the caller passes in. Unbind sets all five fields to null, and the
 * guard allows only one call.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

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

public class MyThemeFragment_ViewBinding implements Unbinder {
  private MyThemeFragment target;

  @UiThread
  public MyThemeFragment_ViewBinding(MyThemeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is of a different class, so the fragment
    // layout must supply all five.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyThemeFragment target = this.target;
    // Target is set to null first, so any later unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's hold on the views after they are destroyed.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
