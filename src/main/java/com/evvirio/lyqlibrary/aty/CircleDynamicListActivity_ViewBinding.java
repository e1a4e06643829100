/*
 * Binds eight views of the circle dynamic list layout into the fields of
 * CircleDynamicListActivity, and clears them again on unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument constructor accepts any root view
 * and fills each field through findRequiredViewAsType, which throws if an id is missing or has the
 * wrong view type. unbind may run only once per binding.
 */
package com.evvirio.lyqlibrary.aty;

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

public class CircleDynamicListActivity_ViewBinding implements Unbinder {
  private CircleDynamicListActivity target;

  @UiThread
  public CircleDynamicListActivity_ViewBinding(CircleDynamicListActivity target) {
    // Uses the decor view so lookups cover the whole window; setContentView must already have run,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDynamicListActivity_ViewBinding(CircleDynamicListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.exceptionTitle = Utils.findRequiredViewAsType(source, R.id.exception_title, "field 'exceptionTitle'", TextView.class);
    target.exceptionHint = Utils.findRequiredViewAsType(source, R.id.exception_hint, "field 'exceptionHint'", TextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTv'", TextView.class);
    target.exceptionLayout = Utils.findRequiredViewAsType(source, R.id.exception_layout, "field 'exceptionLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.activityClupDetail = Utils.findRequiredViewAsType(source, R.id.activity_clup_detail, "field 'activityClupDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDynamicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws rather than
    // running again.
    this.target = null;

    // Every bound field is nulled so the activity stops referencing views from a destroyed layout.
    target.recyclerView = null;
    target.image = null;
    target.exceptionTitle = null;
    target.exceptionHint = null;
    target.actionTv = null;
    target.exceptionLayout = null;
    target.refreshLayout = null;
    target.activityClupDetail = null;
  }
}
