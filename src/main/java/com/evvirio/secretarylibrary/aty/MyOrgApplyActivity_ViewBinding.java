/*
 * Binds five views of MyOrgApplyActivity by resource id into its fields, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, and a missing or wrongly
 * typed view fails during construction. unbind nulls target first, so a second call throws
 * IllegalStateException.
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

public class MyOrgApplyActivity_ViewBinding implements Unbinder {
  private MyOrgApplyActivity target;

  @UiThread
  public MyOrgApplyActivity_ViewBinding(MyOrgApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrgApplyActivity_ViewBinding(MyOrgApplyActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's class, so a layout whose recyclerView id is not a RecyclerView
    // fails here. None of these views get listeners, so unbind only has to null the fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after this.target is nulled,
    // which marks the binding as released.
    MyOrgApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
