/*
 * Shows a fixed list of eight relationship labels and returns the one tapped to the caller. The
 * array is copied into the adapter's list and displayed with size 1 dividers. A tap puts the label
 * at that position into the data extra with RESULT_OK and then finishes the screen.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.RelationShipListActivityAdapter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RelationShipListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    RelationShipListActivityAdapter adapter;
    /**
     * Order matters: the click handler indexes this array with the adapter position, so it must
     * match the list given to the adapter.
     */
    private String[] strings = {"本人", "爷爷", "奶奶", "父亲", "母亲","亲友", "服务对象", "其他"};
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_relation_ship_list);
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("与本人关系");
        // The list is filled before the adapter is built, so all labels show from the start.
        intArrList(strings);
        adapter = new RelationShipListActivityAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(com.evvirio.secretarylibrary.R.color.line)
                .size(1)
                .build());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The result intent carries only the label text, under the key data.
                intent.putExtra("data", strings[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Copies the array into the shared list, clearing it first so repeated calls never duplicate
     * entries.
     */
    private List<String> intArrList(String[] strings) {
        list.clear();
        for (String s : strings) {
            list.add(s);
        }
        return list;
    }
}
