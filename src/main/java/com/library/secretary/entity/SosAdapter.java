/*
 * Binds a list of MessageIOBean entries to rows of the adapter_sos layout, checking each entry's
 * type against "Sos" and "Remind". getView inflates a row, writes its date labels through
 * DateUtil, and switches row decorations by entry type and by whether the row is first. It also
 * shows a year label when DateUtil.isTwoYears holds for an entry and the one after it. Each row
 * has two buttons: one opens LocationActivity with the SOS address. The other reads the stored
 * hotline from SpUtil, asks for confirmation in SaveRecordDialog, then hands off to
 * PermissionUtils, whose grant callback mPermissionGrant places the call.
 */
package com.library.secretary.entity;

import android.annotation.TargetApi;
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
import com.library.secretary.activity.assistant.LocationActivity;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.PermissionUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.SaveRecordDialog;

import java.util.List;

public class SosAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so getCount, getItem and getView all read the caller's list
     * directly. It must not be null, and edits the caller makes to it appear when rows are next
     * built.
     */
    private List<MessageIOBean> list;
    private LayoutInflater inflater = null;
    /**
     * Used for inflation, for SpUtil lookups and toasts, and as the starting point of
     * startActivity in both click handlers and in mPermissionGrant.
     */
    private Context context;

    public SosAdapter(Context context, List<MessageIOBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw MessageIOBean as an Object. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException from the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id shifts whenever entries before it are
        // inserted or removed.
        return position;
    }

    @TargetApi(21)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is overwritten, so every call inflates a new row and builds a new holder
        // rather than reusing a recycled view.
        ViewHolder viewHolder = new ViewHolder();
        // With a null root, the layout params on the XML root are not resolved against parent.
        convertView = inflater.inflate(R.layout.adapter_sos, null);
        viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
        viewHolder.tv_date_ms = convertView.findViewById(R.id.tv_date_ms);
        viewHolder.imageView_year = convertView.findViewById(R.id.imageView_year);
        viewHolder.text_cl = convertView.findViewById(R.id.text_cl);
        viewHolder.tv_message = convertView.findViewById(R.id.tv_message);
        viewHolder.tv_bs_up2 = convertView.findViewById(R.id.tv_bs_up2);
        viewHolder.tv_bs_up = convertView.findViewById(R.id.tv_bs_up);
        viewHolder.imageView_dian = convertView.findViewById(R.id.imageView_dian);
        viewHolder.imageView_dian2 = convertView.findViewById(R.id.imageView_dian2);
        viewHolder.imageView_quan = convertView.findViewById(R.id.imageView_quan);
        viewHolder.imageView_quan2 = convertView.findViewById(R.id.imageView_quan2);
        viewHolder.tv_bs_down = convertView.findViewById(R.id.tv_bs_down);
        viewHolder.rl_dhk_lan = convertView.findViewById(R.id.rl_dhk_lan);
        viewHolder.rl_dhk_bai = convertView.findViewById(R.id.rl_dhk_bai);
        //地址查看按钮
        viewHolder.rl_btn_l = convertView.findViewById(R.id.rl_btn_l);
        //电话查看按钮
        viewHolder.rl_btn_c = convertView.findViewById(R.id.rl_btn_c);
        //紧急求助
        viewHolder.tv_assistantSos = convertView.findViewById(R.id.tv_assistantSos);
        convertView.setTag(viewHolder);

        // Declared final so both anonymous click listeners below can capture this row's entry.
        final MessageIOBean messageIOBean = list.get(position);
        /*处理时间*/
        long aLong = messageIOBean.getCreateDate();
        // Today is detected by comparing, as strings, DateUtil.getTime for the entry with
        // DateUtil.getThisTime. When they are equal the date label reads "今天" (today); otherwise
        // getTimeMD2 formats the date.
        String sd = DateUtil.getTime(aLong);
        String td = DateUtil.getThisTime();
        if (sd.equals(td)) {
            viewHolder.tv_date.setText("今天");
        } else {
            viewHolder.tv_date.setText(DateUtil.getTimeMD2(aLong));
        }
        // The hour-minute label is set on every row, whether or not the entry is from today.
        viewHolder.tv_date_ms.setText(DateUtil.getTimeHM(aLong));
        /*处理时间*/
        if (position == 0) {
            // The first row hides tv_bs_down with INVISIBLE, which, unlike GONE, keeps its space
            // in the layout.
            viewHolder.tv_bs_down.setVisibility(View.INVISIBLE);
            // getType() must be non-null or equals throws. A type that is neither "Sos" nor
            // "Remind" leaves the inflated visibilities untouched.
            if (messageIOBean.getType().equals("Sos")) {
                viewHolder.imageView_quan2.setVisibility(View.VISIBLE);
                viewHolder.imageView_dian.setVisibility(View.INVISIBLE);
                viewHolder.tv_bs_up.setVisibility(View.VISIBLE);
                viewHolder.tv_bs_up2.setVisibility(View.GONE);
                viewHolder.rl_dhk_bai.setVisibility(View.VISIBLE);
                viewHolder.rl_dhk_lan.setVisibility(View.INVISIBLE);
                // Appends "报警" (alarm) to the content, so content "X" shows as "X报警".
                viewHolder.tv_assistantSos.setText(messageIOBean.getContent() + "报警");
            } else if (messageIOBean.getType().equals("Remind")) {
                // Only Remind rows write tv_message; Sos rows leave it as inflated.
                viewHolder.tv_message.setText(messageIOBean.getContent());
                viewHolder.imageView_quan.setVisibility(View.VISIBLE);
                viewHolder.imageView_dian.setVisibility(View.INVISIBLE);
                viewHolder.tv_bs_up2.setVisibility(View.VISIBLE);
                viewHolder.tv_bs_up.setVisibility(View.GONE);
            }
        } else {
            // Rows after the first repeat the Sos settings without showing imageView_quan2. Remind
            // rows show imageView_dian2 instead of imageView_quan.
            if (messageIOBean.getType().equals("Sos")) {
                viewHolder.tv_bs_up.setVisibility(View.VISIBLE);
                viewHolder.tv_bs_up2.setVisibility(View.GONE);
                viewHolder.rl_dhk_bai.setVisibility(View.VISIBLE);
                viewHolder.rl_dhk_lan.setVisibility(View.INVISIBLE);
                viewHolder.tv_assistantSos.setText(messageIOBean.getContent() + "报警");
            } else if (messageIOBean.getType().equals("Remind")) {
                viewHolder.tv_message.setText(messageIOBean.getContent());
                viewHolder.imageView_dian.setVisibility(View.INVISIBLE);
                viewHolder.imageView_dian2.setVisibility(View.VISIBLE);
                viewHolder.tv_bs_up2.setVisibility(View.VISIBLE);
                viewHolder.tv_bs_up.setVisibility(View.GONE);
            }
        }
        // Keeps position + 1 in range. With 5 entries, positions 0 to 3 compare with their
        // successor, and position 4 never shows a year label.
        if (position < list.size() - 1) {
            if (DateUtil.isTwoYears(messageIOBean.getCreateDate(), list.get(position + 1).getCreateDate())) {
                viewHolder.imageView_year.setVisibility(View.VISIBLE);
                // The label shows the text DateUtil.getTimeLongyear gives for the next entry's
                // createDate, not this entry's.
                String nextYear = DateUtil.getTimeLongyear(list.get(position + 1).getCreateDate());
                viewHolder.imageView_year.setText(nextYear);
            }
        }

        //地址查看按钮
        viewHolder.rl_btn_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationActivity.class);
                // getSosRecord() is dereferenced on every row, whatever the entry's type. The
                // address goes under the extra key "Address".
                intent.putExtra("Address", messageIOBean.getSosRecord().getSosAddress());
                context.startActivity(intent);
            }
        });
        //电话查看按钮
        viewHolder.rl_btn_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is both the default and the marker for no stored hotline. The cast assumes
                // the stored value is a String.
                final String phone = (String) SpUtil.get(context, "KEY_SOS_ASSISTANT", "0");
                if (phone != null && !phone.equals("0")) {
                    final SaveRecordDialog dialog = new SaveRecordDialog(context);
                    dialog.showDialog();
                    // The title asks the user to confirm calling the institution hotline and shows
                    // the number in quotes.
                    dialog.setTitle("您确定拨打机构热线\"" + phone + "\"吗?");
                    dialog.setOnButtonClickListener(new SaveRecordDialog.onButtonClickListener() {
                        @Override
                        public void onLeftButtonClick() {
                            // Cancel path: the dialog closes and nothing is dialed.
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClick() {
                            // The context passed to the constructor must be an Activity, or this
                            // cast throws ClassCastException. mPermissionGrant places the call: at
                            // once when the permission is held, else when the user grants it.
                            PermissionUtils.requestPermission((Activity) context, 3, mPermissionGrant);
                            // The dialog closes right after the request. The call itself may come
                            // later, through mPermissionGrant.
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Shown when no hotline is stored; the message says the institution has no
                    // contact phone.
                    T.showMsg(context, "机构暂无联系电话");
                }
            }
        });

        return convertView;
    }

    /*定义ViewHolder*/
    class ViewHolder {
        /**
         * Holds the views that getView looks up for one row; the holder is attached to the row as
         * its tag.
         */
        TextView tv_date;  //时间日期
        TextView tv_date_ms;//时间时分
        /**
         * A TextView, not an image. getView writes the year text into it and makes it visible.
         */
        TextView imageView_year;//年份
        TextView text_cl;
        TextView tv_message;//提示
        TextView tv_bs_up2;
        TextView tv_bs_up;
        ImageView imageView_dian;  //点
        ImageView imageView_dian2;  //点
        ImageView imageView_quan;
        ImageView imageView_quan2;
        TextView tv_bs_down;
        //紧急求助
        RelativeLayout rl_dhk_lan;
        /**
         * Sos rows show rl_dhk_bai and set rl_dhk_lan INVISIBLE. Remind rows leave both as
         * inflated.
         */
        RelativeLayout rl_dhk_bai;
        //地址查看按钮
        RelativeLayout rl_btn_l;
        //电话查看按钮
        RelativeLayout rl_btn_c;
        //紧急求助
        TextView tv_assistantSos;
    }

    /**
     * Passed to PermissionUtils with request code 3; calls the stored hotline that the user
     * confirmed. Where the permission was not yet held, XiaoYiAssistantActivity passes on the
     * user's grant.
     */
    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // requestCode is ignored; the method dials whatever number is stored at the moment it
        // runs.
        @Override
        public void onPermissionGranted(int requestCode) {
            try {
                // The number is read again from SpUtil rather than taken from the dialog, so a
                // value changed in between is the one dialed. ACTION_CALL starts the call without
                // a further confirmation screen.
                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SpUtil.get(context, "KEY_SOS_ASSISTANT", "0")));
                context.startActivity(intentPhone);
            } catch (SecurityException e) {
                T.showMsg(context, "电话权限未开启");
                e.printStackTrace();
            }
        }
    };

}
