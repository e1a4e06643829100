/*
 * Shows a list of contact addresses, one freshly inflated row per entry, each with edit and delete
 * controls. The adapter works on the caller's own list, so `remove` and a successful server delete
 * both change that same list and then refresh the view. Tapping edit opens `EditAddressActivity`
 * with the bean as the "AddressEdit" extra. Tapping delete posts the entry's key to the
 * remove-address endpoint, and the row is dropped only when the response message reports success.
 */
package com.library.secretary.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.fuwu.homeservice.EditAddressActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private Activity context;
	private List<AddressBean> list;
	private int positionMR;

	public AddressAdapter(Activity context,List<AddressBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Positions at or past the end of the list are ignored. A negative position is not checked and
	 * goes straight to `List.remove`.
	 */
	public void remove(int position){
		if (position >= list.size()) {
			return;
		}
		list.remove(position);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so nothing from a recycled view carries over, and
		// the default-address marker below starts from the layout's own visibility each time.
		convertView = LayoutInflater.from(context).inflate(R.layout.activity_addressitem, null);
		RelativeLayout RlBJ = (RelativeLayout)convertView.findViewById(R.id.btn_rl_bj);
		RelativeLayout RlSC = (RelativeLayout)convertView.findViewById(R.id.rl_btn_sc);
		RelativeLayout RlMR = (RelativeLayout)convertView.findViewById(R.id.rl_btn_mr);
		
		TextView address_tv = (TextView) convertView.findViewById(R.id.tvaddress);
		TextView tv_sh = (TextView) convertView.findViewById(R.id.tv_sh);
		TextView image_sc = (TextView)convertView.findViewById(R.id.image_sc);
		final AddressBean bean = list.get(position);
		// Only an entry whose status key is "DefaultAddress" shows the default marker and hides
		// the other two views. For every other entry, those views keep the visibility set in the
		// layout.
		if (bean.getAddressStatus().getKey().equals("DefaultAddress")) {
			RlMR.setVisibility(View.VISIBLE);
			tv_sh.setVisibility(View.GONE);
			image_sc.setVisibility(View.GONE);
		}
		// When a detail address exists, it is appended directly to the region's full name.
		// Otherwise the text is the full name, then the community name, then any non-empty
		// building, unit and door numbers, in that order and with no separators; e.g. full name
		// "X", community "Y", building "3" and door "201" give "XY3201".
		if(bean.getDetailAddress() != null){
			address_tv.setText(bean.getAddress().getFullName()+bean.getDetailAddress());
			
		}else{
			StringBuilder sb=new StringBuilder();
	        sb.append(bean.getAddress().getFullName());
	        if (bean.getCommunityData() != null) {
		        sb.append(bean.getCommunityData().getName());
		       	if (!TextUtils.isEmpty(bean.getBuildingNumber())) {
		       		sb.append(bean.getBuildingNumber());
		       	}
		       	if (!TextUtils.isEmpty(bean.getUnitNumber())) {
		       		sb.append(bean.getUnitNumber());
		       	}
		       	if (!TextUtils.isEmpty(bean.getDoorNumber())) {
		       		sb.append(bean.getDoorNumber());
		       	}
			}
			address_tv.setText(sb.toString());
		}
		RlBJ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EditAddressActivity.class);
				intent.putExtra("AddressEdit",bean);
				context.startActivity(intent);
			}
		});
		RlSC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Concatenating with an empty string turns the key into text for the request
				// parameter map.
				String pkContactAddress = ""+bean.getPkContactAddress();
				deleteAddrass(pkContactAddress,position);
			}
		});
		return convertView;

	}
	
	/**
	 * The bean at the position is read when the request starts, so the callback acts on that
	 * object rather than on whatever later occupies the index. An empty response does nothing at
	 * all, any other message shows a failure toast, and a request error shows the error code.
	 */
	private void deleteAddrass(String pkContactAddress,final int position) {
		final AddressBean target = list.get(position);
		HashMap<String, String> map = new HashMap<>();
		map.put("pkContactAddress", pkContactAddress);
		IResponseParser<String> iResponseParser = new IResponseParser<String>() {
			@Override
			public void onSuccess(String response) {
				
				if (!TextUtils.isEmpty(response)) {
					String msg = JsonUtils.getFieldValue(response, "msg");
					if (msg.equals("删除成功!")) {
						// This removes the same entry that was sent to the server.
						list.remove(target);
						AddressAdapter.this.notifyDataSetChanged();
						T.showMsg(context,"删除成功!");
					} else {
						T.showMsg(context, "删除失败");
					}
				}
			}

			@Override
			public void onError(int code, String thr) {
				T.showMsg(context, "删除失败:"+code);
			}
		};
		
		RequestManager request = new RequestManager();
		request.requestXutils(context, BaseConfig.REMOVEADDRESS(), map, HttpRequest.HttpMethod.POST, iResponseParser);
	}


}
