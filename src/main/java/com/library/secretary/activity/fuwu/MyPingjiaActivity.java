/*
 * Lists a member's service evaluations with pull-to-refresh, in the same flow as the paid service
 * list. initView binds the views, attaches a ServiceAdapter in mode 2 and starts loadData; the
 * IResponseParser callbacks then parse PingJiaBean rows and switch the empty-state view. Tapping a
 * row opens EvaluateDetailsActivity for a result with request code 11, and an OK result reloads
 * the list as if a header refresh had been pulled. setDefatult closes any running pull indicator
 * and clears both busy flags after every reply.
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
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.PingJiaBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的评价
public class MyPingjiaActivity extends BaseActivity implements AdapterView.OnItemClickListener, IResponseParser {

    LinearLayout linearLayout;
    List<PingJiaBean> list = new ArrayList<>();
    AbPullToRefreshView refreshView;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    ListView listView;
    ServiceAdapter adapter;
    MemberBean mbean;
    /**
     * Member key for the query. It stays 0 when no "mbean" extra is present.
     */
    int pKmember;
    RelativeLayout nomsg;

    @Override
    protected void init() {
        layoutId = R.layout.activity_manager_order;
    }

    @Override
    protected void initView() {
        setTitle(R.string.mypingjia);
        mbean = (MemberBean) getIntent().getSerializableExtra("mbean");
        if (mbean != null) {
            pKmember = mbean.getPkMember();
        }
        linearLayout = (LinearLayout) findViewById(R.id.radiofuwu);
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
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
        adapter = new ServiceAdapter(MyPingjiaActivity.this, 2);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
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
        // A repeated header pull is dropped while one is still pending.
        if (isRefresh)
            return;
        isRefresh = true;
        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // A repeated footer pull is dropped until the current reply clears the flag.
        if (isLoadMore)
            return;
        isLoadMore = true;
        loadData();
    }

    int loadType = 0;

    private void loadData() {

        // The same parameters serve the first load, refresh, load-more and the reload after
        // editing; no paging value is sent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("range", "全部");
        map.put("member", pKmember + "");
        // fetchProperties lists the evaluation fields and nested order fields each returned row
        // should include.
        map.put("fetchProperties", "servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.name,serviceType.pkServiceType,evaluateContent,evaluateStatus,pkOrder,orderCode,orderTime,version,member.personalInfo.name,appointTime,serviceEvaluation");
        new RequestManager().requestXutils(this, BaseConfig.MYISPRAISE(), map,
                HttpRequest.HttpMethod.GET, this);

    }

    //设置默认值
    private void setDefatult() {
        // Finishes only the indicator that was started, then resets both flags so later pulls are
        // accepted.
        if (isRefresh) {
            refreshView.onHeaderRefreshFinish();
        }
        if (isLoadMore) {
            refreshView.onFooterLoadFinish();
        }
        isRefresh = false;
        isLoadMore = false;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PingJiaBean pingJiaBean = (PingJiaBean) adapter.getItem(i);
        Intent intent = new Intent(this, EvaluateDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole row bean goes to the detail screen under the key "bean".
        bundle.putSerializable("bean", pingJiaBean);
        intent.putExtras(bundle);
        // onActivityResult checks request code 11 to decide whether to reload.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from any child leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 11) {
            // Setting isRefresh makes setDefatult call onHeaderRefreshFinish when the reply
            // arrives, even though no pull started this load.
            isRefresh = true;
            loadData();
        }

    }

    //网络数据返回
    @Override
    public void onSuccess(String s) {
        // An empty body changes nothing but the flags.
        if (s.equals("")) {
            setDefatult();
            return;
        }
        // A non-empty body must parse as a JSON array of PingJiaBean.
        List<PingJiaBean> list1 = JsonUtils.getGson().fromJson(s, new TypeToken<List<PingJiaBean>>() {
        }.getType());

        // Unlike the service list, an empty array only shows the empty-state view, and the adapter
        // is not called.
        if (list1.size() == 0) {
            listView.setVisibility(View.GONE);
            nomsg.setVisibility(View.VISIBLE);
        } else {
            nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Called with true and the new rows only when at least one row came back.
            adapter.addData(true, list1);
        }
        setDefatult();
    }

    @Override
    public void onError(int i, String s) {
        // Resetting first keeps pulls usable after a failure. T.show receives the error code.
        setDefatult();
        T.show(i,this);
    }


}
