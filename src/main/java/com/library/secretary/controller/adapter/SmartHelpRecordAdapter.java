/*
 * Renders SOS and reminder records as timeline rows, each with a date and time, a body that
 * depends on the record type and an optional year label, and lets a tap on an SOS body call a
 * hotline. getView inflates item_smart_help_sos afresh for every row and sets visibility from the
 * record type and from whether the row is the first. A tap reads the hotline from SpUtil into the
 * shared phone field and asks for confirmation. It then requests permission through
 * PermissionUtils, and mPermissionGrant places the call with that same field. The context must be
 * an Activity, because the confirm button casts it to one.
 */
package com.library.secretary.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.SOSINFOBean;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.PermissionUtils;
import com.library.secretary.utils.ScreenUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.PhoneCallDialog;
import com.library.secretary.widget.SaveRecordDialog;

import java.util.List;

/**
 * 智能助手列表适配器
 */

public class SmartHelpRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Rows look at the next entry by index for the year label, so the list order decides where
     * year labels appear.
     */
    private List<SOSINFOBean> list;

    public SmartHelpRecordAdapter(Context context, List<SOSINFOBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        // convertView is ignored and a new row is inflated each time, so visibility changes made
        // for one record never leak into another.
        View contentView = inflater.inflate(R.layout.item_smart_help_sos, null);
        viewHolder.rl_remind = (RelativeLayout) contentView.findViewById(R.id.rl_remind);
        viewHolder.rl_content_green = (RelativeLayout) contentView.findViewById(R.id.rl_content_green);
        viewHolder.rl_sosrecord_bai = (RelativeLayout) contentView.findViewById(R.id.rl_sosrecord_bai);
        viewHolder.rl_bs_all = (RelativeLayout) contentView.findViewById(R.id.rl_bs_all);
        viewHolder.tv_date = (TextView) contentView.findViewById(R.id.tv_date);
        viewHolder.tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        viewHolder.tv_remind_content = (TextView) contentView.findViewById(R.id.tv_remind_content);
        viewHolder.tv_assistantSos = (TextView) contentView.findViewById(R.id.tv_assistantSos);
        viewHolder.text_handle_state = (TextView) contentView.findViewById(R.id.text_handle_state);
        viewHolder.tv_bs_down = (TextView) contentView.findViewById(R.id.tv_bs_down);
        viewHolder.tv_bs_up = (TextView) contentView.findViewById(R.id.tv_bs_up);
        viewHolder.imageView_dian = (ImageView) contentView.findViewById(R.id.imageView_dian);
        viewHolder.imageView_dian2 = (ImageView) contentView.findViewById(R.id.imageView_dian2);
        viewHolder.imageView_quan = (ImageView) contentView.findViewById(R.id.imageView_quan);
        viewHolder.imageView_year = (TextView) contentView.findViewById(R.id.imageView_year);
        viewHolder.imageView_quan2 = (ImageView) contentView.findViewById(R.id.imageView_quan2);


        contentView.setTag(viewHolder);

        final SOSINFOBean sosinfoBean = list.get(position);

        // createDate is the long timestamp passed to every DateUtil call below; data holds its
        // formatted form only for the today check.
        long time = sosinfoBean.getCreateDate();
        String data = DateUtil.getTime(time);

        if (null != list) {

            // Each row's container height is fixed at 80 dp, converted to pixels for this screen.
            viewHolder.rl_bs_all.getLayoutParams().height = ScreenUtils.dip2px(context, 80);

            // The first row uses the ring icons imageView_quan and imageView_quan2 instead of a
            // dot and hides tv_bs_down. Later rows use imageView_dian for SOS records and
            // imageView_dian2 for reminders.
            if (position == 0) {
                if (sosinfoBean.getType().equals("Sos")) {
                    //1.求救布局
                    viewHolder.rl_sosrecord_bai.setVisibility(View.VISIBLE);
                    viewHolder.rl_content_green.setVisibility(View.GONE);
                    viewHolder.tv_assistantSos.setText(sosinfoBean.getContent() + "报警");
                    viewHolder.imageView_quan2.setVisibility(View.VISIBLE);
                    viewHolder.imageView_dian.setVisibility(View.GONE);

                } else {
                    // At the first row any type other than Sos is treated as a reminder. Later
                    // rows change visibility only for the exact types Sos and Remind.
                    viewHolder.imageView_quan.setVisibility(View.VISIBLE);
                    viewHolder.imageView_dian.setVisibility(View.GONE);
                    viewHolder.tv_remind_content.setText(sosinfoBean.getContent());
                }
                viewHolder.tv_bs_down.setVisibility(View.GONE);
            } else {
                if (sosinfoBean.getType().equals("Sos")) {
                    //1.求救布局
                    viewHolder.rl_sosrecord_bai.setVisibility(View.VISIBLE);
                    viewHolder.rl_content_green.setVisibility(View.GONE);
                    viewHolder.tv_assistantSos.setText(sosinfoBean.getContent() + "报警");
                    viewHolder.imageView_dian.setVisibility(View.VISIBLE);
                    viewHolder.imageView_dian2.setVisibility(View.GONE);
                } else if (sosinfoBean.getType().equals("Remind")) {
                    viewHolder.rl_sosrecord_bai.setVisibility(View.GONE);
                    viewHolder.rl_content_green.setVisibility(View.VISIBLE);
                    viewHolder.tv_remind_content.setText(sosinfoBean.getContent());
                    viewHolder.imageView_dian.setVisibility(View.GONE);
                    viewHolder.imageView_dian2.setVisibility(View.VISIBLE);
                }
            }


            // When the formatted creation time equals DateUtil.getThisTime(), the row is labelled
            // today; otherwise the month and day text from getTimeMD2 is shown.
            if (data.equals(DateUtil.getThisTime())) {
                viewHolder.tv_date.setText("今天");
            } else {
                viewHolder.tv_date.setText(DateUtil.getTimeMD2(time));
            }
            viewHolder.tv_time.setText(DateUtil.getTimeHM(time));


            // The last row has no following record, so it never shows a year label.
            if (position < list.size() - 1) {
                long time1 = sosinfoBean.getCreateDate();
                long time2 = list.get(position + 1).getCreateDate();

                // When isTwoYears reports true for this record and the next, the year label is
                // shown with text taken from the next record's time.
                if (DateUtil.isTwoYears(time1, time2)) {
                    viewHolder.imageView_year.setVisibility(View.VISIBLE);
                    viewHolder.imageView_year.setText(DateUtil.getTimeLongyear(list.get(position + 1).getCreateDate()));
                }
            }

            viewHolder.rl_sosrecord_bai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the shared phone field, replacing the number from any earlier tap. A
                    // missing value or the default "0" means no hotline is stored, and only a
                    // toast is shown.
                    phone = (String) SpUtil.get(context, "KEY_SOS_ASSISTANT", "0");
                    if (phone != null && !phone.equals("0")) {
                        final SaveRecordDialog saveRecordDialog = new SaveRecordDialog(context);
                        saveRecordDialog.showDialog();
                        saveRecordDialog.setTitle("您确定拨打机构热线\"" + phone + "\"吗?");
                        saveRecordDialog.setOnButtonClickListener(new SaveRecordDialog.onButtonClickListener() {
                            @Override
                            public void onLeftButtonClick() {
                                saveRecordDialog.dismiss();
                            }

                            @Override
                            public void onRightButtonClick() {
                                //拨打对应的机构救护电话
                                // mPermissionGrant places the call: at once when the permission is
                                // held, else when the user grants it.
                                PermissionUtils.requestPermission((Activity) context, 3, mPermissionGrant);
                                // The dialog closes right after the permission request; the call
                                // itself is placed later by mPermissionGrant.
                                saveRecordDialog.dismiss();
                            }
                        });
                    } else {
                        T.showMsg(context, "机构暂无联系电话");
                    }


                }
            });
        }
        return contentView;
    }

    /**
     * Passed to PermissionUtils with request code 3; calls the hotline that the row tap read into
     * phone. Where the permission was not yet held, CameraChatActivity passes on the user's grant.
     */
    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            try {
                // ACTION_CALL dials immediately without the dialer asking. Without the call
                // permission, starting it throws SecurityException, which is caught below to show
                // a toast.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                context.startActivity(intent);
            } catch (SecurityException e) {
                T.showMsg(context, "电话权限未开启");
                e.printStackTrace();
            }
        }
    };

    class ViewHolder {
        RelativeLayout rl_remind;
        RelativeLayout rl_sosrecord_bai;
        RelativeLayout rl_content_green;
        RelativeLayout rl_bs_all;
        TextView tv_date;
        TextView tv_time;
        TextView tv_remind_content;
        TextView tv_assistantSos;
        TextView text_handle_state;
        TextView tv_bs_down;
        TextView tv_bs_up;
        ImageView imageView_dian;
        ImageView imageView_dian2;
        ImageView imageView_quan;
        TextView imageView_year;
        ImageView imageView_quan2;
    }

    /**
     * phoneCallDialog and phone are shared by the row tap handler, mPermissionGrant and
     * showPhoneCallDialog. phone stays null until a row with a stored hotline is tapped.
     */
    private PhoneCallDialog phoneCallDialog;
    private String phone;

    public void showPhoneCallDialog() {
        // Builds a new dialog on each call with the number currently in phone, replacing the
        // previous dialog reference.
        phoneCallDialog = new PhoneCallDialog(context, phone);
        phoneCallDialog.showDialog();
    }

}
