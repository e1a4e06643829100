/*
 * Connects the detail screen's layout to the fields of SpecialActivitiesDetailActivity and routes
 * taps on the submit view to the activity's no-argument onViewClicked(). The constructor fills
 * every field from the view tree and attaches the click listener. unbind() later nulls those
 * fields and detaches the listener. Create it on the UI thread once the layout is in place, and
 * call unbind() only once, since the nulled target is what marks the binding as cleared.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

import jp.shts.android.library.TriangleLabelView;

public class SpecialActivitiesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null here means the bindings were already
   * released.
   */
  private SpecialActivitiesDetailActivity target;

  /**
   * Holds the view that got the click listener, so unbind() can still reach it after target.submit
   * has been nulled.
   */
  private View submitClickView;

  @UiThread
  public SpecialActivitiesDetailActivity_ViewBinding(SpecialActivitiesDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivitiesDetailActivity_ViewBinding(final SpecialActivitiesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is missing from the tree
    // or the view has another type, so a layout change shows up here rather than as a later
    // NullPointerException.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", TriangleLabelView.class);
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    target.addressImg = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'addressImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.personIv = Utils.findRequiredViewAsType(source, R.id.person_iv, "field 'personIv'", ImageView.class);
    target.personNameTv = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'personNameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.contractRl = Utils.findRequiredViewAsType(source, R.id.contract_rl, "field 'contractRl'", RelativeLayout.class);
    // The submit view needs both a field and a listener, so it is found once as a plain View and
    // then cast; the field and the listener use the same object.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    // The debouncing listener ignores further taps until the main thread runs its posted reset, so
    // a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field layout_2 gets the view whose id is layout.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivitiesDetailActivity target = this.target;
    // A second call finds target already null and throws, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the flag is set even though the remaining steps only use the local copy.
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.statusTv = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.timeTv = null;
    target.countTv = null;
    target.labelView = null;
    target.addressLl = null;
    target.addressImg = null;
    target.nameTv = null;
    target.addressTv = null;
    target.personIv = null;
    target.personNameTv = null;
    target.telTv = null;
    target.detailTv = null;
    target.contractRl = null;
    target.submit = null;
    target.layout_2 = null;

    // The anonymous listener captures target, so detaching it keeps the view from holding the
    // activity alive.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
