/*
 * Shows a history list with one row per item; the type fixed at construction chooses the row's
 * titles and units and which bean class the items are read as (0 WeightDetailsBean, 1
 * XueyaDetailsBean, 2 BloodBean). addData replaces the contents and refreshes the list. getView
 * reuses rows through a ViewHolder, fills a date, a left value and a right value, and toggles the
 * line and line1 views so that the last row differs from the rest.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.BloodBean;
import com.library.secretary.entity.WeightDetailsBean;
import com.library.secretary.entity.XueyaDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * T is not checked: getView casts each item to the bean class its type expects, so items of
 * another class throw ClassCastException when they are displayed.
 */
public class HealthDetailsAdapter<T> extends BaseAdapter {
    Context context;
    LayoutInflater infalter;
    private List<T> list;
    /**
     * Set once in the constructor; a value other than 0, 1 or 2 leaves a row's text as inflated or
     * as the reused row had it.
     */
    int type;

    public HealthDetailsAdapter(Context context, int type) {
        this.context = context;
        this.infalter = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        this.type = type;
    }

    /**
     * Copies the given items into the adapter's own list in place of the old ones, then notifies
     * the view to redraw; a null argument throws NullPointerException from addAll after the list
     * has already been cleared.
     */
    public void addData(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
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

    class ViewHolder {
        TextView healthdetailsdate;
        TextView healthdetailstitle;
        TextView healthdetailscontent;
        TextView healthdetailsdanwei;
        TextView healthdetailsrighttitle;
        TextView healthdetailsrightcontent;
        TextView healthdetailsrightdanwei;
        TextView line;
        TextView line1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = infalter.inflate(R.layout.layout_healthdetailsitem, null);
            holder.healthdetailsdate = (TextView) convertView.findViewById(R.id.healthdetailsdate);
            holder.healthdetailstitle = (TextView) convertView.findViewById(R.id.healthdetailstitle);
            holder.healthdetailscontent = (TextView) convertView.findViewById(R.id.healthdetailscontent);
            holder.healthdetailsdanwei = (TextView) convertView.findViewById(R.id.healthdetailsdanwei);
            holder.healthdetailsrighttitle = (TextView) convertView.findViewById(R.id.healthdetailsrighttitle);
            holder.healthdetailsrightcontent = (TextView) convertView.findViewById(R.id.healthdetailsrightcontent);
            holder.healthdetailsrightdanwei = (TextView) convertView.findViewById(R.id.healthdetailsrightdanwei);
            holder.line = (TextView) convertView.findViewById(R.id.line);
            holder.line1 = (TextView) convertView.findViewById(R.id.line1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (type) {
            case 0: {
                holder.healthdetailstitle.setText(R.string.weightdian);
                holder.healthdetailsdanwei.setText(R.string.weightdanwei);
                holder.healthdetailsrighttitle.setText(R.string.weightresult);
                // Weight rows hide the right unit, and cases 1 and 2 set it visible explicitly.
                holder.healthdetailsrightdanwei.setVisibility(View.GONE);
                WeightDetailsBean bean = (WeightDetailsBean) list.get(position);
                holder.healthdetailsdate.setText(bean.getDate());
                holder.healthdetailscontent.setText(bean.getWeight());
                holder.healthdetailsrightcontent.setText(bean.getResult());
            }
            break;
            case 1: {
                holder.healthdetailstitle.setText(R.string.shensuodian);
                holder.healthdetailsrighttitle.setText(R.string.shuzhangdian);
                holder.healthdetailsdanwei.setText(R.string.xueyadanwei);
                holder.healthdetailsrightdanwei.setVisibility(View.VISIBLE);
                holder.healthdetailsrightdanwei.setText(R.string.xueyadanwei);
                XueyaDetailsBean bean = (XueyaDetailsBean) list.get(position);
                holder.healthdetailsdate.setText(bean.getDate());
                holder.healthdetailscontent.setText(bean.getShrink());
                holder.healthdetailsrightcontent.setText(bean.getRelaxation());
            }
            break;
            case 2: {
                holder.healthdetailstitle.setText(R.string.canqiandian);
                holder.healthdetailsrighttitle.setText(R.string.canhoudian);
                holder.healthdetailsdanwei.setText(R.string.xuetangdanwei);
                holder.healthdetailsrightdanwei.setVisibility(View.VISIBLE);
                holder.healthdetailsrightdanwei.setText(R.string.xuetangdanwei);
                BloodBean bean = (BloodBean) list.get(position);
                holder.healthdetailsdate.setText(bean.getDate());
                holder.healthdetailscontent.setText(bean.getBeforemeal());
                holder.healthdetailsrightcontent.setText(bean.getAftermeal());
            }
            break;
        }

        // Only the last row shows line and hides line1; both are set on every call because rows
        // are reused at other positions.
        if (position == list.size() - 1) {
            holder.line1.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        }
        return convertView;
    }
}
