/*
 * Lists daily activities in a three-column grid and lets the user sign in to or out of one of
 * them. Requests go through the injected presenter, which answers on the back* methods. Refreshes
 * replace the shared list, while sign-in and sign-out results change one item's status and redraw
 * its cell. Tapping a cell opens DailyActivitiesDetailsActivity with the item. Tapping its sign
 * control branches on the item's status, and sign-in is refused while radioDailyActivities finds
 * an item already signed in.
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
import com.evvirio.secretarylibrary.adapter.DailyActivitiesActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.DailyActivities;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.DailyActivitiesActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.DailyActivitiesActivityPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.DialogDeletePromptUtils;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DailyActivitiesActivity extends BaseActivity implements DailyActivitiesActivityContract.View{

    public static final String TAG = "DailyActivitiesActivity";
    /**
     * Values of an item's sign status: SIGNIN marks an item the user is signed in to, SIGNOUT one
     * that can be signed in to.
     */
    public static final String SIGNIN    = "SignIn";
    public static final String SIGNOUT   = "SignOut";
    public static final String GETSIGNINTIME   = "GetSignInTime";

    @Inject
    DailyActivitiesActivityPresenter dailyActivitiesActivityPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView   recyclerView;
    @BindView(R.id.empty_image)
    ImageView      emptyImage;
    @BindView(R.id.empty_text)
    TextView       emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout   emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list instance, so the list is only changed in place and each
     * change is followed by a notify call.
     */
    DailyActivitiesActivityAdapter adapter = null;
    private List<DailyActivities.DataBean> list = new ArrayList<>();

    /**
     * Sign-in gate: init sets it to 1, meaning a sign-in request may be sent. The sign callback
     * sets it to 2 just before sending one.
     */
    public int signState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_activities);
        ButterKnife.bind(this);

        // Injection must come before init, because init registers listeners that call the
        // presenter and starts an automatic refresh.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        initToolbar();

        init();
    }

    private void init() {
        navTitleText.setText("日常活动");

        adapter = new DailyActivitiesActivityAdapter(0, list);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        // Both dividers are white and 40 dp thick, giving gaps between rows and between columns of
        // the grid.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).size(DensityUtil.dip2px(this, 40)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).size(DensityUtil.dip2px(this, 40)).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dailyActivitiesActivityPresenter.getRefreshData();
            }
        });

        // Load-more is turned off further down, so this listener fires only if it is enabled
        // again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                 dailyActivitiesActivityPresenter.getLoadMoreData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DailyActivitiesDetailsActivity.class);
                // The tapped item travels as a Serializable extra under TAG, the key
                // DailyActivitiesDetailsActivity reads it back with.
                intent.putExtra(TAG,(Serializable) list.get(position));
                startActivity(intent);
            }
        });

        adapter.setSignInCall(new DailyActivitiesActivityAdapter.SignInCall() {
            @Override
            public void signInCall(DailyActivities.DataBean item) {

                // An item already in SIGNIN leads to sign-out, which first fetches the sign-in
                // time so a too-short activity can be warned about. An item in SIGNOUT leads to
                // sign-in, and any other status does nothing.
                String s = item.getSignStatus();
                switch (s){
                    case SIGNIN:
                        dailyActivitiesActivityPresenter.GetSignInTime(item);
                        break;
                    case SIGNOUT:

                        // Sign-in is refused while any listed item is signed in. The prompt's
                        // button listener is empty, so the dialog only informs.
                        if(radioDailyActivities() != null){
                            DialogDeletePromptUtils.show(DailyActivitiesActivity.this, "签到提示", "当前已有签到活动，不能再次签到活动 ", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }, "确定");
                            return;
                        }

                        // Setting signState to 2 before the request makes later taps return here
                        // without sending another request.
                        if(signState != 1)
                            return;

                        signState = 2;
                        dailyActivitiesActivityPresenter.signIn(item);

                        break;
                }
            }
        });

        //禁止自动加载更多
        refreshLayout.setEnableLoadMore(false);

        // autoRefresh fires the refresh listener, so the first data load goes through the
        // presenter's getRefreshData.
        refreshLayout.autoRefresh();
        //可以签到
        signState = 1;
    }

    /**
     * Scans the list in order and returns the first item whose status is SIGNIN, or null when none
     * is, including on an empty list.
     */
    public DailyActivities.DataBean radioDailyActivities(){
        for (int i = 0; i < list.size(); i++) {
            DailyActivities.DataBean item = list.get(i);
            if(SIGNIN.equals(item.getSignStatus()))
                return item;
        }
        return null;
    }

    @Override
    public void backRefreshData(DailyActivities dailyActivities) {

        // Both animations are stopped before the result is checked, so a failed request also ends
        // them.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // Only code "200" counts as success. Any other code, null included, keeps the current list
        // and toasts the server message.
        if("200".equals(dailyActivities.getCode())){
            List<DailyActivities.DataBean> data = dailyActivities.getData();
            // Null or empty data clears the list and shows the empty layout.
            if(data != null && data.size() > 0){
                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            }else{
                list.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }

        }else{
            ToastUtils.showShort(mContext, dailyActivities.getMsg());
        }
    }

    @Override
    public void backLoadMoreData(DailyActivities dailyActivities) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void backSignIn(DailyActivities.DataBean dataBean, GeneralMsg generalMsg) {
        // On success the status is set on the received bean, and indexOf finds its row so only
        // that cell is redrawn.
        if("200".equals(generalMsg.getCode())){
            //修改成功
            dataBean.setSignStatus(SIGNIN);
            int position = list.indexOf(dataBean);
            adapter.notifyItemChanged(position);
        }else{
            ToastUtils.showShort(mContext, generalMsg.getMsg());
        }
    }

    @Override
    public void backSignOut(DailyActivities.DataBean dataBean, GeneralMsg generalMsg) {
        // The item goes back to SIGNOUT, so the next tap on its sign control branches to sign-in
        // again.
        if("200".equals(generalMsg.getCode())){
            //修改成功
            dataBean.setSignStatus(SIGNOUT);
            int position = list.indexOf(dataBean);
            adapter.notifyItemChanged(position);
        }else{
            ToastUtils.showShort(mContext, generalMsg.getMsg());
        }
    }

    @Override
    public void backGetSignInTime(final DailyActivities.DataBean dataBean, CommonActivityTimeLimitNum commonActivityTimeLimitNum) {
        //访问成功
        if("200".equals(commonActivityTimeLimitNum.getCode())){
            CommonActivityTimeLimitNum.DataBean d = commonActivityTimeLimitNum.getData();
            String str;
            long nowDate = d.getNowDate();
            long signTime = d.getSignTime();
            int timeLimitNum = d.getTimeLimitNum();
            // Times are compared as milliseconds. For timeLimitNum 30 the limit is 30*60*1000 =
            // 1,800,000, so signing out 1,200,000 after signTime (20 minutes) gets the warning,
            // while 2,000,000 after it gives an empty message.
            if(nowDate - signTime < timeLimitNum * 60 * 1000){
                str = "你的活动时间低于" + timeLimitNum + "分钟，如果签退，将不会获得时间币。";
            }else{
                str = "";
            }

            // The confirm button sends the sign-out request, answered in backSignOut. The other
            // button is given no listener, so it sends nothing.
            DialogDeletePromptUtils.show(DailyActivitiesActivity.this, 320, "签退提示", str, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dailyActivitiesActivityPresenter.signOut(dataBean);
                }
            }, "确定签退", null, "继续活动");

        }else{//访问失败
            ToastUtils.showShort(mContext,commonActivityTimeLimitNum.getMsg());
        }
    }

    /**
     * Hands the presenter an RxLifecycle transformer tied to this activity, so its requests can be
     * ended along with the activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
