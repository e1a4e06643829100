/*
 * Binds ChessDetailsActivity's webView field to the X5WebView with id webView, searching the decor
 * view when no source is given. Unbind sets the field to null and works only once.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.views.X5WebView;

public class ChessDetailsActivity_ViewBinding implements Unbinder {
  private ChessDetailsActivity target;

  @UiThread
  public ChessDetailsActivity_ViewBinding(ChessDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChessDetailsActivity_ViewBinding(ChessDetailsActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChessDetailsActivity target = this.target;
    // Repeated unbind is an error, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
