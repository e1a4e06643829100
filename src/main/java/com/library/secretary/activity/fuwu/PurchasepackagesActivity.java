/*
 * Shows the service packages available for a contact address as a pull-to-refresh list, and opens
 * a package's detail screen on tap. initView reads the address and provider beans from the
 * launching intent, wires the header and footer listeners, attaches the adapter and fires the
 * first request. Every request goes through loadData and answers back into onSuccess or onError on
 * this activity. The isRefresh and isLoadMore flags are shared by the gesture handlers and those
 * callbacks, and setDefatult clears them at the end of each reply.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.PurchaseAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.PurchaseBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class PurchasepackagesActivity extends BaseActivity implements AdapterView.OnItemClickListener, IResponseParser {

    PurchaseAdapter adapter;
    ListView purchlistview;

    private AddressBean addressbean;
    private FuwShangBean fuwubean;
    AbPullToRefreshView refreshpullview;
    RelativeLayout nomsg;

    /**
     * Set by refresh and cleared only in setDefatult; while true, a second pull-down is ignored,
     * and onSuccess passes true to the adapter.
     */
    private boolean isRefresh = false;// pull-down refresh in progress
    private boolean isLoadMore = false;// load-more in progress

    @Override
    protected void init() {
        layoutId = R.layout.activity_purchasepackages;
    }

    @Override
    protected void initView() {
        // The intent must carry "addressbean", because loadData, called at the end of this method,
        // reads its contact address key to build the URL.
        addressbean = (AddressBean) getIntent().getSerializableExtra("addressbean");
        // fuwubean is not used on this screen; it is only forwarded to the detail screen in
        // onItemClick.
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        setTitle(getIntent().getStringExtra("name"));

        refreshpullview = (AbPullToRefreshView) findViewById(R.id.refreshpullview);
        refreshpullview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                refresh();
            }
        });
        refreshpullview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                loadMore();
            }
        });

        purchlistview = (ListView) findViewById(R.id.purchlistview);
        adapter = new PurchaseAdapter(this);
        purchlistview.setAdapter(adapter);
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
        loadData();

    }


    @Override
    protected void addListener() {
        purchlistview.setOnItemClickListener(this);
    }

    /*
     * Reloads the list
     */
    private void refresh() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        loadData();
    }

    /*
     * Loads more entries
     */
    private void loadMore() {
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // The same query is sent for the initial load, a refresh and a load-more: the address key
        // filters the rows, creation time orders them newest first and fetchProperties names the
        // fields to return. The parameter map stays empty because everything travels in the URL.
        String url = BaseConfig.QUERYBYADDRESS() + "?" + "pkCommunityData=" + addressbean.getPkContactAddress()
                + "&orderString:createTime:desc&fetchProperties=pkSerPointSerTypeRelation,random,price,promoPrice,servicePackage.pkServicePackage,servicePackage.name,servicePackage.description,servicePackage.imgNubmer";
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, url, map, HttpRequest.HttpMethod.GET, this);

    }

    @Override
    public void onSuccess(String result) {
        // An empty body still goes through setDefatult, so a pending header or footer animation
        // stops and the flags reset.
        if (result.equals("")) {
            setDefatult();
            return;
        }
        List<PurchaseBean> list = (List<PurchaseBean>) JsonUtils.getGson().fromJson(result, new TypeToken<List<PurchaseBean>>() {
        }.getType());
        // An empty list swaps the list for the nomsg view, whichever gesture triggered the
        // request.
        if (list.size() == 0) {
            purchlistview.setVisibility(View.GONE);
            nomsg.setVisibility(View.VISIBLE);
        } else {
            nomsg.setVisibility(View.GONE);
            purchlistview.setVisibility(View.VISIBLE);
            // Rows reach the adapter only when no load-more is pending. On the first load both
            // flags are false, so addData gets false; after a pull-down it gets true.
            if (!isLoadMore) {
                adapter.addData(isRefresh, list);
            }
        }
        setDefatult();
    }

    @Override
    public void onError(int code, String msg) {
        // Flags are reset before the toast so the next pull can start a new request.
        setDefatult();
        T.show(code, this);
    }

    /*
     * Ends any running refresh/load-more and resets the flags
     */
    private void setDefatult() {
        // Each finish call runs only for the gesture that started the request; both flags are then
        // cleared even if only one was set.
        if (isRefresh) {
            refreshpullview.onHeaderRefreshFinish();
        }
        if (isLoadMore) {
            refreshpullview.onFooterLoadFinish();
        }
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void operation() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The detail screen gets the relation key as "page" and the package key as "type", plus
        // the application's shared mbean and the two beans this screen received.
        PurchaseBean bean = (PurchaseBean) adapter.getItem(i);
        Intent intent = new Intent(this, PackagedetailsActivity.class);
        intent.putExtra("page", bean.getPkSerPointSerTypeRelation());
        intent.putExtra("type", bean.getServicePackage().getPkServicePackage());
        Bundle bundle = new Bundle();
        bundle.putSerializable("ubean", MyApplication.mbean);
        bundle.putSerializable("addressbean", addressbean);
        bundle.putSerializable("fuwubean", fuwubean);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
