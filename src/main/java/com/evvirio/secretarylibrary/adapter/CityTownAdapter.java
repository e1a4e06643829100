/*
 * Plain ListView adapter that shows each CityTownData's name in a city_town_layout_item row,
 * reusing rows through a ViewHolder kept in the view tag.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.CityTownData;

import java.util.List;

public class CityTownAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<CityTownData> list;

    public CityTownAdapter(Context context, List<CityTownData> cityTownData){
        this.context = context;
        this.list = cityTownData;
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
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates the row and caches its TextView only for a new row; recycled rows reuse the
        // holder from the tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params in the XML are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.city_town_layout_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CityTownData cityTownData = list.get(i);
        holder.name.setText(cityTownData.getName());

        return view;
    }

    static class ViewHolder {
        TextView name;
    }
}
