/*
 * Assigns ServiceAddressActivity's eight view fields from views found under a root view, and sends
 * clicks from seven of them to target.onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. Each clickable view is also kept in a private field
 * so that unbind can detach its listener. Call unbind only once after binding: it nulls the
 * activity's fields and listeners, and a second call throws IllegalStateException.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class ServiceAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is how a repeated unbind is detected.
   */
  private ServiceAddressActivity target;

  /**
   * view7f0c0213 and the six view fields after it hold the clicked views only so unbind can remove
   * their listeners. They are filled in the constructor and cleared in unbind.
   */
  private View view7f0c0213;

  private View view7f0c00a8;

  private View view7f0c00eb;

  private View view7f0c0121;

  private View view7f0c02a2;

  private View view7f0c0303;

  private View view7f0c00b4;

  @UiThread
  public ServiceAddressActivity_ViewBinding(ServiceAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAddressActivity_ViewBinding(final ServiceAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no such id, so a missing
    // view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.province_tv, "field 'provinceTv' and method 'onViewClicked'");
    target.provinceTv = Utils.castView(view, R.id.province_tv, "field 'provinceTv'", TextView.class);
    view7f0c0213 = view;
    // A debouncing listener drops a second click that comes before the first one has been handled,
    // so one quick double tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked and passes itself, so the activity
        // must tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onViewClicked'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    view7f0c00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.district_tv, "field 'districtTv' and method 'onViewClicked'");
    target.districtTv = Utils.castView(view, R.id.district_tv, "field 'districtTv'", TextView.class);
    view7f0c00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanlichu_tv, "field 'guanlichuTv' and method 'onViewClicked'");
    target.guanlichuTv = Utils.castView(view, R.id.guanlichu_tv, "field 'guanlichuTv'", TextView.class);
    view7f0c0121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shequ_tv, "field 'shequTv' and method 'onViewClicked'");
    target.shequTv = Utils.castView(view, R.id.shequ_tv, "field 'shequTv'", TextView.class);
    view7f0c02a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addressTv is an EditText with no click handler, so no view field is kept for it and unbind
    // only nulls it.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.town_tv, "field 'townTv' and method 'onViewClicked'");
    target.townTv = Utils.castView(view, R.id.town_tv, "field 'townTv'", TextView.class);
    view7f0c0303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button goes through the same onViewClicked as the six text views above.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view7f0c00b4 = view;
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
    ServiceAddressActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceTv = null;
    target.cityTv = null;
    target.districtTv = null;
    target.guanlichuTv = null;
    target.shequTv = null;
    target.addressTv = null;
    target.townTv = null;
    target.confirmBtn = null;

    // The anonymous listeners capture target. Clearing them means views that outlive the activity
    // no longer hold a reference to it.
    view7f0c0213.setOnClickListener(null);
    view7f0c0213 = null;
    view7f0c00a8.setOnClickListener(null);
    view7f0c00a8 = null;
    view7f0c00eb.setOnClickListener(null);
    view7f0c00eb = null;
    view7f0c0121.setOnClickListener(null);
    view7f0c0121 = null;
    view7f0c02a2.setOnClickListener(null);
    view7f0c02a2 = null;
    view7f0c0303.setOnClickListener(null);
    view7f0c0303 = null;
    view7f0c00b4.setOnClickListener(null);
    view7f0c00b4 = null;
  }
}
