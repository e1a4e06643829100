/*
 * Displays recommended organizations fetched by an injected presenter and opens one of two detail
 * activities for a tapped row, depending on type. onCreateView builds the view once per instance:
 * it reads the arguments, inflates, injects, binds the views and calls init, which wires the
 * adapter and listeners and requests the first page. The presenter answers through
 * backFollowOrgAndRecommendOrg, which replaces the rows, and backMoreFollowOrgAndRecommendOrg,
 * which appends them; both stop the refresh and load-more indicators. Item clicks read list by
 * position, so list must stay in step with what the adapter shows, with notifyDataSetChanged after
 * every change.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.PensionInstitutionListActivityAdapter;
import com.evvirio.secretarylibrary.aty.PensionInstitutionDetailActivity;
import com.evvirio.secretarylibrary.aty.WelfareDetailActivity;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionListFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionListFragmentPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the recommended organizations for one type, with pull-to-refresh, paged loading and an
 * empty placeholder. The arguments come through a non-default constructor, which is why the lint
 * check is suppressed; it also puts them in the fragment's arguments, so the system can recreate
 * the fragment through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class PensionInstitutionListFragment extends BaseFragment implements PensionInstitutionListFragmentContract.View {
    /**
     * Created in init with list and type, once per instance.
     */
    PensionInstitutionListActivityAdapter adapter = null;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    /**
     * Root view kept after onDestroyView; onCreateView returns it again instead of inflating and
     * binding anew.
     */
    private View fview;
    @Inject
    PensionInstitutionListFragmentPresenter pensionInstitutionListFragmentPresenter;
    /**
     * type decides which detail screen an item click opens. queryType, longitude and latitude are
     * passed unchanged to every query.
     */
    private String type, queryType;
    private double longitude, latitude;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;

    /**
     * Replaced on refresh, extended on load more, and read by adapter position on item clicks.
     */
    private List<OrgAndRecommendOrg.RecommendOrgBean> list = new ArrayList<>();

    /**
     * Used when the system recreates the fragment; the fields are then filled from the arguments
     * in onCreateView.
     */
    public PensionInstitutionListFragment() {
    }

    @SuppressLint("ValidFragment")
    public PensionInstitutionListFragment(String type, String queryType, double longitude, double latitude) {
        this.type = type;
        this.queryType = queryType;
        this.longitude = longitude;
        this.latitude = latitude;
        // The values also go into the arguments, so an instance rebuilt through the empty
        // constructor can read them back.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("queryType", queryType);
        args.putDouble("longitude", longitude);
        args.putDouble("latitude", latitude);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fview is never cleared, so when the view returns from the back stack this block is
        // skipped. The same view, bindings, presenter and loaded rows are reused, and init with
        // its first query runs once per instance.
        if (fview == null) {
            // Requires arguments, which the four-argument constructor sets; getDouble returns 0.0
            // for a missing key.
            type = getArguments().getString("type");
            queryType = getArguments().getString("queryType");
            longitude = getArguments().getDouble("longitude");
            latitude = getArguments().getDouble("latitude");
            fview = inflater.inflate(R.layout.fragment_pension_institution_list_fragment1, container, false);
            // Injection must come before init, which calls the presenter straight away.
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this, this)).build().inject(this);
            // Binding must also come before init, which uses recyclerView and refreshLayout.
            ButterKnife.bind(this, fview);
            init();
        }
        return fview;
    }

    private void init() {

        adapter = new PensionInstitutionListActivityAdapter(0, list, type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Rows are separated by a divider of size 1 in the line color.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).colorResId(com.evvirio.secretarylibrary.R.color.line).size(1).build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Pull-to-refresh repeats the first-page query with the stored parameters and an empty
        // last argument; the answer arrives in backFollowOrgAndRecommendOrg.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pensionInstitutionListFragmentPresenter.queryFollowOrgAndRecommendOrg(type, queryType, longitude, latitude, "");
            }
        });
        // Load more asks for the next page with the same parameters; the answer arrives in
        // backMoreFollowOrgAndRecommendOrg, which appends it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pensionInstitutionListFragmentPresenter.queryFollowOrgAndRecommendOrgLoadMore(type, queryType, longitude, latitude, "");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only Happiness and WelfareCentre open a screen, each passing the row's
                // pkOrganization; any other type, for example "X", leaves the tap without effect.
                if (type.equals("Happiness")) {
                    Intent intent1 = new Intent(mContext, WelfareDetailActivity.class);
                    intent1.putExtra("pkOrganization", list.get(position).getPkOrganization());
                    startActivity(intent1);
                }
                if (type.equals("WelfareCentre")) {
                    Intent intent = new Intent(mContext, PensionInstitutionDetailActivity.class);
                    intent.putExtra("pkOrganization", list.get(position).getPkOrganization());
                    startActivity(intent);
                }
            }
        });
        // The first page is requested directly, not through the refresh listener.
        pensionInstitutionListFragmentPresenter.queryFollowOrgAndRecommendOrg(type, queryType, longitude, latitude, "");
        pensionInstitutionListFragmentPresenter.getZhenJie();
    }

    /**
     * Lets the fragment's holder reload the first page with the stored parameters; it uses the
     * same presenter call and callback as pull-to-refresh.
     */
    public void RefreshData() {
        pensionInstitutionListFragmentPresenter.queryFollowOrgAndRecommendOrg(type, queryType, longitude, latitude, "");
    }

    @Override
    public void onDestroyView() {
        // Because onCreateView returns the same fview next time, it has to leave its old parent
        // first; a view that still has a parent cannot be added to another container.
        if (fview != null) {
            ViewGroup parent = (ViewGroup) fview.getParent();
            parent.removeView(fview);
        }
        super.onDestroyView();
    }

    //获取到版块内容
    @Override
    public void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg) {
        // A null or empty result clears the old rows and shows the empty layout. The
        // count is posted on the bus only for a non-empty result.
        if (orgAndRecommendOrg != null && orgAndRecommendOrg.getRecommendOrg() != null && orgAndRecommendOrg.getRecommendOrg().size() > 0) {
            list.clear();
            list.addAll(orgAndRecommendOrg.getRecommendOrg());
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            // For a non-empty result, the total from getCount is posted on the bus as a string
            // under a fixed event name that subscribers match on.
            RxBus.getInstance().post(new EventBase("服务中心数量显示更新", orgAndRecommendOrg.getCount() + "", ""));
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // A refresh re-enables load more and removes the no-more-data footer that
        // backMoreFollowOrgAndRecommendOrg adds after an empty page, so paging can start over.
        refreshLayout.setEnableLoadMore(true);
        adapter.removeAllFooterView();
        // Both indicators are stopped because this callback answers pull-to-refresh, the initial
        // load and RefreshData alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backOrgAndStreet(List<OrgAndStreet> orgAndStreetList) {
    }

    @Override
    public void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg) {
        // Rows from the next page go after the existing ones; a null list leaves both the rows and
        // the footer as they are.
        if (orgAndRecommendOrg.getRecommendOrg() != null) {
            list.addAll(orgAndRecommendOrg.getRecommendOrg());
            adapter.notifyDataSetChanged();
        }
        // Only an empty page marks the end, not a null list: load more is switched off and a
        // footer is shown until the next refresh removes it. For example, pages of 10, 10 and then
        // 0 rows show 20 rows plus the footer.
        if (orgAndRecommendOrg.getRecommendOrg() != null && orgAndRecommendOrg.getRecommendOrg().size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycleview_no_more_data_hint, null);
            adapter.addFooterView(view);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
