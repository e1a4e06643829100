/*
 * Connects an OrderServiceActivity to the views of its layout and routes clicks from four of those
 * views to the activity's onViewClicked method. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. The clickable views are also kept in this
 * object so their listeners can be detached later. unbind reverses both steps and may run only
 * once per binding.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class OrderServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderServiceActivity target;

  /**
   * These views are held here as well as on the activity, so unbind can still clear their
   * listeners after the activity fields are nulled.
   */
  private View personLayoutClickable;
  private View rewriteAddressClickable;
  private View timeLayoutClickable;
  private View goOrderClickable;

  @UiThread
  public OrderServiceActivity_ViewBinding(OrderServiceActivity target) {
    // Binds against the window's decor view, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceActivity_ViewBinding(final OrderServiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast for the field, then given a
    // listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given type, so a layout change fails here
    // rather than as a later null.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.organizationNameTv = Utils.findRequiredViewAsType(source, R.id.organizationName_tv, "field 'organizationNameTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.servceCount = Utils.findRequiredViewAsType(source, R.id.servceCount, "field 'servceCount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personlayout, "field 'personlayout' and method 'onViewClicked'");
    target.personlayout = Utils.castView(view, R.id.personlayout, "field 'personlayout'", LinearLayout.class);
    personLayoutClickable = view;
    // The debouncing listener ignores a click that comes too soon after another, then passes the
    // clicked view to onViewClicked. All four listeners share that one handler, which can tell
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rewrite_address, "field 'rewriteAddress' and method 'onViewClicked'");
    target.rewriteAddress = Utils.castView(view, R.id.rewrite_address, "field 'rewriteAddress'", TextView.class);
    rewriteAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = Utils.castView(view, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    timeLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_order_tv, "field 'goOrderTv' and method 'onViewClicked'");
    target.goOrderTv = Utils.castView(view, R.id.go_order_tv, "field 'goOrderTv'", TextView.class);
    goOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing so the activity can still be reached below. Nulling
    // this.target first makes any second call throw.
    OrderServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.organizationNameTv = null;
    target.price = null;
    target.servceCount = null;
    target.name = null;
    target.telTv = null;
    target.personlayout = null;
    target.address = null;
    target.addressTv = null;
    target.rewriteAddress = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.goOrderTv = null;

    // Each anonymous listener holds the activity, so removing the listeners keeps the views from
    // keeping it reachable.
    personLayoutClickable.setOnClickListener(null);
    personLayoutClickable = null;
    rewriteAddressClickable.setOnClickListener(null);
    rewriteAddressClickable = null;
    timeLayoutClickable.setOnClickListener(null);
    timeLayoutClickable = null;
    goOrderClickable.setOnClickListener(null);
    goOrderClickable = null;
  }
}
