/*
 * Shows an organization's service offerings as a two-column grid with pull-to-refresh, load-more,
 * sales or price sorting and an optional service-class filter spinner. newInstance stores the
 * organization, search type, mode and class in the arguments, and onCreate reads them back.
 * onCreateView inflates once, injects the presenter, binds views, wires listeners in init and
 * loads in initData. Every request sends organization, pkServiceClass, a flag that is true only
 * when type is 1, OrderString and searchType, so handlers update those fields before asking.
 * Results arrive through backTabServiceClass, backRefreshData and backLoadMoreData.
 */
package com.evvirio.secretarylibrary.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.OrgServicereListActivityAdapter;
import com.evvirio.secretarylibrary.aty.ServiceDetailActivity;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.OrgServicereFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereFragmentPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.widgets.spinner.CenterSpinner;
import com.example.xsl.corelibrary.widgets.spinner.OnCelerySpinnerItemSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 机构B端服务列表，product和serviceType
 */
public class OrgServicereFragment extends BaseFragment implements OrgServicereFragmentContract.View {

    /**
     * Argument keys. newInstance and onCreate must agree on them: param4 holds organization,
     * param3 searchType, param1 type and param2 pkServiceClass.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";//机构id

    private int type;//1代表servicePackage.serviceOrganization,2代表serviceType.organization
    /**
     * Service-class filter, where 0 means no class. It comes from the arguments and is replaced
     * whenever the spinner selection changes.
     */
    private long pkServiceClass;

    private View fView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.sales_layout)
    LinearLayout salesLayout;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.serviceClass_spinner)
    CenterSpinner serviceClassSpinner;

    OrgServicereListActivityAdapter adapter;
    /**
     * Sort sent with every request, written as "field:direction", with empty meaning no sort. The
     * sort headers set it, and later refresh and load-more calls reuse it.
     */
    private String OrderString = "";
    /**
     * Direction state for the sort headers. A click flips the touched flag and resets the other
     * one to true, and the all header resets both.
     */
    private boolean priceDesc = true;
    private boolean salesDesc = true;

    /**
     * Rows shown by the grid. A refresh replaces its contents, load-more appends to it, and item
     * clicks read from it by adapter position.
     */
    private List<TabOrgServicerelation> tabOrgServicerelationList = new ArrayList<>();

    /**
     * Service classes in spinner order, behind the default entry that always takes position 0.
     */
    private List<TabServiceClass> tabServiceClassList = new ArrayList<>();
    private String serviceClassNameDefault = "全部类型";

    private int organization;
    private int searchType = 1;

    @Inject
    OrgServicereFragmentPresenter fragmentPresenter;

    public OrgServicereFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OrgServicereFragment.
     */
    public static OrgServicereFragment newInstance(int organization, int searchType, int type, long pkServiceClass) {
        OrgServicereFragment fragment = new OrgServicereFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM4, organization);
        args.putInt(ARG_PARAM3, searchType);
        args.putInt(ARG_PARAM1, type);
        args.putLong(ARG_PARAM2, pkServiceClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: searchType stays 1, while type,
        // pkServiceClass and organization stay 0. Type 0 sends initData down the non-1 branch, so
        // the flag sent is false.
        if (getArguments() != null) {
            searchType = getArguments().getInt(ARG_PARAM3);
            type = getArguments().getInt(ARG_PARAM1);
            pkServiceClass = getArguments().getLong(ARG_PARAM2);
            organization = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, injection, binding and the first load happen only while fView is null, and
        // onDestroyView detaches the view so it can be reused. Injection and ButterKnife binding
        // must come first, because init and initData use the presenter and the bound views.
        if (fView == null) {
            fView = inflater.inflate(R.layout.fragment_org_servicere, container, false);
            DaggerFragmentComonent.builder()
                    .fragmentModule(new FragmentModule(this))
                    .build()
                    .inject(this);
            ButterKnife.bind(this, fView);
            init();
            initData();
        }
        return fView;
    }

    private void init() {
        // Hidden here until initData decides whether the current mode may filter by class.
        serviceClassSpinner.setVisibility(View.GONE);
        adapter = new OrgServicereListActivityAdapter(0, tabOrgServicerelationList);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext,2);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.bgcolor).size(CeleryDisplayUtils.dip2px(mContext,10)).showGridFirstLastDivider(2).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext).showLastDivider().colorResId(R.color.bgcolor).size(CeleryDisplayUtils.dip2px(mContext,10)).showGridFirstLastDivider(2).build());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                // Opens the detail screen for the tapped row and passes its
                // getPkOrgServiceRelation value as the "pkId" extra. position indexes
                // tabOrgServicerelationList, the list the adapter was built with.
                intent.putExtra("pkId", tabOrgServicerelationList.get(position).getPkOrgServiceRelation());
                startActivity(intent);
            }
        });

        // Pull-to-refresh and load-more send the same current filter and sort. They differ only in
        // which presenter method they call.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (type == 1)
                    fragmentPresenter.getRefreshData(organization, pkServiceClass, true, OrderString, searchType);
                else fragmentPresenter.getRefreshData(organization, pkServiceClass, false, OrderString, searchType);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type == 1)
                    fragmentPresenter.getLoadMoreData(organization, pkServiceClass, true, OrderString, searchType);
                else fragmentPresenter.getLoadMoreData(organization, pkServiceClass, false, OrderString, searchType);
            }
        });

        serviceClassSpinner.setOnSpinnerItemSelectedListener(new OnCelerySpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(CenterSpinner parent, View view, int position, long id) {
                // Position 0 holds the default entry added in backTabServiceClass, so the class at
                // position p is tabServiceClassList.get(p - 1); for example, position 3 picks
                // index 2. The default entry is recognised by its text and clears the filter to 0,
                // and any new pick reloads with the current sort.
                String value = (String) parent.getItemAtPosition(position);
                if (value.equals(serviceClassNameDefault)) pkServiceClass = 0;
                else pkServiceClass = tabServiceClassList.get(position - 1).getPkServiceClass();

                if (type == 1)
                    fragmentPresenter.getRefreshData(organization, pkServiceClass, true, OrderString, searchType);
                else fragmentPresenter.getRefreshData(organization, pkServiceClass, false, OrderString, searchType);
            }
        });
    }

    /**
     * The class list is requested on every call, so each sort click also rebuilds the spinner
     * entries once backTabServiceClass answers. In mode 1 the spinner stays hidden. Otherwise it
     * is shown only when pkServiceClass is 0 or less, and nothing here hides it again after that.
     */
    private void initData() {
        fragmentPresenter.getServiceClass();

        if (type == 1){
            serviceClassSpinner.setVisibility(View.GONE);
            fragmentPresenter.getRefreshData(organization, pkServiceClass, true, OrderString, searchType);
        }
        else {
            if (pkServiceClass > 0) ;
            else {
                serviceClassSpinner.setVisibility(View.VISIBLE);
            }
            fragmentPresenter.getRefreshData(organization, pkServiceClass, false, OrderString, searchType);
        }
    }

    /**
     * Each sort header updates colors, icons and OrderString, then reloads through initData, which
     * asks for refreshed data rather than appending.
     */
    @OnClick({R.id.all_tv, R.id.sales_layout, R.id.price_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_tv:
                // The all header clears the sort and resets both directions, so the next sales or
                // price click starts again from its first state.
                initColor(0);
                priceDesc = true;
                salesDesc = true;
                OrderString = "";
                initData();
                break;
            case R.id.sales_layout:
                priceDesc = true;
                initColor(1);
                Drawable drawable = null;
                // Tracing from the initial true: the first click sets salesDesc false, shows the
                // down icon and sorts ascending. The next click sets it back to true, shows the up
                // icon and sorts descending.
                if (salesDesc) {
                    salesDesc = false;
                    drawable = getResources().getDrawable(R.mipmap.paixu_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    salesTv.setCompoundDrawables(null, null, drawable, null);
                } else {
                    salesDesc = true;
                    drawable = getResources().getDrawable(R.mipmap.paixu_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    salesTv.setCompoundDrawables(null, null, drawable, null);
                }
                // The sales keys carry the mode's prefix. For a type other than 1 or 2,
                // OrderString keeps its previous value.
                if (salesDesc) {
                    if (type == 1) OrderString = "servicePackage.sales:desc";
                    if (type == 2) OrderString = "serviceType.sales:desc";
                } else {
                    if (type == 1) OrderString = "servicePackage.sales:asc";
                    if (type == 2) OrderString = "serviceType.sales:asc";
                }
                initData();
                break;
            case R.id.price_layout:
                // Resetting salesDesc means a later sales click starts again from ascending.
                salesDesc = true;
                initColor(2);
                Drawable drawable1 = null;
                if (priceDesc) {
                    priceDesc = false;
                    drawable1 = getResources().getDrawable(R.mipmap.paixu_down);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    priceTv.setCompoundDrawables(null, null, drawable1, null);
                } else {
                    priceDesc = true;
                    drawable1 = getResources().getDrawable(R.mipmap.paixu_up);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    priceTv.setCompoundDrawables(null, null, drawable1, null);
                }
                // Unlike the sales keys, the price keys carry no mode prefix.
                if (priceDesc) OrderString = "price:desc";
                else OrderString = "price:asc";
                initData();
                break;
        }
    }

    /**
     * Resets all three headers to the main text color and marks header i in orange (0 is all, 1 is
     * sales, 2 is price). It puts the neutral icon on every header not being sorted. The caller
     * sets the sorted header's icon after this call.
     */
    private void initColor(int i) {
        allTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        salesTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        priceTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        if (i == 0) {
            allTv.setTextColor(getResources().getColor(R.color.orange));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.paixu_normal);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            salesTv.setCompoundDrawables(null, null, drawable1, null);
            priceTv.setCompoundDrawables(null, null, drawable1, null);
        }
        if (i == 1) {
            salesTv.setTextColor(getResources().getColor(R.color.orange));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.paixu_normal);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            priceTv.setCompoundDrawables(null, null, drawable1, null);
        }
        if (i == 2) {
            priceTv.setTextColor(getResources().getColor(R.color.orange));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.paixu_normal);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            salesTv.setCompoundDrawables(null, null, drawable1, null);
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        // A view can have only one parent. Removing the cached fView from its container lets
        // onCreateView return it into the next container.
        if (fView != null)
            ((ViewGroup) fView.getParent()).removeView(fView);
        super.onDestroyView();
    }

    @Override
    public void backTabServiceClass(List<TabServiceClass> tabServiceclasses) {
        // A null list leaves the spinner entries as they were. Otherwise the entries are the
        // default label followed by each class name, trimmed and in list order, which matches the
        // position - 1 lookup in the spinner listener.
        if (tabServiceclasses != null) {
            tabServiceClassList.clear();
            tabServiceClassList.addAll(tabServiceclasses);

            List<String> strings = new ArrayList<>();
            strings.add(serviceClassNameDefault);

            for (TabServiceClass tsc : tabServiceClassList) {
                strings.add(tsc.getName().trim());
            }
            serviceClassSpinner.attachDataSource(strings);
        }
    }

    @Override
    public void backRefreshData(List<TabOrgServicerelation> list) {
        // Only a non-empty result replaces the rows. A null or empty result shows the empty layout
        // and clears the current rows from the list.
        if (list != null && list.size() > 0) {
            tabOrgServicerelationList.clear();
            tabOrgServicerelationList.addAll(list);
            adapter.notifyDataSetChanged();

            emptyLayout.setVisibility(View.GONE);
        } else {
            tabOrgServicerelationList.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both indicators are finished, because the request may have been started by
        // pull-to-refresh, load-more, a spinner pick or a sort click.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<TabOrgServicerelation> list) {
        // Load-more appends whatever arrives. An empty list adds nothing but still notifies the
        // adapter, and null skips the update entirely.
        if (list != null) {
            tabOrgServicerelationList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

}
