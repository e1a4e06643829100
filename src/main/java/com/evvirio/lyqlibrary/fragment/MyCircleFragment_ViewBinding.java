/*
 * Connects MyCircleFragment's seven view fields to children of an inflated layout, and later
 * disconnects them. The constructor resolves every id inside source and remembers the target.
 * unbind then nulls the same fields, so the fragment holds no views once its layout is gone.
 * Construction must come before unbind, and each binding can be unbound only once.
 */
package com.evvirio.lyqlibrary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.lyqlibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  @UiThread
  public MyCircleFragment_ViewBinding(MyCircleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.exceptionTitle = Utils.findRequiredViewAsType(source, R.id.exception_title, "field 'exceptionTitle'", TextView.class);
    target.exceptionHint = Utils.findRequiredViewAsType(source, R.id.exception_hint, "field 'exceptionHint'", TextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTv'", TextView.class);
    target.exceptionLayout = Utils.findRequiredViewAsType(source, R.id.exception_layout, "field 'exceptionLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.image = null;
    target.exceptionTitle = null;
    target.exceptionHint = null;
    target.actionTv = null;
    target.exceptionLayout = null;
    target.refreshLayout = null;
  }
}
