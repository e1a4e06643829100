/*
 * Lists family members, inflating a new item_family_member row on every call and filling in the
 * name, the address and a fixed avatar. The adapter itself also implements Checkable. getView
 * stores the views it looks up in fields, so setChecked, isChecked and toggle act on the
 * RadioButton of whichever row was built most recently.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.widget.CircleImageView;

import java.util.List;

public class MemberBeanActivityAdapter extends BaseAdapter implements Checkable {
    private List<MemberBean> list;
    private Context context;

    public MemberBeanActivityAdapter(List<MemberBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int positon) {
        return list.get(positon);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Each call inflates a new row, so the radio button's clickable state starts from the
        // layout default every time.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_family_member, null);

        // These fields are overwritten on each call and then refer to this row's views.
        mChoiceBtn = (RadioButton) convertView.findViewById(R.id.choice_btn);
        mMemberIcon = (CircleImageView) convertView.findViewById(R.id.member_icon_civ);
        mRelative = (TextView) convertView.findViewById(R.id.relative_tv);
        mNameTv = (TextView) convertView.findViewById(R.id.name_tv);
        mAddressTv = (TextView) convertView.findViewById(R.id.address_tv);

        mCommitityTv = (TextView) convertView.findViewById(R.id.commitity_tv);

        // 设置名字与地址
        mNameTv.setText(list.get(position).getName());
        mAddressTv.setText(list.get(position).getAddress());
        // Every row gets the same touxiangconnect drawable.
        mMemberIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.touxiangconnect));
        // sign 为 1 时选择按钮可点击
        if (list.get(position).getSign() == 1) {
            mChoiceBtn.setClickable(true);
        }
        return convertView;
    }

    /**
     * Holds the button of the last row built. It is null until the first getView call, so the
     * Checkable methods throw NullPointerException before then.
     */
    private RadioButton mChoiceBtn;     // 选择住户
    private CircleImageView mMemberIcon;    // 住户头像
    private TextView mRelative;         // 亲属关系
    private TextView mNameTv;           // 名字
    private TextView mAddressTv;        // 地址
    private TextView mCommitityTv;      // 街道

    /**
     * Checks or unchecks only the most recently built row's button, not a row chosen by position.
     */
    @Override
    public void setChecked(boolean checked) {
        mChoiceBtn.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChoiceBtn.isChecked();
    }

    @Override
    public void toggle() {
        mChoiceBtn.toggle();
    }
}
