/*
 * Connects ReWriteTelActivity's layout to its fields and click handler. The constructor looks up
 * six views under a root view and stores them in the activity's fields. It routes clicks on the
 * code text, eye icon and confirm button to onViewClicked. Those three views are also kept here so
 * unbind can detach their listeners, and unbind may run only once after binding.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class ReWriteTelActivity_ViewBinding implements Unbinder {
  private ReWriteTelActivity target;

  /**
   * Kept only for unbind, so its listener can be removed. The activity's own field for the same
   * view is cleared separately.
   */
  private View view2131493664;

  private View view2131493665;

  private View view2131493672;

  @UiThread
  public ReWriteTelActivity_ViewBinding(ReWriteTelActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReWriteTelActivity_ViewBinding(final ReWriteTelActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type.
    // A layout change therefore fails at bind time rather than showing up as a later null.
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", EditText.class);
    target.vcodeEdt = Utils.findRequiredViewAsType(source, R.id.vcode_edt, "field 'vcodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vcode_tv, "field 'vcodeTv' and method 'onViewClicked'");
    target.vcodeTv = Utils.castView(view, R.id.vcode_tv, "field 'vcodeTv'", TextView.class);
    view2131493664 = view;
    // All three listeners call the one onViewClicked, which must tell the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_iv, "field 'eyeIv' and method 'onViewClicked'");
    target.eyeIv = Utils.castView(view, R.id.eye_iv, "field 'eyeIv'", ImageView.class);
    view2131493665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    view2131493672 = view;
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
    ReWriteTelActivity target = this.target;
    // The first unbind set target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telTv = null;
    target.vcodeEdt = null;
    target.vcodeTv = null;
    target.passwordEdt = null;
    target.eyeIv = null;
    target.confirmBtn = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131493664.setOnClickListener(null);
    view2131493664 = null;
    view2131493665.setOnClickListener(null);
    view2131493665 = null;
    view2131493672.setOnClickListener(null);
    view2131493672 = null;
  }
}
