/*
 * Shows a payment result using a CreateOrderBean passed under the "bean" extra. initView binds the
 * result layouts and text views, then fills only the order code and creation date when the bean is
 * present. addListener routes the confirm button to sure.
 */
package com.library.secretary.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.entity.CreateOrderBean;
import com.library.secretary.utils.DateUtil;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {
    TextView payname, payordertime, payordernum, payorderpaytime, payorderpayzhifu, paytotal;
    Button btnsure;
    LinearLayout successresultlayout, failedresultlayout;
    CreateOrderBean bean;
    RelativeLayout tipslayout;

    @Override
    protected void init() {
        this.layoutId = R.layout.activity_pay_result;
    }

    @Override
    public void operation() {

    }

    @Override
    protected void initView() {
        // The bean is read before any view is bound; with no extra it is null, and the two order
        // fields keep their layout defaults.
        bean= (CreateOrderBean) getIntent().getSerializableExtra("bean");
        setTitle(R.string.paymsg);

        successresultlayout = (LinearLayout) findViewById(R.id.successresultlayout);
        failedresultlayout = (LinearLayout) findViewById(R.id.failedresultlayout);
        payname = (TextView) findViewById(R.id.payname);
        payordernum = (TextView) findViewById(R.id.payordernum);
        payordertime = (TextView) findViewById(R.id.payordertime);
        payorderpayzhifu = (TextView) findViewById(R.id.payorderpayzhifu);
        payorderpaytime = (TextView) findViewById(R.id.payorderpaytime);
        paytotal = (TextView) findViewById(R.id.paytotal);
        btnsure = (Button) findViewById(R.id.button_sure);
        tipslayout = (RelativeLayout) findViewById(R.id.tipslayout);
        if(bean!=null){
            // Appending "" makes the code a String, so setText does not treat the value as a
            // resource id.
            payordernum.setText(bean.getCode()+"");
            // The creation time is formatted through DateUtil.getDate.
            payordertime.setText(DateUtil.getDate(bean.getCreateDate()));
        }

    }

    @Override
    protected void addListener() {
        // The activity is the listener, so clicks go through onClick, which passes the view to the
        // base class first.
        btnsure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the confirm button leads to sure(); its body is empty, so tapping it has no further
        // effect here.
        if (view.getId() == R.id.button_sure) {
            sure();
        }
    }

    private void sure() {

    }


}
