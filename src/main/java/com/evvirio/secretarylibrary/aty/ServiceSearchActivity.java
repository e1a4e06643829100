/*
 * Runs a keyword search for services, optionally limited to one organization and service class,
 * and shows the results in a two-column grid. The Intent's type decides which service-type filter
 * is sent to ServiceSearchActivityPresenter: none, ServicePackage or ServiceType. The same
 * three-way choice is made for an explicit search, a pull-to-refresh and a load-more. Results come
 * back through the contract callbacks: backRefreshData replaces the list the adapter shows, and
 * both callbacks stop the refresh layout's indicators. Tapping a result opens
 * ServiceDetailActivity with that item's relation id.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.ServiceSearchActivityAdapter;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ServiceSearchActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceSearchActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceSearchActivity extends BaseActivity implements ServiceSearchActivityContract.View{

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    ServiceSearchActivityAdapter adapter;
    private String hint;
    private int pkOrganization;
    private int type;
    private long pkServiceClass;
    /**
     * The adapter holds this same list object, so the list must be changed in place (clear,
     * addAll) and never reassigned, or the grid would stop showing new results.
     */
    private List<TabOrgServicerelation> list = new ArrayList<>();
    @Inject
    ServiceSearchActivityPresenter serviceSearchActivityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Runs after setContentView, so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        hint = getIntent().getStringExtra("hint");
        pkOrganization=getIntent().getIntExtra("pkOrg",0);
        type=getIntent().getIntExtra("type", 0);
        // Read as an int and widened to long; a missing extra gives 0.
        pkServiceClass=getIntent().getIntExtra("pkServiceClass", 0);
        edt.setHint(hint);
        adapter = new ServiceSearchActivityAdapter(0,list);
        // Two columns. The dividers below repeat that span count in showGridFirstLastDivider(2),
        // giving 10dp gaps between and around the cells.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext, 10))
                .showGridFirstLastDivider(2)
                .build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .showLastDivider()
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext, 10))
                .showGridFirstLastDivider(2).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentJumpDetailActivity= new Intent(mContext, ServiceDetailActivity.class);
                // position indexes the shared list, which matches the adapter's data as long as
                // the list is only changed in place.
                intentJumpDetailActivity.putExtra("pkId",list.get(position).getPkOrgServiceRelation());
                startActivity(intentJumpDetailActivity);
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // type 0 sends no type filter, 1 sends ServicePackage and 2 sends ServiceType; any
                // other value makes refresh send no request at all.
                if(type==0){
                    serviceSearchActivityPresenter.serviceSearch(pkOrganization,edt.getText().toString(), null,null,pkServiceClass);
                }else if(type==1){
                    serviceSearchActivityPresenter.serviceSearch(pkOrganization,edt.getText().toString(), null,"ServicePackage",pkServiceClass);
                }else if(type==2){
                    serviceSearchActivityPresenter.serviceSearch(pkOrganization,edt.getText().toString(), null,"ServiceType",pkServiceClass);
                }
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(type==0){
                    serviceSearchActivityPresenter.serviceSearchLoadMore(pkOrganization,edt.getText().toString(), null,null,pkServiceClass);
                }else if(type==1){
                    serviceSearchActivityPresenter.serviceSearchLoadMore(pkOrganization,edt.getText().toString(), null,"ServicePackage",pkServiceClass);
                }else if(type==2){
                    serviceSearchActivityPresenter.serviceSearchLoadMore(pkOrganization,edt.getText().toString(), null,"ServiceType",pkServiceClass);
                }
            }
        });
        // Only in one particular host package is the search button text white; everywhere else it
        // keeps the layout's color.
        if (mContext.getPackageName().equals("com.evvirio.sdmzapp")){
            searchTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key and the no-action key both start a search, and every action hides
                // the keyboard. Returning false lets the editor also run its default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchContent();
                        break;
                    case EditorInfo.IME_ACTION_NONE:
                        searchContent();
                        break;
                }
                CeleryToolsUtils.HideKeyboard(edt);
                return false;
            }
        });
        edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s){

            }
        });

        //手动弹出软件盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CeleryToolsUtils.ShowKeyboard(edt);
            }
        }, 100);
    }

    @OnClick({R.id.back_layout, R.id.img_delete, R.id.search_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            CeleryToolsUtils.TimerHideKeyboard(edt);
            finish();
        } else if (id == R.id.img_delete) {
            // Clears only the input; the results already shown stay until the next search.
            edt.setText("");
        } else if (id == R.id.search_tv) {
            searchContent();
        }
    }

    //开始搜索任务
    private void searchContent() {
        // Only a zero-length query is rejected. A query of two spaces is not empty, so it passes
        // this check and is sent.
        if (TextUtils.isEmpty(edt.getText().toString())) {
            CeleryToast.showShort(mContext, "搜索内容不能为空");
            return;
        }
        CeleryToolsUtils.TimerHideKeyboard(searchTv);
        if(type==0){
            serviceSearchActivityPresenter.serviceSearch(pkOrganization,edt.getText().toString(), null,null,pkServiceClass);
        }else if(type==1){
            serviceSearchActivityPresenter.serviceSearch(pkOrganization,edt.getText().toString(), null,"ServicePackage",pkServiceClass);
        }else if(type==2){
            serviceSearchActivityPresenter.serviceSearch(pkOrganization,edt.getText().toString(), null,"ServiceType",pkServiceClass);
        }
    }

    @Override
    public void backRefreshData(List<TabOrgServicerelation> list) {
        // A null result leaves the previous results on screen, while an empty list clears the
        // grid.
        if(list!=null){
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // Both indicators are stopped whichever one started the request, so a refresh reply also
        // ends a pending load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Only stops both indicators; this callback leaves the shown list unchanged.
     */
    @Override
    public void backLoadMoreData(List<TabOrgServicerelation> list) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
            super.finish();
            // Zero animation resources turn off the exit transition, so the screen disappears at
            // once.
            overridePendingTransition(0, 0);
    }
}
