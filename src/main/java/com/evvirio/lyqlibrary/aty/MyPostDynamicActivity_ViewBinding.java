/*
 * Looks up each view of MyPostDynamicActivity by id and stores it in the activity's matching
 * field, and unbind clears those fields again. Binding happens once, in the constructor. unbind
 * may run only once, since it drops the target reference and throws on a second call. The
 * constructor and unbind touch the same set of fields, so a view added to one must be added to the
 * other.
 */
package com.evvirio.lyqlibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.lyqlibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPostDynamicActivity_ViewBinding implements Unbinder {
  private MyPostDynamicActivity target;

  @UiThread
  public MyPostDynamicActivity_ViewBinding(MyPostDynamicActivity target) {
    // Given only the activity, views are searched from the window's decor view, which contains the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPostDynamicActivity_ViewBinding(MyPostDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type. Every id here must therefore exist in the inflated layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.imageAction, "field 'imageAction'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.exceptionTitle = Utils.findRequiredViewAsType(source, R.id.exception_title, "field 'exceptionTitle'", TextView.class);
    target.exceptionHint = Utils.findRequiredViewAsType(source, R.id.exception_hint, "field 'exceptionHint'", TextView.class);
    target.exceptionLayout = Utils.findRequiredViewAsType(source, R.id.exception_layout, "field 'exceptionLayout'", LinearLayout.class);
    target.activityMyPostDynamic = Utils.findRequiredViewAsType(source, R.id.activity_my_post_dynamic, "field 'activityMyPostDynamic'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared. A
    // repeated unbind then finds null and throws.
    MyPostDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.imageAction = null;
    target.tvAction = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.actionTv = null;
    target.image = null;
    target.exceptionTitle = null;
    target.exceptionHint = null;
    target.exceptionLayout = null;
    target.activityMyPostDynamic = null;
    target.toolbar = null;
  }
}
