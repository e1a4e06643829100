/*
 * Shows the user's family members and lets the user add one or, when launched with type 1, pick
 * one to hand back to the caller. onCreate injects the routed "type" extra and binds the views.
 * Every onStart reloads the members from the server and replaces the contents of mMemberBeanList.
 * updateView then shows either the empty-state layout or the list, with a new adapter over that
 * list. The list carries a footer "add" row, so item clicks check the position against the data
 * size before reading a member.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.CommonAdapter;
import com.library.secretary.base.ViewHolder;
import com.library.secretary.entity.mine.FamilyMemberModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 家庭档案
 */
@Route(path = "/library/家庭档案")
public class FamilyArchivesActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = FamilyArchivesActivity.class.getSimpleName();
    private Context mContext;
    private ListView mMemberList;
    private LinearLayout mHad_member_layout;
    private RelativeLayout mNoMemberLayout;
    /**
     * The activity keeps this single instance: reloads clear and refill it in place, and each new
     * adapter is handed this same reference.
     */
    private List<FamilyMemberModel> mMemberBeanList = new ArrayList<>();//家人集合

    @Autowired
    public int type;//type = 0 普通   type = 1 选择家庭成员并返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content view is set, so this runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Fills type from the intent extra "type" (0 when absent) before any item click can read
        // it.
        ARouter.getInstance().inject(this);
        mContext = this;
        setContentView(R.layout.activity_family_archives);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, not only the first start, so members added in
        // the add screen are listed when the user comes back.
        loadMember();
    }

    /**
     * 加载成员列表
     */
    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        HashMap<String, Object> params = new HashMap<>();
        // Filters the query to members with Normal status that are not deleted.
        params.put("status","Normal");
        params.put("deleteFlag", "UnDeleted");
        //判断是否拥有组织机构
        if(!TextUtils.isEmpty(getResources().getString(R.string.pkOrg))){
            params.put("pkOrg",getString(R.string.pkOrg));
            Log.d(TAG,"======2");
        }else if(MyApplication.getUserBean().getCommonUser().getOrganization() != null){
            params.put("pkOrg",""+MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
            Log.d(TAG,"======1   "+MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        }
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                // An empty body leaves the current list and views unchanged.
                if (!TextUtils.isEmpty(response)) {
                    Log.d(TAG, "获取家人成功:" + response);
                    try {
                        // Parsing runs before the clear, so a body that fails to parse lands in
                        // the catch and the previous members stay in the list.
                        List<FamilyMemberModel> list = JsonUtils.getGson().fromJson(response, new TypeToken<List<FamilyMemberModel>>() {
                        }.getType());
                        mMemberBeanList.clear();
                        mMemberBeanList.addAll(list);
                        updateView();//更新视图状态
                    } catch (Exception e) {
                        Log.e(TAG, "解析家人列表失败", e);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // On failure the dialog is closed and nothing else changes: the earlier list and
                // layout remain.
                Log.d(TAG, "获取家人成功: " + code);
                dialog.dismiss();
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET, iResponseParser);
        // The dialog is shown once the request call returns, and both callbacks dismiss it.
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * 根据成员数据状态设置视图
     */
    private void updateView() {
        // Zero members shows the empty-state layout with its own add button. Otherwise the list is
        // shown with a fresh adapter; for example, three members give three rows plus the footer.
        if (mMemberBeanList != null) {
            if (mMemberBeanList.size() == 0) {
                mNoMemberLayout.setVisibility(View.VISIBLE);
                mHad_member_layout.setVisibility(View.GONE);
            } else {
                mNoMemberLayout.setVisibility(View.GONE);
                mHad_member_layout.setVisibility(View.VISIBLE);
                FamilyArchivesAdapter familyArchivesAdapter = new FamilyArchivesAdapter(mContext, mMemberBeanList, R.layout.item_family_archives);
                mMemberList.setAdapter(familyArchivesAdapter);
            }
        }
    }

    //初始化视图
    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mNoMemberLayout = (RelativeLayout) findViewById(R.id.nomemberlayout);
        findViewById(R.id.btnaddmember).setOnClickListener(this);
        mHad_member_layout = (LinearLayout) findViewById(R.id.had_member_layout);
        mMemberList = (ListView) findViewById(R.id.members_list);
        View addView = View.inflate(mContext, R.layout.layout_add_member, null);
        // The footer comes after the member rows, at a position equal to the list size, so clicks
        // at that position or beyond must not index the list.
        mMemberList.addFooterView(addView);
        addView.findViewById(R.id.add_member_btn).setOnClickListener(this);
        mMemberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部添加行不对应成员数据
                if (position >= mMemberBeanList.size()) {
                    return;
                }
                FamilyMemberModel itemData = mMemberBeanList.get(position);
                // In picking mode the chosen member goes back as JSON under "dataStr" with
                // RESULT_OK and this screen closes. In normal mode the click opens the add-member
                // route without passing the member.
                if (type == 1) {
                    Intent intent = new Intent();
                    Gson gson = new Gson();
                    intent.putExtra("dataStr", gson.toJson(itemData));
                    FamilyArchivesActivity.this.setResult(RESULT_OK, intent);
                    FamilyArchivesActivity.this.finish();
                } else {
                    ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The empty-state button and the footer button do the same thing: each opens
        // AddFamilyMemberActivity with action "add".
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {
            FamilyArchivesActivity.this.finish();
        } else if (id == R.id.btnaddmember) {
            Intent intent = new Intent(mContext, AddFamilyMemberActivity.class);
            intent.setAction("add");
            startActivity(intent);
        } else if (id == R.id.add_member_btn) {
            Intent intent1 = new Intent(mContext, AddFamilyMemberActivity.class);
            intent1.setAction("add");
            startActivity(intent1);
        }
    }

    /**
     * Binds one FamilyMemberModel to an item_family_archives row: icon, relation, name and
     * address.
     */
    class FamilyArchivesAdapter extends CommonAdapter<FamilyMemberModel> {

        public FamilyArchivesAdapter(Context context, List<FamilyMemberModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, FamilyMemberModel item) {
            // nickName packs an avatar key and a relation joined by ":;". For example, "a:;b"
            // gives key "a" for Util.getImageIdByNickName and relation "b", while "a" alone gives
            // only the key.
            String nickName = item.getNickName();//头像/昵称
            if (!TextUtils.isEmpty(nickName)) {
                String[] split = nickName.split(":;");
                if (split != null && split.length > 0) {
                    int resId = Util.getImageIdByNickName(split[0]);
                    // 0 means no drawable matched the key; the image is then cleared.
                    if (resId != 0) {
                        helper.setImageResource(R.id.member_icon_civ, resId);
                    } else {
                        helper.setImageResource(R.id.member_icon_civ, 0);
                    }
                    // Without a relation part, split[1] is out of bounds; the relation falls back
                    // to the default text.
                    try {
                        helper.setText(R.id.relative_tv, split[1]);//关系
                    } catch (Exception e) {
                        helper.setText(R.id.relative_tv, "亲友");
                    }
                }
            } else {
                // With no nickName, only the relation text is set here and the icon is left as it
                // is.
                helper.setText(R.id.relative_tv, "亲友");
            }
            helper.setText(R.id.name_tv, item.getName());//名称
            // Joins address and detail address with one space.
            helper.setText(R.id.address_tv, item.getAddress() + " " + item.getDetailAddress());//地址
        }
    }
}
