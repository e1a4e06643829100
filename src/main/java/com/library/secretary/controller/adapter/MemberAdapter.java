/*
 * Shows members from a list that the adapter owns, filled and changed through addData, addItem and
 * remove, each of which calls notifyDataSetChanged when it changes anything. Rows are recycled
 * through a ViewHolder kept as the view's tag. Each binding installs a new listener that hands the
 * row position to ManagerMemberActivity.toEdit.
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
import com.library.secretary.activity.mine.ManagerMemberActivity;
import com.library.secretary.entity.MemberBean;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseAdapter {
	private List<MemberBean> list;
	LayoutInflater infalter;
	Context context;
	ManagerMemberActivity managerMemberActivity;

	public MemberAdapter(ManagerMemberActivity managerMemberActivity) {
		this.managerMemberActivity = managerMemberActivity;
		context = managerMemberActivity;
		this.infalter = LayoutInflater.from(context);
		// The adapter starts with its own empty list, so getCount is 0 until addData is called.
		this.list = new ArrayList<MemberBean>();
	}

	/**
	 * With isClear true the contents are replaced, otherwise list1 is appended. A null list1 makes
	 * ArrayList.addAll throw NullPointerException.
	 */
	public void addData(boolean isClear, List<MemberBean> list1) {
		if (isClear) {
			list.clear();
		}
		list.addAll(list1);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the element at index rather than inserting. An index at or past the end is ignored,
	 * and a negative index makes set throw IndexOutOfBoundsException.
	 */
	public void addItem(MemberBean memberBean, int index) {
		if (index >= list.size()) {
			return;
		}
		list.set(index, memberBean);
		notifyDataSetChanged();
	}

	/**
	 * An index at or past the end is ignored without a refresh; a negative one makes remove throw.
	 */
	public void remove(int i) {
		if (i < list.size()) {
			list.remove(i);
			this.notifyDataSetChanged();
		}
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
		// Every item reports id 0.
		return 0;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvPhone;
		TextView tvSex;
		TextView tvOld;
		TextView tvaddress;
		ImageView imageToEdit;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		final ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored in the tag.
		if (arg1 == null) {
			holder = new ViewHolder();
			arg1 = infalter.inflate(R.layout.activity_memberitem, null);
			holder.tvName = (TextView) arg1.findViewById(R.id.memberitemname);
			holder.tvSex = (TextView) arg1.findViewById(R.id.memberitemsex);
			holder.tvOld = (TextView) arg1.findViewById(R.id.memberitemold);
			holder.tvPhone = (TextView) arg1.findViewById(R.id.memberitemphone);
			holder.tvaddress = (TextView) arg1.findViewById(R.id.memberitemaddress);
			holder.imageToEdit = (ImageView) arg1.findViewById(R.id.imagetoedit);
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();

		}
		MemberBean memberBean = list.get(arg0);
		holder.tvSex.setText(memberBean.getSex());
		holder.tvName.setText(memberBean.getName());
		// An age of 70 is shown as "70岁".
		holder.tvOld.setText(memberBean.getAge() + "岁");
		holder.tvaddress.setText(memberBean.getAddress());
		holder.tvPhone.setText(memberBean.getPhone());
		// A new listener is set on each bind so that a recycled row edits the member now at this
		// position, not the one it first showed.
		holder.imageToEdit.setOnClickListener(new MyEditClickListener(arg0));
		return arg1;
	}

	class MyEditClickListener implements View.OnClickListener {
		int pos;

		public MyEditClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			managerMemberActivity.toEdit(pos);
		}
	}
}
