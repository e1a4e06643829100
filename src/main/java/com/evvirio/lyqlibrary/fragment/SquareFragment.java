/*
 * Shows the public feed as a pull-to-refresh list and keeps locally sent posts at its top until
 * the send finishes. onCreateView builds the view once, binds views, injects the presenter,
 * registers on RxBus and runs init, which wires the listeners and starts a refresh. The presenter
 * answers refresh and load-more through the two back methods. Scroll direction goes to the
 * presenter and comes back through backUpSrcoll and backDownSrcoll as RxBus posts. Send-progress
 * events from RxBus add or remove placeholder rows, which are kept in a static list shared by
 * every instance.
 */
package com.evvirio.lyqlibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.lyqlibrary.adapter.SquareFragmentAdapter;
import com.evvirio.lyqlibrary.aty.DynamicDetailActivity;
import com.evvirio.lyqlibrary.di.component.DaggerFragmentComonent;
import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.model.DynamicBean;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.biz.ISquareFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.ISquareFragmentView;
import com.evvirio.sdmzapp.R;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *广场
 */

public class SquareFragment extends BaseFragment implements ISquareFragmentView {
    /**
     * Injected in onCreateView after binding. init's listeners call it, so both steps must finish
     * before init runs.
     */
    @Inject
    ISquareFragmentPresenterCompl iSquareFragmentPresenterCompl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.exception_title)
    TextView exceptionTitle;
    @BindView(R.id.exception_hint)
    TextView exceptionHint;
    @BindView(R.id.action_tv)
    TextView actionTv;
    @BindView(R.id.exception_layout)
    LinearLayout exceptionLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter data, handed to the adapter itself. Placeholder rows sit at its head, and item
     * clicks index into it by position.
     */
    private List<SquareBean.DataBean> list = new ArrayList<>();
    /**
     * Holds posts still being sent, newest first. Being static, it outlives view and fragment
     * recreation and is shared by all instances and by getFList callers.
     */
    private static List<SquareBean.DataBean> fictitiouslist = new ArrayList<>();
    private SquareFragmentAdapter squareFragmentAdapter;

    /**
     * Inflated once, so later onCreateView calls return it without rebinding, injecting again or
     * registering again.
     */
    private View fview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            fview = inflater.inflate(com.evvirio.lyqlibrary.R.layout.fragment_square, container, false);
            ButterKnife.bind(this, fview);
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
            RxBus.getInstance().register(this);
            init();
        }
        return fview;
    }

    private void init() {
        squareFragmentAdapter = new SquareFragmentAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(com.evvirio.lyqlibrary.R.color.line).size(1).build());
        recyclerView.setAdapter(squareFragmentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                iSquareFragmentPresenterCompl.doGetListRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                iSquareFragmentPresenterCompl.doGetListLoadMore();
            }
        });

        squareFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                // Opens the detail screen, passing the row's id under the key uuid.
                intent.putExtra("uuid", list.get(position).getId());
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movements of 2 pixels or less either way are ignored, so small jitters do not
                // flip the direction: a dy of 3 counts as up and a dy of -3 as down.
                if (dy > 2) {
                    //上滑
                    iSquareFragmentPresenterCompl.upSrcoll();
                } else if (dy < -2) {
                    iSquareFragmentPresenterCompl.downSrcoll();
                }
            }
        });

        // Starts the first load through onRefresh, the same path a pull takes.
        refreshLayout.autoRefresh();

    }

    @Override
    public void backGetListBackRefresh(SquareBean bean, int errorCode) {
        // The error code drives the exception layout, and its action retries through autoRefresh.
        initEceptionLayout(getActivity(), fview, errorCode, new ActionClick() {
            @Override
            public void onclick(View view) {
                refreshLayout.autoRefresh();
            }
        });
        // A null bean keeps the rows shown. Otherwise the page replaces them and the pending posts
        // go back on top: with 1 pending post and 10 rows returned, the list holds 11 and the
        // pending post sits at index 0.
        if (bean != null) {
            list.clear();
            list.addAll(bean.getData());
            list.addAll(0, fictitiouslist);
            squareFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backGetListBackLoadMore(SquareBean bean) {
        if (bean != null) {
            // Load-more pages are appended after the existing rows, leaving the placeholders at
            // the head untouched.
            list.addAll(bean.getData());
            squareFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backUpSrcoll() {
        // Direction is broadcast under the Tab1Fragment tag with up or down as the data, for
        // whatever subscribes to that tag.
        RxBus.getInstance().post(new EventBase("Tab1Fragment", "up"));
    }

    @Override
    public void backDownSrcoll() {
        RxBus.getInstance().post(new EventBase("Tab1Fragment", "down"));
    }

    @RxBusEvent(value = "")
    public void onEvent(EventBase eventBase) {
        // Tags are compared against string resources in order, and an unmatched tag does nothing.
        // The ready event's data must be a DynamicBean, or the cast below throws
        // ClassCastException.
        if (eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_SEND_DYNAMIC_READY))) {
            //发送开始
            DynamicBean temp = (DynamicBean) eventBase.getData();
            SquareBean.DataBean tempdata = new SquareBean.DataBean();
            // The author photo and name come from the locally stored UserPhoto and NickName
            // values.
            tempdata.setImageUrl(CelerySpUtils.getString("UserPhoto"));
            tempdata.setName(CelerySpUtils.getString("NickName"));
            tempdata.setTitle(temp.getTitle());
            tempdata.setContent(temp.getContent());
            tempdata.setOwnRelease("1");
            tempdata.setMainImg(temp.getImageurls());
            tempdata.setIsHtmlStyle(2);
            try {
                // If createtime cannot be parsed, the stack trace is printed and the release time
                // stays unset, but the placeholder is still added.
                tempdata.setReleaseTime(new SimpleDateFormat("yyy-MM-dd HH:mm:ss").parse(temp.getCreatetime()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The placeholder goes to index 0 of both lists, which keeps them aligned and lets a
            // later refresh prepend it again.
            fictitiouslist.add(0, tempdata);
            list.add(0, tempdata);
            squareFragmentAdapter.notifyItemInserted(0);
            recyclerView.scrollToPosition(0);
        } else if (eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_SEND_DYNAMIC_SUCCESS))) {
            //发送成功
            fictitiouslist.remove(0);
            // Together with the line above, this drops index 0 of both lists, which is the newest
            // placeholder: after sending A and then B, the lists start B, A, and the first success
            // removes B.
            list.remove(0);
            squareFragmentAdapter.notifyItemRemoved(0);
            // Reloads so the server's copy of the post appears in place of the removed
            // placeholder.
            refreshLayout.autoRefresh();
        } else if (eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_SEND_DYNAMIC_FAIL))) {
            //发送失败
            fictitiouslist.remove(0);
            // A failed send drops the newest placeholder the same way but reloads nothing.
            list.remove(0);
            squareFragmentAdapter.notifyItemRemoved(0);
        } else if (eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_DYNAMIC_UPDTE))) {
            //更新
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Returns the live static list itself, so callers see the same pending posts and can change
     * them.
     */
    public static List<SquareBean.DataBean> getFList(){
        return fictitiouslist;
    };

    /**
     * Loading starts from init's autoRefresh, so visibility changes do nothing here.
     */
    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached view from its old container so a later onCreateView can attach it
        // again.
        if(null != fview){
            ((ViewGroup)fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus, pairing the registration in onCreateView; the rows in
        // fictitiouslist remain afterwards.
        RxBus.getInstance().unRegister(this);
    }
}
