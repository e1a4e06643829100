/*
 * Shows a member's time-coin records in a pull-to-refresh list. Dagger fills the presenter field
 * in onAttach, which runs before onCreateView inflates the layout and calls init to wire the list.
 * At the end of init, autoRefresh starts a refresh, and its listener asks the presenter for data.
 * The presenter hands the reply to backRefreshData, which refills the shared list field in place
 * and notifies the adapter. bindLifecycle lets the presenter tie its requests to this fragment's
 * lifecycle.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.MyTimeCoinFragmentAdapter;
import com.evvirio.secretarylibrary.bean.MyTimeCoin;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.mvp.contract.MyTimeCoinFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyTimeCoinFragmentPresenter;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的时间币：收支明细
 */
public class MyTimeCoinFragment extends BaseFragment implements MyTimeCoinFragmentContract.View {

    /**
     * Set by injection in onAttach; the refresh listener dereferences it, so injection must finish
     * before init starts a refresh.
     */
    @Inject
    MyTimeCoinFragmentPresenter myTimeCoinFragmentPresenter;

    /**
     * Root view kept across onCreateView calls, so views, adapter and loaded records survive when
     * the fragment's view is rebuilt.
     */
    private View fview;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private MyTimeCoinFragmentAdapter adapter;
    /**
     * The adapter keeps this same instance, so updates must clear and refill it rather than assign
     * a new list, or the adapter would keep showing old rows.
     */
    private List<MyTimeCoin.DataBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreateView, because init's refresh listener calls
        // the presenter.
        DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this, this)).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs init. Later calls reuse the view but first detach
        // it from its old parent, because a view with a parent cannot be added to a new container.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_my_time_coin, container, false);
            init();
        } else if (fview.getParent() != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        return fview;
    }

    private void init() {
        refreshLayout = (SmartRefreshLayout) fview.findViewById(R.id.refreshLayout);
        emptyLayout = (LinearLayout) fview.findViewById(R.id.empty_layout);
        RecyclerView recyclerView = (RecyclerView) fview.findViewById(R.id.recyclerView);
        // The adapter receives the list field itself, which backRefreshData then edits.
        adapter = new MyTimeCoinFragmentAdapter(0, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_DDDDDD).size(1).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myTimeCoinFragmentPresenter.getRefreshData();
            }
        });
        // Load-more is off because each refresh replaces the whole list in one request.
        refreshLayout.setEnableLoadMore(false);
        // Starts the first load as soon as the view is built, through the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(MyTimeCoin myTimeCoin) {
        // The spinner is stopped before the result is checked, so it ends whether or not the
        // request succeeded.
        refreshLayout.finishRefresh();
        // Only a code that matches "200" after ToolsUtil.getNumeric replaces the list. Any other
        // code shows the server message and leaves the current rows untouched.
        if ("200".equals(ToolsUtil.getNumeric(myTimeCoin.getCode()))) {
            list.clear();
            // Null data is treated as no records, so the list ends empty and the empty layout
            // shows.
            if (myTimeCoin.getData() != null) {
                list.addAll(myTimeCoin.getData());
            }
            adapter.notifyDataSetChanged();
            // For example, a reply with zero records shows the empty layout and hides nothing
            // else. A reply with three records hides it.
            emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.showShort(mContext, myTimeCoin.getMsg());
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
