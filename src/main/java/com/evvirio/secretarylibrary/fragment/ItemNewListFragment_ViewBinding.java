/*
 * Binds ItemNewListFragment's five view fields to views found by id under the given root. Each
 * view must exist and have the stated type. unbind clears the fields, and a binding works only
 * once: unbind nulls its target first, so a second call throws IllegalStateException.
 */
package com.evvirio.secretarylibrary.fragment;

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

public class ItemNewListFragment_ViewBinding implements Unbinder {
  private ItemNewListFragment target;

  @UiThread
  public ItemNewListFragment_ViewBinding(ItemNewListFragment target, View source) {
    this.target = target;

    // The field description string appears in the error thrown when the view is missing or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemNewListFragment target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
