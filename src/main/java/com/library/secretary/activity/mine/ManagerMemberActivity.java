/*
 * Shows the account's member list. The user can open, add or edit a member, and the list reloads
 * when another screen reports a change. On first display the screen reuses the static
 * BaseConfig.memberList cache and asks the server only when that cache is empty. Network replies
 * reach onSuccess, which routes them by operationType (0 list fetch, 1 removal) and passes them to
 * the Handler. The Handler updates the cache, the adapter and the empty-state view, and then calls
 * setDefault to clear the busy flags. A receiver registered in onResume turns the "edit_reciver"
 * broadcast into a full reload.
 */
package com.library.secretary.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MemberAdapter;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//会员管理
public class ManagerMemberActivity extends BaseActivity implements IResponseParser, AdapterView.OnItemClickListener {


    AbPullToRefreshView abpullrefresh;
    ListView listView;
    MemberAdapter adapter;

    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    private RelativeLayout nomsg;
    /**
     * Decides how onSuccess reads the next reply: 0 after loadData, 1 after delete. Only one value
     * is kept, so a reply is read according to whichever request set it last.
     */
    int operationType = 0; //刷新
    MyReciver reciver;

    /**
     * Row index saved by delete so that message 101 can remove that row once the server confirms.
     */
    int delSelection = -1;
    /**
     * Blocks a second removal request until setDefault clears it.
     */
    private boolean isDelete = false;
    private int clickpos = -1;//点击行的位置

    @Override
    protected void init() {
        layoutId = R.layout.activity_manager_member;
    }

    @Override
    protected void initView() {
        setHead(R.drawable.selector_headadd_back);
        setTitle(R.string.managermember);
        abpullrefresh = (AbPullToRefreshView) findViewById(R.id.abpullrefresh);
        abpullrefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                refresh();
            }
        });
        abpullrefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                loadMore();
            }
        });
        listView = (ListView) findViewById(R.id.memberlistview);
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
        adapter = new MemberAdapter(this);
        listView.setAdapter(adapter);
        // An empty cache means no list has been fetched yet. Otherwise the cached rows are shown
        // without a request, and footer loading is switched off as it is after a fetch.
        if (BaseConfig.memberList.size() == 0) {
            loadData();
        } else {
            abpullrefresh.setLoadMoreEnable(false);
            nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.addData(true, BaseConfig.memberList);
        }
    }

    @Override
    protected void addListener() {
        imageadd.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://下拉刷新
                    String result = (String) msg.obj;
                    // The reply is a JSON array of members; Gson needs the TypeToken to keep the
                    // element type of the List.
                    List<MemberBean> list = JsonUtils.getGson().fromJson(result, new TypeToken<List<MemberBean>>() {
                    }.getType());
                    // An empty array hides the list and shows the placeholder, but it leaves the
                    // shared cache as it was.
                    if (list.size() == 0) {
                        listView.setVisibility(View.GONE);
                        nomsg.setVisibility(View.VISIBLE);
                    } else {
                        abpullrefresh.setLoadMoreEnable(false);
                        nomsg.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The cache is cleared before the copy so that it matches this reply
                        // exactly: 3 old rows and a 2-row reply leave 2 cached rows.
                        BaseConfig.memberList.clear();
                        BaseConfig.memberList.addAll(list);
                        adapter.addData(true, list);
                        // If no current member is set yet, the first row becomes current and three
                        // actions are broadcast. The same Intent object is reused, with its action
                        // changed before each send.
                        if (MyApplication.mbean == null) {
                            MyApplication.mbean = list.get(0);
                            MyApplication.pKmember = MyApplication.mbean.getPkMember();
                            Intent intent = new Intent();
                            intent.setAction("myfuwumember_action");
                            sendBroadcast(intent);
                            intent.setAction("myhealthmember_action");
                            sendBroadcast(intent);
                            intent.setAction("mymember_reciver");
                            sendBroadcast(intent);
                        }
                    }
                    break;
                case 101://删除成功
                    adapter.remove(delSelection);
                    break;
                case 102://请求失败
                    break;
            }
            // Runs for every message, failures included, so the pull view stops animating and the
            // flags reset.
            setDefault();
        }
    };

    /**
     * Returns early if the position is past the adapter's last row or a removal is already
     * pending. The member's pkMember goes into the URL path, followed by /remove, and is sent as a
     * POST with an empty parameter map.
     */
    private void delete(int position) {
        if (position >= adapter.getCount()) {
            return;
        }
        if (isDelete) {
            return;
        }
        isDelete = true;
        delSelection = position;
        operationType = 1;
        MemberBean bean = (MemberBean) adapter.getItem(position);
        Map<String, String> params = new HashMap<>();
        new RequestManager().requestXutils(this, BaseConfig.DELETEMEMBER() + bean.getPkMember() + "/remove", params, HttpRequest.HttpMethod.POST, this);
    }

    /**
     * Ignored while a header refresh is pending; setDefault clears the flag when the reply or
     * error is handled.
     */
    private void refresh() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        loadData();
    }

    /**
     * Same guard for footer loading. It requests the same list, since loadData sends no paging
     * parameter.
     */
    private void loadMore() {
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        loadData();
    }

    /**
     * Asks for members with status Normal and deleteFlag UnDeleted. Setting operationType to 0
     * here means the next reply is read as a member list.
     */
    private void loadData() {
        operationType = 0;
        Map<String, String> params = new HashMap<>();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");

        // The organisation key from the string resource comes first. The logged-in user's
        // organisation is the fallback, and no pkOrg is sent if neither branch applies.
        if (getResources().getString(R.string.pkOrg) != null) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }

        new RequestManager().requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET, this);
    }

    /**
     * Tells the pull view to finish only the gesture that was active, then clears all three flags
     * whatever the outcome.
     */
    private void setDefault() {
        if (isRefresh) {
            abpullrefresh.onHeaderRefreshFinish();
        }
        isRefresh = false;
        if (isLoadMore) {
            abpullrefresh.onFooterLoadFinish();
        }
        isLoadMore = false;
        isDelete = false;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.imageadd) {//添加会员
            toAdd();
        }
    }

    private void toAdd() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        // The current row count goes to the add screen under "number"; request code 5 makes an OK
        // result reload the list.
        intent.putExtra("number", adapter.getCount());
        intent.setAction("add");
        startActivityForResult(intent, 5);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add (5), details (10) and edit (12) all trigger a full reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 5) {//添加成功
            toGetData();
        } else if (requestCode == 10) {
            toGetData();
        } else if (requestCode == 12) {// 编辑成功回调
            toGetData();
        }

    }

    /**
     * Sets isRefresh before loading so that setDefault also finishes the header animation.
     */
    private void toGetData() {
        isRefresh = true;
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        register();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    private void register() {
        // 已注册过则不重复注册
        if (reciver != null) {
            return;
        }
        // The receiver is registered in onResume and removed only in onDestroy, so an edit
        // broadcast from MemberDetailsActivity still arrives while this screen is paused behind
        // it.
        reciver = new MyReciver();
        IntentFilter filter = new IntentFilter("edit_reciver");
        registerReceiver(reciver, filter);
    }

    class MyReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            toNewload();
        }
    }

    /**
     * Like toGetData, this forces a reload with isRefresh set.
     */
    private void toNewload() {
        isRefresh = true;
        loadData();
    }

    @Override
    public void operation() {


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Request code 10 makes an OK result from the detail screen reload the list in
        // onActivityResult.
        MemberBean bean = (MemberBean) adapter.getItem(position);
        Intent intent = new Intent(this, MemberDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);


    }

    /**
     * 编辑修改
     */
    public void toEdit(int position) {
        // The row position is sent as "number" and the chosen bean as a Serializable extra.
        // Request code 12 reloads the list on an OK result.
        this.clickpos = position;
        MemberBean bean = (MemberBean) adapter.getItem(position);
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra("number", position);
        intent.setAction("edit");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 12);
    }

    @Override
    public void onSuccess(String result) {
        switch (operationType) {
            case 0:
                // An empty body on a list fetch shows the placeholder directly, without the
                // Handler, and resets the flags here.
                if (result.equals("")) {
                    listView.setVisibility(View.GONE);
                    nomsg.setVisibility(View.VISIBLE);
                    setDefault();
                } else {
                    Message message = new Message();
                    message.what = 100;
                    message.obj = result;
                    hanlder.sendMessage(message);
                }
                break;

            case 1:
                // The removal reply body is never read; any success removes the row saved in
                // delSelection.
                hanlder.sendEmptyMessage(101);
                break;
        }
    }

    @Override
    public void onError(int type, String errorMsg) {
        // Message 102 only reaches setDefault, so the flags still reset after a failure; the toast
        // is chosen by type.
        hanlder.sendEmptyMessage(102);
        T.show(type, this);
    }
}
