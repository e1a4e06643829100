/*
 * Shows one post, loaded by the "uuid" intent extra, and lets the post's author delete it.
 * onCreate sets the layout, injects the presenter, binds the views, then calls init, which reads
 * uuid and asks the presenter for data. The presenter answers through backNetData and
 * backDeleteResult. A code-0 response whose data or title is null counts as a deleted post: the
 * screen toasts, posts NOTICE_DYNAMIC_UPDTE on RxBus and closes. A successful delete posts the
 * same event and closes at once.
 */
package com.evvirio.lyqlibrary.aty;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.R2;
import com.evvirio.lyqlibrary.adapter.PictureInnerAdapter;
import com.evvirio.lyqlibrary.di.component.DaggerActivityComponent;
import com.evvirio.lyqlibrary.di.module.ActivityModule;
import com.evvirio.lyqlibrary.model.DynamicDetailBean;
import com.evvirio.lyqlibrary.mvp.biz.DynamicDetailAtyPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.DynamicDetailAtyView;
import com.evvirio.lyqlibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.widgets.CircleImageView;

import javax.inject.Inject;

public class DynamicDetailActivity extends BaseActivity implements DynamicDetailAtyView {

    /**
     * Set by the Dagger component in onCreate, which must happen before init calls doGetData.
     */
    @Inject
    DynamicDetailAtyPresenterCompl dynamicDetailAtyPresenterCompl;
    @BindView(R2.id.mTitle)
    TextView mTitle;
    @BindView(R2.id.imageAction)
    ImageView imageAction;
    @BindView(R2.id.tvAction)
    TextView tvAction;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.avatar)
    CircleImageView avatar;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.activity_dynamic_detail)
    LinearLayout activityDynamicDetail;
    /**
     * Comes from the launching intent and may be null if the caller omits the extra; the same
     * value is used for loading and for deleting.
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        // Binding must follow setContentView because the views are looked up in the window
        // content.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uuid = getIntent().getStringExtra("uuid");
        initToolbar();
        navTitleText.setText("帖子详情");
        imageAction.setImageResource(R.mipmap.del_icon);
        // INVISIBLE keeps the icon's space while hiding it; only backNetData can reveal it.
        imageAction.setVisibility(View.INVISIBLE);
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion runs only on the dialog's positive button; the negative button does
                // nothing.
                CeleryAlertDialog.show(mContext, "提示", "确认要删除当前帖子？", new AlertDialogOnclickListener() {
                    @Override
                    public void positiveClick(int position, String dialogType) {
                        dynamicDetailAtyPresenterCompl.doDeleteDynamic(uuid);
                    }

                    @Override
                    public void negativeClick(int position, String dialogType) {

                    }
                });
            }
        });
        // The load starts last, so the title and delete listener are already set when a result
        // comes back.
        dynamicDetailAtyPresenterCompl.doGetData(uuid);
    }

    @Override
    public void backNetData(DynamicDetailBean dynamicDetailBean,int code) {
        // A null bean or null data skips all view filling; the deleted-post check below still
        // runs.
        if (dynamicDetailBean != null && dynamicDetailBean.getData() != null) {
            DynamicDetailBean.DataBean dataBean = dynamicDetailBean.getData();
            // Only the exact string "1" reveals the icon; null, empty or any other value leaves it
            // hidden.
            if (!TextUtils.isEmpty(dataBean.getOwnRelease()) && dataBean.getOwnRelease().equals("1")) { //只有自己发的帖子才能删除
                imageAction.setVisibility(View.VISIBLE);
            }
            name.setText(dataBean.getName());
            title.setText(dataBean.getTitle());
            // Null or empty content is set to GONE so no blank gap remains under the title.
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                content.setVisibility(View.VISIBLE);
                content.setText(dataBean.getContent());
            } else {
                content.setVisibility(View.GONE);
            }
            time.setText(ToolsUtil.backFormatDateTime(
                    ToolsUtil.getDateToString2(dataBean.getReleaseTime())));
            ImageLoader.with(mContext).load(dataBean.getImageUrl()).into(avatar);
            PictureInnerAdapter innerAdapter = new PictureInnerAdapter(this, dataBean.getMainImg(), true, true);
            // Pictures are laid out three per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            // The 2dp width is converted to pixels; white horizontal and vertical dividers form
            // the gaps between grid cells.
            recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(CeleryDisplayUtils.dip2px(this, 2)).build()); //添加分割线
            recyclerview.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(CeleryDisplayUtils.dip2px(this, 2)).build());
            recyclerview.setLayoutManager(gridLayoutManager);
            recyclerview.setAdapter(innerAdapter);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
        }
        // Fires only when code is 0, the bean is present, and data or its title is null; a null
        // bean or a nonzero code never closes the screen here.
        if (code == 0 && dynamicDetailBean != null && (dynamicDetailBean.getData() == null || dynamicDetailBean.getData().getTitle()==null)) {
            Toast.makeText(mContext, "该帖子已经被删除", Toast.LENGTH_SHORT).show();
            // MyPostDynamicActivity listens for this tag and refreshes, so the missing post drops
            // out of its list.
            RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_DYNAMIC_UPDTE),""));
            // finish runs 300 ms after the toast is shown, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    @Override
    public void backDeleteResult(boolean isSuccess) {
        // A failed delete leaves the screen open and shows nothing from this method.
        if (isSuccess) {
            RxBus.getInstance().post(new EventBase(getString(R.string.NOTICE_DYNAMIC_UPDTE),""));
            finish();
        }
    }
}
