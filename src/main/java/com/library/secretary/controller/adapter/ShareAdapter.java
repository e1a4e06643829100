/*
 * Fills layout_shareitem cells from a list of ShareBean, showing each name as text and using the
 * bean's id as the image's background drawable resource.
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
import com.library.secretary.entity.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<ShareBean> list;

    public ShareAdapter(Context context, List<ShareBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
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
            convertView = inflater.inflate(R.layout.layout_shareitem, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.shareitemimage);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.shareitemtext);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell reuses the holder stored in its tag, so both the text and the image
            // are overwritten for each item.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShareBean shareBean = list.get(position);
        viewHolder.textView.setText(shareBean.getName());
        // getId() is passed straight to setBackgroundResource, so it must hold a drawable resource
        // id rather than a record key.
        viewHolder.imageView.setBackgroundResource(shareBean.getId());
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
