/*
 * Shows either service orders or service evaluations in one row layout, depending on the type
 * given at construction: type 1 binds FuwuBean items and type 2 binds PingJiaBean items. Data
 * arrives through addData, which appends to or replaces the list and triggers a redraw. getView
 * reuses rows through a ViewHolder tag and casts each item to the class its type expects. The
 * status text and its color are chosen from the item's status key.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.FuwuBean;
import com.library.secretary.entity.PingJiaBean;
import com.library.secretary.slider.NetImageView;
import com.library.secretary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter<T> extends BaseAdapter{

	private LayoutInflater infalter;
	private Context context;
	private List<T> list;
	/**
	 * Fixed for the adapter's lifetime. Any value other than 1 or 2 leaves rows with only the
	 * default image set.
	 */
	private int type=-1;
	
	
	
	public ServiceAdapter(Context context,int type){
		
		this.context = context;
		this.infalter = LayoutInflater.from(context);
		this.list = new ArrayList<T>();
		this.type = type;
	}
	
	/**
	 * A null list is ignored with no clear and no redraw, even when clear is true. With clear true
	 * a non-null list replaces the items; with false it is appended.
	 */
	public void addData(boolean clear, List<T> addList) {
		if(addList == null) {
			return;
		}	
		if (clear) {
			this.list.clear();
		}
		this.list.addAll(addList);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		ViewHolder vh;
		if(convertView == null){
			
			vh = new ViewHolder();
			convertView = infalter.inflate(R.layout.layout_service_item, null);
			vh.tvtitle = (TextView) convertView.findViewById(R.id.serviceitemtitle);
			vh.tvservicenum = (TextView) convertView.findViewById(R.id.serviceitemnums);
			vh.tvservicetime = (TextView) convertView.findViewById(R.id.serviceitemtime);
			vh.tvserviceaddress = (TextView) convertView.findViewById(R.id.serviceitemaddress);
			vh.tvstatus = (TextView) convertView.findViewById(R.id.serviceitemstatus);
			vh.imageIcon = (NetImageView) convertView.findViewById(R.id.serviceitemimage);
			convertView.setTag(vh);
			
		}
		else{
			
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Set on every bind, before the item's own image URL is applied.
		vh.imageIcon.setDefaultImage(R.mipmap.touxiang_pic);
		switch(type){
		case 1:
		
		// When type is 1, every item must be a FuwuBean; any other class makes this cast throw
		// ClassCastException.
		FuwuBean fb = (FuwuBean) list.get(position);
		vh.tvtitle.setText(fb.getPreOrder().getRemark());
		vh.tvservicenum.setText(""+fb.getPreOrder().getCode());
		vh.tvserviceaddress.setText(fb.getAddress());
		vh.tvservicetime.setText(DateUtil.getMMDate(fb.getPreOrder().getCreateDate()));
	
		// An order with a service package shows the package picture, keyed by the package's
		// primary key; otherwise it shows the icon of its service type.
		if(fb.getServicePackage() != null){
			vh.imageIcon.setImageUrl(BaseConfig.GETTAOCANPICTURE1()+fb.getServicePackage().getPkServicePackage());
		}
		else{
			vh.imageIcon.setImageUrl(BaseConfig.GETSERVICEICON1()+fb.getServiceType().getPkServiceType());
		}
		
		// NoStart and OnGoing each get their own color and label, and every other key falls
		// through to the last branch.
		if(fb.getPreOrder().getStatus().getKey().equals("NoStart")){
			
			vh.tvstatus.setTextColor(context.getResources().getColor(R.color.bluecolor));
			vh.tvstatus.setText(context.getResources().getString(R.string.weikaishi));
		}
		else if(fb.getPreOrder().getStatus().getKey().equals("OnGoing")){
			
			vh.tvstatus.setTextColor(context.getResources().getColor(R.color.lvcolor));
			vh.tvstatus.setText(context.getResources().getString(R.string.jinxingzhong));
		}
		else{
			
			vh.tvstatus.setTextColor(context.getResources().getColor(R.color.hintcolor));
			vh.tvstatus.setText(context.getResources().getString(R.string.yijieshu));
		}
		
		
		break;
		
		case 2:
			
			PingJiaBean pb = (PingJiaBean) list.get(position);
			// This placeholder title is replaced below when the service type and its name are both
			// present.
			vh.tvtitle.setText(R.string.praisenum);
			
			// The image key is chosen the same way as for type 1, with the branches in reverse
			// order.
			if(pb.getServicePackage() == null){
				
				vh.imageIcon.setImageUrl(BaseConfig.GETSERVICEICON1()+pb.getServiceType().getPkServiceType());
			}
			else{
				vh.imageIcon.setImageUrl(BaseConfig.GETTAOCANPICTURE1()+pb.getServicePackage().getPkServicePackage());
			}
			vh.tvserviceaddress.setText(pb.getImplementation());
			if(pb.getServiceType() !=null && pb.getServiceType().getName() !=null){
				vh.tvtitle.setText(pb.getServiceType().getName());
			}
			vh.tvservicenum.setText(pb.getOrderCode());
			vh.tvservicetime.setText(DateUtil.getDate(pb.getOrderTime()));
			
			// Only NoEvaluate and Evaluated set the status; any other key leaves the status view
			// unchanged.
			if(pb.getEvaluateStatus().getKey().equals("NoEvaluate")){
				
				vh.tvstatus.setTextColor(context.getResources().getColor(R.color.lvcolor));
				vh.tvstatus.setText(context.getResources().getString(R.string.daipingjia));
			}
			else if(pb.getEvaluateStatus().getKey().equals("Evaluated")){
				
				vh.tvstatus.setTextColor(context.getResources().getColor(R.color.hintcolor));
				vh.tvstatus.setText(context.getResources().getString(R.string.yipingjia));
			}
			
			break;
		}
		
		
		return convertView;
	}

	class ViewHolder{
		
		TextView tvtitle;
		TextView tvservicenum;
		TextView tvservicetime;
		TextView tvserviceaddress;
		TextView tvstatus;
		NetImageView imageIcon;
	}
}
