/*
 * Builds settings rows whose labels come from list2 and whose right-hand values are read from one
 * SetUpBean, chosen by row position. A fresh adapter_setup view is inflated on every call and
 * convertView is ignored, so no value from an earlier row carries over. Any NullPointerException
 * raised while reading nested bean fields is caught. That row then keeps its label and whatever
 * value was set before the failure.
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
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.SetUpBean;

import java.util.List;

public class SetUpAdapter extends BaseAdapter {
    private Context context;
    private SetUpBean list;
    private List<String> list2;
    private LayoutInflater inflater;

    /**
     * list2 fixes both the row count and the labels, and the order of its entries must match the
     * position checks in getView.
     */
    public SetUpAdapter(SetUpBean list, List<String> list2, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.list2 = list2;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list2.size();
    }

    @Override
    public Object getItem(int position) {
        return list2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_setup, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_setUp);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_setup_adapter);
        ImageView imageView = (ImageView) view.findViewById(R.id.imv_click);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);

        tv1.setText(list2.get(position));

        try {
            // Row 0 reads a different field depending on its label text. The device-name label
            // shows the alias, or the assistant_title string when the alias is null or empty. The
            // user label shows the member's personal name. Any other label at row 0 leaves the
            // value unset.
            if (position == 0 && list2.get(0).equals("设备名称")) {
                if (TextUtils.isEmpty(list.getAlias())) {
                    tv2.setText(context.getString(R.string.assistant_title));
                } else {
                    tv2.setText(list.getAlias());
                }
            } else if (position == 0 && list2.get(0).equals("使用人")) {
                tv2.setText(list.getMember().getPersonalInfo()
                        .getName());
            } else if (position == 1) {
                // Row 1 always shows an empty value.
                tv2.setText("");
            } else if (position == 2) {
                tv2.setText(list.getNumber());
            } else if (position == 3) {
                //求救电话
                tv2.setEnabled(true);
                tv1.setTextColor(context.getResources().getColor(R.color.rad_sos));
                // When there is no member device or its number is empty, the value text is not set
                // from the bean.
                if (null != list.getMemberDevice()) {
                    if (!TextUtils.isEmpty(list.getMemberDevice().getSosPhone())) {
                        tv2.setText(list.getMemberDevice().getSosPhone());
                    }
                }
            } else if (position == 4) {
                //协助电话
                tv2.setEnabled(true);
                tv1.setTextColor(context.getResources().getColor(R.color.lv_sos));
                if (null != list.getMemberDevice()) {
                    if (!TextUtils.isEmpty(list.getMemberDevice().getHelpPhone())) {
                        tv2.setText(list.getMemberDevice().getHelpPhone());
                    }
                }
            } else if (position == 5) {
                // String concatenation appends the int, so this row always shows the fixed text
                // 已设置1.
                tv2.setText("已设置" + 1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return view;
    }
}
