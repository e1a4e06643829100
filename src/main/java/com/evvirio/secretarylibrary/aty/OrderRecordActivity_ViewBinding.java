/*
 * Ties the five views of an OrderRecordActivity (list, refresh layout and the empty-state image,
 * text and container) to their ids and clears them in unbind. The one-argument constructor
 * searches the activity's decor view. Each lookup is required and throws, naming the field, if the
 * id is missing or the view has another class.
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

public class OrderRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is refused.
   */
  private OrderRecordActivity target;

  @UiThread
  public OrderRecordActivity_ViewBinding(OrderRecordActivity target) {
    // The decor view covers the whole window, so it finds every id set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRecordActivity_ViewBinding(OrderRecordActivity target, View source) {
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
    OrderRecordActivity target = this.target;
    // Throws on a repeat call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same five fields the constructor set.
    target.recyclerView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
