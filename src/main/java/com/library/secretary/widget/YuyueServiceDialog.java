/*
 * Lets the user pick one service from a list fetched from the server and shown on a wheel. A
 * caller runs getService, which sends a GET request with this dialog as the response parser.
 * onSuccess parses the JSON into ServiceFuwuBean entries, fills the wheel with their names and
 * selects the first, or shows the no-service text for an empty list. The selected entry is kept in
 * bean, refreshed on each wheel change and handed to the OnServiceFuwuListener on confirm.
 * onSuccess uses views found in onCreate, so the dialog must be created before the response
 * arrives.
 */
package com.library.secretary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.wheelview.ArrayWheelAdapter;
import com.library.secretary.View.wheelview.OnWheelChangedListener;
import com.library.secretary.View.wheelview.WheelView1;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.ServiceFuwuBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuyueServiceDialog extends Dialog implements View.OnClickListener, IResponseParser, OnWheelChangedListener {
    TextView tvTitle;
    TextView tvSure;
    TextView tvCancel;
    TextView tvnoservice;
    private WheelView1 wheelView1;
    /**
     * Starts empty and is replaced by the parsed list on each successful non-empty response;
     * getList returns this same list.
     */
    private List<ServiceFuwuBean> list1 = new ArrayList<ServiceFuwuBean>();
    private String[] servicenames;
    /**
     * Stays null until a non-empty list arrives, and confirm passes it to the listener even while
     * null.
     */
    ServiceFuwuBean bean;
    OnServiceFuwuListener serviceFuwuListener;
    private Context _context;

    public YuyueServiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this._context = context;
    }

    public YuyueServiceDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this._context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_village);
        setCancelable(true);
        // Stretches the dialog to the full display width.
        getWindow().getAttributes().width = getWindow().getWindowManager().getDefaultDisplay().getWidth();

        wheelView1 = (WheelView1) findViewById(R.id.villagewheelview);
        tvnoservice=(TextView)findViewById(R.id.tvnoservice);
        tvTitle = (TextView) findViewById(R.id.poptitle);
        tvTitle.setText(R.string.selectservice);
        tvSure = (TextView) findViewById(R.id.tvsure);
        tvCancel = (TextView) findViewById(R.id.tvcancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The dialog itself follows wheel changes so that bean stays in step with the wheel.
        wheelView1.addChangingListener(this);


    }

    private void updateBean() {
        // onSuccess fills list1 and the wheel with the same entries in the same order, so the
        // wheel index picks the matching bean.
        int pCurrent = wheelView1.getCurrentItem();
        bean = list1.get(pCurrent);
    }

    public interface OnServiceFuwuListener {
        public void onClick(ServiceFuwuBean serviceFuwuBean);
    }

    public void setServiceFuwuListener(OnServiceFuwuListener listener) {
        this.serviceFuwuListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Confirm reports bean, null if nothing was loaded; every click then dismisses.
        if (v.getId() == R.id.tvsure) {
            if (serviceFuwuListener != null) {
                serviceFuwuListener.onClick(bean);
            }
        } else if (v.getId() == R.id.tvcancel) {

        }
        this.dismiss();
    }

    public void getService(Activity activity, int pkVillage, int pkSercivePoint) {
        // Both numbers go as strings, pkVillage under member and pkSercivePoint under
        // servicePoint; fetchProperties asks only for pkServiceType and name, and emptionType is
        // fixed to ServicePackage.
        Map<String, Object> maps = new HashMap();
        maps.put("member", pkVillage + "");
        maps.put("fetchProperties", "pkServiceType,name");
        maps.put("emptionType", "ServicePackage");
        maps.put("servicePoint", pkSercivePoint + "");
        RequestManager manager = new RequestManager();
        // The reply comes back through this dialog's onSuccess or onError.
        manager.requestXutils(activity, BaseConfig.QUERYOWNSERVICE(), maps, HttpRequest.HttpMethod.GET, this);
    }

    public List<ServiceFuwuBean> getList() {
        return list1;
    }

    @Override
    public void onSuccess(String result) {
        // An empty body changes nothing, so the wheel keeps its earlier state.
        if (!result.equals("")) {
            List<ServiceFuwuBean> list = JsonUtils.getGson().fromJson(result, new TypeToken<List<ServiceFuwuBean>>() {
            }.getType());
            if (list.size() > 0) {
                tvnoservice.setVisibility(View.GONE);
                wheelView1.setVisibility(View.VISIBLE);
                list1 = list;
                // Names are copied in list order, so wheel index i is list1 entry i.
                servicenames = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    servicenames[i] = list.get(i).getName();
                }
                wheelView1.setViewAdapter(new ArrayWheelAdapter<String>(_context, servicenames, 1));

                // Selecting the first item and reading it at once means confirm has a bean even if
                // the wheel is never turned.
                wheelView1.setCurrentItem(0);

                updateBean();
            }else {
                // An empty list hides the wheel, but list1 and bean keep whatever an earlier
                // response left.
                wheelView1.setVisibility(View.GONE);
                tvnoservice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // Only the code is passed on; the message is not used.
        T.show(code, _context);
    }

    @Override
    public void onChanged(WheelView1 wheel, int oldValue, int newValue) {
        updateBean();
    }
}
