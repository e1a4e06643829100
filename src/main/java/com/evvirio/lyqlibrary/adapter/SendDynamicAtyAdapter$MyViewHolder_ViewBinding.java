/*
 * Connects a MyViewHolder's three view fields to views found by id in the row layout, and clears
 * them again on unbind. The constructor fills the fields straight away. unbind may run only once:
 * it nulls its own target reference first, so a second call finds null and throws.
 */
package com.evvirio.lyqlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.lyqlibrary.R;

public class SendDynamicAtyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SendDynamicAtyAdapter.MyViewHolder target;

  @UiThread
  public SendDynamicAtyAdapter$MyViewHolder_ViewBinding(SendDynamicAtyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted field name is used in that error message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicAtyAdapter.MyViewHolder target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.image = null;
    target.delete = null;
  }
}
