/*
 * Shows three lists one after another in a single list view: device entries (list), then frame
 * entries (frameList), then smart-help entries (smartHelpList). getCount adds up their sizes, and
 * getView binds one reused row in passes. The first pass reads the position as a device index: row
 * 0 gets header styling, and other rows get a title, text and icon chosen by device type or alias.
 * Later passes override the row for the frame and smart-help ranges. rl_home_bs is switched on for
 * the last row of each section. Many lookups sit inside catch blocks, so when a field is missing
 * the row keeps what earlier steps set.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.SmartHelpBean;
import com.lidroid.xutils.DbUtils;

import java.util.List;

public class HomeAdapter extends BaseAdapter {


    LayoutInflater inflater;
    Context context;
    private List<MechanismBean.DeviceMemsBean> list;
    private List<MechanismBean.FrameMemsBean> frameList;
    private List<SmartHelpBean> smartHelpList;
    DbUtils db;

    /**
     * Takes all three sections, and the smart-help list may be null or empty.
     */
    public HomeAdapter(Context context, List<MechanismBean.DeviceMemsBean> list, List<MechanismBean.FrameMemsBean> frameList, List<SmartHelpBean> smartHelpList) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.frameList = frameList;
        this.smartHelpList = smartHelpList;
        db = DbUtils.create(context);

    }

    /**
     * Leaves smartHelpList null, so getCount and getView treat the smart-help section as absent,
     * because both check it for null.
     */
    public HomeAdapter(Context context, List<MechanismBean.DeviceMemsBean> list, List<MechanismBean.FrameMemsBean> frameList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.frameList = frameList;
        db = DbUtils.create(context);
    }

    public void addData(boolean isAdd, List<MechanismBean> datas) {

    }

    @Override
    public int getCount() {
        // For example, 3 devices, 2 frames and 1 smart-help entry give 6 rows, while an empty or
        // null smart-help list adds nothing.
        if (smartHelpList != null && smartHelpList.size() > 0) {
            return list.size() + frameList.size() + smartHelpList.size();
        }
        return list.size() + frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int _Position) {
        // The id is simply the position.
        return _Position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MechanismBean.DeviceMemsBean bean,bean_next;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.activity_home_item, null);
            holder.realtivelayout = (LinearLayout) convertView.findViewById(R.id.homelayout);
            holder.rl_home_bs = (RelativeLayout) convertView.findViewById(R.id.rl_home_bs_h);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvcontent);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvtime);
            holder.imagemsg = (ImageView) convertView.findViewById(R.id.imagenewmsg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.rl_home_adapter = (RelativeLayout) convertView.findViewById(R.id.rl_home_adapter);
            holder.rl_container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions past the device list find no device, so bean becomes null and the device
        // styling below is skipped for them.
        try {
            bean = list.get(position);
        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            bean = null;
        }
        // Position 0 is the header row: it uses the first device's name as the title, fixed text
        // for the content, and an empty time.
        if (position == 0) {
            holder.rl_home_adapter.setVisibility(View.VISIBLE);

            if (bean != null && bean.getMemberDevice() != null) {
                holder.tvTitle.setText(bean.getMemberDevice().getName());
            }
            holder.tvContent.setText("值得您托付的养老管家!");
            holder.tvTime.setText("");
            // A null bean, device or name raises a NullPointerException that is silently caught.
            // Only a name equal to the literal replaces the title, sets the header icon and shows
            // rl_home_bs.
            try {
                if (bean.getMemberDevice().getName().equals("小壹秘书")) {
                    holder.tvTitle.setText(context.getString(R.string.home_item_xyms));
                    holder.imageView.setBackgroundResource(R.mipmap.shouye_xyms);
                    holder.rl_home_bs.setVisibility(View.VISIBLE);
                    list.get(0).isLook();
                }

            } catch (NullPointerException e) {
            }
            // Header titles use the service_bg color, and every other row resets the color to
            // black further down.
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.service_bg));
        } else {

            if (bean != null) {
                holder.rl_home_adapter.setVisibility(View.VISIBLE);

                // For "Assistant" and "ZTEGA360" devices, the content becomes the member's name
                // plus the in-use suffix, the title is the alias or a default string when the
                // alias is empty, and a type-specific icon is set. A missing member or personal
                // info makes the rest of this block stop without an error.
                try {
                    if (list.get(position).getMemberDevice().getDeviceType().equals("Assistant")) {
                        holder.rl_home_bs.setVisibility(View.GONE);
                        holder.tvContent.setText(list.get(position).getMember().getPersonalInfo().getName() + " 使用中");

                        if (!TextUtils.isEmpty(bean.getAlias())) {
                            holder.tvTitle.setText(bean.getAlias());
                        } else {
                            holder.tvTitle.setText(context.getResources().getString(R.string.home_item_xyzs));
                        }
                        holder.imageView.setBackgroundResource(R.mipmap.shouye_xyzs);
                    }
                    if (list.get(position).getMemberDevice().getDeviceType().equals("ZTEGA360")) {
                        holder.rl_home_bs.setVisibility(View.GONE);
                        holder.tvContent.setText(list.get(position).getMember().getPersonalInfo().getName() + " 使用中");
                        if (!TextUtils.isEmpty(bean.getAlias())) {
                            holder.tvTitle.setText(bean.getAlias());
                        } else {
                            holder.tvTitle.setText(context.getResources().getString(R.string.smartWatch));
                        }
                        holder.imageView.setBackgroundResource(R.drawable.smart_watch);
                    }
                    // position - 1 is at least 0 here because this branch runs only when position
                    // is above 0.
                    if(list.get(position).getMemberDevice().getName().equals("小壹智护")&& !list.get(position-1).getMemberDevice().getName().equals("小壹助手")){
                        holder.rl_home_bs.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                }
                // Device rows after the header always get a white background.
                holder.realtivelayout.setBackgroundResource(R.color.white);
                try {
                    // A device whose alias is the park-card literal shows its number's first two
                    // characters: number "1234" becomes "12 使用中", while "7" stays "7". A null
                    // number falls back to fixed text, and the icon is chosen by whether
                    // remindNumber equals the literal. A null alias throws, and the exception is
                    // logged and skipped.
                    if (bean.getAlias().equals("园区定位卡")) {
                        holder.tvTitle.setText(bean.getAlias());
                        if (bean.getNumber() != null) {
                            holder.tvContent.setText(bean.getNumber().substring(0, Math.min(2, bean.getNumber().length())) + " 使用中");
                        }else {
                            holder.tvContent.setText("亲友 使用中");
                        }

                        if (bean.getRemindNumber() != null && bean.getRemindNumber().equals("女")) {
                            holder.imageView.setBackgroundResource(R.mipmap.the_elderly_girl);
                        } else {
                            holder.imageView.setBackgroundResource(R.mipmap.the_elderly_boy);
                        }
                        holder.imagemsg.setVisibility(View.GONE);
                        holder.rl_home_bs.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Items past the device list are frame entries, then smart-help entries
        int positionA = position + 1;
        if (positionA == list.size()) {
            holder.rl_home_bs.setVisibility(View.VISIBLE);
        } else if (positionA > list.size()) {
            holder.rl_home_adapter.setVisibility(View.VISIBLE);
            MechanismBean.FrameMemsBean bean1= null;
            try {
                // A frame entry without a member or personal info hides the whole row content. An
                // index past frameList is only logged.
                bean1 = frameList.get(position-list.size());
                holder.tvTitle.setText(context.getResources().getString(R.string.home_item_znxk));
                if (bean1 !=null && bean1.getMember()!=null && bean1.getMember().getPersonalInfo()!=null){

                    holder.tvContent.setText(bean1.getMember().getPersonalInfo().getName() + "使用中");
                    holder.imageView.setBackgroundResource(R.mipmap.xk_daiti);
                    holder.rl_home_bs.setVisibility(View.GONE);
                    holder.imagemsg.setVisibility(View.GONE);
                    holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
                }else {

                    holder.rl_home_bs.setVisibility(View.GONE);
                    holder.rl_home_adapter.setVisibility(View.GONE);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        // An "Assistant" row directly followed by a "ZTEGA360" row shows rl_home_bs. If the
        // assistant is the last device, bean_next is null and the resulting exception is caught by
        // the outer block. The same outer catch handles positions beyond the device list.
        try {
            if (list.get(position).getMemberDevice() != null && list.get(position).getMemberDevice().getDeviceType().equals("Assistant")) {
                try {
                    bean_next = list.get(position + 1);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    bean_next = null;
                }
                if (bean_next.getMemberDevice().getDeviceType().equals("ZTEGA360")) {
                    holder.rl_home_bs.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // With 3 devices and 2 frames, position 4 gives positionA 5 and is the last frame row.
        // Position 5 maps to smart-help index 0, because 5 - 3 - 2 = 0.
        if (positionA==list.size()+frameList.size()) {
            holder.rl_home_bs.setVisibility(View.VISIBLE);
        } else if (positionA > list.size() + frameList.size()) {

            if (smartHelpList!=null&&smartHelpList.size()>0) {
                SmartHelpBean smartHelpBean = smartHelpList.get(position-list.size()-frameList.size());
                // Smart-help rows use a fixed title and icon, and their content comes from the
                // entry's alias.
                holder.tvTitle.setText(context.getResources().getString(R.string.home_item_xyzh));
                holder.tvContent.setText(smartHelpBean.getAlias()+"使用中");
                holder.imageView.setBackgroundResource(R.mipmap.shouye_xyzh);
                holder.rl_home_bs.setVisibility(View.GONE);
            }
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {

        ImageView imageView;
        LinearLayout realtivelayout;
        TextView tvContent, tvTime, tvTitle;
        ImageView imagemsg;
        RelativeLayout rl_home_adapter;
        RelativeLayout rl_container;
        RelativeLayout rl_home_bs;
    }


}
