/*
 * Looks up seven views of MEReportActivity by resource ID and stores them in its fields, then
 * clears those fields on unbind. Each lookup passes the field's name, so a missing or wrongly
 * typed view fails at bind time and the error names the field.
 */
package com.evvirio.secretarylibrary.aty.myhealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.X5WebView;

public class MEReportActivity_ViewBinding implements Unbinder {
  private MEReportActivity target;

  @UiThread
  public MEReportActivity_ViewBinding(MEReportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MEReportActivity_ViewBinding(MEReportActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tel_tv, "field 'telTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_tv, "field 'idCardTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MEReportActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity even though
    // the fields are reset afterwards.
    this.target = null;

    target.image = null;
    target.nameTv = null;
    target.sexTv = null;
    target.telTv = null;
    target.idCardTv = null;
    target.timeTv = null;
    target.webView = null;
  }
}
