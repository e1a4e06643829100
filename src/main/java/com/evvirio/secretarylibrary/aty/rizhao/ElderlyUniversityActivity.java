/*
 * Shows a four-column grid of twelve course tiles and opens a placeholder screen titled with the
 * course that was tapped. onCreate inflates the layout, binds views, sets up the toolbar and then
 * runs init. init wires the grid and the disabled refresh layout, then fills the shared course
 * list from three parallel arrays. The click handler indexes back into the same names array by
 * adapter position.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.ElderlyUniversityActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.ElderlyUniversitys;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ElderlyUniversityActivity extends BaseActivity {

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;

    ElderlyUniversityActivityAdapter adapter = null;

    private List<ElderlyUniversitys> list = new ArrayList<>();

    /**
     * Parallel arrays: index i of coursePictures, courseNames and courseColor together describe
     * one course, and the loop in init reads indices 0 to 11, so each array needs at least twelve
     * entries in the same order.
     */
    int [] coursePictures = {
            R.mipmap.course_picture_1,
            R.mipmap.course_picture_2,
            R.mipmap.course_picture_3,
            R.mipmap.course_picture_4,
            R.mipmap.course_picture_5,
            R.mipmap.course_picture_6,
            R.mipmap.course_picture_7,
            R.mipmap.course_picture_8,
            R.mipmap.course_picture_9,
            R.mipmap.course_picture_10,
            R.mipmap.course_picture_11,
            R.mipmap.course_picture_12,
    };
    /**
     * Also read by the item click handler, so the grid order must stay the same as this array's
     * order or taps would open the wrong title.
     */
    String [] courseNames = {
            "数码相片后期 处理" ,
            "歌咏" ,
            "手工" ,
            "时装表演" ,
            "手机摄影班" ,
            "摄影" ,
            "太极拳" ,
            "英语口语班" ,
            "广场舞" ,
            "书法" ,
            "国标舞班" ,
            "舞蹈高级班" ,
    };
    /**
     * Hex color strings handed to each ElderlyUniversitys item; values may repeat, as the last two
     * reuse the second and third colors.
     */
    String [] courseColor = {
            "#FF9F9C",
            "#E6ABFF",
            "#FFAA98",
            "#ABFFFD",
            "#FFCEA1",
            "#AAB5FF",
            "#FFB4CD",
            "#A2FFCF",
            "#FFDA9A",
            "#94E1FF",
            "#E6ABFF",
            "#FFAA98",
    };

    /**
     * The order matters: views must be inflated before ButterKnife binds them, and both the
     * toolbar and the bound fields must exist before init touches navTitleText and recyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elderly_university);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("老人大学");
        // The list is still empty here; it is filled at the end of init, and notifyDataSetChanged
        // then asks the adapter to redraw.
        adapter = new ElderlyUniversityActivityAdapter(0, list);
        // Four columns, so the twelve courses lay out as three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // White 40dp dividers in both directions act as the gaps between tiles rather than visible
        // lines.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(DensityUtil.dip2px(this,40)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(DensityUtil.dip2px(this,40)).build());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Both listeners are empty, and pull-to-refresh and load-more are switched off below, so
        // the layout never loads anything.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position maps straight to courseNames, e.g. tapping the third tile
                // (position 2) passes "手工" as the "title" extra.
                Intent intent = new Intent(ElderlyUniversityActivity.this, TemporarilyNoDataActivity.class);
                intent.putExtra("title",courseNames[position]);
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能


        // The bound of 12 is fixed rather than taken from an array length, so it must change
        // together with the three arrays.
        for (int i = 0; i < 12; i++) {
            ElderlyUniversitys elderlyUniversitys = new ElderlyUniversitys(coursePictures[i],courseNames[i],courseColor[i]);
            list.add(elderlyUniversitys);
        }



        adapter.notifyDataSetChanged();
    }
}
