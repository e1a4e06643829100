/*
 * Shows each SmartAddressListBean as a SmartSingleChoiceItemView row with its full address, the
 * finer address parts and up to two linked members with short relation labels. The custom view is
 * itself the row and is reused through convertView. getView therefore clears every address and
 * member field first, then writes only those this record has. Which fields appear depends on
 * whether a detail address exists and on whether the member list holds one or two entries.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.View.SmartSingleChoiceItemView;
import com.library.secretary.entity.SmartAddressListBean;

import java.util.List;

public class SmartAddressMemberAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<SmartAddressListBean> mMemberList;

    public SmartAddressMemberAdapter(Context context, List<SmartAddressListBean> memberList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mMemberList = memberList;
    }


    @Override
    public int getCount() {
        return mMemberList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMemberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is one this method returned earlier, so it is cast back to the
        // custom view instead of inflating a layout.
        SmartSingleChoiceItemView smartSingleChoiceItemView;
        if (convertView == null) {
            smartSingleChoiceItemView = new SmartSingleChoiceItemView(context);
        } else {
            smartSingleChoiceItemView = (SmartSingleChoiceItemView) convertView;
        }

        SmartAddressListBean smartAddressListBean = mMemberList.get(position);
        // The full name is written on every call, so it needs no clearing with the fields below.
        smartSingleChoiceItemView.setTv_full_address(smartAddressListBean.getContactAddress().getAddress().getFullName());
        // A reused row is cleared first. If there is a detail address, only that is shown.
        // Otherwise community, building, unit and door are each set only when present.
        smartSingleChoiceItemView.setTv_communit_address(null);
        smartSingleChoiceItemView.setTv_building_address(null);
        smartSingleChoiceItemView.setTv_unit_address(null);
        smartSingleChoiceItemView.setTv_door_address(null);
        smartSingleChoiceItemView.setTv_detail_address(null);
        // Only null counts as absent here. An empty detail string still takes the detail branch,
        // and the community, building, unit and door parts then stay empty.
        if (smartAddressListBean.getContactAddress().getDetailAddress() == null) {
                if(smartAddressListBean.getContactAddress().getCommunityData()!=null){
                    smartSingleChoiceItemView.setTv_communit_address(smartAddressListBean.getContactAddress().getCommunityData().getValue());
                }
                if(smartAddressListBean.getContactAddress().getBuildingNumber()!=null){
                    // Building, unit and door values are turned into text with toString(), so each
                    // may be a non-String type.
                    smartSingleChoiceItemView.setTv_building_address(smartAddressListBean.getContactAddress().getBuildingNumber().toString());
                }
                if(smartAddressListBean.getContactAddress().getUnitNumber()!=null){
                    smartSingleChoiceItemView.setTv_unit_address(smartAddressListBean.getContactAddress().getUnitNumber().toString());
                }
                if(smartAddressListBean.getContactAddress().getDoorNumber()!=null){
                    smartSingleChoiceItemView.setTv_door_address(smartAddressListBean.getContactAddress().getDoorNumber().toString());
                }
        } else {
            smartSingleChoiceItemView.setTv_detail_address(smartAddressListBean.getContactAddress().getDetailAddress());
        }
        List<SmartAddressListBean.MembersBean> memberList = smartAddressListBean.getMembers();

        // Only lists of exactly 1 or 2 members are bound. A reused row is cleared first, so for 0
        // or more than 2 the member fields are left empty.
        smartSingleChoiceItemView.setmNameTv1(null);
        smartSingleChoiceItemView.setmRelative1(null);
        smartSingleChoiceItemView.setmNameTv2(null);
        smartSingleChoiceItemView.setmRelative2(null);
        // The bracket and separator setters write fixed text, so these views are emptied here.
        for (int id : new int[]{R.id.left_kuohao1, R.id.right_kuohao1, R.id.tv_duhao, R.id.left_kuohao2, R.id.right_kuohao2}) {
            ((TextView) smartSingleChoiceItemView.findViewById(id)).setText("");
        }
        if (memberList.size() == 1) {
            SmartAddressListBean.MembersBean membersBean1 = memberList.get(0);
            // A null name leaves the first name field empty from the reset above, while the
            // relation label and brackets are still written.
            if(membersBean1.getMember().getPersonalInfo().getName()!=null){
                smartSingleChoiceItemView.setmNameTv1(membersBean1.getMember().getPersonalInfo().getName());
            }
            if(membersBean1.getNickName()!=null){
                // The nickname is cut to at most two characters. Math.min keeps short ones whole,
                // so a one-character nickname stays as it is and a four-character one keeps its
                // first two.
                smartSingleChoiceItemView.setmRelative1(membersBean1.getNickName().substring(0,Math.min(2, membersBean1.getNickName().length())));
            }else{
                // Without a nickname the relation falls back to the fixed label 亲友.
                smartSingleChoiceItemView.setmRelative1("亲友");
            }
            // For a single member only the first pair of brackets is written; the second pair and
            // the separator stay empty from the reset.
            smartSingleChoiceItemView.setLeft_kuohao1("(");
            smartSingleChoiceItemView.setRight_kuohao1(")  ");
        } else if (memberList.size() == 2) {
            SmartAddressListBean.MembersBean membersBean1 = memberList.get(0);
            if(membersBean1.getMember().getPersonalInfo().getName()!=null){
                smartSingleChoiceItemView.setmNameTv1(membersBean1.getMember().getPersonalInfo().getName());
            }
            if(membersBean1.getNickName()!=null){
                smartSingleChoiceItemView.setmRelative1(membersBean1.getNickName().substring(0,Math.min(2, membersBean1.getNickName().length())));
            }else{
                smartSingleChoiceItemView.setmRelative1("亲友");
            }

            // The second member follows the same rules as the first: a name only when present, and
            // a nickname cut to two characters or the fixed fallback.
            SmartAddressListBean.MembersBean membersBean2 = memberList.get(1);
            if(membersBean2.getMember().getPersonalInfo().getName()!=null){
                smartSingleChoiceItemView.setmNameTv2(membersBean2.getMember().getPersonalInfo().getName());
            }
            if(membersBean2.getNickName()!=null){
                smartSingleChoiceItemView.setmRelative2(membersBean2.getNickName().substring(0,Math.min(2, membersBean2.getNickName().length())));
            }else{
                smartSingleChoiceItemView.setmRelative2("亲友");
            }
            smartSingleChoiceItemView.setLeft_kuohao1("(");
            smartSingleChoiceItemView.setLeft_kuohao2("(");
            // The separator between the two bracketed groups is written only in the two-member
            // case.
            smartSingleChoiceItemView.setTv_duhao(" ,  ");
            smartSingleChoiceItemView.setRight_kuohao1(")  ");
            smartSingleChoiceItemView.setRight_kuohao2(")  ");
        }

        return smartSingleChoiceItemView;
    }
}
