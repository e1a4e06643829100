/*
 * Shows one account's detail rows under a header that holds the account title and total, with the
 * data loaded through the injected presenter. The account type comes from the fragment arguments
 * and the member id from setPkMember. A load starts only when the views are bound and the id is
 * above zero, whichever of init and setPkMember runs first. Pull-to-refresh and load-more ask the
 * presenter, which answers through backRefreshData (replaces the rows) or backMoreData (appends
 * them). The root view is inflated once and kept, so later onCreateView calls return the same
 * view.
 */
package com.evvirio.secretarylibrary.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.MyAccountDetailActivityAdapter;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.MyAccountFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyAccountFragmentPresenter;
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
 * The account type is passed through a constructor, whose lint check is silenced here and on it.
 * That constructor also puts the type in the arguments, so the system can recreate the fragment
 * through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class MyAccountFragment extends BaseFragment implements MyAccountFragmentContract.View {
    /**
     * Header views. They are found in init from the separately inflated header layout, not bound
     * by id, so they stay null until init has run.
     */
    private TextView titleTv;
    private TextView totalMoneyTv;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the injector inside onCreateView, before init calls it.
     */
    @Inject
    MyAccountFragmentPresenter fragmentPresenter;
    MyAccountDetailActivityAdapter adapter;

    /**
     * The adapter is built on this same list, so the callbacks change it in place and then notify
     * the adapter.
     */
    private List<MyAccountDetail.ListBean> list = new ArrayList<>();
    /**
     * Cached root view. It is non-null after the first onCreateView, which makes the setup there
     * run only once.
     */
    private View fview;
    /**
     * Government 养老账户
     * Fund     基金账户
     * Common   现金账户
     */
    private String typeStr;


    /**
     * Used when the system recreates the fragment; typeStr is then read back from the arguments in
     * onCreateView.
     */
    public MyAccountFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyAccountFragment(String typeStr) {
        this.typeStr = typeStr;
        Bundle args = new Bundle();
        args.putString("typeStr", typeStr);
        setArguments(args);
    }

    /**
     * Zero until setPkMember is called. Loads are started only while it is above zero.
     */
    private int pkMemberPool;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection and binding must come before init, because init uses both the presenter and
        // the bound views.
        if (fview == null) {
            // This replaces the value set by the constructor, so a fragment built through the
            // no-argument constructor still gets the type from its arguments.
            typeStr = getArguments().getString("typeStr");
            fview = inflater.inflate(R.layout.fragment_my_account, container, false);
            DaggerFragmentComonent
                    .builder()
                    .fragmentModule(new FragmentModule(this, this))
                    .build()
                    .inject(this);
            ButterKnife.bind(this, fview);
            init();
        }
        return fview;
    }

    private void init() {
        adapter = new MyAccountDetailActivityAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.line)
                .size(1)
                .build());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The id is sent as text, for example 42 becomes "42". The same type string is
                // sent with it on every request.
                fragmentPresenter.getRefreshData(pkMemberPool + "", typeStr);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                fragmentPresenter.getMoreData(pkMemberPool + "", typeStr);
            }
        });

        // The header is inflated without a parent and then handed to the adapter as its header
        // view.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_account_headview, null);
        titleTv = headView.findViewById(R.id.title_tv);
        totalMoneyTv = headView.findViewById(R.id.total_money_tv);
        // Only the three known types set a title. Any other value leaves the header layout's own
        // text, and only Common hides the total.
        if (typeStr.equals("Government")) {
            titleTv.setText("养老账户：");
        }
        if (typeStr.equals("Fund")) {
            titleTv.setText("基金账户：");
        }
        if (typeStr.equals("Common")) {
            titleTv.setText("现金账户");
            totalMoneyTv.setVisibility(View.GONE);
        }
        adapter.addHeaderView(headView);
        // Covers the case where setPkMember ran before the views existed; this is where that first
        // load happens.
        if (pkMemberPool > 0) {
            fragmentPresenter.getRefreshData(pkMemberPool + "", typeStr);
        }
    }

    public void setPkMember(int pkMemberPool) {
        this.pkMemberPool = pkMemberPool;
        // A null refreshLayout means init has not run yet. In that case init starts the load
        // later, using the stored id.
        if (refreshLayout != null && pkMemberPool > 0) {
            fragmentPresenter.getRefreshData(pkMemberPool + "", typeStr);
        }
    }

    @Override
    public void onDestroyView() {
        // The cached root view is detached from its old parent so that the next onCreateView can
        // return it into a new container.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void backRefreshData(MyAccountDetail myAccountDetail) {
        if (myAccountDetail != null) {
            // The total is reset first, so a missing count shows the default value rather than the
            // previous account's figure. A count of 12.5 shows as "¥12.5".
            totalMoneyTv.setText("¥0.0");
            if (myAccountDetail.getAccoutCount() != null && !TextUtils.isEmpty(myAccountDetail.getAccoutCount() + "")) {
                totalMoneyTv.setText("¥" + myAccountDetail.getAccoutCount());
            }
            // The old rows are cleared even when the new list is null, which leaves the list
            // empty.
            list.clear();
            if (myAccountDetail.getList() != null) {
                list.addAll(myAccountDetail.getList());
            }
            adapter.notifyDataSetChanged();
        }
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more started the request. They are stopped even when the result is null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backMoreData(MyAccountDetail myAccountDetail) {
        // A null result or null list leaves the rows unchanged.
        if (myAccountDetail != null && myAccountDetail.getList() != null) {
            list.addAll(myAccountDetail.getList());
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }
}
