/*
 * Connects the success screen's back_tv and hint views to its fields and sends back_tv clicks to
 * the no-argument onViewClicked. The one-argument constructor searches the window's decor view,
 * and lookups throw IllegalStateException if an id is missing or has the wrong type. back_tv is
 * kept here so unbind can remove its listener. A second unbind throws because target is already
 * null.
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

public class BookingPensionInstitutionSucessActivity_ViewBinding implements Unbinder {
  private BookingPensionInstitutionSucessActivity target;

  private View backTvClick;

  @UiThread
  public BookingPensionInstitutionSucessActivity_ViewBinding(BookingPensionInstitutionSucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingPensionInstitutionSucessActivity_ViewBinding(final BookingPensionInstitutionSucessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'backTv' and method 'onViewClicked'");
    target.backTv = Utils.castView(view, R.id.back_tv, "field 'backTv'", TextView.class);
    backTvClick = view;
    // The debouncing listener ignores rapid repeat taps, so the main screen is not started twice.
    // The clicked view is dropped because the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvhint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'tvhint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingPensionInstitutionSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTv = null;
    target.tvhint = null;

    backTvClick.setOnClickListener(null);
    backTvClick = null;
  }
}
