/*
 * Shows the result of a payment using the PayStatus and orderid extras passed by
 * PayChannelActivity. Only "success" changes the hint text and image, and the order number is
 * always shown. The two buttons lead either to the order list or back to MainActivity, and the
 * second one closes this page.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;

/**
 * 描述：支付成功页
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.hint_img)
    ImageView hintImg;
    @BindView(R.id.hint_tv)
    TextView hintTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("付款");
        // PayChannelActivity always sends "success" together with the server order code.
        String payStatus = getIntent().getStringExtra("PayStatus");
        String orderid = getIntent().getStringExtra("orderid");

        if (payStatus.equals("success")) {
            hintTv.setText("恭喜！支付成功");
            hintImg.setImageResource(com.evvirio.secretarylibrary.R.mipmap.tijiaochenggong);
        }

        orderNumberTv.setText("订单号：" + orderid);
    }

    @OnClick({R.id.order_tv, R.id.buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the order list and leaves this page on the stack.
            case com.evvirio.secretarylibrary.R.id.order_tv:
                startActy(OrderServiceListActivity.class);
                break;
            case com.evvirio.secretarylibrary.R.id.buy_tv:
                Intent intent=new Intent(mContext,MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating a
                // new one, and finish then removes this page.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                break;
        }
    }
}
