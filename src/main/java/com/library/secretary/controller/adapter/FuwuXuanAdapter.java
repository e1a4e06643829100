/*
 * Fills a service grid with an icon and a label per entry, recycling cells through a tagged
 * `ViewHolder`. The label is the bean's name, and the same name chooses the icon selector by
 * keyword. The list given to the constructor is used directly, so changes to it appear once the
 * adapter is told to refresh.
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
import com.library.secretary.entity.FuwuXuanBean;

import java.util.List;

/**
 * 服务选 界面数据适配器的继承类
 * @ClassName:  FuwuXuanAdapter 
 */
public class FuwuXuanAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	List<FuwuXuanBean> list;
	public FuwuXuanAdapter(Context context,List<FuwuXuanBean> list){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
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

	@Override
	public View getView(int positon, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New cells are inflated only when no recycled view is offered. A reused cell has its
		// background and text overwritten below, which is why the no-match branch resets the
		// background to 0 instead of leaving the previous icon.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_fuwugrid, null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.fuwuitemimage);
			holder.textView = (TextView)convertView.findViewById(R.id.fuwuitemtext);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// For example, a name containing both the package-purchase keyword and the medical keyword
		// gets the package selector, because that test runs first.
		FuwuXuanBean bean = list.get(positon);
		// Names are matched by substring, in this order, and the first match wins. A name must not
		// be null. A name that matches none has its background cleared.
		if (bean.getName().contains("购买套餐")) {
			holder.imageView.setBackgroundResource(R.drawable.selector_gmtc_back);
		} else if (bean.getName().contains("配餐服务")) {
			holder.imageView.setBackgroundResource(R.drawable.selector_pcfw_back);
		} else if (bean.getName().contains("健康巡检")) {
			holder.imageView.setBackgroundResource(R.drawable.selector_jkxj_back);
		} else if (bean.getName().contains("就医")) {
			holder.imageView.setBackgroundResource(R.drawable.selector_ptjy_back);
		} else if (bean.getName().contains("家庭保洁")) {
			holder.imageView.setBackgroundResource(R.drawable.selector_jtbj_back);
		} else if (bean.getName().contains("紧急求助")) {
			holder.imageView.setBackgroundResource(R.drawable.selector_jjqj_back);
		} else {
			holder.imageView.setBackgroundResource(0);
		}
		holder.textView.setText(bean.getName());
		return convertView;
	}
	class ViewHolder{
		ImageView imageView;
		TextView  textView;
		}
	}
