/*
 * Lists catering packages in a pull-to-refresh list built from sample items created in code.
 * initView adds three items to the adapter straight away. Pulling the header or the footer adds
 * one more item through loadData. The flags isRefresh and isLoadMore block overlapping loads and
 * tell setDefatult which spinner to stop. Tapping any row opens the catering detail screen, and
 * onError shows a toast for the failure code.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.controller.adapter.AccompanyAdapter;
import com.library.secretary.entity.CaterBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;

import java.util.ArrayList;
import java.util.List;

public class CaterServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener, IResponseParser {
	ListView purchlistview;

	AccompanyAdapter adapter;
	RelativeLayout nomsg;
	AbPullToRefreshView refreshpullview;
	private boolean isRefresh = false;
	private boolean isLoadMore = false;

	@Override
	protected void init() {
		layoutId = R.layout.activity_purchasepackages;
	}

	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("name"));

		refreshpullview = (AbPullToRefreshView) findViewById(R.id.refreshpullview);
		refreshpullview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				refresh();
			}
		});

		refreshpullview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				loadMore();
			}
		});

		purchlistview = (ListView) findViewById(R.id.purchlistview);
		adapter = new AccompanyAdapter<CaterBean>(this, 5);
		purchlistview.setAdapter(adapter);
		nomsg = (RelativeLayout) findViewById(R.id.nomsg);

		load();
	}

	private void load() {
		List<CaterBean> list = new ArrayList<CaterBean>();
		CaterBean bean = new CaterBean();
		bean.setNum("58");
		bean.setPrice("123");
		bean.setOldprice("356");
		bean.setTitle("配餐名称A");
		bean.setRmk("两荤一素！青椒炒肉，飘香鱼，蒜蓉菜蔬.");
		bean.setIcon(R.mipmap.pic_01);
		list.add(bean);

		CaterBean bean1 = new CaterBean();
		bean1.setNum("86");
		bean1.setPrice("234");
		bean1.setOldprice("345");
		bean1.setTitle("配餐名称B");
		bean1.setRmk("两荤一素！青椒炒肉，飘香鱼，蒜蓉菜蔬.");
		bean1.setIcon(R.mipmap.pic_02);
		list.add(bean1);

		CaterBean bean2 = new CaterBean();
		bean2.setNum("86");
		bean2.setPrice("234");
		bean2.setOldprice("345");
		bean2.setTitle("配餐名称C");
		bean2.setRmk("两荤一素！青椒炒肉，飘香鱼，蒜蓉菜蔬.");
		bean2.setIcon(R.mipmap.pic_03);
		list.add(bean2);

		// Called from initView while no refresh is marked, so addData receives false here.
		adapter.addData(isRefresh, list);
	}

	@Override
	protected void addListener() {
		purchlistview.setOnItemClickListener(this);
	}

	private void refresh() {
		// Ignores a second header pull while one is still marked; setDefatult clears the flag.
		if (isRefresh) {
			return;
		}

		isRefresh = true;

		loadData();
	}

	private void loadMore() {
		// Same guard for the footer, so a repeated footer pull is dropped until the current load
		// finishes.
		if (isLoadMore) {
			return;
		}
		isLoadMore = true;

		loadData();
	}

	/**
	 * The data is built synchronously, so setDefatult runs right after. Because isRefresh is
	 * passed on, a header pull hands true to addData while a footer load hands false.
	 */
	private void loadData() {
		List<CaterBean> list = new ArrayList<CaterBean>();

		CaterBean bean2 = new CaterBean();
		bean2.setNum("86");
		bean2.setPrice("234");
		bean2.setOldprice("345");
		bean2.setTitle("配餐名称D");
		bean2.setRmk("两荤一素！青椒炒肉，飘香鱼，蒜蓉菜蔬.");
		bean2.setIcon(R.mipmap.pic_04);
		list.add(bean2);
		adapter.addData(isRefresh, list);
		setDefatult();
	}

	/**
	 * The flags are read before they are cleared, so only the spinner for the load that was marked
	 * is stopped. Resetting both afterwards lets the next pull through.
	 */
	private void setDefatult() {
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, CateringdetailsActivity.class));
	}

	@Override
	public void onError(int code, String msg) {
		// T.show receives the numeric code, not msg, to build the toast.
		T.show(code, this);
	}

	@Override
	public void onSuccess(String success) {
	}

}
