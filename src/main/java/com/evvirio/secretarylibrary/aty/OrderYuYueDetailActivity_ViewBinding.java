/*
 * Connects an OrderYuYueDetailActivity to twenty-four views of its layout, including its toolbar
 * and app bar, and stores each in the matching activity field. Lookups happen only in the
 * constructor and clearing only in unbind. No listeners are set, so unbinding just drops
 * references and marks the binding as spent.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class OrderYuYueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards.
   */
  private OrderYuYueDetailActivity target;

  @UiThread
  public OrderYuYueDetailActivity_ViewBinding(OrderYuYueDetailActivity target) {
    // The decor view is searched, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderYuYueDetailActivity_ViewBinding(OrderYuYueDetailActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the quoted field if the id is missing or
    // the view is of another type. One absent id stops the binding at that point, so earlier
    // fields are set and later ones stay null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.imageAction2 = Utils.findRequiredViewAsType(source, R.id.imageAction2, "field 'imageAction2'", ImageView.class);
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.imageAction, "field 'imageAction'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // toolbar must be the support-library Toolbar and appBarLayout the design-library
    // AppBarLayout, or the type check fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // Separator lines are plain Views, so only their presence is checked.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.servceNameTv = Utils.findRequiredViewAsType(source, R.id.servce_name_tv, "field 'servceNameTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderProjectTv = Utils.findRequiredViewAsType(source, R.id.order_project_tv, "field 'orderProjectTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.elderNameTv = Utils.findRequiredViewAsType(source, R.id.elder_name_tv, "field 'elderNameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.serviceOrgNameTv = Utils.findRequiredViewAsType(source, R.id.serviceOrg_name_tv, "field 'serviceOrgNameTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.servicePersonTv = Utils.findRequiredViewAsType(source, R.id.service_person_tv, "field 'servicePersonTv'", TextView.class);
    target.serviceStartTimeTv = Utils.findRequiredViewAsType(source, R.id.service_start_time_tv, "field 'serviceStartTimeTv'", TextView.class);
    target.serviceEndTimeTv = Utils.findRequiredViewAsType(source, R.id.service_end_time_tv, "field 'serviceEndTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so that this.target can be nulled first; a second call then finds null
    // and throws.
    OrderYuYueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the activity holds no views after
    // unbinding. A field added to one list must also be added to the other.
    target.mTitle = null;
    target.imageAction2 = null;
    target.imageAction = null;
    target.tvAction = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.image1 = null;
    target.line1 = null;
    target.image2 = null;
    target.line2 = null;
    target.image3 = null;
    target.statusTv = null;
    target.servceNameTv = null;
    target.orderNumberTv = null;
    target.orderProjectTv = null;
    target.orderTimeTv = null;
    target.orderAddressTv = null;
    target.elderNameTv = null;
    target.telTv = null;
    target.serviceOrgNameTv = null;
    target.orderPriceTv = null;
    target.servicePersonTv = null;
    target.serviceStartTimeTv = null;
    target.serviceEndTimeTv = null;
  }
}
