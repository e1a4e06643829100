/*
 * Finds the activity's views by id and stores them in its package-private fields;
 * ButterKnife.bind(this) in onCreate creates this binding. The one-argument constructor searches
 * the window's decor view, so setContentView must run first, as onCreate does. Each lookup is
 * required, so a missing id or a view of the wrong type throws during binding instead of leaving a
 * null field. unbind clears the same seven fields.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.example.xsl.corelibrary.widgets.CircleImageView;

public class RiZhaoHealthPreventCancerReportActivity_ViewBinding implements Unbinder {
  private RiZhaoHealthPreventCancerReportActivity target;

  @UiThread
  public RiZhaoHealthPreventCancerReportActivity_ViewBinding(RiZhaoHealthPreventCancerReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiZhaoHealthPreventCancerReportActivity_ViewBinding(RiZhaoHealthPreventCancerReportActivity target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_tv, "field 'idCardTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiZhaoHealthPreventCancerReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above rather than
    // clearing the fields again.
    this.target = null;

    target.image = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.telTv = null;
    target.idCardTv = null;
    target.recyclerView = null;
  }
}
