/*
 * Connects WelfareDetailActivity's five view fields to the views with matching ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root, so the content view must already be set.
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

public class WelfareDetailActivity_ViewBinding implements Unbinder {
  private WelfareDetailActivity target;

  @UiThread
  public WelfareDetailActivity_ViewBinding(WelfareDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareDetailActivity_ViewBinding(WelfareDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so layout changes
    // must keep these ids and types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Nulls the fields so the activity drops its view references. target is cleared on the first
   * call, so a second unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WelfareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
