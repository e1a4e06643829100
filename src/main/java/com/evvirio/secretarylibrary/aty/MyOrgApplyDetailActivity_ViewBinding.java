/*
 * Binds MyOrgApplyDetailActivity's view fields to views looked up by id under a root view, and
 * links the content_layout click to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a missing id or a view of the
 * wrong type fails at bind time rather than at first use. unbind undoes all of this: it nulls each
 * field, detaches the click listener and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class MyOrgApplyDetailActivity_ViewBinding implements Unbinder {
  private MyOrgApplyDetailActivity target;

  /**
   * Holds the clickable view so that unbind can remove its listener.
   */
  private View view7f0c00bb;

  @UiThread
  public MyOrgApplyDetailActivity_ViewBinding(MyOrgApplyDetailActivity target) {
    // The decor view contains the whole window, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrgApplyDetailActivity_ViewBinding(final MyOrgApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.OrgTv = Utils.findRequiredViewAsType(source, R.id.Org_tv, "field 'OrgTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // content_layout is looked up once and serves both as the contentLayout field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onViewClicked'");
    target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    view7f0c00bb = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap starts the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.apply_tv, "field 'applyTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_tv, "field 'idCardTv'", TextView.class);
    target.personAddressTv = Utils.findRequiredViewAsType(source, R.id.person_address_tv, "field 'personAddressTv'", TextView.class);
    // Bound as a plain View, with no type cast.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.goRight_tv = Utils.findRequiredViewAsType(source, R.id.goRight_tv, "field 'goRight_tv'", ImageView.class);
    target.communityAddressTv = Utils.findRequiredViewAsType(source, R.id.community_address_tv, "field 'communityAddressTv'", TextView.class);
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", TextView.class);
    target.contractTelTv = Utils.findRequiredViewAsType(source, R.id.contract_tel_tv, "field 'contractTelTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrgApplyDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.statusTv = null;
    target.image = null;
    target.name = null;
    target.OrgTv = null;
    target.addressTv = null;
    target.contentLayout = null;
    target.applyTv = null;
    target.sexTv = null;
    target.telTv = null;
    target.idCardTv = null;
    target.personAddressTv = null;
    target.line3 = null;
    target.remarkTv = null;
    target.scrollView = null;
    target.goRight_tv = null;
    target.communityAddressTv = null;
    target.contractTv = null;
    target.contractTelTv = null;
    target.ageTv = null;

    // Detaching the listener stops a late click from calling into the unbound activity.
    view7f0c00bb.setOnClickListener(null);
    view7f0c00bb = null;
  }
}
