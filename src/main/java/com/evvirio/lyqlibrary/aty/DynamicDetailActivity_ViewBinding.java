/*
 * Binds eleven views of the post detail layout into the fields of DynamicDetailActivity and clears
 * them on unbind. The one-argument constructor searches the window's decor view. The other
 * constructor accepts any root and fills each field with findRequiredViewAsType, which throws when
 * an id is absent or its view has another type. unbind is allowed once; a second call throws
 * because target is nulled.
 */
package com.evvirio.lyqlibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.lyqlibrary.R;
import com.example.xsl.corelibrary.widgets.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // setContentView must already have run, since every lookup here is required and would throw on
    // an empty window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so a layout whose avatar is not a CircleImageView
    // fails here rather than at first use.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.imageAction, "field 'imageAction'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.activityDynamicDetail = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail, "field 'activityDynamicDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Guards against double unbind; the stored target is null only after a prior call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the activity no longer holds its old view tree.
    target.mTitle = null;
    target.imageAction = null;
    target.tvAction = null;
    target.toolbar = null;
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.recyclerview = null;
    target.activityDynamicDetail = null;
  }
}
