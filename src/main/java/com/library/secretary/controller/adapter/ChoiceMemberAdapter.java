/*
 * Lists organisation members to choose from, each row showing a relation icon, name, address, and
 * sex followed by age. `addData` either replaces or appends: a first page clears the old items,
 * later pages go after them, and both refresh the view. Rows are inflated anew on every `getView`
 * call, so the holder is filled and tagged but never read back.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.service.OrgMemberModel;
import com.library.secretary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择家庭成员界面数据适配器
 * @ClassName:  ChoiceMemberAdapter 
 */
public class ChoiceMemberAdapter extends BaseAdapter {

	private List<OrgMemberModel> list;
	private LayoutInflater inflater;
	private Context context;
	public ChoiceMemberAdapter(Context context){
		this.context = context;
		list = new ArrayList<>();
		inflater = LayoutInflater.from(context);
	}
	/**
	 * `isFirst` true replaces the current items and false appends to them; e.g. 10 items followed
	 * by `addData(false, 5 items)` gives 15 rows.
	 */
	public void addData(boolean isFirst,List<OrgMemberModel> list){
		if(isFirst){
			this.list.clear();
		}
		this.list.addAll(list);
		this.notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.adapter_choice_member, null);
		holder.tv_name = (TextView) convertView.findViewById(R.id.name_tv);
		holder.tv_address = (TextView) convertView.findViewById(R.id.address_tv);
		holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
		holder.imv = (CircleImageView) convertView.findViewById(R.id.member_icon_civ);

		convertView.setTag(holder);

		// The icon is chosen from the first two characters of the nickname: father, mother,
		// grandfather, grandmother or relative/friend. A prefix matching none of these leaves the
		// layout's default image, while a null nickname gets the relative/friend icon.
		if(list.get(position).getNickName() != null){
			//父亲,母亲,爷爷,奶奶,亲友
			if ((list.get(position)).getNickName().substring(0, 2).equals("父亲")) {
				holder.imv.setImageResource(R.mipmap.icon_fuqin_deep);
			} else if ((list.get(position)).getNickName().substring(0, 2).equals("母亲")) {
				holder.imv.setImageResource(R.mipmap.icon_muqin_deep);
			} else if ((list.get(position)).getNickName().substring(0, 2).equals("爷爷")) {
				holder.imv.setImageResource(R.mipmap.icon_yeye_deep);
			} else if ((list.get(position)).getNickName().substring(0, 2).equals("奶奶")) {
				holder.imv.setImageResource(R.mipmap.icon_nainai_deep);
			} else if ((list.get(position)).getNickName().substring(0, 2).equals("亲友")) {
				holder.imv.setImageResource(R.mipmap.icon_qinyou_deep);
			}
		}else{
			holder.imv.setImageResource(R.mipmap.icon_qinyou_deep);
		}


		holder.tv_name.setText(list.get(position).getName());
		holder.tv_address.setText(list.get(position).getAddress());
		// Sex and age are joined with no separator and followed by the years suffix, e.g. sex "男"
		// and age 70 show as "男70岁".
		holder.tv_age.setText(list.get(position).getSex() + list.get(position).getAge() + "岁");



		return convertView;
	}
	
	
	class ViewHolder{
		CircleImageView imv;
		TextView tv_name;
		TextView tv_address;
		TextView tv_age;
	}

}
