/*
 * Connects an OrderServiceListActivity to five views found by id in the given source view. These
 * are a RecyclerView, the image, text and layout of an empty state, and a SmartRefreshLayout.
 * unbind nulls them again and can run only once.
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

public class OrderServiceListActivity_ViewBinding implements Unbinder {
  private OrderServiceListActivity target;

  @UiThread
  public OrderServiceListActivity_ViewBinding(OrderServiceListActivity target) {
    // Using the decor view as source requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceListActivity_ViewBinding(OrderServiceListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field,
    // so all five views must be in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    OrderServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list, empty-state and refresh views are dropped so the activity no longer points at
    // them.
    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
