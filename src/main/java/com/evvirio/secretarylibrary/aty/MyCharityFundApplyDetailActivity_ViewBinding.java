/*
 * Binds the charity-fund application detail screen's views to fields of a
 * MyCharityFundApplyDetailActivity, and routes clicks on eight image views to the activity's
 * single onViewClicked handler. unbind undoes both steps. The constructor looks up each required
 * view in source by resource id, checks it against the declared widget type, and stores it on the
 * target. The eight clickable views are also kept in this object's own fields so unbind can detach
 * their listeners. Construct it once on the UI thread after the layout is set, then call unbind at
 * most once, because a second call throws.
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

public class MyCharityFundApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyCharityFundApplyDetailActivity target;

  /**
   * These eight fields hold the clickable views so unbind can still reach them to remove listeners
   * after it has already nulled the matching fields on the target.
   */
  private View idCardZmClick;
  private View idCardFmClick;
  private View hkbClick;
  private View brzpClick;
  private View srzmClick;
  private View tssfClick1;
  private View tssfClick2;
  private View tssfClick3;

  @UiThread
  public MyCharityFundApplyDetailActivity_ViewBinding(MyCharityFundApplyDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCharityFundApplyDetailActivity_ViewBinding(final MyCharityFundApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not
    // of the given class. A layout change that drops or retypes any of these ids therefore fails
    // at bind time, not later.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    // The line views are bound as plain View with no cast, so any widget type with this id is
    // accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.applyTv = Utils.findRequiredViewAsType(source, R.id.apply_tv, "field 'applyTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_tv, "field 'idCardTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", LinearLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    // The description names both the field and the method, so a missing-view error points at both
    // bindings. The same view is then cast for the field and saved for listener removal.
    view = Utils.findRequiredView(source, R.id.idCard_zm_iv, "field 'idCardZmIv' and method 'onViewClicked'");
    target.idCardZmIv = Utils.castView(view, R.id.idCard_zm_iv, "field 'idCardZmIv'", ImageView.class);
    idCardZmClick = view;
    // The debouncing listener suppresses repeated clicks in quick succession. The clicked view is
    // passed through so the shared handler can tell the eight images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCard_fm_iv, "field 'idCardFmIv' and method 'onViewClicked'");
    target.idCardFmIv = Utils.castView(view, R.id.idCard_fm_iv, "field 'idCardFmIv'", ImageView.class);
    idCardFmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hkb_iv, "field 'hkbIv' and method 'onViewClicked'");
    target.hkbIv = Utils.castView(view, R.id.hkb_iv, "field 'hkbIv'", ImageView.class);
    hkbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.brzp_iv, "field 'brzpIv' and method 'onViewClicked'");
    target.brzpIv = Utils.castView(view, R.id.brzp_iv, "field 'brzpIv'", ImageView.class);
    brzpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.srzm_iv, "field 'srzmIv' and method 'onViewClicked'");
    target.srzmIv = Utils.castView(view, R.id.srzm_iv, "field 'srzmIv'", ImageView.class);
    srzmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three tssf images follow the same pattern as the earlier images and share the same
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tssf_iv_1, "field 'tssfIv1' and method 'onViewClicked'");
    target.tssfIv1 = Utils.castView(view, R.id.tssf_iv_1, "field 'tssfIv1'", ImageView.class);
    tssfClick1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tssf_iv_2, "field 'tssfIv2' and method 'onViewClicked'");
    target.tssfIv2 = Utils.castView(view, R.id.tssf_iv_2, "field 'tssfIv2'", ImageView.class);
    tssfClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tssf_iv_3, "field 'tssfIv3' and method 'onViewClicked'");
    target.tssfIv3 = Utils.castView(view, R.id.tssf_iv_3, "field 'tssfIv3'", ImageView.class);
    tssfClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // scrollView is bound last and gets no listener, so unbind only has to null it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after this.target is set to
    // null, which marks the binding as released.
    MyCharityFundApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even if the activity object
    // outlives its layout.
    target.image1 = null;
    target.line1 = null;
    target.image2 = null;
    target.line2 = null;
    target.image3 = null;
    target.statusTv = null;
    target.title = null;
    target.timeTv = null;
    target.applyTv = null;
    target.sexTv = null;
    target.telTv = null;
    target.idCardTv = null;
    target.addressTv = null;
    target.remarkTv = null;
    target.remarkLayout = null;
    target.reasonTv = null;
    target.reasonLayout = null;
    target.line3 = null;
    target.line4 = null;
    target.idCardZmIv = null;
    target.idCardFmIv = null;
    target.hkbIv = null;
    target.brzpIv = null;
    target.srzmIv = null;
    target.tssfIv1 = null;
    target.tssfIv2 = null;
    target.tssfIv3 = null;
    target.scrollView = null;

    // Listeners are removed because each anonymous listener captures the final target parameter. A
    // listener left attached would keep the activity reachable from its view.
    idCardZmClick.setOnClickListener(null);
    idCardZmClick = null;
    idCardFmClick.setOnClickListener(null);
    idCardFmClick = null;
    hkbClick.setOnClickListener(null);
    hkbClick = null;
    brzpClick.setOnClickListener(null);
    brzpClick = null;
    srzmClick.setOnClickListener(null);
    srzmClick = null;
    tssfClick1.setOnClickListener(null);
    tssfClick1 = null;
    tssfClick2.setOnClickListener(null);
    tssfClick2 = null;
    tssfClick3.setOnClickListener(null);
    tssfClick3 = null;
  }
}
