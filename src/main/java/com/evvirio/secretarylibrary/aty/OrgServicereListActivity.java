/*
 * Shows a two-column grid of organisation service entries that can be filtered by a funding tab
 * and sorted by default order, sales or price, with pull-to-refresh and paging. Intent extras set
 * type, title and pkServiceClass. Every load goes through the injected presenter with the current
 * pkServiceClass, a flag that is true only for type 1, OrderString and searchType. Results come
 * back through backRefreshData, which replaces the shared list, or backLoadMoreData, which appends
 * to it. Sort clicks update OrderString and the arrow icons and then call autoRefresh, which fires
 * the refresh listener; tab changes reload directly through initData.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.OrgServicereListActivityAdapter;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.OrgServicereListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrgServicereListActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrgServicereListActivity extends BaseActivity implements OrgServicereListActivityContract.View{

    //控件
    //主要内容
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R2.id.empty_image)
    ImageView emptyImage;

    @BindView(R2.id.empty_text)
    TextView emptyText;


    //综合
    @BindView(R2.id.all_tv)
    TextView allTv;

    //销量
    @BindView(R2.id.sales_tv)
    TextView salesTv;

    @BindView(R2.id.sales_layout)
    LinearLayout salesLayout;

    //价格
    @BindView(R2.id.price_tv)
    TextView priceTv;

    @BindView(R2.id.price_layout)
    LinearLayout priceLayout;

    //适配器
    OrgServicereListActivityAdapter adapter;
    /**
     * Sort parameter passed on every presenter call, in the form "field:asc" or "field:desc"; an
     * empty string means the default order and is restored by the default-order button.
     */
    private  String OrderString="";
    /**
     * Toggle state for the price column: while true, the next price click switches to ascending
     * with the down arrow. A click on the other sort column resets it to true.
     */
    private  boolean priceDesc=true;
    /**
     * Same toggle for the sales column: starting from true, the first click gives "sales:asc" and
     * the second gives "sales:desc". A price click resets it to true.
     */
    private  boolean salesDesc=true;

    @Inject
    OrgServicereListActivityPresenter orgServicereListActivityPresenter;

    /**
     * The same list instance is handed to the adapter and mutated in place by the two back*
     * callbacks before notifyDataSetChanged, so item positions index it directly.
     */
    private List<TabOrgServicerelation> tabOrgServicerelationList=new ArrayList<>();

    private int type;//类型：0，默认；1，服务套餐；2，分类
    private long pkServiceClass;//服务分类主键，默认0
    private String title;

    private int searchType=1;//搜索类型(1，政府资助类（默认）;2，自费类)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_servicere_list);

        // Injection must come before init and initData, because both call
        // orgServicereListActivityPresenter, which would otherwise still be null.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        // Binding must precede init, which configures smartRefreshLayout and recyclerView.
        ButterKnife.bind(this);

        initToolbar();
        init();
        initData();
    }

    private void init() {
        // A missing "type" extra gives 0, which follows the non-service-package path (false) in
        // every presenter call and adds no extras to the search intent.
        type=getIntent().getIntExtra("type",0);
        title=getIntent().getStringExtra("title");
        pkServiceClass=getIntent().getIntExtra("pkServiceClass",0);

        imageAction.setImageResource(R.mipmap.search_icon);
        imageAction.setVisibility(View.VISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ServiceSearchActivity.class);
                // Type 1 searches service packages with pkServiceClass forced to 0. Type 2
                // searches within this class, using title in the hint. Any other type starts the
                // search screen with no extras.
                if(type==1){
                    intent.putExtra("hint","搜索服务套餐");
                    intent.putExtra("type",1);
                    intent.putExtra("pkServiceClass",0);
                }
                if(type==2){
                    intent.putExtra("hint","搜索"+title);
                    intent.putExtra("type",2);
                    intent.putExtra("pkServiceClass",pkServiceClass);
                }
                startActivity(intent);
            }
        });

        //tab设置
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.activity_org_servicere_list_tab, null);

        TabLayout tabLayout = customView.findViewById(R.id.tabLayout);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // The first tab added is selected automatically; the listener is attached afterwards, so
        // that selection fires no callback and onCreate's initData does the first load.
        tabLayout.addTab(tabLayout.newTab().setText("政府资助类"));
        tabLayout.addTab(tabLayout.newTab().setText("自费类"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to searchType: position 0 gives 1 (government-funded) and
                // position 1 gives 2 (self-paid), matching the codes in the searchType comment.
                searchType=tab.getPosition()+1;
                // Calls the presenter directly without autoRefresh, so no refresh animation
                // starts; backRefreshData still calls finishRefresh.
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        container_rl.addView(customView);

        // Receives the same list as the one the callbacks mutate; the grid has two columns.
        adapter=new OrgServicereListActivityAdapter(0,tabOrgServicerelationList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(mLayoutManager);

        // Both decorations draw 10dp gaps in the background colour, converted to pixels. The value
        // 2 given to showGridFirstLastDivider matches the two-column span, so edge rows and
        // columns get dividers too.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext,10))
                .showGridFirstLastDivider(2)//网格第一行和最后一行
                .build());

        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext,10))
                .showGridFirstLastDivider(2)//网格第一行和最后一行
                .build());

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext, ServiceDetailActivity.class);
                // The position refers to tabOrgServicerelationList, since that list backs the
                // adapter; the detail screen receives the entry's relation key as "pkId".
                intent.putExtra("pkId",tabOrgServicerelationList.get(position).getPkOrgServiceRelation());
                startActivity(intent);
            }
        });

        // Pull-to-refresh and autoRefresh from the sort buttons both land here, so a reload always
        // uses the current OrderString and searchType.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(type==1){
                    orgServicereListActivityPresenter.getRefreshData(pkServiceClass,true,OrderString,searchType);
                }else{
                    orgServicereListActivityPresenter.getRefreshData(pkServiceClass,false,OrderString,searchType);
                }
            }
        });

        // Paging uses the same parameters as refresh; the presenter's page tracking is not handled
        // here.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(type==1){
                    orgServicereListActivityPresenter.getLoadMoreData(pkServiceClass,true,OrderString,searchType);
                }else{
                    orgServicereListActivityPresenter.getLoadMoreData(pkServiceClass,false,OrderString,searchType);
                }
            }
        });
    }

    /**
     * Initial load and tab reload; it sends the same parameters as the refresh listener.
     */
    private void initData() {
        if(type==1){
            orgServicereListActivityPresenter.getRefreshData(pkServiceClass,true,OrderString,searchType);
        }else{
            orgServicereListActivityPresenter.getRefreshData(pkServiceClass,false,OrderString,searchType);
        }
    }


    @OnClick({R2.id.all_tv, R2.id.sales_layout, R2.id.price_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.all_tv) {//默认

            // The default-order button resets both toggles and clears OrderString, so the next
            // sales or price click starts again from ascending.
            initColor(0);
            priceDesc=true;
            salesDesc=true;
            OrderString="";
            smartRefreshLayout.autoRefresh();
        } else if (id == R.id.sales_layout) {//销量

            // Resets the price toggle so switching columns restarts price at ascending;
            // initColor(1) greys price and resets its arrow.
            priceDesc=true;
            initColor(1);
            if(salesDesc){
                salesDesc=false;
                Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                salesTv.setCompoundDrawables(null, null, drawable, null);
            }else{
                salesDesc=true;
                Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                salesTv.setCompoundDrawables(null, null, drawable, null);
            }
            // The field prefix depends on type: 1 uses servicePackage.sales and 2 uses
            // serviceType.sales. For any other type OrderString keeps its previous value.
            if(salesDesc){
                if(type==1){
                    OrderString="servicePackage.sales:desc";
                }
                if(type==2){
                    OrderString="serviceType.sales:desc";
                }

            }else{
                if(type==1){
                    OrderString="servicePackage.sales:asc";
                }
                if(type==2){
                    OrderString="serviceType.sales:asc";
                }
            }
            smartRefreshLayout.autoRefresh();
        } else if (id == R.id.price_layout) {//价格

            // Mirror of the sales branch: resets the sales toggle, then flips priceDesc.
            // "price:asc" follows the down arrow and "price:desc" the up arrow, whatever the value
            // of type.
            salesDesc=true;
            initColor(2);
            if(priceDesc){
                priceDesc=false;
                Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceTv.setCompoundDrawables(null, null, drawable, null);
            }else{
                priceDesc=true;
                Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceTv.setCompoundDrawables(null, null, drawable, null);
            }
            if(priceDesc){
                OrderString="price:desc";
            }else{
                OrderString="price:asc";
            }
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Sets all three labels to the main text colour, then highlights the chosen one (0 default, 1
     * sales, 2 price) in orange. Arrows of the columns not chosen are reset to the neutral icon;
     * position 0 resets both arrows. The arrow of the chosen column is left for the caller to set.
     */
    private void initColor(int position){
        allTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        salesTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        priceTv.setTextColor(getResources().getColor(R.color.MainTextColor));

        if(position==0){//默认
            allTv.setTextColor(getResources().getColor(R.color.orange));

            Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            salesTv.setCompoundDrawables(null, null, drawable, null);
            priceTv.setCompoundDrawables(null, null, drawable, null);
        }
        if(position==1){//销量
            salesTv.setTextColor(getResources().getColor(R.color.orange));

            Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            priceTv.setCompoundDrawables(null, null, drawable, null);
        }
        if(position==2){//价格
            priceTv.setTextColor(getResources().getColor(R.color.orange));

            Drawable  drawable = getResources().getDrawable(R.mipmap.paixu_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            salesTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void backRefreshData(List<TabOrgServicerelation> data) {
        // Replaces the list when data is non-empty. On null or empty, the previous items are
        // cleared and the empty view is shown.
        if(data!=null&&data.size()>0){
            tabOrgServicerelationList.clear();
            tabOrgServicerelationList.addAll(data);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }else {
            tabOrgServicerelationList.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both finish calls run, so the spinner stops whether the response came from a refresh or
        // from a load-more request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<TabOrgServicerelation> data) {
        // A null result leaves the list as is, and an empty one appends nothing. Unlike refresh,
        // the empty view is never toggled here.
        if(data!=null){
            tabOrgServicerelationList.addAll(data);
            adapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

    }

    /**
     * Hands the presenter a transformer tied to this activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.<Object>bindToLifecycle();
    }
}
