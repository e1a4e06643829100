/*
 * Splits the picture string into a list once, in the constructor, and every bind reads that list.
 * Each bind loads one URL into the cell's image through the image loader and sets the scale type
 * from crop. When scan is on, tapping a cell hands the whole list and the tapped index to the
 * picture viewer. Both flags are fixed at construction.
 */
package com.evvirio.lyqlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvirio.lyqlibrary.R;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.selectlibrary.utils.SelectLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a post (URLs joined by "`") in grid cells. With scan a tap opens them full
 * screen at the tapped one; with crop each picture fills its cell, else it is shown whole.
 */
public class PictureInnerAdapter extends RecyclerView.Adapter<PictureInnerAdapter.MyViewHolder> {
    private Context context;
    private List<String> list = new ArrayList<>();
    private boolean scan;
    private boolean crop;

    public PictureInnerAdapter(Context context, String mainImg, boolean scan, boolean crop) {
        this.context = context;
        this.scan = scan;
        this.crop = crop;
        // Null or empty input gives no cells. Empty pieces are skipped, so "a.jpg``b.jpg`" yields
        // just a.jpg and b.jpg.
        if (!TextUtils.isEmpty(mainImg)) {
            for (String url : mainImg.split("`")) {
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_inner, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The scale type is set on every bind because holders are reused across positions.
        holder.image.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        ImageLoader.with(context).load(list.get(position)).into(holder.image);
        if (scan) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than using the bound position,
                    // so the index stays right after items shift.
                    SelectLibrary.openScan(context).position(holder.getAdapterPosition()).normalImgs(list).withView(v).start();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
