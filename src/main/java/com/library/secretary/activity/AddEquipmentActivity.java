/*
 * Builds the add-device menu and sends each tap to the next screen. into() fills a list of labels
 * whose middle entry depends on the pkOrg string resource. onItemClick maps the tapped row back to
 * a fixed set of destination numbers, so routing stays the same whether or not that entry is
 * present. Rows that lead to AddInteligentActivity pass that number as the "position" extra, which
 * decides how that screen lays itself out.
 */
package com.library.secretary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.assistant.ManualInputActivity;
import com.library.secretary.controller.adapter.AddEquipmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddEquipmentActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {
    private AddEquipmentAdapter adapter;
    private ListView listview;
    private ImageView back;
    private TextView title;

    private List<String> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle arg0) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setContentView(R.layout.activity_add_equipment);
        title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.add_dailure));
        back = (ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        into();
    }

    /**
     * pkOrg为424或8时不显示xiangkuan一项
     * */
    private void into() {
        listview = (ListView) findViewById(R.id.listView_add);
        list.add(getString(R.string.assistant));

        final String pkOrg = getResources().getString(R.string.pkOrg);
        // Skipping this entry shortens the list to two rows and moves the last row from index 2 to
        // index 1, which onItemClick makes up for.
        if (!(TextUtils.equals("424", pkOrg) || TextUtils.equals("8", pkOrg))) {
            list.add(getString(R.string.xiangkuan));
        }
        list.add(getResources().getString(R.string.ZhiHu));

        adapter = new AddEquipmentAdapter(list, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listView_add) {
            // Re-aligns indices when the optional row is missing. With pkOrg "424", tapping the
            // last row gives position 1, which is bumped to 2, so it still opens
            // AddInteligentActivity with extra 2, as it would with all three rows.
            if (position >= 1 && !list.contains(getString(R.string.xiangkuan))) {
                position++;
            }
            if (position == 0) {
                startActivity(new Intent(this, DeviceAcvtivationActivity.class));
            } else if (position == 1 || position == 2) {
                Intent spintent = new Intent(this, AddInteligentActivity.class);
                spintent.putExtra("position", position);
                startActivity(spintent);
            } else if (position == 3) {
                Intent intent = new Intent(this, ManualInputActivity.class);
                intent.setAction("com.evvirio.secretary.input");
                startActivity(intent);
            }
        }

    }
}
