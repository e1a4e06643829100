/*
 * Feeds a list view with service items whose bean class is chosen by a type number given at
 * construction. Callers pass data through addData. getView binds each row's image, title, remark,
 * price, struck-through old price and count through a cached ViewHolder, then shows a different
 * divider on the last row.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.AccompanyBean;
import com.library.secretary.entity.CaterBean;

import java.util.ArrayList;
import java.util.List;

public class AccompanyAdapter<T>  extends BaseAdapter {

    private List<T> list;
    LayoutInflater inflater;
    Context context;
    /**
     * Chooses how getView casts list items: 4 reads AccompanyBean and 5 reads CaterBean. Any other
     * value binds no fields, so a recycled row keeps its old text.
     */
    int type=0;
    public AccompanyAdapter(Context c, int type){
        context = c;
        inflater = LayoutInflater.from(context);
        list =  new ArrayList<T>();
        this.type = type;
    }
    /**
     * isAdd true replaces the current items and false appends to them; either way the list
     * redraws. A null list makes addAll throw NullPointerException.
     */
    public void addData( boolean isAdd, List<T> beans){
        if(isAdd){
            list.clear();
        }
        list.addAll(beans);
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflates and caches child views only for a fresh row. A recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_accompanyitem, null);
            holder.accompanyimage = (ImageView) convertView.findViewById(R.id.accompanyimage);
            holder.accompanytitle = (TextView) convertView.findViewById(R.id.accompanytitle);
            holder.accompanyrmk = (TextView) convertView.findViewById(R.id.accompanyrmk);
            holder.accompanyprice = (TextView) convertView.findViewById(R.id.accompanyprice);
            holder.accompanyoldprice = (TextView) convertView.findViewById(R.id.accompanyoldprice);
            holder.accompanynum = (TextView) convertView.findViewById(R.id.accompanynum);
            holder.line = (TextView) convertView.findViewById(R.id.line);
            holder.line1 = (TextView) convertView.findViewById(R.id.line1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type){
            case 4:
                // Every item must be an AccompanyBean when type is 4, or the cast throws
                // ClassCastException. The same holds for CaterBean with type 5.
                AccompanyBean bean = (AccompanyBean)list.get(position);
                holder.accompanyimage.setBackgroundResource(bean.getIcon());
                holder.accompanytitle.setText(bean.getTitle());
                holder.accompanyrmk.setText(bean.getRmk());
                holder.accompanyprice.setText(""+bean.getPrice());
                holder.accompanyoldprice.setText(""+bean.getOldprice());
                // setFlags replaces all of the paint's flags with the strike-through flag alone,
                // so the old price is drawn crossed out.
                holder.accompanyoldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.accompanynum.setText(""+bean.getNum());
                break;
            case 5:
                CaterBean bean1 = (CaterBean)list.get(position);
                holder.accompanyimage.setBackgroundResource(bean1.getIcon());
                holder.accompanytitle.setText(bean1.getTitle());
                holder.accompanyrmk.setText(bean1.getRmk());
                holder.accompanyprice.setText(""+bean1.getPrice());
                holder.accompanyoldprice.setText(""+bean1.getOldprice());
                holder.accompanyoldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.accompanynum.setText(""+bean1.getNum());
                break;
        }
        // With three items, only position 2 shows line and hides line1. Both views are set every
        // time because rows are reused.
        if(position == list.size()-1){
            holder.line.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.GONE);
        }else{
            holder.line1.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder {
        ImageView accompanyimage;
        TextView accompanytitle;
        TextView accompanyrmk;
        TextView accompanyprice;
        TextView accompanyoldprice;
        TextView accompanynum;
        TextView line;
        TextView line1;
    }
}
