/*
 * Ties each view field of an OrderDetailActivity to the view with the matching id and clears them
 * all again in unbind. The one-argument constructor searches the activity window's decor view, so
 * it must run after the content view is set. The two-argument one searches any given root. Every
 * lookup is required: a missing id or a view of the wrong class makes the constructor throw, and
 * the quoted text names the field in that error.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; that null is how a second unbind is caught.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view holds the whole window, so every id from the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The field layout_2 is filled from the id layout; the quoted name is used only in the error
    // message when the lookup fails.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.packageNameTv = Utils.findRequiredViewAsType(source, R.id.package_name_tv, "field 'packageNameTv'", TextView.class);
    // Binding goes by id alone, and ids and fields differ in spelling and case (servceCount_tv to
    // servceCountTv), so a rename on either side needs this line changed.
    target.servceCountTv = Utils.findRequiredViewAsType(source, R.id.servceCount_tv, "field 'servceCountTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.expDateTv = Utils.findRequiredViewAsType(source, R.id.exp_date_tv, "field 'expDateTv'", TextView.class);
    target.orderRecordTv = Utils.findRequiredViewAsType(source, R.id.order_record_tv, "field 'orderRecordTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    // Checked as a LinearLayout; if the layout puts another view class at this id, the type check
    // throws.
    target.serviceEvaluation = Utils.findRequiredViewAsType(source, R.id.service_evaluation_layout, "field 'serviceEvaluation'", LinearLayout.class);
    target.serviceEvaluationTv = Utils.findRequiredViewAsType(source, R.id.service_evaluation_tv, "field 'serviceEvaluationTv'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.datetimeTv = Utils.findRequiredViewAsType(source, R.id.datetime_tv, "field 'datetimeTv'", TextView.class);
    target.buyCountTv = Utils.findRequiredViewAsType(source, R.id.buyCount_tv, "field 'buyCountTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.serviceOrgNameTv = Utils.findRequiredViewAsType(source, R.id.serviceOrg_name_tv, "field 'serviceOrgNameTv'", TextView.class);
    target.servceItemTv = Utils.findRequiredViewAsType(source, R.id.servce_item_tv, "field 'servceItemTv'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.serviceAreaTv = Utils.findRequiredViewAsType(source, R.id.serviceArea_tv, "field 'serviceAreaTv'", TextView.class);
    // The field fundTabTv reads the id funding_tab_tv; the names differ, so trace it by the id.
    target.fundTabTv = Utils.findRequiredViewAsType(source, R.id.funding_tab_tv, "field 'fundTabTv'", TextView.class);
    // Bound with findRequiredView and no class, so any View type is accepted here, unlike the
    // other fields.
    target.paddingView = Utils.findRequiredView(source, R.id.padding_view, "field 'paddingView'");
    target.selfPayTabTv = Utils.findRequiredViewAsType(source, R.id.self_pay_tab_tv, "field 'selfPayTabTv'", TextView.class);
    target.memberTv = Utils.findRequiredViewAsType(source, R.id.member_tv, "field 'memberTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A repeat call throws rather than passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder holds no reference to the activity afterwards.
    this.target = null;

    // Nulls every field the constructor set, in the same order; a field added to one list must be
    // added to the other.
    target.layout_2 = null;
    target.nameTv = null;
    target.statusTv = null;
    target.image = null;
    target.packageNameTv = null;
    target.servceCountTv = null;
    target.priceTv = null;
    target.countTv = null;
    target.expDateTv = null;
    target.orderRecordTv = null;
    target.orderTv = null;
    target.orderNumberTv = null;
    target.serviceEvaluation = null;
    target.serviceEvaluationTv = null;
    target.chronometer = null;
    target.datetimeTv = null;
    target.buyCountTv = null;
    target.totalPriceTv = null;
    target.serviceOrgNameTv = null;
    target.servceItemTv = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyLayout = null;
    target.serviceAreaTv = null;
    target.fundTabTv = null;
    target.paddingView = null;
    target.selfPayTabTv = null;
    target.memberTv = null;
    target.telTv = null;
    target.serviceAddressTv = null;
    target.remarkTv = null;
  }
}
