/*
 * Sends a cash-payment request for a newly created pre-order as soon as the screen is built, and
 * offers a button to phone the service provider. initView reads the CreateOrderBean and
 * FuwShangBean extras and then calls toPay. toPay posts the pre-order key with payment method
 * "Cash", passing this activity as the response parser. The isPaying flag stops a duplicate
 * request until onSuccess or onError clears it.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.entity.CreateOrderBean;
import com.library.secretary.entity.FuwShangBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class OrdertopayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IResponseParser {
    TextView tvdate;
    Button call;
    CreateOrderBean createOrderBean;
    FuwShangBean fuwubean;
    AddressBean addressBean;
    MemberBean memberbean;
    int pkPreOrder;
    /**
     * True from the moment a payment request is sent until either callback runs.
     */
    private boolean isPaying = false;
    private String phone;

    @Override
    protected void init() {
        this.layoutId = R.layout.activity_ordertopay1;
    }

    @Override
    public void operation() {

    }

    @Override
    protected void initView() {
        setTitle(R.string.orderpayresult);
        createOrderBean = (CreateOrderBean) getIntent().getSerializableExtra("createorderbean");
        fuwubean = (FuwShangBean) getIntent().getSerializableExtra("fuwubean");
        tvdate = (TextView) findViewById(R.id.tvdate);
        call = (Button) findViewById(R.id.call);
        // Payment is requested automatically once the views are bound, with no user action needed.
        toPay();
    }

    @Override
    protected void addListener() {
        // Only the call button gets this listener here, so the topaybutton branch in onClick runs
        // only if another listener is set on that view.
        call.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.topaybutton) {
            toPay();
        } else if (id == R.id.call) {
            // The dial Intent is sent only when the provider, its organization and a non-empty
            // phone number are all present.
            if (fuwubean != null && fuwubean.getOrganization() != null && fuwubean.getOrganization().getPhone() != null && !fuwubean.getOrganization().getPhone().equals("")) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fuwubean.getOrganization().getPhone()));
                startActivity(intent);
            }
        }
    }

    private void toPay() {
        if (isPaying) {
            //正在支付时，不重复提交支付请求。
            return;
        }
        isPaying = true;
        HashMap<String, String> map = new HashMap<>();
        // The key is read from the createorderbean extra; appending "" turns the number into a
        // String for the form map.
        map.put("pkPreOrder", createOrderBean.getPkPreOrder() + "");
        map.put("paymentMethod", "Cash");
        RequestManager req = new RequestManager();
        // This activity is the parser, so onSuccess or onError below receives the result.
        req.requestXutils(this, BaseConfig.TOPAY(), map, HttpRequest.HttpMethod.POST, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onSuccess(String result) {
        // On success only the flag is cleared; the response body is not read.
        isPaying = false;

    }

    @Override
    public void onError(int errorNo, String strMsg) {
        isPaying = false;
        // On failure the flag is cleared so a new attempt can be made, and the error number is
        // shown.
        T.show(errorNo, this);

    }
}
