/*
 * Dialog that loads the compounds of one community from the server and lets the user pick one on a
 * wheel. setData sends a GET request with the community code. onSuccess parses the JSON array into
 * VillageBean items, fills the wheel with their names and selects the first. The initial load and
 * every wheel change both call updateBean, which keeps bean in step with the wheel position. A
 * confirm click hands that bean to the registered OnVillageListener. onSuccess writes to
 * wheelView1, which is bound in onCreate, so the dialog must be created before the response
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.wheelview.ArrayWheelAdapter;
import com.library.secretary.View.wheelview.OnWheelChangedListener;
import com.library.secretary.View.wheelview.WheelView1;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.VillageBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillageDialog extends Dialog implements  View.OnClickListener, IResponseParser, OnWheelChangedListener {


    TextView tvTitle, tvSure, tvCancel;
    public Context context;
    /**
     * Item under the wheel's current position, or null when there is none; a confirm click reports
     * this value.
     */
    VillageBean bean;
    private WheelView1 wheelView1;
    /**
     * Holds the parsed list in wheel order, so a wheel index is also an index into this list.
     */
    private List< VillageBean> list1 = new ArrayList<>();
    private String[] villagenames;

    public VillageDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    public VillageDialog(Context context, int theme) {
        super(context, theme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_village);
        setCancelable(true);
        getWindow().getAttributes().width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        wheelView1 = (WheelView1) findViewById(R.id.villagewheelview);
        tvTitle = (TextView) findViewById(R.id.poptitle);
        tvTitle.setText(R.string.selectvillage);
        tvSure = (TextView) findViewById(R.id.tvsure);
        tvCancel = (TextView) findViewById(R.id.tvcancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        wheelView1.addChangingListener(this);

    }

    /**
     * fetchProperties names the pkCommunityData and name fields, and communityId is sent as the
     * address.code filter. The activity is only passed on to RequestManager. The reply comes back
     * to this dialog through onSuccess or onError.
     */
    public void setData(Activity activity,String communityId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fetchProperties", "pkCommunityData,name");
        params.put("address.code", communityId + "");

        RequestManager requestManager2 = new RequestManager();
        requestManager2.requestXutils(activity, BaseConfig.GETXIAOQU(), params, HttpRequest.HttpMethod.GET, this);

    }

    /**
     * The wheel index can run past the list, for example index 0 on an empty list before data
     * arrives. In that case bean is set to null.
     */
    private void updateBean() {
        int currentpository = wheelView1.getCurrentItem();
        if (currentpository >= list1.size()) {
            bean = null;
            return;
        }
        bean = list1.get(currentpository);
    }


    /**
     * Every click closes the dialog. Only the confirm view passes bean on, and bean can be null if
     * no data has loaded.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvsure) {
            if (villageListener != null) {
                villageListener.onClick(bean);
            }
        }
        this.dismiss();
    }

    public interface OnVillageListener {
        public void onClick(VillageBean bean);
    }

    private OnVillageListener villageListener;

    public void setVillageListener(OnVillageListener villageListener) {
        this.villageListener = villageListener;
    }

    /**
     * An empty body is ignored and leaves the previous list and wheel untouched. Otherwise names
     * are copied in list order, so wheel index 2 shows list1.get(2).getName(), and updateBean
     * picks that same entry.
     */
    @Override
    public void onSuccess(String s) {
        if (!s.equals("")) {
            Gson gson = JsonUtils.getGson();
            List< VillageBean> list =  gson.fromJson(s, new TypeToken< List< VillageBean>>() {
            }.getType());

            list1 = list;

            villagenames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                villagenames[i] = list.get(i).getName();
            }
            wheelView1.setViewAdapter(new ArrayWheelAdapter<String>(context, villagenames,1));
            // After this reset, updateBean reads position 0. With a non-empty list bean becomes
            // the first item; with an empty list it becomes null.
            wheelView1.setCurrentItem(0);
            updateBean();


        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        T.show(errorCode,context);
    }

    /**
     * Each wheel move re-reads the current position, so bean follows the wheel without using
     * oldValue or newValue.
     */
    @Override
    public void onChanged(WheelView1 wheel, int oldValue, int newValue) {
        updateBean();
    }
}
