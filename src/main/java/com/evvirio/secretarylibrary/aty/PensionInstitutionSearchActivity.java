/*
 * Runs a search screen for organisations: it reads a hint, a type and coordinates from the
 * launching intent, then queries the presenter with the typed text. A query starts from the
 * keyboard's search action, the search button, pull-to-refresh or a bus event carrying the
 * list-update tag. Answers arrive through backFollowOrgAndRecommendOrg, which replaces the rows,
 * and backMoreFollowOrgAndRecommendOrg, which appends a page. Both callbacks change the shared row
 * list in place and then notify the adapter. Load-more is turned off, and a no-more-data footer
 * added, after an empty page; it is turned back on and the footer removed after the next
 * first-page result.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.PensionInstitutionListActivityAdapter;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionSearchActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionSearchActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PensionInstitutionSearchActivity extends BaseActivity implements PensionInstitutionSearchActivityContract.View {

    @BindView(R2.id.back_layout)
    LinearLayout backLayout;
    @BindView(R2.id.edt)
    EditText edt;
    @BindView(R2.id.img_delete)
    ImageView imgDelete;
    @BindView(R2.id.search_tv)
    TextView searchTv;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in init; the result callbacks call notifyDataSetChanged on it after each change to
     * list.
     */
    PensionInstitutionListActivityAdapter adapter = null;


    @Inject
    PensionInstitutionSearchActivityPresenter pensionInstitutionSearchActivityPresenter;
    private String hint;
    private String type;
    private double longitude;
    private double latitude;
    /**
     * Rows currently shown. Item clicks read the organisation key from this list by position, so
     * it has to stay in step with what the adapter displays.
     */
    private List<OrgAndRecommendOrg.RecommendOrgBean> list = new ArrayList<OrgAndRecommendOrg.RecommendOrgBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_institution_search);
        // The presenter field is filled here, before any listener set up in init can call it.
        DaggerActivityComponent.builder().
                activityModule(new ActivityModule(this)).build().inject(this);
        // Binding must come before init, because init uses edt, recyclerView and refreshLayout
        // straight away.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // Registration lets onEvent receive bus posts; onDestroy unregisters.
        RxBus.getInstance().register(this);
        hint = getIntent().getStringExtra("hint");
        type = getIntent().getStringExtra("type");
        // A missing coordinate extra becomes 0, and that 0 is sent with every query.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        edt.setHint(hint);

        //      添加recycleView
        adapter = new PensionInstitutionListActivityAdapter(0, list, type);
        // Vertical list with a 1-unit divider that is also drawn before the first row and after
        // the last.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).showGridFirstLastDivider().build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //      添加recycleView的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the types "Happiness" and "WelfareCentre" open a detail screen, each with
                // the clicked row's pkOrganization; for any other type a click does nothing.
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


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh re-runs the first-page query with the current text without the empty
                // check that the other search entry points make.
                pensionInstitutionSearchActivityPresenter.queryFollowOrgAndRecommendOrg(type, "", longitude, latitude, edt.getText().toString());
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page for the same text; the result goes to backMoreFollowOrgAndRecommendOrg
                // and is appended.
                pensionInstitutionSearchActivityPresenter.queryFollowOrgAndRecommendOrgLoadMore(type, "", longitude, latitude, edt.getText().toString());
            }
        });

        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search action and IME_ACTION_NONE start a search, so a keyboard with no
                // action label can still submit.
                if (actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!edt.getText().toString().equals("")) {
                        pensionInstitutionSearchActivityPresenter.queryFollowOrgAndRecommendOrg(type, "", longitude, latitude, edt.getText().toString());
                    } else {
                        CeleryToast.showShort(mContext, "搜索内容不能为空！");
                    }
                }
                // The keyboard is hidden for every editor action, including ones that start no
                // search; returning false leaves default handling in place.
                CeleryToolsUtils.HideKeyboard(edt);
                return false;
            }
        });
        //      延时100毫秒弹出键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                CeleryToolsUtils.ShowKeyboard(edt);
            }
        }, 100);
    }

    @Override
    public void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg) {
        // A null result, null list or empty list clears the rows and shows the empty view.
        // The count is posted on the bus only for a non-empty result.
        if (orgAndRecommendOrg != null && orgAndRecommendOrg.getRecommendOrg() != null && orgAndRecommendOrg.getRecommendOrg().size() > 0) {
            list.clear();
            list.addAll(orgAndRecommendOrg.getRecommendOrg());
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            RxBus.getInstance().post(new EventBase("服务中心数量显示更新", orgAndRecommendOrg.getCount() + "", ""));
        }else{
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Undoes what an empty load-more page did: load-more is turned back on and the
        // no-more-data footer is removed.
        refreshLayout.setEnableLoadMore(true);//允许加载
        adapter.removeAllFooterView();
        // Both finish calls are made because this result may answer a pull-to-refresh or a typed
        // search, and whichever animation is not running is left as it is.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg) {
        // New rows are appended after the existing ones; nothing is cleared.
        if (orgAndRecommendOrg.getRecommendOrg() != null) {
            list.addAll(orgAndRecommendOrg.getRecommendOrg());
            adapter.notifyDataSetChanged();
        }
        // An empty but non-null page marks the end: for example, if a load returns 0 items,
        // load-more is turned off and the hint footer is added until the next first-page result.
        if (orgAndRecommendOrg.getRecommendOrg() != null && orgAndRecommendOrg.getRecommendOrg().size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            View footView = LayoutInflater.from(mContext).inflate(R.layout.recycleview_no_more_data_hint, null);
            adapter.addFooterView(footView);
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Empty; this screen uses only the other two callbacks.
     */
    @Override
    public void backOrgByNameOrStreet(OrgByNameOrStreet orgByNameOrStreet) {

    }

    /**
     * Click handling is wired by the view-binding class, which registers this method on all three
     * views.
     */
    @OnClick({R2.id.back_layout, R2.id.img_delete, R2.id.search_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            // The keyboard is hidden through a timer helper before the screen closes.
            CeleryToolsUtils.TimerHideKeyboard(searchTv);
            finish();
        } else if (id == R.id.img_delete) {
            edt.setText("");
        } else if (id == R.id.search_tv) {
            // TextUtils.isEmpty rejects only "", so text of spaces alone is still searched.
            if (TextUtils.isEmpty(edt.getText().toString())) {
                CeleryToast.showShort(mContext, "搜索内容不能为空！");
            } else {
                CeleryToolsUtils.TimerHideKeyboard(searchTv);
                pensionInstitutionSearchActivityPresenter.queryFollowOrgAndRecommendOrg(type, "", longitude, latitude, edt.getText().toString());
            }
        }
    }

    @RxBusEvent("")
    public void onEvent(EventBase event) {
        // Only the list-update tag reloads; it repeats the first-page query with whatever text is
        // in the box.
        if (event.getTag().equals(getString(R.string.RXBUS_JIGOULIST_UPDATE))) {
            pensionInstitutionSearchActivityPresenter.queryFollowOrgAndRecommendOrg(type, "", longitude, latitude, edt.getText().toString());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering events to this finished
        // screen.
        RxBus.getInstance().unRegister(this);
        CeleryToolsUtils.HideKeyboard(edt);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Returns an RxLifecycle transformer tied to this activity's lifecycle, so any stream
        // composed with it ends with the activity.
        return this.bindToLifecycle();
    }
}
