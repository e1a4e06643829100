/*
 * Binds the time, title, content and recyclerview fields of MyPostDynamicAtyAdapter.MyViewHolder
 * to child views of a given root, and clears them again on unbind.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.lyqlibrary.R;

public class MyPostDynamicAtyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyPostDynamicAtyAdapter.MyViewHolder target;

  @UiThread
  public MyPostDynamicAtyAdapter$MyViewHolder_ViewBinding(MyPostDynamicAtyAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so all four ids
    // must exist in the layout.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostDynamicAtyAdapter.MyViewHolder target = this.target;
    // Unbinding a second time throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.content = null;
    target.recyclerview = null;
  }
}
