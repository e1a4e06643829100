/*
 * Shows the special activities returned by an injected presenter and opens a detail screen for a
 * tapped row. onCreateView builds the view once per instance: it reads the arguments, injects,
 * binds and calls init. init wires the adapter and listeners, then triggers the first load through
 * autoRefresh, so that load takes the same path as a pull. The presenter answers through
 * backRefreshData, which replaces the rows, and backMoreData, which appends them; both stop both
 * indicators. A pkOrganization of zero or less is sent to the presenter as an empty string rather
 * than as a number.
 */
package com.evvirio.secretarylibrary.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.SpecialActivitiesFragmentAdapter;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesDetailActivity;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesFragmentPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists special activities for one pkOrganization and atyStatus, with pull-to-refresh, paged
 * loading and an empty placeholder. The constructor arguments are why the lint check is
 * suppressed; that constructor also puts them in the fragment's arguments, so the system can
 * recreate the fragment through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class SpecialActivitiesFragment extends BaseFragment implements SpecialActivitiesFragmentContract.View {

    /**
     * Root view kept after onDestroyView and returned again by onCreateView.
     */
    private View fview;
    Unbinder unbinder;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    SpecialActivitiesFragmentAdapter adapter;
    @Inject
    SpecialActivitiesFragmentPresenter fragmentPresenter;
    /**
     * Rows shown by the adapter; item clicks read them by position.
     */
    private List<SpecialActivities> list = new ArrayList<>();

    /**
     * Sent to the presenter as text only when positive; see the listeners in init.
     */
    private int pkOrganization;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;

    private String atyStatus;

    public SpecialActivitiesFragment() {
    }

    @SuppressLint("ValidFragment")
    public SpecialActivitiesFragment(int pkOrganization, String atyStatus) {
        this.pkOrganization = pkOrganization;
        this.atyStatus = atyStatus;
        // The values go into the arguments so a rebuilt instance can read them in onCreateView;
        // getInt returns 0 for a missing key, which the listeners treat as no organization.
        Bundle args = new Bundle();
        args.putInt("pkOrganization", pkOrganization);
        args.putString("atyStatus", atyStatus);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skipped when the view returns from the back stack, so init, and with it autoRefresh,
        // runs once per instance and the loaded rows are kept.
        if (fview == null) {
            pkOrganization = getArguments().getInt("pkOrganization");
            atyStatus = getArguments().getString("atyStatus");
            fview = inflater.inflate(R.layout.fragment_special_activities_fragment1, container, false);
            // Injection and binding must both happen before init, which uses the presenter and the
            // bound views.
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this, this)).build().inject(this);
            ButterKnife.bind(this, fview);
            init();
        }
        return fview;
    }

    private void init() {

        adapter = new SpecialActivitiesFragmentAdapter(0, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(com.evvirio.secretarylibrary.R.color.line).size(1).build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // For example, pkOrganization 12 is sent as "12", while 0 or a negative value is
                // sent as an empty string.
                if (pkOrganization > 0) {
                    fragmentPresenter.getRefreshData(pkOrganization + "", atyStatus);
                } else {
                    fragmentPresenter.getRefreshData("", atyStatus);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the same id rule as refresh, so each next-page request matches the list it
                // extends.
                if (pkOrganization > 0) {
                    fragmentPresenter.getMoreData(pkOrganization + "", atyStatus);
                } else {
                    fragmentPresenter.getMoreData("", atyStatus);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SpecialActivitiesDetailActivity.class);
                // The detail screen receives the row's pkActivity under the key id.
                intent.putExtra("id", list.get(position).getPkActivity());
                startActivity(intent);
            }
        });
        // autoRefresh shows the refresh indicator and invokes the refresh listener above, which
        // makes the presenter call for the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        if (fview != null) {
            // The kept root must leave its old parent, because a view that still has a parent
            // cannot be added to the new container in the next onCreateView.
            ViewGroup parent = (ViewGroup) fview.getParent();
            parent.removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void backRefreshData(List<SpecialActivities> specialActivitiesList) {
        // A null or empty result clears the old rows and shows the empty layout.
        if (specialActivitiesList != null && specialActivitiesList.size() > 0) {
            list.clear();
            list.addAll(specialActivitiesList);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both indicators are stopped, since this callback ends whichever gesture or autoRefresh
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backMoreData(List<SpecialActivities> specialActivitiesList) {
        // A null or empty page changes nothing and does not disable load more, so the user can try
        // again; only the indicators stop.
        if (specialActivitiesList != null && specialActivitiesList.size() > 0) {
            list.addAll(specialActivitiesList);
            adapter.notifyDataSetChanged();
            // Hiding the empty layout covers a page that arrives after a refresh came back empty.
            emptyLayout.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Returns the base class's lifecycle transformer, so streams composed with it end with this
     * fragment's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }


}
