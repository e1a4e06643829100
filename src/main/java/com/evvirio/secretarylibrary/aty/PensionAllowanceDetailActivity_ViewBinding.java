/*
 * Connects PensionAllowanceDetailActivity's fields to views in its layout with ButterKnife, and
 * routes clicks on the submit view to the activity's onViewClicked. The constructor does all
 * lookups in one pass. unbind reverses them, clearing every field and the click listener so the
 * bindings stop referring to the activity. Every lookup is required, so a missing id or a view of
 * the wrong type fails at bind time with a message naming the field.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class PensionAllowanceDetailActivity_ViewBinding implements Unbinder {
  private PensionAllowanceDetailActivity target;

  /**
   * Holds the submit view after binding so unbind can detach the listener that was attached to it.
   */
  private View view7f0c02cd;

  @UiThread
  public PensionAllowanceDetailActivity_ViewBinding(PensionAllowanceDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PensionAllowanceDetailActivity_ViewBinding(final PensionAllowanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.applyCountTv = Utils.findRequiredViewAsType(source, R.id.apply_count_tv, "field 'applyCountTv'", TextView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'webView2'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Looks up submit once as a plain View, then casts it for the field. The same reference
    // receives the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0c02cd = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PensionAllowanceDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.applyTimeTv = null;
    target.priceTv = null;
    target.applyCountTv = null;
    target.webView1 = null;
    target.webView2 = null;
    target.scrollView = null;
    target.submit = null;

    // Removes the listener, which captures target, so the submit view no longer keeps the activity
    // reachable.
    view7f0c02cd.setOnClickListener(null);
    view7f0c02cd = null;
  }
}
