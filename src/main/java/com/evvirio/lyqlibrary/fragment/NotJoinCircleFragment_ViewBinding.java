/*
 * Connects NotJoinCircleFragment's seven view fields to children of an inflated layout, and later
 * disconnects them. The constructor looks up every id inside source and remembers the target.
 * unbind clears the same fields so the fragment keeps no references to views after its layout goes
 * away. Construction must come first, and a binding can be unbound only once.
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

public class NotJoinCircleFragment_ViewBinding implements Unbinder {
  private NotJoinCircleFragment target;

  @UiThread
  public NotJoinCircleFragment_ViewBinding(NotJoinCircleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the
    // requested class, and the quoted field name is used in that error message.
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
    NotJoinCircleFragment target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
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
