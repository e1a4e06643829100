/*
 * Shows the organization's members in a pull-to-refresh list and lets the user pick one, either to
 * submit a sign-up for an activity or to hand the pick back to the caller. Dagger injects the
 * presenter in onCreate, then init reads the launch mode from the intent, wires the list, the
 * refresh listener and the toolbar action, and starts a refresh. Each refresh asks the presenter
 * for data keyed by pkOrganization, and the presenter answers through backData; a successful
 * submit answers through signUpSucess. The screen stays registered on RxBus from init until
 * onDestroy, so a FamilyArchives_UPDATE event can start a new refresh.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.ActivityRegistrationActivityAdapter;
import com.evvirio.secretarylibrary.bean.ActivitysSignUp;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ActivityRegistrationActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRegistrationActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ActivityRegistrationActivity extends BaseActivity implements ActivityRegistrationActivityContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.submit)
    TextView submit;

    ActivityRegistrationActivityAdapter adapter;
    /**
     * Backing list shared with the adapter. backData refills this same instance, so the adapter,
     * which was built over it, sees every change.
     */
    private List<MemberByPersonal> list = new ArrayList<>();

    @Inject
    ActivityRegistrationActivityPresenter activityRegistrationActivityPresenter;
    /**
     * The last clicked member. It stays null until a row is clicked, and the submit handler checks
     * for that before sending.
     */
    private MemberByPersonal memberByPersonal;
    /**
     * Launch mode from the intent: 0 reads pkActivity and keeps submit visible, and 1 hides submit
     * and returns the pick at once.
     */
    private int type;
    /**
     * Read only in mode 0 and left at 0 otherwise; in mode 1 submit is hidden, so the value is not
     * sent.
     */
    private long pkActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Injection must run before init, because the autoRefresh at the end of init calls the
        // presenter through the refresh listener.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);

        // Binding must come before init, which uses the bound recyclerView, refreshLayout and
        // submit.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        // Paired with unRegister in onDestroy, so bus events are delivered for as long as the
        // screen exists.
        RxBus.getInstance().register(this);
        //0代表活动报名，1代表选择人员后返回
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            //主键
            pkActivity = getIntent().getIntExtra("pkActivity", 0);
            navTitleText.setText("活动报名");
        }
        if (type == 1) {
            navTitleText.setText("选择人员");
            submit.setVisibility(View.GONE);
        }
        imageAction.setImageResource(R.mipmap.tianjiachengyuan);
        imageAction.setVisibility(View.VISIBLE);
        adapter = new ActivityRegistrationActivityAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // bindToRecyclerView lets getViewByPosition in the click listener look up row views by
        // adapter position.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Resets the select image in every row to one icon before the clicked row gets the
                // other. The null check skips positions that have no row view.
                for (int i = 0; i < list.size(); i++) {
                    ImageView selectImage = (ImageView) adapter.getViewByPosition(recyclerView, i, R.id.select_image);
                    if (selectImage != null) {
                        selectImage.setImageResource(R.mipmap.weixuanzhong_icon);
                    }
                }
                ImageView selectImage = (ImageView) view.findViewById(R.id.select_image);
                selectImage.setImageResource(R.mipmap.xuanzhong_icon);
                // The pick is stored in both modes. In mode 0 it waits here until submit is
                // pressed.
                memberByPersonal = list.get(position);

                // In mode 1 the member goes back to the caller as a Gson JSON string under the
                // data extra, and the screen closes.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("data", new Gson().toJson(memberByPersonal));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // pkOrganization is read from CelerySpUtils on every refresh rather than once at
                // start.
                activityRegistrationActivityPresenter.getData(CelerySpUtils.getInt("pkOrganization"));
            }
        });
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddFamilyMemberActivity.class);
                startActivity(intent);
            }
        });

        // Calls the refresh listener, so the first load takes the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @OnClick(R2.id.submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit) {
            // Stops a submit before any row was clicked and shows a toast asking for a choice
            // instead.
            if (memberByPersonal == null) {
                CeleryToast.showShort(mContext, "请选择报名的家人");
                return;
            }
            //提交报名
            activityRegistrationActivityPresenter.submitSignUp(pkActivity, memberByPersonal.getPkMemberPool(), true);
        }
    }

    @Override
    public void backData(List<MemberByPersonal> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {
        // Only the FamilyArchives_UPDATE tag reloads the list; any other tag on the bus is
        // ignored.
        if (eventBase.getTag().equals(getString(R.string.FamilyArchives_UPDATE))) {
            refreshLayout.autoRefresh();
        }
    }

    //提交报名成功
    @Override
    public void signUpSucess(ActivitysSignUp data){
        // Opens the confirmation screen with a hint and a title, then finishes this screen so Back
        // does not return to the list.
        Intent intent=new Intent(mContext,BookingPensionInstitutionSucessActivity.class);
        intent.putExtra("hint","\t活动报名提交成功，\n可在“我的活动”中查看进度");
        intent.putExtra("title","报名提交成功");
        startActivity(intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for RESULT_OK under request code 100.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100)
                refreshLayout.autoRefresh();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        RxBus.getInstance().unRegister(this);
    }
}
