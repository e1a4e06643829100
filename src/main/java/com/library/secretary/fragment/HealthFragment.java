/*
 * Health tab screen that shows a banner and, when MyApplication.mbean holds a member, that
 * member's health records, with a popup for adding a record. Requests run as a chain: loadBanner
 * first, then loadData once the banner reply or error arrives, and loadData again after a
 * successful add. Each reply comes back through parserFor, which writes the request's code into
 * the shared operation field and then calls this fragment's own onSuccess or onError, whose switch
 * decides how the text is handled. A broadcast receiver, registered on resume and removed on
 * destroy, lets other screens trigger a reload or reveal the member layout.
 */
package com.library.secretary.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.health.BloodPressureInputActivity;
import com.library.secretary.activity.health.ManagementHealthActivity;
import com.library.secretary.activity.health.WeighdetailsActivity;
import com.library.secretary.activity.health.XueTangActivity;
import com.library.secretary.activity.health.XueyaDetailsActivity;
import com.library.secretary.activity.mine.AddMemberActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.BaseFragment;
import com.library.secretary.controller.adapter.HealthAdapter;
import com.library.secretary.entity.BannerBean;
import com.library.secretary.entity.HealthBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.slider.SlideShowView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DataUtils;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.NoScrollerListView;
import com.library.secretary.widget.RecordPopupWindow;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, RecordPopupWindow.RecordClick,IResponseParser {
    /**
     * Response code read by onSuccess and onError: 0 for the banner query, 1 for the member's
     * health list, 2 for the add-health submit. parserFor overwrites it with the code of the
     * request that actually answered.
     */
    int operation = 0;
    NoScrollerListView listView;
    HealthAdapter adapter;
    FrameLayout healthrootlayout;
    Button healthadd;
    RecordPopupWindow pop;
    MyHealthReciver myHealthReciver;
    Button btnAddMember,btn_guanli,btn_xuyalr,btn_jkjianyi;
    LinearLayout memberlayout;
    RelativeLayout nomsg;
    RelativeLayout nomemeberlayout;
    private SlideShowView slideShowView;
    private List<BannerBean> lisbanner = new ArrayList<>();
    private List<HealthBean> listHealth = new ArrayList<>();
    private List<String> listString = new ArrayList<>();
    /**
     * Set while an add-health POST is in flight so that a second confirm in the popup is ignored;
     * cleared by that request's success or error.
     */
    private boolean issubmit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before the layout toggles below touch memberlayout and
        // nomemeberlayout.
        initView(getView());
        if (MyApplication.mbean!=null){
            memberlayout.setVisibility(View.VISIBLE);
            nomemeberlayout.setVisibility(View.GONE);
        }else {
            nomemeberlayout.setVisibility(View.VISIBLE);
            memberlayout.setVisibility(View.GONE);
        }
        // Starts the request chain; the first health-list load comes from the banner reply or
        // error handler, not from here.
        loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // register returns early while a receiver exists, so resuming again does not add a second
        // registration.
        register();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its first resume, when nothing was
        // registered.
        if (myHealthReciver != null) {
            getActivity().unregisterReceiver(myHealthReciver);
        }
        super.onDestroy();
    }

    private void initView(View view) {
        listView = (NoScrollerListView) view.findViewById(R.id.healthlistview);
        // The adapter wraps listHealth itself, so the list is refreshed by mutating that field and
        // calling notifyDataSetChanged, not by reassigning it.
        adapter = new HealthAdapter(getActivity(), listHealth);
        listView.setAdapter(adapter);
        healthrootlayout = (FrameLayout) view.findViewById(R.id.healthrootlayout);
        healthadd = (Button) view.findViewById(R.id.healthadd);
        listView.setOnItemClickListener(this);
        nomsg = (RelativeLayout) view.findViewById(R.id.nomsg);
        healthadd.setOnClickListener(this);
        nomemeberlayout = (RelativeLayout) view.findViewById(R.id.nomemberlayout);
        memberlayout = (LinearLayout) view.findViewById(R.id.haslayout);
        btnAddMember = (Button) view.findViewById(R.id.btnaddmember);
        btn_guanli = (Button)view.findViewById(R.id.btn_guanli);
        btn_xuyalr = (Button)view.findViewById(R.id.btn_xuyalr);
        btn_jkjianyi = (Button)view.findViewById(R.id.btn_jkjianyi);
        btn_guanli.setOnClickListener(this);
        btn_xuyalr.setOnClickListener(this);
        btn_jkjianyi.setOnClickListener(this);
        btnAddMember.setOnClickListener(this);
        slideShowView = (SlideShowView) view.findViewById(R.id.slideshowview2);
    }

    public void loadData() {
        operation = 1;
        RequestManager rm = new RequestManager();
        HashMap<String, String> hash = new HashMap<>();
        hash.put("member", MyApplication.pKmember + "");
        rm.requestXutils(getActivity(), BaseConfig.GETHEALTHNEWS(), hash, HttpRequest.HttpMethod.GET, parserFor(1));
    }

    private void loadBanner(){
        operation = 0;
        RequestManager rm = new RequestManager();
        HashMap<String, String> hash = new HashMap<>();
        hash.put("pageType","HealthPage");
        hash.put("fetchProperties","url,tabPage,detail,title");
        rm.requestXutils(getActivity(), BaseConfig.QUERYBANNER(), hash, HttpRequest.HttpMethod.GET, parserFor(0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Rows are mapped by position, not by the HealthBean in the row. Positions 0, 1 and 2 open
        // the three detail screens; any further row leaves intent null, so nothing starts.
        switch (position) {
            case 0:
                intent = new Intent(getActivity(), XueyaDetailsActivity.class);
                break;
            case 1:
                intent = new Intent(getActivity(), XueTangActivity.class);
                break;
            case 2:
                intent = new Intent(getActivity(), WeighdetailsActivity.class);
                break;
        }
        if (intent != null) {
            // Each detail screen receives the current member key under the extra name "mbmberpk".
            intent.putExtra("mbmberpk", MyApplication.pKmember);
            startActivity(intent);
        }
    }

    @Override
    public void clickcancel() {
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    public void clicksure(HashMap<String, String> hash) {
        if (issubmit) {
            return;
        }
        // The flag is set before the request starts, so a quick second tap returns at the check
        // above.
        issubmit = true;
        operation = 2;
        RequestManager rm = new RequestManager();
        rm.requestXutils(getActivity(), BaseConfig.ADDHEALTH(), hash, HttpRequest.HttpMethod.POST, parserFor(2));
        // The popup closes as soon as the request is issued, before any reply.
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.healthadd) {
            // The popup is created once and reused for every later tap, so its click target stays
            // this fragment.
            if (pop == null) {
                pop = new RecordPopupWindow(getActivity(), this);
            }
            pop.showAtLocation(healthrootlayout, Gravity.CENTER, 0, 0);
        } else if (id == R.id.btnaddmember) {
            Intent intent = new Intent(getActivity(), AddMemberActivity.class);
            intent.setAction("add");
            startActivity(intent);
        } else if (id == R.id.btn_guanli) {
            Intent intent1 = new Intent(getActivity(), ManagementHealthActivity.class);
            startActivity(intent1);
        } else if (id == R.id.btn_xuyalr) {
            Intent intent2 = new Intent(getActivity(), BloodPressureInputActivity.class);
            startActivity(intent2);
        } else if (id == R.id.btn_jkjianyi) {

        }
    }

    @Override
    public void onSuccess(String content) {
        switch (operation){
            case 0:
                // An empty body skips parsing but still falls through to the member check, so the
                // health list loads even when there are no banners.
                if (!content.equals("")) {
                    List<BannerBean> list = JsonUtils.getGson().fromJson(content, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    List<String> listnew = new ArrayList<>();
                    for (BannerBean bt : list) {
                        listnew.add(BaseConfig.SERVER_PATH + bt.getUrl());
                    }
                    // listString holds banner image URLs built from SERVER_PATH plus each url. It
                    // is filled when empty; otherwise it is replaced only when the new list has
                    // the same length and DataUtils.compare returns false. Example: three stored
                    // URLs and four new ones leave the three in place, while three and three that
                    // compare as different are swapped in.
                    if (listString.size() == 0) {
                        listString.clear();
                        listString.addAll(listnew);
                    } else {
                        if (listnew.size() == listString.size()) {
                            if (!DataUtils.compare(listnew, listString)) {
                                listString.clear();
                                listString.addAll(listnew);
                            }
                        }
                    }
                    lisbanner = list;
                }
                // The health list needs a member, so with no mbean the chain stops after the
                // banner.
                if (MyApplication.mbean !=null){
                    loadData();
                }
                break;
            case 1:
                if (content.equals("")){
                    return;
                }
                List<HealthBean> list1 = JsonUtils.getGson().fromJson(content,new TypeToken<List<HealthBean>>(){}.getType());
                // An empty result shows the nomsg placeholder but leaves listHealth untouched, so
                // rows from an earlier load stay in the adapter, only hidden.
                if (list1.size()==0){
                    listView.setVisibility(View.GONE);
                    nomsg.setVisibility(View.VISIBLE);
                }else {
                    nomsg.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listHealth.clear();
                    listHealth.addAll(list1);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Reopens submission and reloads the list so the new record appears.
                issubmit = false;
                loadData();
                Toast.makeText(getActivity(),getResources().getString(R.string.prompt_success),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        // A failed banner request still continues the chain to loadData.
        if (operation ==0){
            loadData();
        }else if (operation == 2){
            // A failed add clears issubmit so the user can submit again; a failed list load only
            // reports the error code.
            issubmit = false;
        }
        T.show(code, getActivity());
    }

    /**
     * Handles the three actions added in register. "health_action" reloads the list through
     * toRevice, "myhealthmember_action" switches to the member layout, and the remaining
     * "myhealthmemberdata_action" falls to the else branch and also reloads.
     */
    private class MyHealthReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("health_action")) {
                toRevice();
            } else if (intent.getAction().equals("myhealthmember_action")) {
                toShow();
            } else {
                loadData();
            }
        }
    }

    /**
     * Binds a reply to the code of the request that sent it, so overlapping requests are not
     * parsed by whichever request last set the field. Example: loadBanner sets operation to 0; if
     * a submit then sets it to 2, the banner reply still arrives with operation reset to 0.
     */
    private IResponseParser parserFor(final int op) {
        return new IResponseParser() {
            @Override
            public void onSuccess(String content) {
                operation = op;
                HealthFragment.this.onSuccess(content);
            }

            @Override
            public void onError(int code, String msg) {
                operation = op;
                HealthFragment.this.onError(code, msg);
            }
        };
    }

    /**
     * Registers with the hosting activity, so the receiver stays active until onDestroy
     * unregisters it, even while the fragment is paused.
     */
    private void register() {
        if (myHealthReciver != null) {
            return;
        }
        myHealthReciver = new MyHealthReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("health_action");
        intentFilter.addAction("myhealthmember_action");
        intentFilter.addAction("myhealthmemberdata_action");
        getActivity().registerReceiver(myHealthReciver, intentFilter);
    }

    /**
     * Shows the member layout and hides the no-member prompt, the same switch onActivityCreated
     * makes when mbean is set; no data is loaded here.
     */
    private void toShow() {
        memberlayout.setVisibility(View.VISIBLE);
        nomemeberlayout.setVisibility(View.GONE);
    }

    private void toRevice() {
        loadData();
    }
}
