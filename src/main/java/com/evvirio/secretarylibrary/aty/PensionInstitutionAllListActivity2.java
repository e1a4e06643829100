/*
 * Shows a refreshable, paged list of organizations of the intent's type, filtered by a street
 * spinner and sorted by distance or "Bespoke" order. onCreate injects the presenter and binds
 * views, and then init wires the listeners and asks for location permission. Every branch of the
 * permission and location callbacks runs the first list query and getZhenJie, whose result reaches
 * backOrgAndStreet and becomes the spinner entries. First-page results replace the shared list in
 * backFollowOrgAndRecommendOrg, and load-more results append to it in
 * backMoreFollowOrgAndRecommendOrg. The adapter renders that same list instance, so each change is
 * followed by notifyDataSetChanged.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.renlevik.baidumaplibrary.BaiDuMapLocationListener;
import cc.renlevik.baidumaplibrary.BaiduMapLibrary;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.PensionInstitutionListActivityAdapter;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionAllListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionAllListActivityPresenter;
import com.evvirio.secretarylibrary.views.DrawableTextView2;
import com.example.xsl.corelibrary.widgets.spinner.CenterSpinner;
import com.example.xsl.corelibrary.widgets.spinner.OnCelerySpinnerItemSelectedListener;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.PermissionUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists institutions of one type, filtered by street (areaCode) and sort order (queryType). Every
 * query resends all current filters plus the coordinates, so changing one filter keeps the others.
 */
public class PensionInstitutionAllListActivity2 extends BaseActivity implements PensionInstitutionAllListActivityContract.View {
    /**
     * Filled by inject(this) in onCreate and null before then; every listener and callback below
     * uses it.
     */
    @Inject
    PensionInstitutionAllListActivityPresenter activityPresenter;
    @BindView(R.id.zh_spinner)
    CenterSpinner zhSpinner;
    @BindView(R.id.distance_tv)
    DrawableTextView2 distanceTv;
    @BindView(R.id.popularity_tv)
    DrawableTextView2 popularityTv;
    @BindView(R.id.spinner_layout)
    LinearLayout spinnerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_tv)
    TextView hintTv;
    /**
     * Given the list field itself, so edits to list appear once notifyDataSetChanged is called.
     */
    PensionInstitutionListActivityAdapter adapter = null;
    /**
     * Stays empty until a street is picked; choosing the spinner's first entry sets it back to
     * empty.
     */
    private String areaCode = "";
    /**
     * Stays empty until a sort view sets it to "Distance" or "Bespoke"; a street change keeps the
     * current value.
     */
    private String queryType = "";
    /**
     * Inserted at spinner index 0 by backOrgAndStreet; the spinner listener compares the selected
     * name against it.
     */
    private String NameDefault = "全部";
    private String type, title;
    /**
     * Start at 0.0 and change only when a location fix arrives, so queries made without a fix send
     * 0.0 or the last fix.
     */
    private double longitude, latitude;
    /**
     * Aligned with the spinner entries shifted by one: spinner index i greater than 0 maps to
     * orgAndStreets index i-1.
     */
    private List<OrgAndStreet> orgAndStreets = new ArrayList<>();
    private List<OrgAndRecommendOrg.RecommendOrgBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_institution_all_list2);
        // Must run before init, because init's listeners and the permission callback call
        // activityPresenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        // Must come before init, which uses zhSpinner, recyclerView, refreshLayout and the other
        // bound views.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        // type is sent with every query, passed to the adapter, and chooses the detail screen an
        // item click opens.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        navTitleText.setText(title);
        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        // The search screen receives the current type and coordinates but an empty queryType,
        // whatever sort is selected here.
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PensionInstitutionSearchActivity.class);
                intent.putExtra("hint", "请输入机构名称或地址");
                intent.putExtra("type", type);
                intent.putExtra("queryType", "");
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
            }
        });
        adapter = new PensionInstitutionListActivityAdapter(0, list, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(R.color.line).size(1).build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh reruns the first-page query with the current filters; its result
        // replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
            }
        });
        // Its result goes to backMoreFollowOrgAndRecommendOrg, which appends to the list.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                activityPresenter.queryFollowOrgAndRecommendOrgLoadMore(type, areaCode, queryType, longitude, latitude);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter shows, so the pkOrganization sent
                // belongs to the tapped row.
                if (type.equals("Happiness")) {
                    Intent intent = new Intent(mContext, WelfareDetailActivity.class);
                    intent.putExtra("pkOrganization", list.get(position).getPkOrganization());
                    startActivity(intent);
                }
                if (type.equals("WelfareCentre")) {
                    Intent intent = new Intent(mContext, PensionInstitutionDetailActivity.class);
                    intent.putExtra("pkOrganization", list.get(position).getPkOrganization());
                    startActivity(intent);
                }
            }
        });

        zhSpinner.setOnSpinnerItemSelectedListener(new OnCelerySpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(CenterSpinner parent, View view, int position, long id) {
                // The first spinner entry is the "all" option, so streets are shifted by one
                String name = (String) parent.getItemAtPosition(position);
                if (name.equals(NameDefault)) {
                    areaCode = "";
                } else {
                    // Example: if orgAndStreets holds [A, B], the spinner shows [NameDefault, A,
                    // B], and picking position 2 gives orgAndStreets.get(1), B's code.
                    areaCode = orgAndStreets.get(position - 1).getCode();

                }
                // Only the highlight changes here. queryType is kept, so an earlier sort choice
                // still applies to the street query.
                zhSpinner.setTextColor(getResources().getColor(R.color.colorAccent));
                distanceTv.setTextColor(getResources().getColor(R.color.MainTextColor));
                popularityTv.setTextColor(getResources().getColor(R.color.MainTextColor));
                activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
            }
        });
        // The location fix starts only when both location permissions are granted; otherwise the
        // list loads without one.
        PermissionUtils.requestMultiplePermission(this,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"},
                new String[]{getString(R.string.ACCESS_FINE_LOCATION_DES), getString(R.string.ACCESS_FINE_LOCATION_DES)},
                new PermissionUtils.OnRequestPermissionListener() {
                    @Override
                    public void finish(boolean allPermissonGranted) {
                        if (allPermissonGranted) {
                            L.e("用户同意了权限：");
                            BaiduMapLibrary.startLoc(new BaiDuMapLocationListener() {
                                @Override
                                public void onReceiveLocation(BDLocation location, String errorMessage) {
                                    // Called whether or not a location came back.
                                    LoadingDialog.dismiss();
                                    if (location != null) {
                                        L.e(location.getAddrStr());
                                        longitude = location.getLongitude();
                                        latitude = location.getLatitude();
                                        activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
                                        activityPresenter.getZhenJie();
                                    } else {
                                        CeleryToast.showShort(PensionInstitutionAllListActivity2.this, "定位失败,请重试！");
                                        activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
                                        activityPresenter.getZhenJie();
                                    }
                                }
                            });

                        } else {
                            // If permission is denied, the list and streets still load, with
                            // whatever coordinates the fields hold.
                            CeleryToast.showShort(PensionInstitutionAllListActivity2.this, getString(R.string.PERMISSIONS_NOT_GRANTED));
                            activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
                            activityPresenter.getZhenJie();
                        }
                    }
                }
        );
    }


    /**
     * Each sort view highlights itself, resets the spinner and the other view to the normal color,
     * sets queryType and reruns the first-page query; areaCode is kept.
     */
    @OnClick({R.id.distance_tv, R.id.popularity_tv})
    public void onClick(View view) {
        int id = view.getId();
        // Clicks reach here through the listeners attached for distance_tv and popularity_tv, so
        // only these two ids arrive.
        if (id == R.id.distance_tv) {
            zhSpinner.setTextColor(getResources().getColor(R.color.MainTextColor));
            distanceTv.setTextColor(getResources().getColor(R.color.colorAccent));
            popularityTv.setTextColor(getResources().getColor(R.color.MainTextColor));
            queryType = "Distance";
            activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
        } else if (id == R.id.popularity_tv) {
            zhSpinner.setTextColor(getResources().getColor(R.color.MainTextColor));
            distanceTv.setTextColor(getResources().getColor(R.color.MainTextColor));
            popularityTv.setTextColor(getResources().getColor(R.color.colorAccent));
            queryType = "Bespoke";
            activityPresenter.queryFollowOrgAndRecommendOrg(type, areaCode, queryType, longitude, latitude);
        }
    }


    @Override
    public void backOrgAndStreet(List<OrgAndStreet> data) {
        // A null result leaves both the street list and the spinner unchanged.
        if (data != null) {
            // Clearing before adding keeps orgAndStreets exactly aligned with the new spinner
            // entries; leftover old streets would shift the index mapping.
            orgAndStreets.clear();
            orgAndStreets.addAll(data);
            List<String> streetStrList = new ArrayList<>();

            // Index 0 is the reset entry, which is why the spinner listener subtracts one.
            streetStrList.add(NameDefault);
            for (OrgAndStreet item : data) {
                streetStrList.add(item.getName());
            }
            zhSpinner.attachDataSource(streetStrList);
        }
    }

    @Override
    public void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg data) {
        // A non-empty page fills the list and adds the count to the title; a null or empty page
        // clears the list and shows hintTv.
        if (data != null && data.getRecommendOrg() != null && data.getRecommendOrg().size() > 0) {
            list.clear();
            list.addAll(data.getRecommendOrg());
            adapter.notifyDataSetChanged();
            hintTv.setVisibility(View.GONE);
            navTitleText.setText(title + "(" + data.getCount() + ")");
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            hintTv.setVisibility(View.VISIBLE);
            navTitleText.setText(title);
        }
        // A first-page result restarts paging: load-more comes back on and the end-of-data footer
        // from an earlier load-more is removed.
        refreshLayout.setEnableLoadMore(true);
        adapter.removeAllFooterView();
        // Both finish calls run, so whichever indicator started this query stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backOrgByNameOrStreet(OrgByNameOrStreet data) {

    }

    /**
     * Appends a page; an empty page marks the end of data by turning load-more off and adding a
     * footer, which backFollowOrgAndRecommendOrg later removes.
     */
    @Override
    public void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg data) {
        if (data.getRecommendOrg() != null) {
            list.addAll(data.getRecommendOrg());
            adapter.notifyDataSetChanged();
        }
        // A null page adds nothing and does not end paging.
        if (data.getRecommendOrg() != null && data.getRecommendOrg().size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycleview_no_more_data_hint, null);
            adapter.addFooterView(view);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Passes bindToLifecycle's transformer to the presenter so its Rx streams can be tied to this
     * activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }
}
