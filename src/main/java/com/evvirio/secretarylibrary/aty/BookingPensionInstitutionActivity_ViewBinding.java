/*
 * Connects the activity's annotated fields to views found under a root view, and sends clicks from
 * add_person_iv, sex_tv, address_tv and submit to onViewClicked. The constructor looks up each id,
 * casts it to the field's type and stores it in the activity. Those four clickable views are also
 * kept here, so unbind can remove their listeners. unbind clears the activity's fields and
 * listeners in one pass and can run only once per binding. The activity must call setContentView
 * before constructing this, or the lookups find no views.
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

public class BookingPensionInstitutionActivity_ViewBinding implements Unbinder {
  private BookingPensionInstitutionActivity target;

  private View addPersonIvClick;
  private View sexTvClick;
  private View addressTvClick;
  private View submitClick;

  @UiThread
  public BookingPensionInstitutionActivity_ViewBinding(BookingPensionInstitutionActivity target) {
    // Without an explicit root, the window's decor view is searched, so any id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingPensionInstitutionActivity_ViewBinding(final BookingPensionInstitutionActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // has the wrong view type, so layout changes show up at bind time and not later as a null.
    target.applyNameEdt = Utils.findRequiredViewAsType(source, R.id.apply_name_edt, "field 'applyNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_person_iv, "field 'addPersonIv' and method 'onViewClicked'");
    target.addPersonIv = Utils.castView(view, R.id.add_person_iv, "field 'addPersonIv'", ImageView.class);
    // The clickable view is kept so unbind can detach its listener after the activity's field has
    // been cleared.
    addPersonIvClick = view;
    // The debouncing listener drops clicks that arrive right after another accepted click, so a
    // fast double tap on submit does not send two orders. Each of the four listeners passes the
    // clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'onViewClicked'");
    target.sexTv = Utils.castView(view, R.id.sex_tv, "field 'sexTv'", TextView.class);
    sexTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idCardEdt = Utils.findRequiredViewAsType(source, R.id.idCard_edt, "field 'idCardEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.communityTv = Utils.findRequiredViewAsType(source, R.id.community_tv, "field 'communityTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", EditText.class);
    target.applyContentEdt = Utils.findRequiredViewAsType(source, R.id.apply_content_edt, "field 'applyContentEdt'", EditText.class);
    target.emsCountTv = Utils.findRequiredViewAsType(source, R.id.ems_count_tv, "field 'emsCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personAddressTv = Utils.findRequiredViewAsType(source, R.id.person_address_tv, "field 'personAddressTv'", TextView.class);
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", EditText.class);
    target.contractTelTv = Utils.findRequiredViewAsType(source, R.id.contract_tel_tv, "field 'contractTelTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingPensionInstitutionActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyNameEdt = null;
    target.addPersonIv = null;
    target.sexTv = null;
    target.idCardEdt = null;
    target.addressTv = null;
    target.communityTv = null;
    target.telTv = null;
    target.applyContentEdt = null;
    target.emsCountTv = null;
    target.submit = null;
    target.personAddressTv = null;
    target.contractTv = null;
    target.contractTelTv = null;

    // Listeners are removed from the kept views so they stop holding a reference to the activity
    // through their click handlers.
    addPersonIvClick.setOnClickListener(null);
    addPersonIvClick = null;
    sexTvClick.setOnClickListener(null);
    sexTvClick = null;
    addressTvClick.setOnClickListener(null);
    addressTvClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
