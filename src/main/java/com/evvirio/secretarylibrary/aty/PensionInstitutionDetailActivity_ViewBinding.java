/*
 * Binds the activity's views and click handlers. The constructor looks up each view by id in the
 * source view, which is the decor view when built from the activity alone, assigns it to the
 * target's fields and attaches click listeners to the address, phone and submit views, all
 * forwarding to onViewClicked. unbind reverses this once, clearing the fields and listeners so the
 * views no longer reference the activity.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.MyRatingBar;
import com.youth.banner.Banner;

public class PensionInstitutionDetailActivity_ViewBinding implements Unbinder {
  private PensionInstitutionDetailActivity target;

  /**
   * Kept so that unbind can remove the listeners it set.
   */
  private View addressClickView;
  private View telClickView;
  private View submitClickView;

  @UiThread
  public PensionInstitutionDetailActivity_ViewBinding(PensionInstitutionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PensionInstitutionDetailActivity_ViewBinding(final PensionInstitutionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressClickView = view;
    // The debouncing listener drops clicks that follow one another in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_tv, "field 'telTv' and method 'onViewClicked'");
    target.telTv = Utils.castView(view, R.id.tel_tv, "field 'telTv'", TextView.class);
    telClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id layout is stored in the field layout_2.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.orgOwnershipTv = Utils.findRequiredViewAsType(source, R.id.orgOwnership_tv, "field 'orgOwnershipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PensionInstitutionDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ratingBar = null;
    target.addressTv = null;
    target.telTv = null;
    target.title = null;
    target.webView = null;
    target.submit = null;
    target.layout_2 = null;
    target.banner = null;
    target.orgOwnershipTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    telClickView.setOnClickListener(null);
    telClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
