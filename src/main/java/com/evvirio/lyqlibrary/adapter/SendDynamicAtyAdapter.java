/*
 * Shows a grid of picked photo paths followed by one extra "add" tile. Positions below list.size()
 * are photos with a visible delete button, and the one extra position is the add tile. Clicks go
 * back to the owner through OnClickListener: delete passes on the photo's path, the add tile calls
 * click(), and a photo opens a full-screen viewer with the whole list and the tapped index. The
 * adapter never edits the list itself, so the owner changes the list and refreshes the adapter.
 */
package com.evvirio.lyqlibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.lyqlibrary.R;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.selectlibrary.aty.CeleryPictrueScanActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendDynamicAtyAdapter extends RecyclerView.Adapter<SendDynamicAtyAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads the caller's data
     * directly.
     */
    private List<String> list = new ArrayList<>();
    private OnClickListener onClickListener;

    public SendDynamicAtyAdapter(Context context, List<String> list, OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_send_dynamic_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Any position past the photos is the add tile; getItemCount allows at most one such
        // position.
        if (position < list.size()) {
            holder.delete.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(list.get(position)).into(holder.image);
        } else {
            // INVISIBLE keeps the delete icon's space, so the add tile has the same layout as a
            // photo tile.
            holder.delete.setVisibility(View.INVISIBLE);
            ImageLoader.with(context).load(R.mipmap.add_image).into(holder.image);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same bound check as above, so the hidden delete button on the add tile does
                // nothing.
                if (position < list.size()) {
                    onClickListener.delete(list.get(position));
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= list.size()) {
                    onClickListener.click();
                } else {
                    Intent intent = new Intent(context, CeleryPictrueScanActivity.class);
                    // The viewer gets the tapped index and the full list; the cast needs the list
                    // to be Serializable, as ArrayList is.
                    intent.putExtra("indexPostion", position);
                    intent.putExtra("data", (Serializable) list);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 items, the last one being the add tile; at 9 photos the add
        // tile is dropped and the count stays 9.
        if (list.size() < 9) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.evvirio.sdmzapp.R.mipmap.course_picture_1)
        FrameLayout frameLayout;
        @BindView(com.evvirio.sdmzapp.R.mipmap.course_picture_8)
        ImageView image;
        @BindView(com.evvirio.sdmzapp.R.mipmap.btn_unpressed)
        ImageView delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks to the owning screen: click() reports a tap on the add tile, and delete() passes
     * the path of the photo to remove.
     */
    public interface OnClickListener {
        void click();

        void delete(String photo);
    }
}
