/*
 * Lists the activities of one member, chosen by swiping a ClipViewPager of the members returned
 * for the organization id stored under "pkOrganization". init wires the list, the refresh and the
 * pager, then shows a loading dialog and asks the presenter for the members. backData fills the
 * pager, selects the first member and requests that member's activities. backRefreshData replaces
 * the rows and toggles the empty view, and backLoadMoreData appends rows. memberByPersonal holds
 * the member whose activities are shown, and pull-to-refresh reads it.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.MyAccountActivityPagerAdpter;
import com.evvirio.secretarylibrary.adapter.MyActivitysActivityAdapter;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyActivitys;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyActivitysActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyActivitysActivityPresenter;
import com.evvirio.secretarylibrary.views.ClipViewPager;
import com.evvirio.secretarylibrary.views.ScalePageTransformer;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的活动
 */
public class MyActivitysActivity extends BaseActivity implements MyActivitysActivityContract.View {


    @BindView(R.mipmap.delete_image)
    ClipViewPager cViewPager;
    @BindView(R.mipmap.fw_left_btn_light)
    RelativeLayout containerRl;
    @BindView(R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(R.mipmap.image_default)
    TextView emptyText;
    @BindView(R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;

    MyAccountActivityPagerAdpter pagerAdpter;
    MyActivitysActivityAdapter adapter;
    @Inject
    MyActivitysActivityPresenter myActivitysActivityPresenter;
    /**
     * Rows shown by adapter; item clicks index into this list, so it has to match what the adapter
     * displays.
     */
    List<MyActivitys> list = new ArrayList<>();
    /**
     * Members behind the pager; pagerAdpter is given this list object, which backData clears and
     * refills in place before notifyDataSetChanged.
     */
    List<MemberByPersonal> memberByPersonalList = new ArrayList<>();
    MemberByPersonal memberByPersonal = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_my_activitys);

        // Presenter injection has to precede init, which calls the presenter at its end.
        DaggerActivityComponent.
                builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("我的活动");
        adapter = new MyActivitysActivityAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(com.evvirio.secretarylibrary.R.color.line).size(1).build());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SpecialActivitiesDetailActivity.class);
                // Opens the detail screen with the tapped row's getPkActivity value as the "id"
                // extra.
                intent.putExtra("id", list.get(position).getPkActivity());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // memberByPersonal stays null until backData has delivered at least one member. A
                // refresh before then just ends.
                if (memberByPersonal == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                myActivitysActivityPresenter.getRefreshData(memberByPersonal.getPkMemberPool());
            }
        });


        //事件一直穿透，触摸ViewPager，左右滑动，ViewPager可以被拖动
        containerRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns the pager's own result, so the container consumes a gesture only when
                // the pager does.
                return cViewPager.dispatchTouchEvent(motionEvent);
            }
        });
        // The true argument makes the pager draw its pages in reverse order while
        // ScalePageTransformer is applied.
        cViewPager.setPageTransformer(true, new ScalePageTransformer());
        cViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                LoadingDialog.show(mContext, "正在加载...");
                memberByPersonal = memberByPersonalList.get(position);
                myActivitysActivityPresenter.getRefreshData(memberByPersonal.getPkMemberPool());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // The dialog opened here is closed by backRefreshData once the first member's list
        // arrives, or by backData when no members come back.
        LoadingDialog.show(mContext, "正在加载...");
        myActivitysActivityPresenter.getData(CelerySpUtils.getInt("pkOrganization"));


    }

    @Override
    public void backData(List<MemberByPersonal> memberByPersonals) {
        // A null or empty member list changes nothing. The dialog shown at start is then
        // dismissed here.
        if (memberByPersonals != null && memberByPersonals.size() > 0) {
            memberByPersonalList.clear();
            memberByPersonalList.addAll(memberByPersonals);
            // The adapter is created only once; later calls reuse it and just notify it. The
            // off-screen limit equals the member count, so with 3 members every page stays alive,
            // and it is set only on this first call.
            if (pagerAdpter == null) {
                pagerAdpter = new MyAccountActivityPagerAdpter(this, memberByPersonalList);
                cViewPager.setAdapter(pagerAdpter);
                cViewPager.setOffscreenPageLimit(memberByPersonalList.size());
            }
            pagerAdpter.notifyDataSetChanged();
            cViewPager.setCurrentItem(0);
            // The first member is chosen and its activities are requested directly, since
            // onPageSelected does not fire when page 0 is already current.
            memberByPersonal = memberByPersonalList.get(0);
            myActivitysActivityPresenter.getRefreshData(memberByPersonal.getPkMemberPool());
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void backRefreshData(List<MyActivitys> myActivitysList) {
        // The list is cleared before the null check, so a null or empty result empties it and
        // shows the empty layout.
        list.clear();
        if (myActivitysList != null && myActivitysList.size() > 0) {
            list.addAll(myActivitysList);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();

        // Ends each loading state that init, a page change or pull-to-refresh can start.
        LoadingDialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<MyActivitys> myActivitysList) {
        // Appends without clearing, unlike backRefreshData, and leaves the empty layout and the
        // dialog as they are.
        list.addAll(myActivitysList);
        adapter.notifyDataSetChanged();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
