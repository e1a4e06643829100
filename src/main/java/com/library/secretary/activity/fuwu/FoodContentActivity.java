/*
 * Shows the detail for one FoodBeverageBean received through the "FoodBeverageBean" extra. A
 * header shows the name and amount, followed by a list of day groups built in code. Each day row
 * holds its own nested ListView of meal entries plus totals of their counts and money. Because a
 * ListView inside another list row does not size itself to its content, setListViewHeight measures
 * every child row and sets the nested list's height explicitly after each bind.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.FoodBeverageBean;
import com.library.secretary.entity.FoodContentBean;
import com.library.secretary.entity.FoodContentBean.ContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: FoodContentActivity
 * @Description: 饮食类型详情页
 */
public class FoodContentActivity extends CeleryBaseActivity {

	private ListView listView_food_con;
	private FoodBeverageBean foodBeverageBean;
	private ImageView id_back_btn_food;
	private TextView tv_con_name;
	private TextView jiage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// When the extra is missing, foodBeverageBean stays null and initData skips the header
		// texts.
		if (intent != null) {
			foodBeverageBean = (FoodBeverageBean) intent.getSerializableExtra("FoodBeverageBean");
		}

		// The layout is set only after the extra is read, and initView then binds views and fills
		// them.
		setContentView(R.layout.activity_food_beverage);
		initView();
	}

	private void initView() {
		listView_food_con = (ListView) findViewById(R.id.listView_food_con);
		tv_con_name = (TextView) findViewById(R.id.tv_con_name);
		jiage = (TextView) findViewById(R.id.jiage);
		id_back_btn_food = (ImageView) findViewById(R.id.id_back_btn_food_con);
		id_back_btn_food.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FoodContentActivity.this.finish();
			}
		});
		initData();
	}

	private void initData() {
		if (foodBeverageBean != null) {
			tv_con_name.setText(foodBeverageBean.getChenghu() + " " + foodBeverageBean.getName());
			jiage.setText(foodBeverageBean.getMoney());
		}

		List<FoodContentBean> list = new ArrayList<>();

		// The same list2 instance backs both day groups, so both rows show identical entries and
		// totals.
		List<ContentBean> list2 = new ArrayList<>();
		ContentBean con1 = new ContentBean("早餐", "油条", 1, 1.00);
		ContentBean con2 = new ContentBean("早餐", "油条", 2, 1.00);
		ContentBean con3 = new ContentBean("午餐", "米饭", 1, 5.00);
		ContentBean con4 = new ContentBean("午餐", "米饭", 1, 5.00);
		ContentBean con5 = new ContentBean("晚餐", "粥", 2, 4.00);
		list2.add(con1);
		list2.add(con2);
		list2.add(con3);
		list2.add(con4);
		list2.add(con5);

		FoodContentBean bean1 = new FoodContentBean("2016.07.13", list2);
		FoodContentBean bean2 = new FoodContentBean("2016.07.12", list2);

		list.add(bean1);
		list.add(bean2);

		FoodContentAdapter adapter = new FoodContentAdapter(list);
		listView_food_con.setAdapter(adapter);
	}

	/**
	 * Outer adapter; each row is one day, with a nested list and totals.
	 */
	public class FoodContentAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		private List<FoodContentBean> list;

		public FoodContentAdapter(List<FoodContentBean> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(FoodContentActivity.this);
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

		class ViewHolder {
			private TextView tv_date;
			private TextView tv_adapter_heji_number;
			private TextView tv_adapter_heji_monty;
			private ListView listView_food_con;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.adapter_food_content, null);
				holder.listView_food_con = (ListView) convertView.findViewById(R.id.listView_food_con);
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_dates);
				holder.tv_adapter_heji_number = (TextView) convertView.findViewById(R.id.tv_adapter_heji_number);
				holder.tv_adapter_heji_monty = (TextView) convertView.findViewById(R.id.tv_adapter_heji_monty);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			FoodContentBean bean = list.get(position);
			holder.tv_date.setText(bean.getDate());

			List<ContentBean> list_con = bean.getContent();

			// A new inner adapter is created on every bind, because a recycled row may now be
			// showing a different day.
			FoodTypeAdapter adaper = new FoodTypeAdapter(list_con);
			holder.listView_food_con.setAdapter(adaper);
			// Count and money are summed separately, without multiplying by count. For example,
			// entries with counts 1 and 2 and money 1.0 and 5.0 give "3" and "6.0".
			int co = 0;
			double mone = 0.0;
			for (int i = 0; i < list_con.size(); i++) {
				co += list_con.get(i).getNumber();
				mone += list_con.get(i).getMoney();
			}
			holder.tv_adapter_heji_number.setText(co + "");
			// Concatenating a double prints its Java form, so a whole sum such as 16 shows as
			// "16.0".
			holder.tv_adapter_heji_monty.setText(mone + "");
			// This must run after setAdapter, because the height is measured from the adapter just
			// attached.
			setListViewHeight(holder.listView_food_con);
			return convertView;
		}

	}

	/**
	 * Inner adapter; each row is one meal entry within a day.
	 */
	public class FoodTypeAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		private List<ContentBean> list;

		public FoodTypeAdapter(List<ContentBean> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(FoodContentActivity.this);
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

		class ViewHolder {
			private TextView tv_adapter_type_name;
			private TextView tv_adapter_type_money;
			private TextView tv_adapter_type_yue;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.adapter_food_type, null);
				holder.tv_adapter_type_name = (TextView) convertView.findViewById(R.id.tv_adapter_type_name);
				holder.tv_adapter_type_money = (TextView) convertView.findViewById(R.id.tv_adapter_type_monty);
				holder.tv_adapter_type_yue = (TextView) convertView.findViewById(R.id.tv_adapter_type_yue);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ContentBean bean = list.get(position);
			holder.tv_adapter_type_name.setText(bean.getType() + " " + bean.getName());
			holder.tv_adapter_type_money.setText(bean.getMoney() + "");
			// The yue view shows the entry's count, not a balance.
			holder.tv_adapter_type_yue.setText(bean.getNumber() + "");
			return convertView;
		}

	}

	/**
	 * Inflates every row fresh with no recycled view, and measures it with 0 (UNSPECIFIED) in both
	 * directions to get its natural height. The heights are summed, and one divider is added for
	 * each gap between rows. For example, five rows of 40px with 1px dividers give 200 + 4 = 204.
	 * The result is written into the list's layout params.
	 */
	public void setListViewHeight(ListView listview) {
		ListAdapter listAdapter = listview.getAdapter();
		if (listAdapter == null)
			return;
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listview);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = totalHeight + (listview.getDividerHeight() * (listAdapter.getCount() - 1));
		listview.setLayoutParams(params);
	}

}
