/*
 * Connects RegisterStep2Activity's view fields and its onViewClicked handler to an inflated view
 * tree, and later releases them. The constructor looks up every field by id and attaches a
 * debouncing click listener to each of the four clickable views, each forwarding to onViewClicked.
 * unbind then nulls every field and removes those listeners, and it may be called only once per
 * binding.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.spinner.NiceSpinner;

public class RegisterStep2Activity_ViewBinding implements Unbinder {
  private RegisterStep2Activity target;

  /**
   * The four clickable views are held here so unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View view7f0c020a;

  private View view7f0c00a0;

  private View view7f0c0288;

  private View view7f0c024e;

  @UiThread
  public RegisterStep2Activity_ViewBinding(RegisterStep2Activity target) {
    // The window's decor view is the search root, so any view set by setContentView can be found;
    // this means binding must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.previous_step_tv, "field 'previousStepTv' and method 'onViewClicked'");
    target.previousStepTv = Utils.castView(view, R.id.previous_step_tv, "field 'previousStepTv'", TextView.class);
    view7f0c020a = view;
    // DebouncingOnClickListener drops clicks that arrive again before the main thread has
    // processed the first, so a fast double tap on register does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.childrenTv = Utils.findRequiredViewAsType(source, R.id.children_tv, "field 'childrenTv'", TextView.class);
    target.childrenIv = Utils.findRequiredViewAsType(source, R.id.children_iv, "field 'childrenIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.children_layout, "field 'childrenLayout' and method 'onViewClicked'");
    target.childrenLayout = Utils.castView(view, R.id.children_layout, "field 'childrenLayout'", LinearLayout.class);
    view7f0c00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seniorsIv = Utils.findRequiredViewAsType(source, R.id.seniors_iv, "field 'seniorsIv'", ImageView.class);
    target.seniorsTv = Utils.findRequiredViewAsType(source, R.id.seniors_tv, "field 'seniorsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seniors_layout, "field 'seniorsLayout' and method 'onViewClicked'");
    target.seniorsLayout = Utils.castView(view, R.id.seniors_layout, "field 'seniorsLayout'", LinearLayout.class);
    view7f0c0288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'nextStepBtn' and method 'onViewClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.register_btn, "field 'nextStepBtn'", Button.class);
    view7f0c024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.idCard_edt, "field 'idCardEdt'", EditText.class);
    target.ivlayout = Utils.findRequiredViewAsType(source, R.id.ivlayout, "field 'ivlayout'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.idCardLayout = Utils.findRequiredViewAsType(source, R.id.idCard_layout, "field 'idCardLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.previousStepTv = null;
    target.titleTv = null;
    target.childrenTv = null;
    target.childrenIv = null;
    target.childrenLayout = null;
    target.seniorsIv = null;
    target.seniorsTv = null;
    target.seniorsLayout = null;
    target.nextStepBtn = null;
    target.idCardEdt = null;
    target.ivlayout = null;
    target.spinner = null;
    target.idCardLayout = null;

    // Removing the listeners cuts the link from each view back to the activity through the
    // anonymous listener.
    view7f0c020a.setOnClickListener(null);
    view7f0c020a = null;
    view7f0c00a0.setOnClickListener(null);
    view7f0c00a0 = null;
    view7f0c0288.setOnClickListener(null);
    view7f0c0288 = null;
    view7f0c024e.setOnClickListener(null);
    view7f0c024e = null;
  }
}
