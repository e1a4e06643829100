/*
 * Shows a home screen with a banner carousel above a list of device members, park-location cards,
 * frame members and smart helpers, each row opening its own screen when tapped. onStart reads the
 * saved org and calls loadMember. Its callbacks always call getData, and a successful getData
 * calls getSmartHelp. getSmartHelp either builds a HomeAdapter or refreshes the existing one, then
 * dismisses the loading dialog and ends the pull-to-refresh header. The carousel is driven by a
 * Handler through the START, STOP, UPDATE and RECORD messages, with mCount tracking the current
 * page. A broadcast receiver is registered in onResume and unregistered in onPause, and each
 * broadcast it receives clears the look flag on the first device member.
 */
package com.library.secretary.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.NoScrollViewPager;
import com.library.secretary.activity.InteligentVideoActivity.InteligentActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.SlideContentActivity;
import com.library.secretary.activity.SmartHelp.CameraChatActivity;
import com.library.secretary.activity.assistant.ParkLocationActivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.HomeAdapter;
import com.library.secretary.controller.adapter.MyPagerAdapter;
import com.library.secretary.controller.adapter.SlideAdapter;
import com.library.secretary.entity.BannerBean;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.SmartHelpBean;
import com.library.secretary.entity.mine.FamilyMemberModel;
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.utils.DataUtils;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List rows are mapped to target screens by position in onItemClick, so the row order built in
 * getData and the index arithmetic there must stay in step.
 */
public class NewHomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View view;
    private AbPullToRefreshView abpullrefresh;
    private ListView listview_home;
    private GridView grldViewDot;
    private List<ServiceOrgModel> mServiceOrgs;
    private HomeAdapter adapter;
    /**
     * Last response parsed by getData; getSmartHelp's error path reads its frame members.
     */
    private MechanismBean bean;
    /**
     * Assigned from the first response, then cleared and refilled in place on later responses so
     * existing references to the list stay valid.
     */
    private List<MechanismBean.DeviceMemsBean> deviceMems;
    private List<MechanismBean.FrameMemsBean> frameMems;
    /**
     * Rows for the list: the first device member, then one park-location card per carded family
     * member when the build's pkOrg is 31, then the remaining device members.
     */
    private List<MechanismBean.DeviceMemsBean> listMainMsg;
    /**
     * Banners in the same order as listString and mList, so a pager index modulo the page count
     * picks the matching banner.
     */
    private List<BannerBean> lisbanner = new ArrayList<>();
    private List<String> listString = new ArrayList<>();


    private EvvirioProgressDialog dialog;
    private Context mContext;
    private String TAG = "NewHomeFragment";
    private String mPkServicePoint = "-1";
    /**
     * Organization sent with the banner request when the logged-in user has no organization.
     */
    private String mPkServicePoint2 = "1";
    /**
     * Static, so it is shared by all instances; true between onResume and onPause.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.library.secretary.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    private MessageReceiver mMessageReceiver;
    /**
     * Set to 1 by a pull-down refresh so getSmartHelp builds a new adapter instead of notifying
     * the old one; onStop resets it to 0.
     */
    private int refreshState = 0;
    private List<SmartHelpBean> smartHelpBeanList;
    private List<FamilyMemberModel> list_location = new ArrayList<>();
    /**
     * True only when onCreateView inflated a new view; it gates the first banner request so that
     * reattaching the cached view does not refetch.
     */
    private boolean isOneInit = false;
    private MainActivity mMainActivity;
    /**
     * Family members from loadMember; stays null, or keeps its previous value, when the request or
     * the parse fails.
     */
    private List<FamilyMemberModel> list;


    /**
     * Static image shown in place of the pager when there is exactly one banner.
     */
    private ImageView mImage_one;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request and the receiver registration use this context.
        mContext = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field and reused when the view is recreated; only the
        // first inflation shows the loading dialog.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_new_home, null);
            dialog = EvvirioProgressDialog.newInstance("正在加载中...");
            dialog.displayDialog(getActivity().getSupportFragmentManager());
            isOneInit = true;
        } else {
            isOneInit = false;
        }
        // A reused view may still be attached to its old container, and Android rejects returning
        // a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs every time and rebinds the fields to the same cached view; it must run
        // before the listeners below are set.
        initView();
        abpullrefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                // A pull-down refresh reloads both the banners and the list; refreshState is set
                // before getData so the later getSmartHelp call rebuilds the adapter.
                getSlideShowView();
                refreshState = 1;
                getData();
            }
        });
        abpullrefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // Footer loads finish at once; the list has no paging.
                abpullrefresh.onFooterLoadFinish();
            }
        });
        // Only a freshly inflated view loads banners here; a reattached view keeps its existing
        // pager.
        if (isOneInit) {
            getSlideShowView();
        }
    }

    private void initView() {
        abpullrefresh = (AbPullToRefreshView) view.findViewById(R.id.abpullrefresh_home);
        listview_home = (ListView) view.findViewById(R.id.listview_home);
        listview_home.setOnItemClickListener(this);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);
        grldViewDot = (GridView) view.findViewById(R.id.grldViewDot2);
        mImage_one = (ImageView) view.findViewById(R.id.id_image_one);
        mImage_one.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // setListener needs mViewPager, so it runs after the lookups.
        setListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is refetched each time the fragment starts, through loadMember, which always
        // ends in getData.
        getOrg();
        try {
            loadMember();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // onPause already unregistered this receiver, so the exception Android throws for a
            // receiver that is not registered is absorbed by the catch.
            mContext.unregisterReceiver(mMessageReceiver);
            // Removing the list from itself empties it.
            listString.removeAll(listString);
            if (adapter != null) {
                adapter = null;
            }
            Log.d(TAG, "onDestroy");
        } catch (Exception e) {

        }
    }


    private void getOrg() {
        SharedPreferences preferences = mContext.getSharedPreferences(BaseConfig.PKORG, Context.MODE_PRIVATE);
        // "-1" is the value when no org has been saved.
        mPkServicePoint = preferences.getString("pkOrg", "-1");
    }


    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        // A new receiver instance is created on each resume, and onPause unregisters that same
        // instance.
        registerMessageReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        mContext.unregisterReceiver(mMessageReceiver);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority affects only ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        try {
            mContext.registerReceiver(mMessageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                intent.getStringExtra("message");
                // The extra is read but not used; only the action triggers the update.
                setCostomMsg();
            }
        }
    }

    private void setCostomMsg() {
        try {
            // Before the first getData response, deviceMems or adapter may be null or empty; the
            // resulting exception is caught and nothing changes.
            deviceMems.get(0).setLook(false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onStop, the next getSmartHelp call notifies the existing adapter unless a refresh
        // sets refreshState again.
        refreshState = 0;
    }

    /**
     * Clears all carousel state before a new banner request, so pages, dots and banners from the
     * previous response are not mixed in.
     */
    private void resetSlide() {
        if (listString != null) {
            listString.clear();
        }
        if (lisbanner != null) {
            lisbanner.clear();
        }
        if (dotList != null) {
            dotList.clear();
        }
        if (mList != null) {
            // mList is replaced with a new list rather than cleared.
            mList = new ArrayList<>();
        }
    }

    private void getSlideShowView() {
        resetSlide();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageType", "HomePage");
        params.put("fetchProperties", "url,tabPage,detail,title");
        // Prefers the logged-in user's organization, otherwise falls back to mPkServicePoint2.
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("organization", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        } else {
            params.put("organization", mPkServicePoint2);
        }
        Log.d(TAG, mPkServicePoint + "===mPkServicePoint");
        IResponseParser BannerParser_view = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d("NewHomeFragment", response);
                try {
                    // An empty body or an empty JSON array shows the placeholder background
                    // instead of a carousel.
                    if (!"".equals(response) && !"[]".equals(response)) {
                        mViewPager.setBackgroundColor(mContext.getResources().getColor(R.color.home_color));
                        listString.clear();
                        List<BannerBean> url_list = new ArrayList<>();
                        url_list = JsonUtils.getGson().fromJson(response, new TypeToken<List<BannerBean>>() {
                        }.getType());
                        // paiXu fills lisbanner as a side effect and returns the full image URLs
                        // in the same order.
                        List<String> list = paiXu(url_list);
                        // One dot column per banner, with only the first dot selected.
                        grldViewDot.setNumColumns(list.size());
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0) {
                                dotList.add(true);
                            } else {
                                dotList.add(false);
                            }
                        }
                        slideSdapter = new SlideAdapter(mContext, dotList);
                        grldViewDot.setAdapter(slideSdapter);
                        if (listString.size() == 0) {
                            listString.clear();
                            // The new URLs are copied into listString and pages are built from
                            // them.
                            listString.addAll(list);
                            setUrl(listString);
                        } else {
                            if (list.size() == listString.size()) {
                                if (DataUtils.compare(list, listString)) {
                                    setUrl(listString);
                                } else {
                                    listString.clear();
                                    listString.addAll(list);
                                    setUrl(listString);
                                }
                            }
                        }
                    } else {
                        mViewPager.setBackgroundResource(R.mipmap.pic_664_more);
                    }
                } catch (Exception e) {
                    // Parse failures, including a banner without a tabPage, also fall back to the
                    // placeholder.
                    Log.e(TAG, "banner parse failed", e);
                    mViewPager.setBackgroundResource(R.mipmap.pic_664_more);
                }
            }

            @Override
            public void onError(int errorNo, String response) {
                Log.e(TAG, errorNo + "=====banner code");
                // Request errors show the same placeholder.
                mViewPager.setBackgroundResource(R.mipmap.pic_664_more);
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.QUERYBANNER(), params, HttpRequest.HttpMethod.GET, BannerParser_view);
    }

    /**
     * Builds one ImageView per URL into mList and then either shows the single static image or
     * starts the looping pager.
     */
    private void setUrl(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            ImageView mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.with(getActivity()).load(list.get(i)).into(mImageView);
            mList.add(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked page is resolved from mCount, which RECORD keeps equal to the
                    // pager's current index. For example, with 3 banners at index 1002, 1002 % 3 =
                    // 0 selects the first banner.
                    int position = mCount % mList.size();
                    // Only banners that have a detail open the content screen.
                    if (!TextUtils.isEmpty(lisbanner.get(position).getDetail())) {
                        try {
                            Intent intent = new Intent(MyApplication.context, SlideContentActivity.class);
                            intent.putExtra("BANNER", (Serializable) lisbanner.get(position));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        // With exactly one banner, the static image is shown and START is never sent, so nothing
        // auto-scrolls.
        if (list.size() == 1) {
            mImage_one.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity()).load(list.get(0)).into(mImage_one);
        } else {
            mImage_one.setVisibility(View.GONE);
            mAdapter = new MyPagerAdapter(mList);
            mViewPager.setAdapter(mAdapter);
            // Starts near 1000 at an index divisible by the page count so that position % size is
            // 0, the first banner, and the user can swipe both ways. For example, 3 pages gives
            // 1000 - 1 = 999.
            int item = 1000 - 1000 % mList.size();
            mViewPager.setCurrentItem(item);
            // START schedules the first automatic advance.
            handler.sendEmptyMessage(START);
        }
    }



    /**
     * Groups banners by tabPage in the fixed order pageOne to pageSix, keeping response order
     * within a group. Banners with any other tabPage are dropped. For example, [B pageTwo, A
     * pageOne, C pageOne] gives A, C, B. Each pass appends to lisbanner and to the result
     * together, so their indexes match.
     */
    private List<String> paiXu(List<BannerBean> list) {
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageOne")) {
                lisbanner.add(list.get(i));
                // Relative URLs are prefixed with the server path.
                list1.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageTwo")) {
                lisbanner.add(list.get(i));
                list1.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageThree")) {
                lisbanner.add(list.get(i));
                list1.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageFour")) {
                lisbanner.add(list.get(i));
                list1.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageFive")) {
                lisbanner.add(list.get(i));
                list1.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTabPage().equals("pageSix")) {
                lisbanner.add(list.get(i));
                list1.add(BaseConfig.SERVER_PATH + list.get(i).getUrl());
            }
        }
        return list1;
    }

    /**
     * 获取家人信息
     */
    private void loadMember() {
        HashMap<String, String> params3 = new HashMap<>();
        params3.put("status", "Normal");
        params3.put("deleteFlag", "UnDeleted");
        params3.put("pkOrg", "1053");
        IResponseParser loadMember = new IResponseParser() {
            @Override
            public void onSuccess(String jo) {
                // An empty body leaves list unchanged.
                if (!TextUtils.isEmpty(jo)) {
                    Log.d(TAG, "获取家人成功:" + jo);
                    try {
                        // A parse failure is swallowed, and list keeps its previous value.
                        list = JsonUtils.getGson().fromJson(jo, new TypeToken<List<FamilyMemberModel>>() {
                        }.getType());
                    } catch (Exception e) {

                    }
                }
                // getData runs whether or not members were loaded, so the home list appears even
                // without family members.
                getData();
            }

            @Override
            public void onError(int errorNo, String response) {
                Log.d(TAG, "获取家人成功: " + errorNo);
                // The error path also continues to getData.
                getData();
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.GETMEMBERLIST(), params3, HttpRequest.HttpMethod.GET, loadMember);
    }

    /**
     * 请求网络获取数据
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkUser", MyApplication.getUserBean().getCommonUser().getPkUser() + "");
        // All paths are joined into one comma-separated fetchProperties value; the last entry has
        // no trailing comma.
        StringBuilder sb = new StringBuilder();
        sb.append("deviceMems.number,");
        sb.append("deviceMems.remindNumber,");
        sb.append("deviceMems.number,");
        sb.append("deviceMems.targetSteps,");
        sb.append("deviceMems.version,");
        sb.append("deviceMems.pkMemberDeviceMember,");
        sb.append("deviceMems.alias,");
        sb.append("deviceMems.memberDevice.pkMemberDevice,");
        sb.append("deviceMems.memberDevice.uid,");
        sb.append("deviceMems.memberDevice.name,");
        sb.append("deviceMems.memberDevice.deviceType,");
        sb.append("deviceMems.memberDevice.createDate,");

        sb.append("deviceMems.member.pkMember,");
        sb.append("deviceMems.member.personalInfo.name,");
        sb.append("deviceMems.member.personalInfo.sex,");
        sb.append("deviceMems.member.personalInfo.address,");
        sb.append("deviceMems.member.contacts.nickName,");

        sb.append("frameMems.member.pkMember,");
        sb.append("frameMems.pkFrameMember,");
        sb.append("frameMems.member.personalInfo.pkPersonalInfo,");
        sb.append("frameMems.member.personalInfo.name,");
        sb.append("frameMems.member.personalInfo.sex,");
        sb.append("frameMems.member.personalInfo.address,");
        sb.append("frameMems.member.contacts.nickName");
        String fetchProperties = sb.toString();
        params.put("fetchProperties", fetchProperties);
        // getString needs the fragment to be attached; when it is not, pkOrg is left out of the
        // request.
        if (isAdded()) {
            // The build's pkOrg resource takes priority, then the user's organization, and
            // otherwise "1".
            if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
                params.put("pkOrg", getString(R.string.pkOrg));
            } else {
                if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
                    params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
                } else {
                    params.put("pkOrg", "1");
                }
            }
        }
        Log.d(TAG, mPkServicePoint + "");
        boolean isReceived = false;
        try {
            // The new-message flag is read once per request and copied into a final variable so
            // the callback can use it.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("KEY_NEW_MESSAGE", Context.MODE_PRIVATE);
            isReceived = sharedPreferences.getBoolean("ACTION_MESSAGE_RECEIVED", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean finalIsReceived = isReceived;
        IResponseParser lookParser = new IResponseParser() {
            @Override
            public void onSuccess(String jo) {
                try {
                    Log.e(TAG, jo);
                    // Any failure from here on is caught below and skips getSmartHelp, so the list
                    // and the refresh header keep their previous state.
                    bean = JsonUtils.getGson().fromJson(jo, new TypeToken<MechanismBean>() {
                    }.getType());
                    if (deviceMems == null) {
                        deviceMems = bean.getDeviceMems();
                    } else {
                        deviceMems.clear();
                        deviceMems.addAll(bean.getDeviceMems());
                    }
                    // The look flag is set only when there is at least one device member.
                    if (!deviceMems.isEmpty()) {
                        // A saved received-message flag marks the first device member as not
                        // looked; otherwise it is marked looked.
                        if (finalIsReceived) {
                            deviceMems.get(0).setLook(false);
                        } else {
                            deviceMems.get(0).setLook(true);
                        }
                    }
                    if (frameMems == null) {
                        frameMems = bean.getFrameMems();
                    } else {
                        frameMems.clear();
                        frameMems.addAll(bean.getFrameMems());
                    }
                    // listMainMsg is rebuilt from scratch on every response.
                    if (listMainMsg == null) {
                        listMainMsg = new ArrayList<>();
                    } else {
                        listMainMsg.clear();
                    }
                    // With no device members, listMainMsg stays empty and no location rows are
                    // added.
                    if (deviceMems.size() >= 1) {
                        listMainMsg.add(deviceMems.get(0));
                        String pkOrg = mContext.getResources().getString(R.string.pkOrg);
                        if (!TextUtils.isEmpty(pkOrg) && TextUtils.equals("31", pkOrg)) { //仅pkOrg为31时显示园区定位
                            if (list != null) {
                                list_location.clear();
                                // Only family members with a card number get a row, and
                                // list_location keeps them in row order. For example, devices [D0,
                                // D1] and carded members M1 and M2 give the rows D0, M1, M2, D1.
                                for (int i = 0; i < list.size(); i++) {
                                    if (!TextUtils.isEmpty(list.get(i).getCardNumber())) {
                                        list_location.add(list.get(i));
                                        listMainMsg.add(new MechanismBean.DeviceMemsBean("园区定位卡", list.get(i).getNickName(), list.get(i).getSex(), list.get(i).getPkMember()));
                                    }
                                }
                            }
                        }
                        // The remaining device members follow the location rows.
                        for (int i = 1; i < deviceMems.size(); i++) {
                            listMainMsg.add(deviceMems.get(i));
                        }
                    }
                    // Smart helpers are requested only after the list above has been built.
                    getSmartHelp();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorNo, String response) {
                // On error the dialog and the refresh header are closed, and the adapter is left
                // untouched.
                if (dialog != null) {
                    dialog.dismiss();
                }
                abpullrefresh.onHeaderRefreshFinish();
                Log.e(TAG, errorNo + "=====code");
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.GETORG(), params, HttpRequest.HttpMethod.GET, lookParser);
    }

    /**
     * 获取智能助手
     */
    private void getSmartHelp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("fetchProperties", "memberDevice.uid,memberDevice.deviceType,memberDevice.pkMemberDevice,alias,bindStatus,pkMemberDeviceAddress,version");
        IResponseParser getRemindsParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                // The loading dialog closes on any response.
                if (dialog != null) {
                    dialog.dismiss();
                }
                List<SmartHelpBean> data = null;
                try {
                    Log.e(TAG, response);
                    if (TextUtils.isEmpty(response) && TextUtils.equals(response, "[]")) {
                        if (adapter != null && refreshState != 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new HomeAdapter(mContext, listMainMsg, frameMems);
                            listview_home.setAdapter(adapter);
                        }
                    } else {
                        // A parse error here is caught below, and the refresh header still
                        // finishes.
                        data = JsonUtils.getGson().fromJson(response, new TypeToken<List<SmartHelpBean>>() {
                        }.getType());
                        if (data != null && data.size() > 0) {
                            smartHelpBeanList = new ArrayList<>();
                            smartHelpBeanList.addAll(data);
                            // An existing adapter is only notified, unless a refresh is in
                            // progress or no adapter exists, in which case a new one is built with
                            // the smart helpers.
                            if (adapter != null && refreshState != 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // A new adapter is built only while the context is set.
                                if (mContext != null) {
                                    adapter = new HomeAdapter(mContext, listMainMsg, frameMems, smartHelpBeanList);
                                    listview_home.setAdapter(adapter);
                                }
                            }
                        } else {
                            if (adapter != null && refreshState != 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                if (mContext != null) {
                                    // When the response has no smart helpers, the adapter is built
                                    // from device and frame members only.
                                    adapter = new HomeAdapter(mContext, listMainMsg, frameMems);
                                    listview_home.setAdapter(adapter);
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                abpullrefresh.onHeaderRefreshFinish();
            }

            @Override
            public void onError(int errorNo, String response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (adapter != null && refreshState != 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Frame members come from the last parsed response here.
                    adapter = new HomeAdapter(mContext, listMainMsg, bean.getFrameMems());
                    listview_home.setAdapter(adapter);
                }
                abpullrefresh.onHeaderRefreshFinish();
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.GETSmartHelp(), params, HttpRequest.HttpMethod.GET, getRemindsParser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next getSmartHelp build and attach a new adapter to the
        // list view of the reused view.
        if (adapter != null) {
            adapter = null;
        }
        if (dialog != null) {
            // Dismisses the loading dialog if it is still showing when the view is torn down.
            dialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (position == 0) {
                Intent intent = new Intent(mContext, MsgCounnectctivity.class);
                // The nomember extra is "1" when MainActivity.isHadMember is set, and "0"
                // otherwise.
                if (MainActivity.isHadMember) {
                    intent.putExtra("nomember", "1");
                } else {
                    intent.putExtra("nomember", "0");
                }
                intent.putExtra("bean", deviceMems.get(position));
                intent.putExtra("userbean", MyApplication.getUserBean());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (position > 0 && position <= list_location.size()) {
                Intent intent = new Intent(mContext, ParkLocationActivity.class);
                intent.putExtra("NamePark", list_location.get(position - 1));
                startActivity(intent);
            } else if (position > list_location.size() && position < deviceMems.size() + list_location.size()) {
                Intent intent = new Intent(mContext, XiaoYiAssistantActivity.class);
                if (deviceMems.get(position - list_location.size()) != null) {
                    // Opens only when the device member has a member with personal info.
                    if (deviceMems.get(position - list_location.size()).getMember() != null && deviceMems.get(position - list_location.size()).getMember().getPersonalInfo() != null) {
                        intent.putExtra("Position", deviceMems.get(position - list_location.size()));
                        mContext.startActivity(intent);
                    }
                }
            } else if (position >= deviceMems.size() + list_location.size() - 1 && position <= deviceMems.size() + list_location.size() + frameMems.size() - 1) {
                Intent intent = new Intent(mContext, InteligentActivity.class);
                // The frame member index is position minus the device and location row counts.
                intent.putExtra("Intelgent", frameMems.get(position - (deviceMems.size() + list_location.size())));
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, CameraChatActivity.class);
                // Whatever remains maps to a smart helper after subtracting the device, frame and
                // location counts.
                SmartHelpBean smartHelpBean = smartHelpBeanList.get(position - (deviceMems.size() + frameMems.size() + list_location.size()));
                if (smartHelpBean != null && smartHelpBean.getMemberDevice() != null) {
                    intent.putExtra("KEY_SMART_CHAT_TYPE", 2);
                    intent.putExtra("pkSmartMonitor", smartHelpBean.getMemberDevice().getPkMemberDevice() + "");
                    intent.putExtra("uid", smartHelpBean.getMemberDevice().getUid());
                    intent.putExtra("alias", smartHelpBean.getAlias());
                    intent.putExtra("pkMemberDeviceAddress", smartHelpBean.getPkMemberDeviceAddress() + "");
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the dot indicator; it reads dotList.
     */
    private SlideAdapter slideSdapter;
    //--------------滚动图片----------------------
    private MyPagerAdapter mAdapter;
    private NoScrollViewPager mViewPager;
    /**
     * Current pager index, set by RECORD on every page selection and incremented by UPDATE.
     */
    private int mCount = 0;
    private int counter = 0;
    /**
     * One page view per banner, in the same order as lisbanner.
     */
    private List<ImageView> mList = new ArrayList<>();
    /**
     * One flag per banner; onPageSelected keeps exactly one of them true.
     */
    private List<Boolean> dotList = new ArrayList<>();

    private void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the new position through the handler so mCount also follows manual
                // swipes.
                handler.sendMessage(android.os.Message.obtain(handler, RECORD, position, 0));
                if (mList.size() != 0) {
                    // The dot index is the page index modulo the page count. For example, 1001
                    // with 3 pages selects dot 2.
                    int cur = position % mList.size();
                    for (int i = 0; i < dotList.size(); i++) {
                        dotList.set(i, false);
                    }
                    dotList.set(cur, true);
                    slideSdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Idle restarts auto-advance, dragging stops it, and settling is ignored, so a
                // user's drag pauses the timer until the pager comes to rest.
                switch (arg0) {
                    case 0:
                        handler.sendEmptyMessage(START);
                        break;
                    case 1:
                        handler.sendEmptyMessage(STOP);
                        break;
                    case 2:
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Created without a Looper argument, so it is bound to the creating thread's looper, and
     * carousel state changes run one at a time on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case START:
                    // Removing any pending UPDATE keeps repeated START messages from stacking
                    // several timers.
                    handler.removeMessages(UPDATE);
                    // With more than one page, the next advance is scheduled in 4000 ms and
                    // swiping is enabled; otherwise swiping is disabled.
                    if (mList.size() > 1) {
                        handler.sendEmptyMessageDelayed(UPDATE, 4000);
                        mViewPager.setNoScroll(false);
                    } else {
                        mViewPager.setNoScroll(true);
                    }
                    break;
                case STOP:
                    handler.removeMessages(UPDATE);
                    break;
                case UPDATE:
                    mCount++;
                    // Moving to the next page triggers RECORD, and the idle state after the scroll
                    // sends START, which schedules the next UPDATE and keeps the loop running.
                    mViewPager.setCurrentItem(mCount);
                    break;
                case RECORD:
                    mCount = msg.arg1;
                    break;
            }
        }
    };

    /**
     * Negative message codes used by the handler for the carousel.
     */
    public static final int START = -1;
    public static final int STOP = -2;
    public static final int UPDATE = -3;
    public static final int RECORD = -4;
}
