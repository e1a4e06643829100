/*
 * Looks up the webView by id and stores it in RiZhaoH5LoadActivity, typed as the X5WebView from
 * the webview package. The one-argument form searches the decor view, and unbind clears the field
 * once.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.webview.X5WebView;

public class RiZhaoH5LoadActivity_ViewBinding implements Unbinder {
  private RiZhaoH5LoadActivity target;

  @UiThread
  public RiZhaoH5LoadActivity_ViewBinding(RiZhaoH5LoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiZhaoH5LoadActivity_ViewBinding(RiZhaoH5LoadActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiZhaoH5LoadActivity target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
