/*
 * Debug screen that shows a card number received over RxBus. The activity registers with the bus
 * in init and unregisters in onDestroy, so onEvent gets events only between those calls. Only
 * events tagged CardNo_HEX with the flag CardNo_DEC change the text.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;

public class DebugCardInfoActivity extends BaseActivity{

    private TextView infoTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug_card_info);
        init();

    }

    private void init() {
        toolBarInit();
        navTitleText.setText("Debug开发者模式");

        RxBus.getInstance().register(this);

        infoTv = (TextView) findViewById(R.id.info_tv);
    }

//    显示读取到的卡号
    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {

        String tag = eventBase.getTag();
        String flag = eventBase.getFlag();
        if ("CardNo_HEX".equals(tag) && "CardNo_DEC".equals(flag)) {

            // The payload is shown through toString, so the card number may arrive as any object
            // type.
            String info = eventBase.getData().toString();
            infoTv.setText("读取的卡号：" + info);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.getInstance().unRegister(this);
    }

}
