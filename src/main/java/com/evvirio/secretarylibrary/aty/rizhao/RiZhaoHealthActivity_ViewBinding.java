/*
 * Binds the six views RiZhaoHealthActivity uses: the member radio group, list, refresh layout, and
 * the empty-state image, text and container. With no source view, lookup covers the window's decor
 * view, and unbind sets all six fields back to null in a single call that cannot be repeated.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RiZhaoHealthActivity_ViewBinding implements Unbinder {
  private RiZhaoHealthActivity target;

  @UiThread
  public RiZhaoHealthActivity_ViewBinding(RiZhaoHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiZhaoHealthActivity_ViewBinding(RiZhaoHealthActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all six ids with matching view classes.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiZhaoHealthActivity target = this.target;
    // Only the first unbind clears the fields; later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
  }
}
