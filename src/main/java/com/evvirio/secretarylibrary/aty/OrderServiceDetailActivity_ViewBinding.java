/*
 * Connects an OrderServiceDetailActivity to its layout. The constructor looks up nineteen views by
 * id and stores each in its matching activity field, and unbind clears those fields again. No
 * listeners are set, so unbinding only drops references.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class OrderServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it marks the binding as spent.
   */
  private OrderServiceDetailActivity target;

  @UiThread
  public OrderServiceDetailActivity_ViewBinding(OrderServiceDetailActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceDetailActivity_ViewBinding(OrderServiceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has another type.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The line views are stored as plain View, so only their presence is checked, not their type.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.jigouTv = Utils.findRequiredViewAsType(source, R.id.jigou_tv, "field 'jigouTv'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.paidanInfoTv = Utils.findRequiredViewAsType(source, R.id.paidan_info_tv, "field 'paidanInfoTv'", TextView.class);
    target.fuwuInfoTv = Utils.findRequiredViewAsType(source, R.id.fuwu_info_tv, "field 'fuwuInfoTv'", TextView.class);
    // The view must be a ScrollView or a subclass of it for the cast to pass.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after this.target is
    // nulled, so a second unbind throws instead of repeating.
    OrderServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected even while the activity object is still
    // referenced.
    target.image1 = null;
    target.line1 = null;
    target.image2 = null;
    target.line2 = null;
    target.image3 = null;
    target.statusTv = null;
    target.title = null;
    target.orderNumberTv = null;
    target.orderTimeTv = null;
    target.orderAddressTv = null;
    target.nameTv = null;
    target.telTv = null;
    target.jigouTv = null;
    target.line3 = null;
    target.orderPriceTv = null;
    target.line4 = null;
    target.paidanInfoTv = null;
    target.fuwuInfoTv = null;
    target.scrollView = null;
  }
}
