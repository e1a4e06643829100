/*
 * ButterKnife binding that finds the five views MyAllOrderListActivity declares and writes them
 * into its fields, then clears them on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches the root it is given. Every lookup is required, so
 * a layout missing any id fails at bind time instead of leaving a null field.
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

public class MyAllOrderListActivity_ViewBinding implements Unbinder {
  private MyAllOrderListActivity target;

  @UiThread
  public MyAllOrderListActivity_ViewBinding(MyAllOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAllOrderListActivity_ViewBinding(MyAllOrderListActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllOrderListActivity target = this.target;
    // Unbind works only once. The target is cleared first, so a second call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
