/*
 * Binds RegisterStep1Activity's ten view fields under a root view. Clicks on cancel, tvright,
 * vcode_btn, next_step_btn and registertips go to onViewClicked, which switches on the same ids.
 * The one-argument constructor searches the window's decor view, so the layout must be set first,
 * as onCreate does before ButterKnife.bind. The five clickable views are kept in fields for
 * unbind, which clears the activity's fields and then those listeners, and throws if run twice.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class RegisterStep1Activity_ViewBinding implements Unbinder {
  private RegisterStep1Activity target;

  /**
   * Kept only for unbind. Views with no click method, such as phoneEdt or isAgree, need no such
   * reference.
   */
  private View view2131493092;

  private View view2131493675;

  private View view2131493677;

  private View view2131493680;

  private View view2131493726;

  @UiThread
  public RegisterStep1Activity_ViewBinding(RegisterStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStep1Activity_ViewBinding(final RegisterStep1Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type throws during binding, and the message names the quoted
    // field and method.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131493092 = view;
    // A click that comes in before the previous debounced click's re-enable has run on the main
    // thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvright, "field 'tvright' and method 'onViewClicked'");
    target.tvright = Utils.castView(view, R.id.tvright, "field 'tvright'", TextView.class);
    view2131493675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click method use the typed lookup, which finds and casts the view in one
    // step.
    target.tipstitle = Utils.findRequiredViewAsType(source, R.id.tipstitle, "field 'tipstitle'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vcode_btn, "field 'vcodeBtn' and method 'onViewClicked'");
    target.vcodeBtn = Utils.castView(view, R.id.vcode_btn, "field 'vcodeBtn'", Button.class);
    view2131493726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vcodeEdt = Utils.findRequiredViewAsType(source, R.id.vcode_edt, "field 'vcodeEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    view2131493677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isAgree = Utils.findRequiredViewAsType(source, R.id.isAgree, "field 'isAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registertips, "field 'registertips' and method 'onViewClicked'");
    target.registertips = Utils.castView(view, R.id.registertips, "field 'registertips'", TextView.class);
    view2131493680 = view;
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
    RegisterStep1Activity target = this.target;
    // this.target is nulled before anything else, so a repeat call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.tvright = null;
    target.tipstitle = null;
    target.phoneEdt = null;
    target.vcodeBtn = null;
    target.vcodeEdt = null;
    target.passwordEdt = null;
    target.nextStepBtn = null;
    target.isAgree = null;
    target.registertips = null;

    // Clearing the listeners removes the anonymous classes' hold on the activity.
    view2131493092.setOnClickListener(null);
    view2131493092 = null;
    view2131493675.setOnClickListener(null);
    view2131493675 = null;
    view2131493726.setOnClickListener(null);
    view2131493726 = null;
    view2131493677.setOnClickListener(null);
    view2131493677 = null;
    view2131493680.setOnClickListener(null);
    view2131493680 = null;
  }
}
