/*
 * Draws one dot per entry in a Boolean list and marks the dot selected where the entry is true.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.library.secretary.R;

import java.util.List;

public class SlideAdapter extends BaseAdapter {
    private List<Boolean> list;
    private LayoutInflater inflater;

    public SlideAdapter(Context context, List<Boolean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Boolean stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        // A new adapter_slide view is inflated on every call, so a dot only needs setting when
        // true. An unselected dot starts fresh and cannot inherit selection from a reused row.
        convertView = inflater.inflate(R.layout.adapter_slide, null);
        holder.dot = (ImageView) convertView.findViewById(R.id.dot);
        convertView.setTag(holder);

        // 这里处理的是数据和布局的绑定
        if (list.get(position)==true){
            holder.dot.setSelected(true);
        }

        return convertView;
    }

    class ViewHolder{
        private ImageView dot;
    }

}
