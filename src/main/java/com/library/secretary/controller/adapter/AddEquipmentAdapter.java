/*
 * Lists equipment entries from a caller-supplied list of names and gives the first four rows fixed
 * icons by position.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;

import java.util.List;

public class AddEquipmentAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public AddEquipmentAdapter(List<String> list, Context context) {
        // The list is the caller's own object, not a copy, so the caller's later changes show up
        // on the next redraw.
        this.list = list;
        this.context = context;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call, and convertView is never reused.
        View current = LayoutInflater.from(context).inflate(R.layout.adapter_assistant, null);
        TextView item_assis = (TextView) current.findViewById(R.id.tv_assis);
        ImageView imv = (ImageView) current.findViewById(R.id.imv);
        // Icons depend only on positions 0 to 3. A row at position 4 or beyond shows whatever
        // image the layout defines.
        if (i == 0) {
            imv.setImageResource(R.mipmap.xyzs_add);
        } else if (i == 1) {
            imv.setImageResource(R.mipmap.smartframe);
        } else if (i == 2) {
            imv.setImageResource(R.drawable.intellectual_icon_intellectua);
        } else if (i==3){
            imv.setImageResource(R.mipmap.add_watch);
        }
        item_assis.setText(list.get(i).toString());

        return current;
    }
}
