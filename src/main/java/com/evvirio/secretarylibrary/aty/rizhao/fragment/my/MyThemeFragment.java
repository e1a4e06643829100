/*
 * Lists the theme activities the user has joined, in a pull-to-refresh list. The presenter is
 * injected on attach. The view is inflated and wired once and then reused. Pull-to-refresh and
 * autoRefresh ask the presenter for data, which comes back through backRefreshData into the shared
 * rows list. Tapping a row opens ThemeActivitiesDetailsActivity for that activity. The adapter's
 * evaluate callback opens a rating dialog and sends the chosen grade and text to the presenter.
 * The result comes back in backAppraise, which updates only that row.
 */
package com.evvirio.secretarylibrary.aty.rizhao.fragment.my;

import android.content.Context;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.MyThemeFragmentAdapter;
import com.evvirio.secretarylibrary.aty.rizhao.ThemeActivitiesDetailsActivity;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyThemeActivities;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.mvp.contract.MyThemeFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyThemeFragmentPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.DialogDeletePromptUtils;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyThemeFragment extends BaseFragment implements MyThemeFragmentContract.View {

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    private MyThemeFragmentAdapter adapter;

    @Inject
    MyThemeFragmentPresenter myThemeFragmentPresenter;
    Unbinder unbinder;
    /**
     * Cached root view, so the layout is inflated and init runs only once per fragment instance.
     */
    private View fview;

    /**
     * Rows shown by the adapter. It is changed in place and the adapter is notified after each
     * change.
     */
    private List<MyThemeActivities.DataBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so the presenter is ready before init sets up the listeners
        // that call it.
        DaggerFragmentComonent.builder()
                .fragmentModule(new FragmentModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_my_theme, container, false);
            // Views must be bound before init reads recyclerView and refreshLayout.
            ButterKnife.bind(this, fview);
            init();
        }
        // Rebinds on every call; the last binding is the one onDestroy releases.
        unbinder = ButterKnife.bind(this, fview);
        return fview;
    }


    private void init() {
        adapter = new MyThemeFragmentAdapter(0, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Rows are separated by white dividers whose size is DensityUtil.dip2px(mContext, 30).
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.white).size(DensityUtil.dip2px(mContext,30)).build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myThemeFragmentPresenter.getRefreshData();
            }
        });

        // Load more is disabled further down, so this listener never does any work.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data at the tapped position. Its
                // getPkActivity value goes to the details screen under the "PkActivity" extra.
                MyThemeActivities.DataBean item = (MyThemeActivities.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, ThemeActivitiesDetailsActivity.class);
                intent.putExtra("PkActivity", item.getPkActivity());
                startActivity(intent);
            }
        });
        adapter.setEvaluateCall(new MyThemeFragmentAdapter.EvaluateCall() {
            @Override
            public void cancelReservationCall(MyThemeActivities.DataBean item) {
                // Only the dialog's callback reaches the presenter. Closing the dialog another way
                // sends nothing.
                DialogDeletePromptUtils.showAppraise(getActivity(), "评价", "", null, "取消", new DialogDeletePromptUtils.OnShowAppraiseCall() {
                    @Override
                    public void onShowAppraiseCall(String grade, String content) {
                        // The captured item is passed with the dialog's grade and text, so
                        // the result can be matched back to its row.
                        myThemeFragmentPresenter.appraise(item, grade, content);
                    }
                }, "确定");
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        // This runs right after autoRefresh, before any data has arrived, so it redraws whatever
        // list holds at that moment.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached view from its old parent so it can be added to a new container when
        // onCreateView returns it again.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the binding saved by the last onCreateView call before the superclass teardown.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void backRefreshData(MyThemeActivities activities) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        String code = activities.getCode();
        // The code is cut down to its digits before the "200" check. A null or empty data list
        // clears the rows and shows the empty state.
        code = ToolsUtil.getNumeric(code);
        if ("200".equals(code)) {
            List<MyThemeActivities.DataBean> data = activities.getData();
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

        } else {
            // Any other code shows the server message and leaves the current rows unchanged.
            ToastUtils.showShort(mContext, activities.getMsg());
        }
    }

    @Override
    public void backAppraise(MyThemeActivities.DataBean dataBean, GeneralMsg generalMsg) {
        String code = generalMsg.getCode();
        // The code is compared as received, without getNumeric. On success the rating entry on the
        // row is turned off. The row is found with indexOf in list, and only that row is redrawn.
        // The message is shown in every case.
        if ("200".equals(code)) {
            dataBean.setShowAppraise(false);
            int position = list.indexOf(dataBean);
            adapter.notifyItemChanged(position);
        }
        ToastUtils.showShort(mContext, generalMsg.getMsg());
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its requests to this fragment's lifecycle.
        return this.bindToLifecycle();
    }


    /**
     * Rating keys. Each trailing note labels its level.
     */
    public static final String Dissatisfaction = "Dissatisfaction";//非常不满意
    public static final String Satisfaction = "Satisfaction";//满意
    public static final String GreatSatisfaction = "GreatSatisfaction";//非常满意
    public static final String Common = "Common";//一般
}
