/*
 * Connects AddFamilyMemberActivity to its layout. The constructor finds idCard_edt and
 * next_step_btn in the given view tree, stores them in the activity's fields and wires the button
 * to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.evvirio.secretarylibrary.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;

public class AddFamilyMemberActivity_ViewBinding implements Unbinder {
  private AddFamilyMemberActivity target;

  private View view1587;

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target) {
    // The one-argument form searches the window's decor view, so it finds the views only after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.idCard_edt, "field 'idCardEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    view1587 = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap starts one lookup rather than two.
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
    AddFamilyMemberActivity target = this.target;
    // A second unbind throws instead of doing nothing; the listener is then removed so the button
    // no longer refers back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardEdt = null;
    target.nextStepBtn = null;

    view1587.setOnClickListener(null);
    view1587 = null;
  }
}
