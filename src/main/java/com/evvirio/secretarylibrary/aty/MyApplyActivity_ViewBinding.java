/*
 * Binds MyApplyActivity's four text views and gives each one a click listener that passes the
 * clicked view to onViewClicked. It keeps its own references to the views so that unbind can
 * detach the listeners after clearing the activity's fields. The listeners extend ButterKnife's
 * DebouncingOnClickListener, which ignores clicks that arrive in quick succession, so a double tap
 * does not start two activities.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
  private MyApplyActivity target;

  /**
   * Private copies of the four views. unbind nulls the activity's fields first and still needs
   * these views to remove their listeners.
   */
  private View OrgApplyTv;
  private View xinfuyuan_tv;
  private View PensionAllowanceApplyTv;
  private View CharityFundApplyTv;

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id and castView fails on a wrong view type. Both error
    // messages name the field and the click method.
    view = Utils.findRequiredView(source, R.id.OrgApply_tv, "field 'OrgApplyTv' and method 'onViewClicked'");
    target.OrgApplyTv = Utils.castView(view, R.id.OrgApply_tv, "field 'OrgApplyTv'", TextView.class);
    OrgApplyTv = view;
    // target is final in the constructor so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id to pick the destination.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinfuyuan_tv, "field 'xinfuyuan_tv' and method 'onViewClicked'");
    target.xinfuyuan_tv = Utils.castView(view, R.id.xinfuyuan_tv, "field 'xinfuyuan_tv'", TextView.class);
    xinfuyuan_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.PensionAllowanceApply_tv, "field 'PensionAllowanceApplyTv' and method 'onViewClicked'");
    target.PensionAllowanceApplyTv = Utils.castView(view, R.id.PensionAllowanceApply_tv, "field 'PensionAllowanceApplyTv'", TextView.class);
    PensionAllowanceApplyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CharityFundApply_tv, "field 'CharityFundApplyTv' and method 'onViewClicked'");
    target.CharityFundApplyTv = Utils.castView(view, R.id.CharityFundApply_tv, "field 'CharityFundApplyTv'", TextView.class);
    CharityFundApplyTv = view;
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
    MyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OrgApplyTv = null;
    target.xinfuyuan_tv = null;
    target.PensionAllowanceApplyTv = null;
    target.CharityFundApplyTv = null;

    // Clearing each listener drops the view's reference to the activity captured by the listener.
    OrgApplyTv.setOnClickListener(null);
    OrgApplyTv = null;
    xinfuyuan_tv.setOnClickListener(null);
    xinfuyuan_tv = null;
    PensionAllowanceApplyTv.setOnClickListener(null);
    PensionAllowanceApplyTv = null;
    CharityFundApplyTv.setOnClickListener(null);
    CharityFundApplyTv = null;
  }
}
