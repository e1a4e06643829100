/*
 * Binds a list of FuwuXuanBean entries to item_service_grid cells. Each cell shows a name
 * shortened to fit and an icon whose source depends on the mode value given to the constructor.
 * Cells are recycled through a ViewHolder kept in the view tag, so each branch in getView must
 * overwrite whatever an earlier item left in the cell.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.FuwuXuanBean;

import java.util.List;

public class ServiceTpyeAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<FuwuXuanBean> list;
    /**
     * Mode chosen by the caller. 0 uses a drawable resource for every cell, and 1 uses resources
     * for the first two cells and network images for the rest. Any other value leaves the icon
     * untouched.
     */
    private int i = -1;

    public ServiceTpyeAdapter(Context context, List<FuwuXuanBean> list, int i) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.i = i;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_service_grid, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.fuwuitemimage);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.fuwuitemtext);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FuwuXuanBean fuwuXuanBean = list.get(position);
        // Names under five characters are shown whole. Longer ones keep their first four
        // characters plus an ellipsis, so "ABCDEF" becomes "ABCD...", and a five-character name
        // also drops to four characters plus "...".
        if (fuwuXuanBean.getName().length() < 5) {
            viewHolder.textView.setText(fuwuXuanBean.getName());

        } else {
            viewHolder.textView.setText(fuwuXuanBean.getName().substring(0, 4) + "...");
        }
        if (i == 0) {
            viewHolder.imageView.setBackgroundResource(fuwuXuanBean.getPkServiceClass());
        } else if (i == 1) {
            if (position <= 1) {
                viewHolder.imageView.setBackgroundResource(fuwuXuanBean.getPkServiceClass());
                // A recycled cell may still hold an image loaded for a later position, so the
                // drawable is cleared; otherwise it would cover the background resource.
                viewHolder.imageView.setImageDrawable(null);
            } else {
                // Clears any resource background left by a recycled cell from the first two
                // positions before the network image is loaded into the same view.
                viewHolder.imageView.setBackgroundResource(0);
                ImageLoader.with(context).load(BaseConfig.IMAGESERVICE()+fuwuXuanBean.getLogoNumber()).into(viewHolder.imageView);
                Log.d("Adapter", "IMAGE "+BaseConfig.IMAGESERVICE() + fuwuXuanBean.getLogoNumber());
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
