/*
 * Lists a member's saved contact addresses, fetched from the server for the pkMember extra, and
 * returns the tapped one to the caller under "address". A swipe menu with a delete item appears
 * only when the screen is started without an action. The header add button opens
 * AddAddressActivity, and the list reloads when that screen reports success. operationtype records
 * whether the last request was the load (0) or a delete (1), and onSuccess reads it to decide how
 * to treat the reply.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.swipe.SwipeMenu;
import com.library.secretary.View.swipe.SwipeMenuCreator;
import com.library.secretary.View.swipe.SwipeMenuItem;
import com.library.secretary.View.swipe.SwipeMenuListView;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.AddressAdapter;
import com.library.secretary.entity.AddressBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.ScreenUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class AddressActivity extends BaseActivity implements IResponseParser, AdapterView.OnItemClickListener {
    /**
     * Member whose addresses are shown; it is 0 when the extra is absent.
     */
    int pkMember;
    int operationtype = 0;
    SwipeMenuListView listView;
    AddressAdapter adapter;
    String action;
    /**
     * Adapter position of the address being deleted, kept until the delete reply removes that row.
     * It is -1 when no delete is pending.
     */
    int delSelection=-1;
    @Override
    protected void init() {
        layoutId = R.layout.activity_address;
    }

    @Override
    protected void initView() {
        setHead(R.drawable.selector_headadd_back);
        action = getIntent().getAction();
        pkMember = getIntent().getIntExtra("pkMember", 0);
        setTitle(R.string.chagnyongaddress);
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
        listView = (SwipeMenuListView) findViewById(R.id.addresslistview);
        loadData();

    }

    @Override
    protected void addListener() {
        imageadd.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Rows get the delete item only when the screen was started without an action, as
                // AddMemberActivity starts it.
                if (action == null) {
                    // create "delete" item
                    SwipeMenuItem openItem = new SwipeMenuItem(
                            AddressActivity.this);
                    // set item background
                    openItem.setBackground(new ColorDrawable(Color.rgb(0xF2,
                            0x54, 0x54)));
                    // set item width
                    openItem.setWidth(ScreenUtils
                            .dip2px(AddressActivity.this, 80));
                    // set item title
                    openItem.setTitle("删除");
                    // set item title fontsize
                    openItem.setTitleSize(16);
                    // set item title font color
                    openItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(openItem);
                }

            }
        };
// set creator
        listView.setMenuCreator(creator);
// step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete.
                switch (index) {
                    case 0:
                        delete(position);
                        break;

                }
                return false;
            }
        });

        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeEnd(int position) {
            }

            @Override
            public void onSwipeStart(int position) {

            }
        });
        listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });


    }

    private void delete(int delSelection) {
        // The last remaining address cannot be deleted, so a prompt is shown instead.
        if(adapter.getCount() == 1){
            com.library.secretary.toast.T.showMsg(this,R.string.prompt_onlyone);
            return;
        }
       if(delSelection>adapter.getCount()){
           return;
       }
        // The position is stored because the delete reply carries no index; onSuccess removes this
        // row from the adapter.
        this.delSelection=delSelection;
        operationtype=1;
        AddressBean bean = (AddressBean) adapter.getItem(delSelection);
        HashMap<String, String> map = new HashMap<>();
        map.put("pkContactAddress", bean.getPkContactAddress() + "");
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.DELETEADDRESS(), map, HttpRequest.HttpMethod.POST, this);
    }

    private void loadData() {
        operationtype = 0;
        HashMap<String, String> map = new HashMap<>();
        // Asks for only the listed properties of this member's addresses that are not flagged
        // deleted.
        map.put("fetchProperties", "pkContactAddress,detailAddress,version,communityData.pkCommunityData,address.fullName,addressStatus");
        map.put("pkMember", pkMember + "");
        map.put("deleteFlag", "false");
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.QUERYADDRESS(), map, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.imageadd) {
            toAdd();
        }

    }

    private void toAdd() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // Request 4 is answered by AddAddressActivity, and a RESULT_OK reply triggers a full
        // reload.
        intent.setAction("edit");
        intent.putExtra("pkMember", pkMember);
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) { //此处的 RESULT_OK 是系统自定义得一个常量
            return;
        }
        switch (requestCode) {

            case 4:
                loadData();
                break;

            default:
                break;
        }
    }

    private RelativeLayout nomsg;
    @Override
    public void onSuccess(String t) {
        switch (operationtype) {
            case 0:
                // An empty reply or an empty list shows the nomsg view instead of the list.
                if (!t.equals("")) {
                    List<AddressBean> list = JsonUtils.getGson().fromJson(t, new TypeToken<List<AddressBean>>() {
                    }.getType());
                    if (list == null || list.size() == 0) {
                        listView.setVisibility(View.GONE);
                        nomsg.setVisibility(View.VISIBLE);
                    } else {
                        nomsg.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Each load builds a new adapter, so delSelection indexes the list that
                        // was last shown.
                        adapter = new AddressAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    nomsg.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // The delete reply removes the row locally without reloading the list.
                adapter.remove(delSelection);
                delSelection=-1;
                break;
        }

    }

    @Override
    public void onError(int code, String strMsg) {
        // Errors from either request only show a message for the code, and the list stays as it
        // is.
        com.library.secretary.toast.T.show(code,this);

    }

    @Override
    public void operation() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns the tapped address with RESULT_OK. AddMemberActivity reads it as request 6 and
        // uses its pkContactAddress as the address code.
        AddressBean bean = (AddressBean) adapter.getItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", bean);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
