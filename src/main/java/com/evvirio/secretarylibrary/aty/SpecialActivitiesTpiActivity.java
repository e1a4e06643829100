/*
 * Screen that shows the activity_special_activities_tpi layout, binds its RecyclerView field
 * through ButterKnife and then calls init().
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;

public class SpecialActivitiesTpiActivity extends BaseActivity {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_activities_tpi);
        // Binding must follow setContentView because ButterKnife searches the window's decor view
        // for the ids.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
    }
}
