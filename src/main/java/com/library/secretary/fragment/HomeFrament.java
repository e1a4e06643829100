/*
 * Home tab screen. On view creation it fetches the home-page banners, and a non-empty banner reply
 * chains into an organization request whose reply fills the message list. Pull-down refresh and
 * pull-up load-more both rerun only the organization request, and setDefault ends whichever
 * spinner started it. Requests pass this fragment as their parser, so the shared operationType
 * field, set by the last request issued, decides how each reply is read. A receiver for
 * MESSAGE_RECEIVED_ACTION redraws the list.
 */
package com.library.secretary.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.BaseFragment;
import com.library.secretary.controller.adapter.HomeAdapter;
import com.library.secretary.entity.BannerBean;
import com.library.secretary.entity.MainMsgBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.slider.SlideShowView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DataUtils;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFrament extends BaseFragment implements AdapterView.OnItemClickListener,IResponseParser{
    public static final String KEY_MESSAGE = "message";
    /**
     * Static, so it is shared by every instance and readable without a reference; it is true from
     * onResume until onPause.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.library.secretary.MESSAGE_RECEIVED_ACTION";
    AbPullToRefreshView abpullrefresh;

    ListView listView;
    HomeAdapter adapter;
    private SlideShowView slideShowView;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * 0 while the banner request is the latest one issued, 1 for the organization request;
     * onSuccess and onError branch on it.
     */
    private int operationType = 0;
    /**
     * True from load until its reply or error, so refresh and loadMore can leave the work to the
     * organization request that the banner reply will start.
     */
    private boolean isBannerLoading = false;
    private List<BannerBean> lisbanner = new ArrayList<>();
    private List<String> listString = new ArrayList<>();
    List<MainMsgBean> listMainMsg = new ArrayList<>();
    private MessageReceiver mMessageReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_frament, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        abpullrefresh = (AbPullToRefreshView)view.findViewById(R.id.abpullrefresh);
        abpullrefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                refresh();
            }
        });
        abpullrefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                loadMore();
            }
        });
        slideShowView = (SlideShowView)view.findViewById(R.id.slideshowview);
        listView = (ListView)view.findViewById(R.id.listview);
        this.listView.setOnItemClickListener(this);
        load();
    }
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        // Registers once; later resumes reuse the existing receiver.
        if (mMessageReceiver == null) {
            registerMessageReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its first resume.
        if(mMessageReceiver!=null) {
            getActivity().unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }


    private void refresh(){
        if (isRefresh){
            return;
        }
        // The flag is set before the banner check, so a refresh during a pending banner load is
        // not dropped. The banner reply starts loadOrg, and that reply's setDefault closes the
        // header. Example: a pull during startup sets isRefresh and returns, and the header stays
        // open until the organization reply.
        isRefresh = true;
        if (isBannerLoading){
            return;
        }
        loadOrg();
    }
    private void loadMore(){
        if (isLoadMore){
            return;
        }
        // Same deferral as refresh, keyed on isLoadMore and the footer.
        isLoadMore = true;
        if (isBannerLoading){
            return;
        }
        loadOrg();

    }
    /**
     * Finishes only the animations whose flag is set and clears those flags, so calling it with
     * nothing in progress does nothing.
     */
    private void setDefault(){
        if (isRefresh) {
            abpullrefresh.onHeaderRefreshFinish();
            isRefresh =false;
        }
        if (isLoadMore) {
            abpullrefresh.onFooterLoadFinish();
            isLoadMore = false;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the first two rows act: row 0 opens the message screen with that row's bean, and
        // row 1 opens the assistant screen. Later rows are ignored.
        if (position == 0){
            MainMsgBean bean = (MainMsgBean) adapter.getItem(position);
            Intent intent = new Intent(getActivity(),MsgCounnectctivity.class);
            // The "nomember" extra is the string "1" when MyApplication.mbean is set and "0" when
            // it is null.
            if (MyApplication.mbean != null) {
                intent.putExtra("nomember", "1");
            } else {
                intent.putExtra("nomember", "0");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            bundle.putSerializable("userbean", MyApplication.getUserBean());
            intent.putExtras(bundle);
            startActivity(intent);
        }else if (position == 1){
            Intent intent = new Intent(getActivity(),XiaoYiAssistantActivity.class);
            getActivity().startActivity(intent);
        }
    }
    private void load(){
        // Both fields are set before the request starts, so a pull gesture arriving meanwhile sees
        // the banner as pending.
        operationType = 0;
        isBannerLoading = true;
        RequestManager rm = new RequestManager();
        HashMap<String, String> hash = new HashMap<>();
        hash.put("pageType","HomePage");
        hash.put("fetchProperties","url,tabPage,detail,title");
        rm.requestXutils(getActivity(), BaseConfig.QUERYBANNER(), hash, HttpRequest.HttpMethod.GET, this);
    }
    private void loadOrg(){
        operationType = 1;
        RequestManager rm = new RequestManager();
        HashMap<String, String> hash = new HashMap<>();
        hash.put("fetchProperties","pkOrganization,name,code,createUser.pkUser");
        rm.requestXutils(getActivity(), BaseConfig.GETORG(), hash, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String content) {
        switch (operationType){
            case 0:
                isBannerLoading = false;
                // An empty body ends any pending refresh or load-more here and never reaches
                // loadOrg, so the message list is left as it was.
                if (!content.equals("")){
                    List<BannerBean> list = JsonUtils.getGson().fromJson(content, new TypeToken<List<BannerBean>>(){}.getType());
                    List<String> listnew = new ArrayList<>();
                    for (BannerBean bt : list){
                        listnew.add(BaseConfig.SERVER_PATH +bt.getUrl());
                    }

                    lisbanner = list;
                    // listString collects SERVER_PATH plus each banner url. It is replaced when it
                    // was empty, when the lengths differ, or when DataUtils.compare returns false
                    // for equal lengths. Example: two stored URLs and three new ones are always
                    // swapped in.
                    if (listString.size()==0){
                        listString.clear();
                        listString.addAll(listnew);
                    }else {
                        if (listnew.size() != listString.size() || !DataUtils.compare(listnew,listString)){
                            listString.clear();
                            listString.addAll(listnew);
                        }
                    }
                    loadOrg();
                }else {
                    setDefault();
                }
                break;
            case 1:
                try{
                    // The parsed list replaces listMainMsg, and its first element is appended once
                    // more at the end, so two items become three with the first repeated. An empty
                    // reply makes get(0) throw; the catch then only calls setDefault, after clear
                    // and addAll have already left the list empty.
                    List<MainMsgBean> listTemp = JsonUtils.getGson().fromJson(content,new TypeToken<List<MainMsgBean>>(){}.getType());
                    listMainMsg.clear();
                    listMainMsg.addAll(listTemp);
                    listMainMsg.add(listTemp.get(0));
                    // During load-more the adapter is not notified here, and setDefault then
                    // clears isLoadMore.
                    if (!isLoadMore){
                        adapter.notifyDataSetChanged();
                    }
                    setDefault();
                }catch (Exception e){
                    e.printStackTrace();
                    setDefault();
                }
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        // A failed banner request still starts the organization request, so the message list can
        // load without banners.
        if (operationType == 0){
            isBannerLoading = false;
            loadOrg();
        }
        // Runs for both kinds of failure. After a banner failure it closes a pending spinner
        // before the organization reply that loadOrg just started arrives.
        setDefault();
        T.show(code, getActivity());
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority places this receiver ahead of lower-priority receivers when the same
        // broadcast is delivered in order.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The message extra is read and discarded; any matching broadcast only redraws the
            // current list.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                intent.getStringExtra(KEY_MESSAGE);
                setCostomMsg();
            }
        }
    }
    private void setCostomMsg() {
        adapter.notifyDataSetChanged();
    }

}
