/*
 * Lets the user pick one of a member's service packages, fetched from the server and shown on a
 * wheel. getService sends a GET request with this dialog as the response parser; onSuccess parses
 * ServiceTaocanBean entries, shows each package name and selects the first. bean follows the wheel
 * through updateBean, and confirm hands it to the OnServiceTaocanListener before every click
 * dismisses. onSuccess relies on the wheel found in onCreate, so the dialog has to be created
 * before the response comes back.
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
import com.library.secretary.entity.ServiceTaocanBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YuyueTaocanDialog extends Dialog implements View.OnClickListener, IResponseParser, OnWheelChangedListener {

    TextView tvTitle;
    TextView tvSure;
    TextView tvCancel;

    private WheelView1 wheelView1;
    /**
     * Replaced by the parsed list on each non-empty response body, even when that list is empty.
     */
    private List<ServiceTaocanBean> list1 = new ArrayList<ServiceTaocanBean>();
    private String[] servicenames;
    /**
     * Stays null until a non-empty list is read; an empty list leaves any earlier bean in place.
     */
    ServiceTaocanBean bean;
    OnServiceTaocanListener serviceTaocanListener;
    private Context _context;

    public YuyueTaocanDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this._context = context;
    }

    public YuyueTaocanDialog(Context context, int theme) {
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
        tvTitle = (TextView) findViewById(R.id.poptitle);
        tvTitle.setText(R.string.selecttaocan);
        tvSure = (TextView) findViewById(R.id.tvsure);
        tvCancel = (TextView) findViewById(R.id.tvcancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The dialog itself follows wheel changes so that bean stays in step with the wheel.
        wheelView1.addChangingListener(this);


    }

    private void updateBean() {
        int pCurrent = wheelView1.getCurrentItem();
        // an empty result leaves nothing to select
        if (pCurrent >= 0 && pCurrent < list1.size()) {
            bean = list1.get(pCurrent);
        }
    }

    public interface OnServiceTaocanListener {
        public void onClick(ServiceTaocanBean serviceFuwuBean);
    }

    public void setServiceTaocanListener(OnServiceTaocanListener listener) {
        this.serviceTaocanListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvsure) {
            if (serviceTaocanListener != null) {
                // May pass null if no package was loaded; every click then dismisses.
                serviceTaocanListener.onClick(bean);
            }
        } else if (v.getId() == R.id.tvcancel) {

        }
        dismiss();
    }

    public void getService(Activity activity, int pkMember, int pkServiceType) {
        Map<String, Object> maps = new HashMap();
        // Both numbers go as strings; fetchProperties lists the signing fields and the nested
        // servicePackage id and name that onSuccess reads.
        maps.put("pkMember", pkMember + "");
        maps.put("fetchProperties", "pkMemberServiceSigning,version,servicePackage.pkServicePackage,servicePackage.name");
        maps.put("pkServiceType", pkServiceType + "");
        RequestManager manager = new RequestManager();
        manager.requestXutils(activity, BaseConfig.GETYUYUETAOCAN(), maps, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String result) {
        // An empty body changes nothing, so the wheel keeps its earlier state.
        if (!result.equals("")) {
            List<ServiceTaocanBean> list = JsonUtils.getGson().fromJson(result, new TypeToken<List<ServiceTaocanBean>>() {
            }.getType());

            // An empty list still replaces list1 and gives the wheel an empty adapter; updateBean
            // then keeps the old bean.
            list1 = list;
            servicenames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // Each entry must carry a servicePackage, since its name is read here without a
                // check; wheel index i matches list1 entry i.
                servicenames[i] = list.get(i).getServicePackage().getName();
            }
            wheelView1.setViewAdapter(new ArrayWheelAdapter<String>(_context, servicenames, 1));

            // Selecting the first item and reading it at once means confirm has a bean even if the
            // wheel is never turned.
            wheelView1.setCurrentItem(0);

            updateBean();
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
