/*
 * Shows the user's contact addresses and lets them add a new one. Each time the activity starts,
 * getAddress opens a progress dialog and sends a GET request filtered by the user's organization.
 * The reply comes back to this class's own onSuccess or onError, since it is the IResponseParser.
 * onSuccess parses the JSON array and posts the list through handler, whose callback builds an
 * AddressAdapter and binds it to the list view. Empty or unparsable replies show the empty-state
 * text instead.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.AddressAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择地址
 */
public class SelectServiceAddressActivity extends CeleryBaseActivity implements IResponseParser {

    private static final String TAG = SelectServiceAddressActivity.class.getSimpleName();
    private ListView listview_address;
    private TextView btn_tjdz,mId_imageAddressNull;
    private ImageView back;
    private TextView title;
    /**
     * Each handled message replaces this list outright with the newly parsed one rather than
     * adding to it.
     */
    List<AddressBean> list = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * A new dialog is created on every getAddress call, and both callbacks dismiss whichever one
     * was created last.
     */
    private EvvirioProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service_address);
        // initView has to run before the listener below is attached, because btn_tjdz stays null
        // until it is looked up there.
        initView();

        btn_tjdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectServiceAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("identification", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the address request; the result arrives later in onSuccess or onError, which also
     * dismiss the dialog shown here.
     */
    private void getAddress() {
        dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> requestMap = new HashMap<>();
        // fetchProperties names the fields wanted for each address, with nested fields written
        // using dots such as address.fullName.
        requestMap.put("fetchProperties", "pkContactAddress,version,address.code,address.fullName,detailAddress,addressStatus,communityData.name,buildingNumber,unitNumber,doorNumber");
        RequestManager mRequestManager = new RequestManager();
        // The pkOrg filter is added only when the user has an organization; otherwise the request
        // goes out without it. Appending "" turns the key into a string.
        if (MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
            requestMap.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization()+"");
        }
        mRequestManager.requestXutils(this, BaseConfig.ADDRESSAll(), requestMap, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate reloads the list whenever the screen becomes
        // visible again, for example on return from EditAddressActivity.
        getAddress();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        listview_address = (ListView) findViewById(R.id.listview_address);
        btn_tjdz = (TextView) findViewById(R.id.btn_tjdz);
        back = (ImageView) findViewById(R.id.imageback);
        mId_imageAddressNull = (TextView) findViewById(R.id.id_imageAddressNull);
        title.setText("地址档案");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectServiceAddressActivity.this.finish();
            }
        });
    }

    @Override
    public void onSuccess(String obj) {
        Log.e(TAG, obj);
        try {
            // An empty body and the literal text "[]" both mean there are no addresses. Any other
            // text goes to Gson, so "[ ]" with a space is parsed rather than treated as empty.
            if (!TextUtils.isEmpty(obj) && !TextUtils.equals(obj, "[]")){
                mId_imageAddressNull.setVisibility(View.GONE);
                //获取所有地址信息
                List<AddressBean> addressBeen = JsonUtils.getGson().fromJson(obj, new TypeToken<List<AddressBean>>() {
                }.getType());
                // The parsed list is sent through handler, and the adapter is built only when the
                // message is processed on the handler's looper.
                Message message = new Message();
                message.obj = addressBeen;
                handler.sendMessage(message);


            }else {
                mId_imageAddressNull.setVisibility(View.VISIBLE);
            }
        } catch (JsonSyntaxException e) {
            // A malformed body produces a toast and the empty-state text, and the list view keeps
            // whatever adapter it had before.
            e.printStackTrace();
            T.showMsg(this, "服务器错误");
            mId_imageAddressNull.setVisibility(View.VISIBLE);
        }
        // Runs after both branches and after a parse error, so the dialog closes in every case
        // that reaches onSuccess.
        dialog.dismiss();
    }

    @Override
    public void onError(int error, String msg) {
        Log.e("shangpu========", error + "==");
        T.showMsg(this, "服务器错误");
        dialog.dismiss();
        mId_imageAddressNull.setVisibility(View.VISIBLE);
    }

    /**
     * Handler is built while the activity is being constructed, so it is tied to that thread's
     * looper. Returning false lets Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            list = (List<AddressBean>) message.obj;
            Log.e(TAG, list.size() + "=====");
            adapter = new AddressAdapter(SelectServiceAddressActivity.this, list);
            listview_address.setAdapter(adapter);
            return false;
        }
    });


}
