/*
 * Shows each elderly university course as a row with its picture, its name and a background colour
 * taken from the course data.
 */
package com.evvirio.secretarylibrary.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ElderlyUniversitys;
import com.example.xsl.corelibrary.imageloader.ImageLoader;

import java.util.List;

public class ElderlyUniversityActivityAdapter extends BaseQuickAdapter<ElderlyUniversitys, BaseViewHolder> {

    public ElderlyUniversityActivityAdapter(@LayoutRes int layoutResId, @Nullable List<ElderlyUniversitys> data) {
        super(R.layout.activity_elderly_university_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElderlyUniversitys item) {
        ImageLoader.with(mContext).load(item.getCoursePicture()).into(((ImageView) helper.getView(R.id.coursePicture)));
        helper.setText(R.id.courseName, item.getCourseName());
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB". A string it cannot
        // parse throws IllegalArgumentException here and stops the bind.
        helper.setBackgroundColor(R.id.course_layout, Color.parseColor(item.getBackgroundColor()));
    }

}
