/*
 * Lists catering detail entries with an icon, a title and a feature line per row, recycling rows
 * through a `ViewHolder` stored as the view's tag. The adapter starts empty. `addData` replaces
 * the whole contents with the given items and refreshes, so the adapter keeps its own list rather
 * than the one passed in.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.CaterDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class CaterDetailsAdapter extends BaseAdapter{
	Context context;
	List<CaterDetailsBean> list;
	public CaterDetailsAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<>();
		
	}
	
	/**
	 * Clearing before copying makes each call a full replacement rather than an append; an empty
	 * argument leaves the adapter with no rows.
	 */
	public void addData(List<CaterDetailsBean> list){
		this.list.clear();
		this.list.addAll(list);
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
		return 0;
	}
	LayoutInflater inflater;
	@Override
	public View getView(int positon, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null `convertView` means no recycled row is offered, so one is inflated and its child
		// views are looked up once. A recycled row reuses the holder from its tag, and its three
		// views are all overwritten below.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_caterdetailsitem, null);
			holder.caterdetailsimage = (ImageView)convertView.findViewById(R.id.caterdetailsimage);
			holder.caterdetailstitle = (TextView)convertView.findViewById(R.id.caterdetailstitle);
			holder.caterdetailsfeature = (TextView)convertView.findViewById(R.id.caterdetailsfeature);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		CaterDetailsBean bean = list.get(positon);
		// The bean's icon value is used as a drawable resource id for the image background.
		holder.caterdetailsimage.setBackgroundResource(bean.getIcon());
		holder.caterdetailstitle.setText(bean.getTitle());
		holder.caterdetailsfeature.setText(bean.getFeature());
		return convertView;
	}
	class ViewHolder{
		ImageView caterdetailsimage;
		TextView  caterdetailstitle;
		TextView caterdetailsfeature;
	}
}
