/*
 * Lists blood-sugar type entries in a transparent, title-less dialog, and reports the tapped
 * entry's name and key to a listener before closing. The list passed to the constructor backs both
 * the SugarTypeAdapter rows and the click lookup. A row's position therefore indexes the same
 * entry in both.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.health.BloodSugarTypeModel;

import java.util.List;

public class BloodSugarDialog extends Dialog {
	
	private Context mContext;
	private ListView listView_lc;
	private List<BloodSugarTypeModel> mSugarTypeModelList;
	private OnSugarTypeClickListener mOnSugarTypeClickListener;

	public BloodSugarDialog(Context context, List<BloodSugarTypeModel> sugarTypeModelList) {
		super(context);
		// 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.mContext = context;
		this.mSugarTypeModelList = sugarTypeModelList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sugar_type);
		setCanceledOnTouchOutside(true);
		
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		listView_lc = (ListView) findViewById(R.id.listView_lc);
		
		listView_lc.setAdapter(new SugarTypeAdapter());
		listView_lc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				BloodSugarTypeModel model = mSugarTypeModelList.get(position);
				
				// A null entry or a missing listener skips the callback, but the dialog is still
				// dismissed.
				if (model != null) {
					String name = model.getName();
					int pk = model.getPkExamDataItem();
					if (mOnSugarTypeClickListener != null) {
						mOnSugarTypeClickListener.onTypeClick(name, pk);
					}
				}
				
				dismiss();
			}
		});
	}
	
	/**
	 * 
	 * @description 血糖类型选择回调
	 */
	public interface OnSugarTypeClickListener{
		
		void onTypeClick(String name ,int pk);
		
	}
	
	public void setOnSugarTypeClickListener(
			OnSugarTypeClickListener mOnSugarTypeClickListener) {
		this.mOnSugarTypeClickListener = mOnSugarTypeClickListener;
	}

	class SugarTypeAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		
		public SugarTypeAdapter() {
			inflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			// The row count is the model list size, so an empty list shows an empty dialog.
			return mSugarTypeModelList.size();
		}

		@Override
		public Object getItem(int position) {
			return mSugarTypeModelList.get(position);
		}

		@Override
		public long getItemId(int id) {
			
			// The row position itself is returned as the id.
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			
			// Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only
			// when no view is passed in; otherwise the stored holder is reused, which skips
			// findViewById.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_sugar_type, null);
				viewHolder.textView_type = (TextView) convertView.findViewById(R.id.textView_type);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			BloodSugarTypeModel model = mSugarTypeModelList.get(position);
			
			if (model != null) {
				viewHolder.textView_type.setText(model.getName());
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * Holds the row's text view so that recycled rows need no second lookup.
	 */
	class ViewHolder{
		private TextView textView_type;
	}

}
