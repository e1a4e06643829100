/*
 * Connects CharityFundDetailActivity's view fields to views found by id under a root view and
 * wires the submit click to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind clears the fields and the listener, and the target field doubles as a
 * flag so unbind succeeds only once.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

import jp.shts.android.library.TriangleLabelView;

public class CharityFundDetailActivity_ViewBinding implements Unbinder {
  private CharityFundDetailActivity target;

  /**
   * Keeps the submit view so unbind can still detach its click listener after the activity's
   * submit field has been cleared.
   */
  private View view2131493581;

  @UiThread
  public CharityFundDetailActivity_ViewBinding(CharityFundDetailActivity target) {
    // The decor view is only a usable root once the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharityFundDetailActivity_ViewBinding(final CharityFundDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.applyCountTv = Utils.findRequiredViewAsType(source, R.id.apply_count_tv, "field 'applyCountTv'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", TriangleLabelView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'webView2'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Found as a plain View first so the same reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131493581 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a rapid double tap opens ApplyCharityFundActivity once.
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
    CharityFundDetailActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.imageView = null;
    target.title = null;
    target.applyTimeTv = null;
    target.priceTv = null;
    target.applyCountTv = null;
    target.labelView = null;
    target.webView1 = null;
    target.webView2 = null;
    target.scrollView = null;
    target.submit = null;

    // Removing the listener drops the view's reference to the activity that the anonymous listener
    // holds.
    view2131493581.setOnClickListener(null);
    view2131493581 = null;
  }
}
