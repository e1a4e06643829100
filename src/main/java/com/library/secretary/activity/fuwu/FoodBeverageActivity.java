/*
 * Lists a fixed set of FoodBeverageBean entries built in code; each row shows a form of address
 * with a name, an amount and a balance. Tapping a row opens FoodContentActivity, passing the
 * tapped bean as the Serializable extra "FoodBeverageBean". The activity serves both as the list's
 * click listener and as the owner of the inner adapter, which takes its LayoutInflater from the
 * activity.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.FoodBeverageBean;

import java.util.ArrayList;
import java.util.List;

public class FoodBeverageActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView_food;

	private FoodBeverageAdapter adapter;

	private ImageView id_back_btn_food;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_beverage2);
		initView();

	}

	/**
	 * The click listener is attached before initData sets the adapter, so no tap can arrive
	 * without a handler.
	 */
	private void initView() {
		listView_food = (ListView) findViewById(R.id.listView_food);
		listView_food.setOnItemClickListener(this);
		id_back_btn_food = (ImageView) findViewById(R.id.id_back_btn_food);
		id_back_btn_food.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FoodBeverageActivity.this.finish();
			}
		});
		initData();
	}

	/**
	 * The data is not fetched from anywhere: four beans are created here and handed to a new
	 * adapter.
	 */
	private void initData() {
		List<FoodBeverageBean> list = new ArrayList<>();
		FoodBeverageBean bean = new FoodBeverageBean("爸爸","张三","102.00","209.00");
		FoodBeverageBean bean2 = new FoodBeverageBean("妈妈","李四","102.00","521.00");
		FoodBeverageBean bean3 = new FoodBeverageBean("亲友","王五","102.00","100.00");
		FoodBeverageBean bean4 = new FoodBeverageBean("亲友","赵六","102.00","1000.00");
		list.add(bean);
		list.add(bean2);
		list.add(bean3);
		list.add(bean4);


		adapter = new FoodBeverageAdapter(list);
		listView_food.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FoodContentActivity.class);
		// getItem returns the list element at the same position, so this cast recovers the tapped
		// bean to send on.
		FoodBeverageBean bean = (FoodBeverageBean) adapter.getItem(position);
		intent.putExtra("FoodBeverageBean", bean);
		startActivity(intent);
	}

	public class FoodBeverageAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		private List<FoodBeverageBean> list;

		public FoodBeverageAdapter(List<FoodBeverageBean> list) {
			this.list = list;
			layoutInflater = LayoutInflater.from(FoodBeverageActivity.this);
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
			// Row ids are simply positions, because the entries carry no key of their own.
			return position;
		}

		class ViewHolder {
			private TextView name, money, yue;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the view's tag, which avoids repeating the
			// findViewById lookups.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.adapter_food, null);
				holder.money = (TextView) convertView.findViewById(R.id.tv_adapter_monty);
				holder.name = (TextView) convertView.findViewById(R.id.tv_adapter_name);
				holder.yue = (TextView) convertView.findViewById(R.id.tv_adapter_yue);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			FoodBeverageBean bean = list.get(position);
			// The form of address and the name are joined with a single space; both amounts get
			// the 元 suffix.
			holder.name.setText(bean.getChenghu() + " " + bean.getName());
			holder.money.setText(bean.getMoney() + "元");
			holder.yue.setText(bean.getBalance() + "元");

			return convertView;
		}

	}

}
