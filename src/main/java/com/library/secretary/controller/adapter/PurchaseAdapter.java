/*
 * Feeds a list view with purchase rows, each showing a package image, name, description, price and
 * a sold count. Callers fill it through addData, which appends to or replaces the backing list and
 * triggers a redraw. getView reuses row views through a ViewHolder kept as the view's tag. The
 * last row gets a different separator from the others, so each bind depends on the current list
 * size.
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
import com.library.secretary.entity.PurchaseBean;
import com.library.secretary.slider.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseAdapter{

	
	LayoutInflater inflater;
	Context context;
	
	/**
	 * Starts empty and changes only through addData, so getCount returns 0 until the first call.
	 */
	List<PurchaseBean> list;
	
	public PurchaseAdapter(Context context){
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<PurchaseBean>();
	}
	
	/**
	 * With clear true the new items replace the old ones; with false they are appended, e.g. a
	 * page of 10 after 20 rows gives 30. notifyDataSetChanged makes the list view call getCount
	 * and getView again.
	 */
	public void addData(boolean clear, List<PurchaseBean> addList) {
		if (clear) {
			list.clear();
		}
		list.addAll(addList);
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
			convertView = inflater.inflate(R.layout.layout_purchaseitem, null);
			vh.purchaseimage = (NetImageView) convertView.findViewById(R.id.purchaseimage);
			vh.purchasetitle = (TextView) convertView.findViewById(R.id.purchasetitle);
			vh.purchasermk = (TextView) convertView.findViewById(R.id.purchasermk);
			vh.purchaseprice = (TextView) convertView.findViewById(R.id.purchaseprice);
			vh.purchasenum = (TextView) convertView.findViewById(R.id.purchasenum);
			vh.line = (TextView) convertView.findViewById(R.id.line);
			vh.line1 = (TextView) convertView.findViewById(R.id.line1);
			
			convertView.setTag(vh);
		}
		else{
			
			vh = (ViewHolder) convertView.getTag();
		}
		
		PurchaseBean pb = list.get(position);
		// Image, title and description are set only when the item has a service package; otherwise
		// these views are left as they are.
		if(pb.getServicePackage() != null){
			vh.purchaseimage.setDefaultImage(R.mipmap.pic_224);
			String paths = BaseConfig.GETTAOCANPICTURE1()+pb.getServicePackage().getPkServicePackage();
			vh.purchaseimage.setImageUrl(paths);
			vh.purchasetitle.setText(pb.getServicePackage().getName());
			vh.purchasermk.setText(pb.getServicePackage().getDescription());	
		}
		
		vh.purchaseprice.setText("￥"+pb.getPrice());
		vh.purchasenum.setText("已售"+pb.getRandom());		
		// The sold count is filled in, but the view is hidden on every bind.
		vh.purchasenum.setVisibility(View.GONE);
		
		// With 5 items, position 4 shows line and hides line1, and positions 0 to 3 do the
		// opposite. Both views are set each time because rows are recycled.
		if(position == list.size()-1){
			vh.line.setVisibility(View.VISIBLE);
			vh.line1.setVisibility(View.GONE);
		}
		else{
			vh.line1.setVisibility(View.VISIBLE);
			vh.line.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	class ViewHolder{
		
		NetImageView purchaseimage;
		TextView purchasetitle;
		TextView purchasermk;
		TextView purchaseprice;
		TextView purchasenum;
		TextView line;
		TextView line1;
	}
}
