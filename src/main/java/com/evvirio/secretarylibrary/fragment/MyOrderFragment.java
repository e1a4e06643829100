/*
 * Lists the user's orders of one type, which comes from newInstance and is read in onCreate. The
 * first page loads when the view is built. Refresh, load-more, cancelling an order and submitting
 * a service evaluation all go through the injected presenter, which answers through the back*
 * callbacks. Tapping a row opens OrderDetailActivity. Cancelling shows a loading dialog that
 * backCancelOrder closes, and a successful cancel starts an automatic refresh. The root view is
 * cached, so the setup runs only once.
 */
package com.evvirio.secretarylibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evvirio.secretarylibrary.adapter.MyOrderFragmentAdapter;
import com.evvirio.secretarylibrary.aty.OrderDetailActivity;
import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.MyOrder;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.MyOrderFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrderFragmentPresenter;
import com.evvirio.secretarylibrary.views.ServiceEvaluationDialog;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyOrderFragment extends BaseFragment implements MyOrderFragmentContract.View {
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
    @Inject
    MyOrderFragmentPresenter myOrderFragmentPresenter;
    /**
     * Shared with the adapter. Click positions index straight into it.
     */
    List<MyOrder> list = new ArrayList<>();
    MyOrderFragmentAdapter adapter;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int type;
    private View fview;


    /**
     * The type goes into the arguments so that it survives when the system recreates the fragment.
     */
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection and binding must come before init, because init uses the presenter and the
        // bound views.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_my_order, container, false);
            DaggerFragmentComonent
                    .builder()
                    .fragmentModule(new FragmentModule(this))
                    .build()
                    .inject(this);
            ButterKnife.bind(this, fview);
            init();
        }
        return fview;
    }

    private void init() {
        adapter = new MyOrderFragmentAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Orders are separated by a 10dp gap, converted to pixels for the divider size.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(getActivity(), 10))
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myOrderFragmentPresenter.getMyOrderListRefresh(type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                myOrderFragmentPresenter.getMyOrderListLoadMore(type);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Sends the order's pkPreOrder and its pkOrgServiceRelation, the latter under the
                // extra name "pkServiceType".
                intent.putExtra("pkPreOrder", list.get(position).getPreOrder().getPkPreOrder());
                intent.putExtra("pkServiceType", list.get(position).getPkOrgServiceRelation());
                startActivity(intent);
            }
        });

        adapter.addOnCancelOrderListener(new MyOrderFragmentAdapter.onClickCancelOrder() {
            @Override
            public void click(int position) {
                // The dialog stays up until backCancelOrder dismisses it, whether the cancel
                // succeeded or not.
                LoadingDialog.show(mContext, "正在取消订单...");
                // The presenter receives only the row position, not the order itself.
                myOrderFragmentPresenter.cancelOrder(position);
            }

            @Override
            public void submitServiceEvaluation(int position, long pkServiceInfo, String pkMemberPool, String strPkOrg) {
                // The dialog is given a callback; on confirm it passes the service id, member and
                // org strings on to the presenter.
                new ServiceEvaluationDialog(getActivity(), position, pkServiceInfo, pkMemberPool, strPkOrg, new ServiceEvaluationDialog.onClickConfirmOrder() {
                    @Override
                    public void submit(long pkService, String pkMemberPool, String strPkOrg) {
                        myOrderFragmentPresenter.submitServiceEvaluation(pkService, pkMemberPool, strPkOrg);
                    }
                });
            }
        });


        // Loads the first page as soon as the view is set up.
        myOrderFragmentPresenter.getMyOrderListRefresh(type);
    }


    /**
     * Lets other code reload the list without the pull gesture or its animation.
     */
    public void refreshList() {
        myOrderFragmentPresenter.getMyOrderListRefresh(type);
    }

    @Override
    public void onDestroyView() {
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void backMyOrderListRefresh(List<MyOrder> myOrders) {
        // A non-empty result replaces the rows. A null or empty one clears them and shows the
        // empty layout.
        if (myOrders != null && myOrders.size() > 0) {
            list.clear();
            list.addAll(myOrders);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both indicators are stopped because this callback may answer either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backMyOrderListLoadMore(List<MyOrder> myOrders) {
        // A null or empty page leaves the rows and the empty layout unchanged.
        if (myOrders != null && myOrders.size() > 0) {
            list.addAll(myOrders);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backCancelOrder(CancelOrder cancelOrder) {
        if (cancelOrder != null && cancelOrder.isSuccess()) {
            // autoRefresh runs the refresh listener, which reloads the list through
            // getMyOrderListRefresh.
            refreshLayout.autoRefresh();
            CeleryToast.showShort(mContext, "订单取消成功");
        } else {
            CeleryToast.showShort(mContext, "订单取消失败");
        }
        // Dismissed in both branches, pairing with the show call in the cancel listener.
        LoadingDialog.dismiss();
    }

    @Override
    public void backSubmitServiceEvaluationSuccess() {
        // Reloads directly through the presenter without the refresh animation, so the submitted
        // evaluation shows in the list.
        myOrderFragmentPresenter.getMyOrderListRefresh(type);
        CeleryToast.showShort(mContext,"服务评价成功！");
    }
}
