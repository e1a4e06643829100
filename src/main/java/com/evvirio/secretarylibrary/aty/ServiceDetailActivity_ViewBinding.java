/*
 * Connects ServiceDetailActivity's annotated fields to views in its layout and routes buy_tv
 * clicks to onViewClicked. The constructor looks up each view by id under a source view, the
 * window's decor view by default, and each lookup is required to find a view of the right type.
 * unbind nulls every field, removes the click listener and clears target, so a second unbind
 * throws. Binding has to happen after setContentView, because the ids exist only once the layout
 * is inflated.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.youth.banner.Banner;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  /**
   * Kept so that unbind can remove the listener it set on buy_tv.
   */
  private View buyView;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // The decor view contains the whole window, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.star_tv, "field 'starTv'", TextView.class);
    target.institutionTv = Utils.findRequiredViewAsType(source, R.id.institution_tv, "field 'institutionTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
    target.serviceAreaTv = Utils.findRequiredViewAsType(source, R.id.serviceArea_tv, "field 'serviceAreaTv'", TextView.class);
    target.taocanzuheTv = Utils.findRequiredViewAsType(source, R.id.taocanzuhe_tv, "field 'taocanzuheTv'", TextView.class);
    target.taocanzuheLayout = Utils.findRequiredViewAsType(source, R.id.taocanzuhe_layout, "field 'taocanzuheLayout'", LinearLayout.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    target.fuwujieshaoTv = Utils.findRequiredViewAsType(source, R.id.fuwujieshao_tv, "field 'fuwujieshaoTv'", TextView.class);
    // buy_tv is fetched once as a plain View so the listener can be attached. The same view is
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
    buyView = view;
    // The debouncing listener ignores clicks that arrive too close to the previous one, so rapid
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The layout id "layout" is bound to the field named layout_2.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.fundTabTv = Utils.findRequiredViewAsType(source, R.id.funding_tab_tv, "field 'fundTabTv'", TextView.class);
    // paddingView is declared as a plain View, so no cast is needed.
    target.paddingView = Utils.findRequiredView(source, R.id.padding_view, "field 'paddingView'");
    target.selfPayTabTv = Utils.findRequiredViewAsType(source, R.id.self_pay_tab_tv, "field 'selfPayTabTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // target is cleared before the fields, so any later unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.projectNameTv = null;
    target.starTv = null;
    target.institutionTv = null;
    target.priceTv = null;
    target.salesTv = null;
    target.serviceAreaTv = null;
    target.taocanzuheTv = null;
    target.taocanzuheLayout = null;
    target.totalTv = null;
    target.recyclerView = null;
    target.introduceTv = null;
    target.fuwujieshaoTv = null;
    target.buyTv = null;
    target.layout_2 = null;
    target.fundTabTv = null;
    target.paddingView = null;
    target.selfPayTabTv = null;

    // Removing the listener stops buy_tv from holding on to the activity through the click
    // callback.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
