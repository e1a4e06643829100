/*
 * Binds the five views of MsgTypeListActivity (list, empty-state image, text and layout, and
 * refresh layout) to its fields by resource id, and unbind nulls them again. The one-argument
 * constructor searches the window decor view, while the two-argument one searches a supplied root.
 * unbind drops its activity reference first, so calling it again throws.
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

public class MsgTypeListActivity_ViewBinding implements Unbinder {
  private MsgTypeListActivity target;

  @UiThread
  public MsgTypeListActivity_ViewBinding(MsgTypeListActivity target) {
    // The decor view contains the layout only after setContentView, so this must run after it, as
    // ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgTypeListActivity_ViewBinding(MsgTypeListActivity target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, when the id is absent or the view type differs, so
    // the layout file and these types must agree.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTypeListActivity target = this.target;
    // The activity reference became null on the first unbind, so this guards against clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null; backRefreshData or backLoadMoreData
    // running later would then fail on them.
    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
