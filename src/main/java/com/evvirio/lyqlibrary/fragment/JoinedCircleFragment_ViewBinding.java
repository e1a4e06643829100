/*
 * ButterKnife Unbinder for JoinedCircleFragment that finds seven views by id in the source view,
 * writes them into the fragment's fields, and later clears them all on unbind.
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

public class JoinedCircleFragment_ViewBinding implements Unbinder {
  private JoinedCircleFragment target;

  @UiThread
  public JoinedCircleFragment_ViewBinding(JoinedCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type,
    // so the layout must contain all seven ids.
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
    JoinedCircleFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this instance unusable even if the field resets below were
    // interrupted.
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
