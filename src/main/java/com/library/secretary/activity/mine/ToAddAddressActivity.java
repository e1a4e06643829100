/*
 * Lets the user pick an area in AddressDialog and type a detail line, then sends both to the
 * add-address address. onClick routes three views: the area row opens the dialog, whose callback
 * stores the chosen area's code; back closes the screen; and the add button calls addAddress.
 * addAddress checks that a code and detail text exist, sends a GET, and finishes the screen only
 * when the reply's msg field equals the add_success string.
 */
package com.library.secretary.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.CityBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.AddressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 新增
 */
public class ToAddAddressActivity extends CeleryBaseActivity implements View.OnClickListener {

    private TextView family_address_tv;
    private EditText family_detail_address_et;
    /**
     * Area code from the last pick in the dialog. It is null until an area is chosen, and
     * addAddress refuses to send while it is empty.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_add_address);
        initView();
    }

    private void initView() {
        findViewById(R.id.select_address_rl).setOnClickListener(this);
        family_address_tv = (TextView) findViewById(R.id.family_address_tv);
        family_detail_address_et = (EditText) findViewById(R.id.family_detail_address_et);
        findViewById(R.id.mine_add_back).setOnClickListener(this);
        findViewById(R.id.mine_add_address).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_address_rl) {
            AddressDialog dialog = new AddressDialog(this, R.style.MyDialog);
            dialog.show();
            // A new dialog is built on every tap, and each pick overwrites both the shown area
            // text and the code.
            dialog.setAddresskListener(new AddressDialog.OnAddressCListener() {
                @Override
                public void onClick(CityBean area) {
                    // A null area leaves the earlier choice in place.
                    if (area != null) {
                        family_address_tv.setText(area.getFullName());
                        code = area.getCode();
                    }
                }
            });
        } else if (v.getId() == R.id.mine_add_back) {
            finish();
        } else if (v.getId() == R.id.mine_add_address) {
            addAddress();
        }
    }

    private void addAddress() {
        // The area is checked before the detail text. Each failure shows its own message and sends
        // nothing.
        if (TextUtils.isEmpty(code)) {
            T.showMsg(this, getString(R.string.no_address_code));
            return;
        }
        if (TextUtils.isEmpty(family_detail_address_et.getText().toString())) {
            T.showMsg(this, getString(R.string.no_address_xx));
            return;
        }
        IResponseParser responeParser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d("EditAddressActivity", result);
                if (!TextUtils.isEmpty(result)) {
                    String msg = JsonUtils.getFieldValue(result, "msg");
                    // Success is decided by an exact match between the msg field and the
                    // add_success string; any other msg shows add_no and keeps the screen open.
                    if (msg.equals(getString(R.string.add_success))) {
                        T.showMsg(ToAddAddressActivity.this, msg);
                        finish();
                    } else {
                        T.showMsg(ToAddAddressActivity.this, getString(R.string.add_no));
                    }
                } else {
                    T.showMsg(ToAddAddressActivity.this, getString(R.string.add_no));
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                T.showMsg(ToAddAddressActivity.this, getString(R.string.add_no));
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // The detail text is read again from the field, so it is the same value that passed the
        // check above; both values go as GET parameters.
        params.put("address.code", code);
        params.put("detailAddress", family_detail_address_et.getText().toString());
        new RequestManager().requestXutils(this, BaseConfig.ADDADDRESS(), params, HttpRequest.HttpMethod.GET, responeParser);
    }
}
