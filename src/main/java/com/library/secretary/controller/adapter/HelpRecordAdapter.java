/*
 * Feeds a list of help records into a list view: addData swaps in a new set of records and asks
 * the view to redraw, and getView fills each reused row with the record's getCno text and its
 * address. The last row shows the "line" view and hides "line1", while every other row shows
 * "line1" and hides "line", so the bottom row gets a different separator.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.HelpRecordBean;

import java.util.ArrayList;
import java.util.List;

public class HelpRecordAdapter extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	private List<HelpRecordBean> list;
	public HelpRecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<>();
	}

	/**
	 * Replaces the contents instead of appending, because earlier items are cleared before the new
	 * ones are copied in.
	 */
	public void addData(List<HelpRecordBean> helpRecordBeans) {
		list.clear();
		list.addAll(helpRecordBeans);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// The holder is built only when a row is first inflated, and reused rows carry it in their
		// tag.
		if (view == null){
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.layout_helpitem,null);
			holder.helptime = (TextView) view.findViewById(R.id.helptime);
			holder.helpaddress = (TextView) view.findViewById(R.id.helpaddress);
			holder.line = (TextView) view.findViewById(R.id.line);
			holder.line1 = (TextView) view.findViewById(R.id.line1);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		holder.helptime.setText(list.get(i).getCno());
		Object address = list.get(i).getSosAddress();
		// The address is typed as Object, so any value that is not a String, including null, shows
		// as empty text.
		holder.helpaddress.setText(address instanceof String ? (String) address : "");
		// With 3 records, only position 2 takes the first branch.
		if (i == list.size()-1){
			holder.line1.setVisibility(View.GONE);
			holder.line.setVisibility(View.VISIBLE);
		}else {
			holder.line1.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.GONE);
		}
		return view;
	}
	class ViewHolder{
		TextView helptime,helpaddress,line,line1;
	}
}
