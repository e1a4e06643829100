/*
 * Shows a narrow dropdown list of members, backed by the shared BaseConfig.memberList cache. The
 * constructor copies the cache into listMember when the cache has entries. Otherwise loadMember
 * sends a GET request, and onSuccess fills both the local list and the cache from the JSON reply.
 * toDataUpdate pulls in a cache that has grown since, and showHeight sizes the list from the item
 * count. Item taps are reported through onMemberClick.
 */
package com.library.secretary.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.MyListView;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MemberIconAdapter;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.ScreenUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberPopupWindow extends PopupWindow implements IResponseParser {

	MainActivity context;
	View memView;
	MemberIconAdapter adapter;
	LinearLayout memberlayout;
	MyListView listView;
	onMemberClick click;
	/**
	 * The adapter holds this same list object, so it is always changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<MemberBean> listMember = new ArrayList<MemberBean>();

	public MemberPopupWindow(MainActivity context) {
		this.context = context;
		memView = LayoutInflater.from(context).inflate(R.layout.activity_memberpup, null);
		listView = (MyListView) memView.findViewById(R.id.memberlistview1);

		adapter = new MemberIconAdapter(context.getApplicationContext(), listMember);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyListener());

		this.setContentView(memView);
		// 设置弹出窗体的宽
		this.setWidth(ScreenUtils.dip2px(context, 120));
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());

		// An empty cache triggers a network load. Otherwise the popup shows the cached members at
		// once and makes no request.
		if (BaseConfig.memberList.size() == 0) {
			loadMember();
		} else {
			listMember.clear();
			listMember.addAll(BaseConfig.memberList);
			showHeight();
			adapter.notifyDataSetChanged();
		}
	}

	public void toDataUpdate() {
		// Refreshes only when the cache holds more entries than the local copy. A cache that
		// shrank, or changed without growing, leaves the shown list as it is.
		if(listMember.size()<BaseConfig.memberList.size()){
			listMember.clear();
			listMember.addAll(BaseConfig.memberList);
			showHeight();
			adapter.notifyDataSetChanged();
		}
	}

	private void showHeight() {
		// 50 dp per row, capped at three rows: one member gives 50 dp, two give 100 dp, three or
		// more give 150 dp. With no members the height is left unchanged.
		if (listMember.size() >= 3) {
			listView.setListViewHeight(ScreenUtils.dip2px(context, 150));
		} else if (listMember.size() == 2) {
			listView.setListViewHeight(ScreenUtils.dip2px(context, 100));
		} else if (listMember.size() == 1) {
			listView.setListViewHeight(ScreenUtils.dip2px(context, 50));
		}
	}

	public MemberBean getDefault() {
		return (MemberBean) adapter.getItem(0);
	}

	private void loadMember() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The request filters for members with status Normal that are not deleted, plus an
		// organization key.
		map.put("status", "Normal");
		map.put("deleteFlag", "UnDeleted");
		// The pkOrg string resource is used when present. The user's organization id is the
		// fallback, and pkOrg is left out when the user has no organization.
		if (context.getResources().getString(R.string.pkOrg) != null) {
			map.put("pkOrg", context.getString(R.string.pkOrg));
		} else {
			if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
				map.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
			}
		}

		// Passing this as the parser routes the reply to onSuccess or onError below.
		new RequestManager().requestXutils(context, BaseConfig.GETMEMBERLIST(), map, HttpRequest.HttpMethod.GET, this);
	}

	class MyListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps are ignored until a member click handler is set.
			if (click != null)
				click.memberClick(position, (MemberBean) adapter.getItem(position));
		}
	}

	@Override
	public void onSuccess(String result) {
		// An empty body is ignored, leaving both the list and the cache unchanged.
		if (!result.equals("")) {
			List<MemberBean> list = JsonUtils.getGson().fromJson(result, new TypeToken<List<MemberBean>>() {
			}.getType());

			// The local list is filled only when it is still empty. If the cache already filled
			// it, the reply only refreshes the cache, and the shown list keeps older data until
			// toDataUpdate sees a larger cache.
			if (listMember.size() == 0) {
				listMember.clear();
				listMember.addAll(list);
			}
			showHeight();
			adapter.notifyDataSetChanged();
			// The cache is overwritten with the reply so that later popups can skip the request.
			BaseConfig.memberList.clear();
			BaseConfig.memberList.addAll(list);
		}
	}

	@Override
	public void onError(int code, String string) {
		T.show(code, context);
	}

	public void setOnMemberClick(onMemberClick click) {
		this.click = click;
	}

	public interface onMemberClick {
		void memberClick(int position, MemberBean bean);
	}

}
