/*
 * Shows the service page, which has a banner slideshow, a layout chosen by login state, and a grid
 * of services picked first by address and then by provider. The user picks an address through
 * AddressActivity. Tapping the provider field then queries the providers for that address and
 * lists them in a ServiceRendorPopupWindow, and confirming one loads the services it offers into
 * the grid. The provider, service and banner requests all share one onSuccess/onError pair, which
 * branches on operationType, and parserFor resets that field to the request's own type before each
 * response is handled. The chosen address and provider are static fields, so they outlive one
 * fragment instance; an address change or the "fuwu_action" broadcast clears them.
 */
package com.library.secretary.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.fuwu.MyFuWuActivity;
import com.library.secretary.activity.fuwu.MyPingjiaActivity;
import com.library.secretary.activity.fuwu.MyYuyueActivity;
import com.library.secretary.activity.fuwu.ServiceAgenciesActivity;
import com.library.secretary.activity.mine.AddMemberActivity;
import com.library.secretary.activity.mine.AddressActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.BaseFragment;
import com.library.secretary.controller.adapter.FuwuXuanAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.BannerBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.FuwuXuanBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.SlideShowView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DataUtils;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.NoScrollerGridView;
import com.library.secretary.widget.ServiceRendorPopupWindow;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务界面
 */
public class FuwuFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, ServiceRendorPopupWindow.Rendorclick,
		IResponseParser {
	// type类型 0查询服务商 1查询该服务商下面的项目 2 查询服务页的轮播图
	int operationType = 0;

	private Button btn_fuwu_pay;

	FuwuXuanAdapter adapter;

	Button btnAddMember;
	/** 未登錄界面 */
	RelativeLayout nomemeberlayout;
	/** 已登錄界面 */
	LinearLayout memberlayout;

	/** 我的服务 */
	TextView fuwumyfuwu;
	/** 我的预约 */
	TextView fuwumyyy;
	/** 我的评价 */
	TextView fuwumypj;
	/** 服务商户 */
	TextView fuwushanghu;
	/** 服务地址 */
	TextView fuwuaddress;
	/** 服务网格 */
	NoScrollerGridView gridview;

	private SlideShowView slideShowView;

	/** 服务选择地址地址 */
	public static AddressBean addressBean;

	/** 选中的服务商 */
	public static FuwShangBean fuwubean;

	/**
	 * Stays null until register() creates it in onResume; being non-null both stops a second
	 * registration and tells onDestroy there is a receiver to unregister.
	 */
	MyFuwuReciver myFuwuReciver;

	FrameLayout rootlayout;

	ServiceRendorPopupWindow rendorpop;

	// 查询到的服务商
	private List<FuwShangBean> listFw = new ArrayList<FuwShangBean>();

	/**
	 * Replaced wholesale by each parsed banner response.
	 */
	private List<BannerBean> lisbanner = new ArrayList<BannerBean>();

	/**
	 * Full banner image URLs (SERVER_PATH plus each banner url); replaced only when empty or when
	 * a same-sized new list compares different.
	 */
	private List<String> listString = new ArrayList<String>();

	/**
	 * Backing list of the grid adapter; it is only cleared and refilled in place, so the adapter's
	 * reference stays valid.
	 */
	private List<FuwuXuanBean> listfuwu = new ArrayList<FuwuXuanBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_fuwu, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init must run first, because addListener attaches listeners to the views that init looks
		// up.
		init(getView());
		addListener();
	}

	private void init(View view) {
		rootlayout = (FrameLayout) view.findViewById(R.id.rootfuwulayout);
		nomemeberlayout = (RelativeLayout) view
				.findViewById(R.id.nomemberlayout);
		btnAddMember = (Button) view.findViewById(R.id.btnaddmember);

		memberlayout = (LinearLayout) view.findViewById(R.id.memberlayout);
		fuwumyfuwu = (TextView) view.findViewById(R.id.fuwumyfuwu);
		fuwumyyy = (TextView) view.findViewById(R.id.fuwumyyy);
		// 我的评价
		fuwumypj = (TextView) view.findViewById(R.id.fuwumypj);
		// 服务商户
		fuwushanghu = (TextView) view.findViewById(R.id.fuwushanghu);
		// 服务地址
		fuwuaddress = (TextView) view.findViewById(R.id.fuwuaddress);
		// 网格选择
		gridview = (NoScrollerGridView) view.findViewById(R.id.fuwugridview);
		adapter = new FuwuXuanAdapter(getActivity(), listfuwu);

		slideShowView = (SlideShowView) view.findViewById(R.id.slideshowview1);

		btn_fuwu_pay = (Button) view.findViewById(R.id.btn_fuwu_pay);
		// Opens ServiceAgenciesActivity directly, with no address or provider check.
		btn_fuwu_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FuwuFragment.this.getActivity(), ServiceAgenciesActivity.class);
				FuwuFragment.this.getActivity().startActivity(intent);
			}
		});

		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(this);

		// A non-null member bean shows the member layout; otherwise the add-member prompt shows,
		// and toShow can switch to the member layout later on a broadcast.
		if (MyApplication.mbean != null) {
			memberlayout.setVisibility(View.VISIBLE);
			nomemeberlayout.setVisibility(View.GONE);
		} else {
			nomemeberlayout.setVisibility(View.VISIBLE);
			memberlayout.setVisibility(View.GONE);
		}

		// Requested on every init; both its success and its error path also reload services when a
		// provider is still kept in the static fuwubean.
		loadBanner();

		// Starts with an empty list; the provider response fills it through setData before showing
		// it.
		rendorpop = new ServiceRendorPopupWindow(getActivity(), new ArrayList<String>());
		rendorpop.setRendorClick(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 更新
		if (addressBean != null && fuwubean != null) {
			fuwuaddress.setText(addressBean.getDetailAddress());
			fuwushanghu.setText(fuwubean.getOrganization().getName());
		}
		// Called on every resume, but register returns early once a receiver exists, so the
		// receiver is registered only once.
		register();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (myFuwuReciver != null) {
			// 注销广播
			getActivity().unregisterReceiver(myFuwuReciver);
		}
	}

	private void addListener() {
		fuwumyfuwu.setOnClickListener(this);
		fuwumyyy.setOnClickListener(this);
		fuwumypj.setOnClickListener(this);
		fuwuaddress.setOnClickListener(this);
		fuwushanghu.setOnClickListener(this);
		btnAddMember.setOnClickListener(this);
		gridview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Stays null for the provider and address clicks, which start their own request or
		// activity, so the extras block below is skipped for them.
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.fuwumyfuwu) {
			intent = new Intent(getActivity(), MyFuWuActivity.class);
		} else if (id == R.id.fuwumyyy) {
			// Appointments need both an address and a provider shown on screen.
			if (isChoiceAddress()) {
				// 我的预约
				intent = new Intent(getActivity(), MyYuyueActivity.class);
			}
		} else if (id == R.id.fuwumypj) {
			intent = new Intent(getActivity(), MyPingjiaActivity.class);
		} else if (id == R.id.btnaddmember) {
			intent = new Intent(getActivity(), AddMemberActivity.class);
			intent.setAction("add");
		} else if (id == R.id.fuwushanghu) {
			loadFuwushang();
		} else if (id == R.id.fuwuaddress) {
			toAddress();
		}
		if (intent != null) {
			Bundle bundle = new Bundle();
			// The member bean and provider bean are always put, even when null; the address goes
			// in only once one has been chosen.
			bundle.putSerializable("mbean", MyApplication.mbean);
			if (addressBean != null) {
				bundle.putSerializable("address", addressBean);
			}
			bundle.putSerializable("fuwubean", fuwubean);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 預約前先選擇地址和服務商
	 */
	private boolean isChoiceAddress() {
		boolean isChoice = true;
		// Checks the displayed texts rather than the beans; the address is checked first, so at
		// most one prompt shows.
		if (TextUtils.isEmpty(fuwuaddress.getText().toString().trim())) {
			T.showMsg(getActivity(),
					getString(R.string.prompt_choiceaddress));
			isChoice = false;
		}
		if (isChoice
				&& TextUtils.isEmpty(fuwushanghu.getText().toString().trim())) {
			T.showMsg(getActivity(),
					getString(R.string.prompt_choicefushang));
			isChoice = false;
		}
		return isChoice;
	}

	/**
	 * 跳转到地址界面
	 */
	private void toAddress() {
		Intent intent = new Intent(getActivity(), AddressActivity.class);
		intent.putExtra("pkMember", MyApplication.pKmember);
		// The chosen address comes back in onActivityResult under the FUWUADDRESS request code.
		startActivityForResult(intent, BaseConfig.FUWUADDRESS);
	}

	/*
	 * 地址返回，重置订单
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the address request is handled; cancelling keeps the
		// current choice.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case BaseConfig.FUWUADDRESS:
				if (data != null) {
					// Providers are queried per address, so a new address drops the provider, its
					// name and the service grid.
					addressBean = (AddressBean) data
							.getSerializableExtra("address");
					fuwuaddress.setText(addressBean.getDetailAddress());
					fuwubean = null;
					fuwushanghu.setText("");
					listfuwu.clear();
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public void clickcancel() {
		if (rendorpop != null) {
			rendorpop.dismiss();
		}
	}

	@Override
	public void clicksure(int position) {
		if (rendorpop != null) {
			rendorpop.dismiss();
		}
		/**
		 * 防止越界
		 */
		if (position >= listFw.size()) {
			return;
		}
		// Stored in the static field before the services request, so a banner response arriving
		// later can reload the same provider.
		fuwubean = listFw.get(position);
		// 根据服务商id查询开通的服务
		loadFuwu(fuwubean.getPkServicePoint());
		fuwushanghu.setText(fuwubean.getOrganization().getName());
	}

	/**
	 * 根据服务商id查询开通的服务
	 */
	private void loadFuwu(int fServicePoint) {
		// operationType is set before sending. Each response restores its own request type before
		// onSuccess or onError handles it.
		operationType = 1;
		Map<String, String> paramMap = new HashMap<>();
		// The id is sent as a string built by concatenation.
		paramMap.put("pkServicePoint", fServicePoint + "");
		paramMap.put("fetchProperties", "pkServiceType,name");
		new RequestManager().requestXutils(getActivity(),
				BaseConfig.FUWUSHANGTOTYPE(), paramMap, HttpRequest.HttpMethod.GET, parserFor(1));
	}

	/**
	 * Returns true when an address has been chosen; loadFuwushang negates it to block the provider
	 * query.
	 */
	private boolean isEmptyAddress() {
		return addressBean != null;
	}

	/**
	 * 查询服务商
	 */
	private void loadFuwushang() {
		if (!isEmptyAddress()) {
			T.showMsg(getActivity(),
					getString(R.string.prompt_selectaddress));
			return;
		}
		// 根据地址查询服务商
		operationType = 0;
		Map<String, String> paramMap = new HashMap<>();
		// Providers are looked up by the chosen address's key, so addressBean must be non-null
		// here.
		paramMap.put("pkContactAddress", addressBean.getPkContactAddress() + "");
		paramMap.put("fetchProperties",
				"organization.name,organization.phone,pkServicePoint");
		new RequestManager().requestXutils(getActivity(),
				BaseConfig.ADDRESSTOFUWUSHANG(), paramMap, HttpRequest.HttpMethod.GET, parserFor(0));
	}

	// 拉取服务页的轮播图
	private void loadBanner() {
		// Marks a banner request; the parser returned by parserFor(2) restores this type when the
		// response arrives.
		operationType = 2;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pageType", "ServicePage");
		paramMap.put("fetchProperties", "url,tabPage,detail,title");
		new RequestManager().requestXutils(getActivity(),
				BaseConfig.QUERYBANNER(), paramMap, HttpRequest.HttpMethod.GET, parserFor(2));
	}

	/**
	 * Each callback writes its captured type before delegating, so a late response is handled by
	 * its own branch. For example, a banner request (2) is in flight when the user picks a
	 * provider (1); the banner response still runs case 2.
	 */
	private IResponseParser parserFor(final int type) {
		return new IResponseParser() {
			@Override
			public void onSuccess(String result) {
				operationType = type;
				FuwuFragment.this.onSuccess(result);
			}

			@Override
			public void onError(int errorCode, String strMsg) {
				operationType = type;
				FuwuFragment.this.onError(errorCode, strMsg);
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onSuccess(String result) {
		switch (operationType) {
		case 0:
			// An empty response shows no popup and leaves the previous provider list.
			if (!result.equals("")) {
				Gson gson = JsonUtils.getGson();
				// 服务商信息
				List<FuwShangBean> list = gson.fromJson(result,
						new TypeToken<List<FuwShangBean>>() {
						}.getType());
				List<String> listShow = new ArrayList<String>();
				for (FuwShangBean bean : list) {
					// Names go into the popup in the same order as the parsed list, so a position
					// in clicksure indexes listFw directly.
					listShow.add(bean.getOrganization().getName());
				}
				// 弹框显示
				rendorpop.setData(listShow);
				if (listFw.size() > 0) {
					listFw.clear();
				}
				// listFw is replaced by the parsed list after the old one is cleared.
				listFw = list;
				if (rendorpop != null) {
					rendorpop.showAtLocation(rootlayout, Gravity.CENTER, 0, 0);
				}
			}
			break;
		case 1:
			if (!result.equals("")) {
				Gson gson = JsonUtils.getGson();
				// 服务项目信息
				List<FuwuXuanBean> list = gson.fromJson(result,
						new TypeToken<List<FuwuXuanBean>>() {
						}.getType());
				// An empty parsed list falls through to the placeholder-only grid, the same as an
				// empty response.
				if (list.size() > 0) {
					List<FuwuXuanBean> listfuwutemp = new ArrayList<FuwuXuanBean>();
					// Keeps only items whose name contains one of five fixed keywords, in server
					// order; items with a null name are skipped.
					for (FuwuXuanBean fuwuXuanBean : list) {
						if (fuwuXuanBean.getName() == null) {
							continue;
						}
						if (fuwuXuanBean.getName().contains("配餐服务".toString())) {
							listfuwutemp.add(fuwuXuanBean);
						} else if (fuwuXuanBean.getName().contains(
								"健康巡检".toString())) {
							listfuwutemp.add(fuwuXuanBean);
						} else if (fuwuXuanBean.getName().contains(
								"就医".toString())) {
							listfuwutemp.add(fuwuXuanBean);
						} else if (fuwuXuanBean.getName().contains(
								"家庭保洁".toString())) {
							listfuwutemp.add(fuwuXuanBean);
						} else if (fuwuXuanBean.getName().contains(
								"紧急求助".toString())) {
							listfuwutemp.add(fuwuXuanBean);
						}
					}
					// A bare item with only a name is placed first, so the grid always starts with
					// it. For example, 4 returned items with 2 matches give a grid of 3.
					FuwuXuanBean bean = new FuwuXuanBean();
					bean.setName("购买套餐");
					listfuwutemp.add(0, bean);
					listfuwu.clear();
					listfuwu.addAll(listfuwutemp);
					adapter.notifyDataSetChanged();
				} else {
					// 添加默认数据
					addErrorData();
				}
			} else {
				// 添加默认数据
				addErrorData();
			}
			break;
		case 2:
			if (!result.equals("")) {
				Gson gson = JsonUtils.getGson();
				List<BannerBean> list = gson.fromJson(result,
						new TypeToken<List<BannerBean>>() {
						}.getType());
				List<String> listBa = new ArrayList<String>();
				for (BannerBean banner : list) {
					// Banner urls are relative and become absolute by prefixing SERVER_PATH.
					listBa.add(BaseConfig.SERVER_PATH + banner.getUrl());
				}
				// 第一个添加进去
				if (listString.size() == 0) {
					listString.clear();
					listString.addAll(listBa);
				} else {
					// 都不为空
					if (listBa.size() == listString.size()) {
						// 需要比较
						boolean bCompare = DataUtils.compare(listBa, listString);
						if (!bCompare) {
							listString.clear();
							listString.addAll(listBa);
						}
					}
				}
				lisbanner = list;
				// Chains a services reload for a provider kept from earlier, after the banners are
				// handled.
				if (fuwubean != null) {
					loadFuwu(fuwubean.getPkServicePoint());
				}
			}
			break;
		}
	}

	/**
	 * Resets the grid to the single placeholder item also added at the head of a successful
	 * services list.
	 */
	private void addErrorData() {
		List<FuwuXuanBean> listfuwutemp = new ArrayList<FuwuXuanBean>();
		FuwuXuanBean bean = new FuwuXuanBean();
		bean.setName("购买套餐");
		listfuwutemp.add(0, bean);
		listfuwu.clear();
		listfuwu.addAll(listfuwutemp);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int errorCode, String strMsg) {
		// Provider-query errors only show the toast below; the popup is not opened.
		if (operationType == 1) {
			// 添加默认数据
			addErrorData();
		} else if (operationType == 2) {
			if (fuwubean != null) {
				loadFuwu(fuwubean.getPkServicePoint());
			}
		}
		T.show(errorCode, getActivity());
	}

	private class MyFuwuReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// "fuwu_action" resets the address and provider choice; "myfuwumember_action" switches
			// to the member layout.
			if (intent.getAction().equals("fuwu_action")) {
				toReciver();
			} else if (intent.getAction().equals("myfuwumember_action")) {
				toShow();
			}
		}
	}

	private void register() {
		// 只注册一次，onDestroy 中注销
		if (myFuwuReciver != null) {
			return;
		}
		myFuwuReciver = new MyFuwuReciver();
		IntentFilter intntFilter = new IntentFilter();
		intntFilter.addAction("fuwu_action");
		intntFilter.addAction("myfuwumember_action");
		getActivity().registerReceiver(myFuwuReciver, intntFilter);
	}

	private void toShow() {
		nomemeberlayout.setVisibility(View.GONE);
		memberlayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears both static selections and their texts and empties the grid, the same as a new
	 * address does.
	 */
	private void toReciver() {
		addressBean = null;
		fuwubean = null;
		fuwuaddress.setText("");
		fuwushanghu.setText("");

		listfuwu.clear();
		adapter.notifyDataSetChanged();
	}

	private void toAddMember() {

	}

}
