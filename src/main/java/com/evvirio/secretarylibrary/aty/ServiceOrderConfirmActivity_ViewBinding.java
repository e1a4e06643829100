/*
 * Binds the order-confirmation screen's views into the fields of a ServiceOrderConfirmActivity and
 * connects five clickable views to its one onViewClicked handler. unbind then undoes all of it.
 * The constructor finds each view by resource id under a source view and assigns it to the
 * target's field. For each clickable view it also keeps a private reference, so unbind can remove
 * that view's listener later. unbind works once; a second call throws because the first call
 * clears target. Every click goes to the same method, so the activity must tell the views apart by
 * the view it receives.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class ServiceOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as its already-cleared marker.
   */
  private ServiceOrderConfirmActivity target;

  /**
   * Held only so unbind can detach the person layout's listener; the next four fields do the same
   * for the rewrite-address, add, delete and pay views.
   */
  private View view2131493690;

  private View view2131493495;

  private View view2131493505;

  private View view2131493485;

  private View view2131493466;

  @UiThread
  public ServiceOrderConfirmActivity_ViewBinding(ServiceOrderConfirmActivity target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's view
    // tree; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderConfirmActivity_ViewBinding(final ServiceOrderConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class, and the
    // quoted text names the field in that error. A layout without one of these ids therefore fails
    // here, not later with a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    // Clickable views are found untyped first, so the same object can be cast into the field and
    // also receive the listener; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.personlayout, "field 'personlayout' and method 'onViewClicked'");
    target.personlayout = Utils.castView(view, R.id.personlayout, "field 'personlayout'", LinearLayout.class);
    view2131493690 = view;
    // The debouncing listener merges rapid repeated taps into a single doClick, so onViewClicked
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rewrite_address, "field 'rewriteAddress' and method 'onViewClicked'");
    target.rewriteAddress = Utils.castView(view, R.id.rewrite_address, "field 'rewriteAddress'", TextView.class);
    view2131493495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.organizationNameTv = Utils.findRequiredViewAsType(source, R.id.organizationName_tv, "field 'organizationNameTv'", TextView.class);
    target.fundTabTv = Utils.findRequiredViewAsType(source, R.id.funding_tab_tv, "field 'fundTabTv'", TextView.class);
    // Kept as a plain View, so any view class in the layout is accepted for this id.
    target.paddingView = Utils.findRequiredView(source, R.id.padding_view, "field 'paddingView'");
    target.selfPayTabTv = Utils.findRequiredViewAsType(source, R.id.self_pay_tab_tv, "field 'selfPayTabTv'", TextView.class);
    target.serviceAreaTv = Utils.findRequiredViewAsType(source, R.id.serviceArea_tv, "field 'serviceAreaTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.servceCount = Utils.findRequiredViewAsType(source, R.id.servceCount, "field 'servceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    view2131493505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    view2131493485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    view2131493466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field layout_2 is filled from the id named layout, and the error text says 'layout', so
    // a failure message names the id rather than the field.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edt, "field 'remarkEdt'", EditText.class);
    target.serviceAgreeLayout = Utils.findRequiredViewAsType(source, R.id.service_agree_layout, "field 'serviceAgreeLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.serviceAgreeTv = Utils.findRequiredViewAsType(source, R.id.service_agree_tv, "field 'serviceAgreeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderConfirmActivity target = this.target;
    // Clearing target before anything else makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; activity code that
    // reads these fields after unbind gets null.
    target.scrollView = null;
    target.name = null;
    target.telTv = null;
    target.personlayout = null;
    target.addressTv = null;
    target.rewriteAddress = null;
    target.image = null;
    target.title = null;
    target.organizationNameTv = null;
    target.fundTabTv = null;
    target.paddingView = null;
    target.selfPayTabTv = null;
    target.serviceAreaTv = null;
    target.price = null;
    target.servceCount = null;
    target.addTv = null;
    target.countTv = null;
    target.deleteTv = null;
    target.totalPriceTv = null;
    target.payTv = null;
    target.layout_2 = null;
    target.remarkEdt = null;
    target.serviceAgreeLayout = null;
    target.checkBox = null;
    target.serviceAgreeTv = null;

    // Each listener captures target, so removing the listeners stops the views from calling
    // onViewClicked on an unbound activity.
    view2131493690.setOnClickListener(null);
    view2131493690 = null;
    view2131493495.setOnClickListener(null);
    view2131493495 = null;
    view2131493505.setOnClickListener(null);
    view2131493505 = null;
    view2131493485.setOnClickListener(null);
    view2131493485 = null;
    view2131493466.setOnClickListener(null);
    view2131493466 = null;
  }
}
