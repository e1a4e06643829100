/*
 * Finds PayChannelActivity's three views in a root view, stores them in its fields, and sends
 * pay_tv clicks to onViewClicked. unbind clears those fields and removes the listener, and it can
 * run only once.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class PayChannelActivity_ViewBinding implements Unbinder {
  private PayChannelActivity target;

  /**
   * Holds the pay_tv view so unbind can remove its click listener.
   */
  private View view2131493364;

  @UiThread
  public PayChannelActivity_ViewBinding(PayChannelActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayChannelActivity_ViewBinding(final PayChannelActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail when the id is missing from the layout or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onViewClicked'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    view2131493364 = view;
    // The debouncing listener ignores rapid repeat clicks, which keeps one tap from starting goPay
    // twice.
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
    PayChannelActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalPriceTv = null;
    target.payTv = null;

    view2131493364.setOnClickListener(null);
    view2131493364 = null;
  }
}
