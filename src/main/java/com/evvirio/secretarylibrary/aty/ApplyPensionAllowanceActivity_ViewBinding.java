/*
 * Binds the views of an ApplyPensionAllowanceActivity to its fields and sends their clicks to its
 * single onViewClicked method, following Butter Knife's Unbinder contract. The constructor looks
 * up each view by resource ID inside a source view, casts it to the field's type and, for
 * clickable views, installs a debouncing listener and keeps the view in a private field of this
 * class. unbind reverses all of that once: it clears the activity's view fields and detaches every
 * listener kept here. The address layout only gets a click handler and no activity field, so this
 * class alone holds its reference.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

/**
 * Holds the bound activity until unbind, plus one View per click-bound view so that each listener
 * can still be removed after the activity's own fields are cleared.
 */
public class ApplyPensionAllowanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private ApplyPensionAllowanceActivity target;

  /**
   * The twelve View fields below exist only so unbind can call setOnClickListener(null) on the
   * same objects that received listeners.
   */
  private View addPersonIvView;
  private View sexTvView;
  private View idCardZmIvView;
  private View idCardFmIvView;
  private View hkbIvView;
  private View brzpIvView;
  private View srzmIvView;
  private View tssfIv1View;
  private View tssfIv2View;
  private View tssfIv3View;
  private View submitView;
  private View addressLayoutView;

  @UiThread
  public ApplyPensionAllowanceActivity_ViewBinding(ApplyPensionAllowanceActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set with
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPensionAllowanceActivity_ViewBinding(final ApplyPensionAllowanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has a different type; the
    // quoted text names the field in that error message.
    target.applyNameEdt = Utils.findRequiredViewAsType(source, R.id.apply_name_edt, "field 'applyNameEdt'", EditText.class);
    // The view is fetched once and then cast, because the same object is both stored in the
    // activity field and given the click listener.
    view = Utils.findRequiredView(source, R.id.add_person_iv, "field 'addPersonIv' and method 'onViewClicked'");
    target.addPersonIv = Utils.castView(view, R.id.add_person_iv, "field 'addPersonIv'", ImageView.class);
    addPersonIvView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, so the activity must tell them apart by
        // p0's ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'onViewClicked'");
    target.sexTv = Utils.castView(view, R.id.sex_tv, "field 'sexTv'", TextView.class);
    sexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.idCard_edt, "field 'idCardEdt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.communityTv = Utils.findRequiredViewAsType(source, R.id.community_tv, "field 'communityTv'", TextView.class);
    // telTv is bound as an EditText, so the phone number is editable, unlike the plain TextViews
    // bound for address and community.
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", EditText.class);
    target.applyContentEdt = Utils.findRequiredViewAsType(source, R.id.apply_content_edt, "field 'applyContentEdt'", EditText.class);
    target.emsCountTv = Utils.findRequiredViewAsType(source, R.id.ems_count_tv, "field 'emsCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idCard_zm_iv, "field 'idCardZmIv' and method 'onViewClicked'");
    target.idCardZmIv = Utils.castView(view, R.id.idCard_zm_iv, "field 'idCardZmIv'", ImageView.class);
    idCardZmIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCard_fm_iv, "field 'idCardFmIv' and method 'onViewClicked'");
    target.idCardFmIv = Utils.castView(view, R.id.idCard_fm_iv, "field 'idCardFmIv'", ImageView.class);
    idCardFmIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hkb_iv, "field 'hkbIv' and method 'onViewClicked'");
    target.hkbIv = Utils.castView(view, R.id.hkb_iv, "field 'hkbIv'", ImageView.class);
    hkbIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brzp_iv, "field 'brzpIv' and method 'onViewClicked'");
    target.brzpIv = Utils.castView(view, R.id.brzp_iv, "field 'brzpIv'", ImageView.class);
    brzpIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.srzm_iv, "field 'srzmIv' and method 'onViewClicked'");
    target.srzmIv = Utils.castView(view, R.id.srzm_iv, "field 'srzmIv'", ImageView.class);
    srzmIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tssf_iv_1, "field 'tssfIv1' and method 'onViewClicked'");
    target.tssfIv1 = Utils.castView(view, R.id.tssf_iv_1, "field 'tssfIv1'", ImageView.class);
    tssfIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tssf_iv_2, "field 'tssfIv2' and method 'onViewClicked'");
    target.tssfIv2 = Utils.castView(view, R.id.tssf_iv_2, "field 'tssfIv2'", ImageView.class);
    tssfIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tssf_iv_3, "field 'tssfIv3' and method 'onViewClicked'");
    target.tssfIv3 = Utils.castView(view, R.id.tssf_iv_3, "field 'tssfIv3'", ImageView.class);
    tssfIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click handler, so there is no activity field to clear for it
    // in unbind.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    addressLayoutView = view;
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
    // The target is copied to a local and the field nulled before any clearing, so a repeated call
    // hits the IllegalStateException instead of clearing twice.
    ApplyPensionAllowanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views; the activity must not
    // touch them after unbind.
    target.applyNameEdt = null;
    target.addPersonIv = null;
    target.sexTv = null;
    target.idCardEdt = null;
    target.addressTv = null;
    target.communityTv = null;
    target.telTv = null;
    target.applyContentEdt = null;
    target.emsCountTv = null;
    target.idCardZmIv = null;
    target.idCardFmIv = null;
    target.hkbIv = null;
    target.brzpIv = null;
    target.srzmIv = null;
    target.tssfIv1 = null;
    target.tssfIv2 = null;
    target.tssfIv3 = null;
    target.submit = null;

    // Removing each listener breaks the link from the view to the anonymous listener that captured
    // the target activity.
    addPersonIvView.setOnClickListener(null);
    addPersonIvView = null;
    sexTvView.setOnClickListener(null);
    sexTvView = null;
    idCardZmIvView.setOnClickListener(null);
    idCardZmIvView = null;
    idCardFmIvView.setOnClickListener(null);
    idCardFmIvView = null;
    hkbIvView.setOnClickListener(null);
    hkbIvView = null;
    brzpIvView.setOnClickListener(null);
    brzpIvView = null;
    srzmIvView.setOnClickListener(null);
    srzmIvView = null;
    tssfIv1View.setOnClickListener(null);
    tssfIv1View = null;
    tssfIv2View.setOnClickListener(null);
    tssfIv2View = null;
    tssfIv3View.setOnClickListener(null);
    tssfIv3View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
