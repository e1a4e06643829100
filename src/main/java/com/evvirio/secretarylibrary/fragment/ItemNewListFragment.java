/*
 * Shows one news category as a scrolling list with pull-to-refresh and load-more, fed by a
 * presenter that replies through backRefrshNewList and backLoadMoreNewList. The category id
 * travels in the fragment arguments. onCreateView reads it, injects the presenter, binds the views
 * and runs init once for the cached view. A refresh replaces the contents of the shared list and a
 * load-more appends to it, and the adapter renders that same list object. Both callbacks end both
 * animations. A refresh is requested in init and again on every onResume.
 */
package com.evvirio.secretarylibrary.fragment;

import android.annotation.SuppressLint;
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
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.HomePageAdapter;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.NewListFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.NewListFragmentPresenter;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The lint check is suppressed because pkNewsType is passed through the constructor, which also
 * puts it in the arguments, so the system can recreate the fragment through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class ItemNewListFragment extends BaseFragment implements NewListFragmentContract.View {

    /**
     * Injected in onCreateView before init, which calls it.
     */
    @Inject
    NewListFragmentPresenter fragmentPresenter;


    /**
     * ButterKnife.bind in onCreateView fills these view fields before init uses them.
     */
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;

    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;

    private View fview;
    /**
     * The adapter's backing list: a refresh clears and refills it, a load-more appends to it, and
     * the click handler indexes into it.
     */
    private List<NewInfoItem> list = new ArrayList<>();
    /**
     * Category id sent with every presenter request. onCreateView restores it from the arguments.
     */
    private int pkNewsType;

    /**
     * The system needs this constructor to recreate the fragment, and the category then comes only
     * from the arguments.
     */
    public ItemNewListFragment() {
    }

    public ItemNewListFragment(int pkNewsType) {
        this.pkNewsType = pkNewsType;
        Bundle args = new Bundle();
        args.putInt("pkNewsType", pkNewsType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            // Reading the arguments rather than the field lets a recreated fragment still get its
            // category.
            pkNewsType = getArguments().getInt("pkNewsType");
            fview = inflater.inflate(R.layout.fragment_item_new_list, container, false);
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
            // Binding must happen before init, which uses the bound views.
            ButterKnife.bind(this, fview);
            init();
        }
        return fview;
    }

    private HomePageAdapter adapter;

    private void init() {

        // The adapter wraps the same list object the callbacks change in place.
        adapter = new HomePageAdapter(0, list);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setPrimaryColor(getResources().getColor(android.R.color.transparent)).setAccentColor(getResources().getColor(android.R.color.white)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HtmlLoadActivity.class);
                intent.putExtra("title", "资讯详情");
                // position indexes list directly, and the item's id is passed so the detail screen
                // loads that item.
                intent.putExtra("id", list.get(position).getPkAppNews());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                fragmentPresenter.getRefrshNewList(pkNewsType);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                fragmentPresenter.getLoadMoreNewList(pkNewsType);
            }
        });
        // The loading dialog is shown only for this first load, and backRefrshNewList dismisses
        // it.
        LoadingDialog.show(mContext, "正在加载...");
        fragmentPresenter.getRefrshNewList(pkNewsType);
    }


    /**
     * Banner and news-type results are ignored by this fragment.
     */
    @Override
    public void backBannerData(List<NewInfoItem> list) {
    }

    @Override
    public void backNewsType(List<NewsType> list) {
    }

    @Override
    public void backRefrshNewList(List<NewInfoItem> list) {
        LoadingDialog.dismiss();
        // A null or empty result clears the previous items and shows the empty layout.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            // A full notify is used because the whole list was replaced.
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        } else {
            this.list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both animations end because this result may answer a pull-down, init or onResume.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreNewList(List<NewInfoItem> list) {
        // A null page leaves the list unchanged, and an empty page appends nothing. Neither case
        // touches the empty layout.
        if (list != null) {
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on each resume. On first show, this is a second request after the
        // one from init.
        fragmentPresenter.getRefrshNewList(pkNewsType);
    }
}
