/*
 * Wraps a list supplied by the caller for a list view. It inflates one item layout per row and
 * caches its name, image and container views in a ViewHolder kept as the row's tag; getView puts
 * no item data into those views.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;

import java.util.List;

public class QuestionAdapter<T> extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Held by reference to the caller's list, so changes the caller makes appear after
	 * notifyDataSetChanged.
	 */
	private List<T> list;




	public QuestionAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_mylayout_item, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.myitem_name);
			holder.tvImage = (TextView) convertView.findViewById(R.id.myimage);
			holder.rela = (RelativeLayout) convertView.findViewById(R.id.myitem_layout);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvImage;
		RelativeLayout rela;
	}




}
