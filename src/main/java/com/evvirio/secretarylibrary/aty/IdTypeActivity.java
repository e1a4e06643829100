/*
 * Screen for choosing an identity document type. onCreate injects the presenter and then builds a
 * RecyclerView over a list that the adapter shares. It shows a loading dialog and asks the
 * presenter for types. The presenter answers through backIdType, which replaces the list contents
 * in place and refreshes the adapter. Tapping a row returns that item to the caller as the "data"
 * extra with RESULT_OK and closes the screen. The other contract callbacks do nothing here.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.IdTypeAdapter;
import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.AddFamilyMemberStep2ActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.AddFamilyMemberStep2ActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IdTypeActivity extends BaseActivity implements AddFamilyMemberStep2ActivityContract.View {

    @Inject
    AddFamilyMemberStep2ActivityPresenter activityPresenter;
    /**
     * The adapter receives this same list object, so updates must change it in place instead of
     * assigning a new list.
     */
    private List<IdType> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private IdTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_type);
        // Injection must come before init, because init calls activityPresenter.getIdType.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        init();
    }

    private void init() {
        toolBarInit();
        navTitleText.setText("选择证件类型");
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the shared list reference. Rows shown and items returned on click
        // therefore always match.
        adapter = new IdTypeAdapter(0,list);
        LinearLayoutManager manager;
        recyclerView.setLayoutManager(manager = new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(this, 1))
                .showGridFirstLastDivider()
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cast needs IdType to implement Serializable, or the tap throws
                // ClassCastException. The caller reads the item under the key "data".
                intent.putExtra("data", (Serializable) list.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The dialog shown here is closed in backIdType when the presenter responds.
        LoadingDialog.show(this,"正在加载...");
        activityPresenter.getIdType();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * This screen ignores the member-related callbacks of the shared contract.
     */
    @Override
    public void backAddMember(boolean data) {

    }

    @Override
    public void backIdType(List<IdType> data) {
        // Closes the dialog even when data is null. A null response leaves the current list and
        // rows unchanged.
        LoadingDialog.dismiss();
        if(data!=null){
            // Clearing and refilling keeps the list object the adapter holds. For example, a
            // response of three types replaces any earlier rows with exactly those three.
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backdeleteMember(boolean data) {

    }

    @Override
    public void backupdateMember(boolean data) {

    }
}
