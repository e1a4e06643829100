/*
 * Shows a single message that arrives as a MsgTypeList in the starting Intent under the key
 * "data": its title, its formatted send time and its content. onCreate sets the layout, binds
 * views and sets up the toolbar before init runs. That order matters because init writes into the
 * bound views and into navTitleText.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.MsgTypeList;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.time_tv)
    TextView timeTv;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.content_layout)
    LinearLayout contentLayout;

    private MsgTypeList msgTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("消息详情");
        // With no "data" extra this is null, and the views keep whatever text the layout gives
        // them.
        msgTypeList = (MsgTypeList) getIntent().getSerializableExtra("data");
        if (msgTypeList != null) {
            title.setText(msgTypeList.getTitle());
            // The send date is first turned into a "yyyy-MM-dd HH:mm" string, and that string is
            // then passed to backFormatDateTime for the text shown.
            timeTv.setText(CeleryToolsUtils.backFormatDateTime(CeleryToolsUtils.getDateToString(msgTypeList.getSendDate(), "yyyy-MM-dd HH:mm")));
            content.setText(msgTypeList.getContact());
        }
    }
}
