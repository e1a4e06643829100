/*
 * Lists a member's paid service orders, with pull-to-refresh. initView binds the views, attaches a
 * ServiceAdapter and triggers the first loadData. Header and footer pulls go through refresh or
 * loadMore, which set a busy flag and call the same loadData. Replies return to this activity
 * through its IResponseParser methods, which parse FuwuBean rows, switch between the list and the
 * empty-state view, hand the rows to the adapter, and clear the busy flags through setDefatult.
 * Tapping a row opens ServiceDetailsActivity with that order's key.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.ServiceAdapter;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.FuwuBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**我的服务
 */
public class MyFuWuActivity extends BaseActivity implements AdapterView.OnItemClickListener, IResponseParser {

    List<FuwuBean> list = new ArrayList<>();
    AbPullToRefreshView refreshView;
    /**
     * True while a header refresh is pending. refresh ignores further pulls until setDefatult
     * clears it.
     */
    private boolean isRefresh = false;
    /**
     * True while a footer load is pending. It is cleared in setDefatult after every reply or
     * error.
     */
    private boolean isLoadMore = false;
    LinearLayout linearLayout;
    ListView listView;
    ServiceAdapter adapter;
    MemberBean mBean;
    /**
     * Member key sent with every query. It stays 0 if the intent carried no "mbean" extra.
     */
    int pKmember;
    RelativeLayout nomsg;
    /**
     * Passed on unchanged to the detail screen on each item click.
     */
    FuwShangBean fuwubean;


    @Override
    protected void init() {
        layoutId = R.layout.activity_manager_order;
    }

    @Override
    protected void initView() {
        setTitle(R.string.myfuwu);
        mBean = (MemberBean) getIntent().getSerializableExtra("mbean");
        fuwubean= (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        if (mBean != null) {
            pKmember = mBean.getPkMember();
        }
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
        linearLayout = (LinearLayout) findViewById(R.id.radiofuwu);
        refreshView = (AbPullToRefreshView) findViewById(R.id.refreshpullview);
        refreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                refresh();
            }
        });
        refreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                loadMore();
            }
        });
        listView = (ListView) findViewById(R.id.fuwulistview);
        // Mode argument 1 is given to the shared adapter; MyPingjiaActivity builds the same
        // adapter with 2.
        adapter = new ServiceAdapter(MyFuWuActivity.this, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first load runs with both flags false, so setDefatult finishes neither pull
        // indicator afterwards.
        loadData();

    }

    @Override
    protected void addListener() {
    }

    @Override
    public void operation() {
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Guards against overlapping header pulls: a second pull before the reply arrives sends no
        // request.
        if (isRefresh)
            return;
        isRefresh = true;
        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (isLoadMore)
            return;
        isLoadMore = true;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Refresh and load-more send the same parameters, with no page or offset, so a footer pull
        // requests the same set again.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fetchProperties", "serviceType.pkServiceType,servicePackage.pkServicePackage,servicePackage.imgNubmer,preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code,preOrder.price,preOrder.createDate,preOrder.status");
        map.put("range", "全部");
        map.put("member", pKmember + "");
        // Limits the query to orders whose pre-order is paid. fetchProperties names the nested
        // fields each row must carry.
        map.put("preOrder.payStatus", "Paid");
        new RequestManager().requestXutils(this, BaseConfig.QUERYSERVICELIST(), map,
                HttpRequest.HttpMethod.GET, this);
    }

    private void setDefatult() {
        // Only the indicator that was started is finished. Both flags are then cleared, even after
        // an error, so the next pull is accepted.
        if (isRefresh) {
            refreshView.onHeaderRefreshFinish();
        }
        if (isLoadMore) {
            refreshView.onFooterLoadFinish();
        }
        isRefresh = false;
        isLoadMore = false;
    }

    int rangtype = 0;


    //条目点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Rows are read back from the adapter, so the position maps to the adapter's data, not to
        // the list field.
        FuwuBean fuwuBean = (FuwuBean) adapter.getItem(i);
        Intent intent = new Intent(MyFuWuActivity.this, ServiceDetailsActivity.class);
        intent.putExtra("pkpre", fuwuBean.getPreOrder().getPkPreOrder());
        Bundle bundle = new Bundle();
        bundle.putSerializable("fuwubean",fuwubean);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onSuccess(String s) {
        // A non-empty body must be a JSON array of FuwuBean. An empty string skips parsing and
        // shows the empty-state view.
        if (!s.equals("")) {
            List<FuwuBean> list1 = JsonUtils.getGson().fromJson(s, new TypeToken<List<FuwuBean>>() {
            }.getType());

            // An empty array still reaches addData below, after the empty-state view is shown.
            if (list1.size() == 0) {
                listView.setVisibility(View.GONE);
                nomsg.setVisibility(View.VISIBLE);
            } else {
                nomsg.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // Passes true together with the parsed rows; the effect depends on ServiceAdapter.
            adapter.addData(true, list1);
        } else {
            listView.setVisibility(View.GONE);
            nomsg.setVisibility(View.VISIBLE);
        }
        setDefatult();
    }

    @Override
    public void onError(int i, String s) {
        // Flags are cleared before the toast, so a failed request does not block later pulls.
        setDefatult();
        T.show(i, this);
    }


}
