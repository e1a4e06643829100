/*
 * Binds PhysicalTherapyActivity's five view fields for ButterKnife by finding each id under a root
 * view and casting it to the field's type, and clears them on unbind. The one-argument constructor
 * uses the window's decor view as the root, so it needs setContentView to have run first.
 * findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong type.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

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

public class PhysicalTherapyActivity_ViewBinding implements Unbinder {
  private PhysicalTherapyActivity target;

  @UiThread
  public PhysicalTherapyActivity_ViewBinding(PhysicalTherapyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalTherapyActivity_ViewBinding(PhysicalTherapyActivity target, View source) {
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
    PhysicalTherapyActivity target = this.target;
    // unbind can run only once: target is cleared here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once the bindings are
    // released.
    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
