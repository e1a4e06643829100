/*
 * Connects the fragment's ButterKnife fields and its click method to views in the inflated layout.
 * The constructor looks up each required view, stores it in the target and sends taps on the
 * address and search views to onViewClicked. unbind reverses this by clearing the fields and
 * listeners.
 */
package com.evvirio.secretarylibrary.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvirio.secretarylibrary.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabSeverFragment_ViewBinding implements Unbinder {
  private TabSeverFragment target;

  private View addressTvView;

  private View searchTvView;

  @UiThread
  public TabSeverFragment_ViewBinding(final TabSeverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the message
    // names the field it was meant for.
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onViewClicked'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressTvView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps before they reach
    // onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSeverFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the fragment and its views,
    // so neither holds the other.
    target.toplayout = null;
    target.addressTv = null;
    target.searchTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    addressTvView.setOnClickListener(null);
    addressTvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
