/*
 * Shows family members in `SingleChoiceItemView` rows, and a recycled view is reused directly
 * because the row view is itself the item. The nickname carries the relation: it is split on the
 * literal ":;" sequence, the first part chooses the icon, and the relation text comes from the
 * single part or from the second of two. Name and address are set from the bean after that.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.library.secretary.R;
import com.library.secretary.View.SingleChoiceItemView;
import com.library.secretary.entity.MemberBean;

import java.util.List;

public class FamilyMemberAdapter extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;
	List<MemberBean> mMemberList;
	public FamilyMemberAdapter(Context context,List<MemberBean> list)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		mMemberList=list;	
	}
	@Override
	public int getCount()
	{
		return mMemberList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mMemberList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleChoiceItemView mItemView;
		// No holder is needed here, because the custom item view exposes setters for its own parts
		// and is returned as the row itself.
		if(convertView==null)
		{
			mItemView = new SingleChoiceItemView(context);
		}
		else
		{
			mItemView=(SingleChoiceItemView)convertView;
		}
		MemberBean bean=mMemberList.get(position);
		String[] relativeString=null;
		// A one-part nickname such as "父亲" serves as both relation text and icon key. A two-part
		// one such as "父亲:;dad" takes the icon from "父亲" and shows "dad". Any first part outside
		// the five known relations gets the relative/friend icon, which is also used, with a
		// relative/friend label, when the nickname is empty.
		if(!TextUtils.isEmpty(bean.getNickName()))
		{
			String regex = ":;";
			relativeString= bean.getNickName().split(regex);
			if(relativeString!=null&&relativeString.length==1)
			{
				mItemView.setRelative(relativeString[0]);
			}
			else if(relativeString!=null&&relativeString.length==2)
			{
				mItemView.setRelative(relativeString[1]);//然后是相对关系
			}
			if(relativeString[0].equals("父亲"))
			{
				mItemView.setMemberIcon(R.mipmap.icon_fuqin_deep);
	        }
	        else if(relativeString[0].equals("母亲"))
	        {
	        	mItemView.setMemberIcon(R.mipmap.icon_muqin_deep);
	        }
	        else if(relativeString[0].equals("爷爷"))
	        {
	        	mItemView.setMemberIcon(R.mipmap.icon_yeye_deep);
	        }
	        else if(relativeString[0].equals("奶奶"))
	        {
	        	mItemView.setMemberIcon(R.mipmap.icon_nainai_deep);
	        }
	        else if(relativeString[0].equals("亲友"))
	        {
	        	mItemView.setMemberIcon(R.mipmap.icon_qinyou_deep);
	        }
	        else
	        {
	        	mItemView.setMemberIcon(R.mipmap.icon_qinyou_deep);
	        }
	        
		}
		else
		{
			mItemView.setMemberIcon(R.mipmap.icon_qinyou_deep);
			mItemView.setRelative("亲友");
		}
		mItemView.setNameText(bean.getName());	
		// The household registration address wins over the detail address. If both are empty, the
		// address is cleared.
		if(!TextUtils.isEmpty(bean.getHouseRegisterDetail()))
		{
			mItemView.setAddressText(bean.getHouseRegisterDetail());
		}
		else if(!TextUtils.isEmpty(bean.getDetailAddress()))
		{
			mItemView.setAddressText(bean.getDetailAddress());
		}
		else
		{
			mItemView.setAddressText("");
		}
		return mItemView;
	}
}
