/*
 * Shows the transaction rows for one member account, chosen by the "title" and "pkMemberPool"
 * intent extras. onCreate sets the layout, injects the presenter through Dagger, binds the views
 * and then calls init. init builds the list, wires paging and requests the first page. The
 * presenter answers through backData, which appends each delivered page to the shared list and
 * ends any refresh or load-more animation. The title decides both the account type string sent to
 * the presenter and whether the recharge text is shown.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.MyAccountDetailActivityAdapter;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyAccountDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountDetailActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 账户明细
 */
public class MyAccountDetailActivity extends BaseActivity implements MyAccountDetailActivityContract.View {

    @BindView(R.mipmap.checkbox_unchecked)
    ImageView backImg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.mipmap.split_left_1)
    TextView nameTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(R.mipmap.image_default)
    TextView emptyText;
    @BindView(R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.yuyin4xxhdpi)
    TextView rechargeTv;
    @BindView(R.id.toplayout)
    LinearLayout toplayout;
    MyAccountDetailActivityAdapter adapter;
    @Inject
    MyAccountDetailActivityPresenter myAccountDetailActivityPresenter;
    /**
     * Read from the intent in init; it is 0 when the extra is absent, and is sent to the presenter
     * as a decimal string, e.g. 12 becomes "12".
     */
    private int pkMemberPool;
    private String title;
    /**
     * Backing list shared with the adapter; backData only appends to it, so rows build up page
     * after page.
     */
    List<MyAccountDetail.ListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_my_account_detail);

        // Injection has to come before init, which calls the presenter right away.
        DaggerActivityComponent.
                builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setSystemUiVisibility replaces all system UI flags with LAYOUT_STABLE alone; placing it
        // in onResume reapplies it each time the screen returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void init() {
        // The intent must carry a "title" extra, because the checks below call equals on it
        // directly and a null title would throw NullPointerException.
        title = getIntent().getStringExtra("title");
        pkMemberPool = getIntent().getIntExtra("pkMemberPool", 0);
        mTitle.setText(title);
        nameTv.setText(title + "(元)");

        adapter = new MyAccountDetailActivityAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Pull-to-refresh is off, so only load-more at the bottom fetches more data, and it sends
        // the same arguments as the first load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (title.equals("余额账户")) {
                    myAccountDetailActivityPresenter.getData(pkMemberPool + "", "Common");
                }
                if (title.equals("养老账户")) {
                    myAccountDetailActivityPresenter.getData(pkMemberPool + "", "Government");
                }
                if (title.equals("慈善基金账户")) {
                    myAccountDetailActivityPresenter.getData(pkMemberPool + "", "Fund");
                }
            }
        });


        // At most one branch matches. "余额账户" maps to Common and shows the recharge text, "养老账户"
        // maps to Government and "慈善基金账户" maps to Fund. With pkMemberPool 12 and the first title
        // the request is getData("12", "Common"). Any other title sends no request and leaves
        // rechargeTv as laid out.
        if (title.equals("余额账户")) {
            rechargeTv.setVisibility(View.VISIBLE);
            myAccountDetailActivityPresenter.getData(pkMemberPool + "", "Common");
        }

        if (title.equals("养老账户")) {
            rechargeTv.setVisibility(View.INVISIBLE);
            myAccountDetailActivityPresenter.getData(pkMemberPool + "", "Government");

        }
        if (title.equals("慈善基金账户")) {
            rechargeTv.setVisibility(View.INVISIBLE);
            myAccountDetailActivityPresenter.getData(pkMemberPool + "", "Fund");
        }
    }

    /**
     * Bound to both back_img and tvAction, but only the back image acts; a tvAction click matches
     * no branch and does nothing.
     */
    @OnClick({R.id.back_img, R.id.tvAction})
    public void onViewClicked(View view) {
        if (view.getId() == com.evvirio.secretarylibrary.R.id.back_img) {
            //返回
            finish();
        }
    }


    @Override
    public void backData(MyAccountDetail myAccountDetail) {
        // A null result or a null list leaves the rows unchanged, but the refresh and load-more
        // indicators are still ended below.
        if (myAccountDetail != null && myAccountDetail.getList() != null) {
            list.addAll(myAccountDetail.getList());
            adapter.notifyDataSetChanged();
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
