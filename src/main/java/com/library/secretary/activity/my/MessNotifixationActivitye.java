/*
 * Shows a fixed notification-settings list of three entries built by listAdd and drawn by
 * MessageAdapter; the back image finishes the activity.
 */
package com.library.secretary.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.controller.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessNotifixationActivitye extends CeleryBaseActivity implements View.OnClickListener{
    private TextView title;
    private ImageView back;
    /**
     * Row labels in display order: receive messages, sound and vibration.
     */
    private List<String> list =new ArrayList<>();
    private ListView listview_mag;
    private MessageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_notifixation_activitye);
        into();
        // The entries are added before the adapter is created, so the adapter sees all three rows
        // without a change notification.
        listAdd();
        adapter=new MessageAdapter(this,list);
        listview_mag.setAdapter(adapter);
    }
    private void into(){
        title=(TextView)findViewById(R.id.title);
        title.setText("消息通知");
        back=(ImageView)findViewById(R.id.imageback);
        back.setOnClickListener(this);
        listview_mag=(ListView)findViewById(R.id.listview_mag);
    }
    private void listAdd(){
        list.add("接收消息");
        list.add("声音");
        list.add("震动");
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageback) {
            finish();
        }
    }
}
