/*
 * Lists family members so one can be chosen as the deceased; tapping a member opens NewAddActivity
 * with that member attached. It reuses the family-archives layout and retitles it. The footer
 * stays in the list but its add button is hidden. Members come from GETMEMBERLIST2 by POST,
 * filtered by deleteFlag and, when available, pkOrg. onStart reloads the list on every return, and
 * updateView switches between the empty-state layout and the list.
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
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.my.NewAddActivity;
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
 * 选择逝者
 */
public class FamilyTombstonesActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = FamilyTombstonesActivity.class.getSimpleName();
    private Context mContext;
    private ListView mMemberList;
    private LinearLayout mHad_member_layout;
    private RelativeLayout mNoMemberLayout;
    /**
     * Refilled in place on each successful load and read by item clicks by position.
     */
    private List<FamilyMemberModel> mMemberBeanList = new ArrayList<>();//家人集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Shares the family-archives layout; initView then overrides its title text.
        setContentView(R.layout.activity_family_archives);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen comes back to the foreground, so a member added through the
        // empty-state button appears on return.
        loadMember();
    }

    /**
     * 加载成员列表
     */
    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        HashMap<String, Object> params = new HashMap<>();
        // Only the deleteFlag filter is sent, with no status filter, so members of any status can
        // be returned.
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
                // An empty body keeps the current members and views.
                if (!TextUtils.isEmpty(response)) {
                    Log.d(TAG, "获取家人成功:" + response);
                    try {
                        // A parse failure throws before the clear, so the previous list survives.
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
                // On error only the dialog is dismissed; the shown data stays.
                Log.d(TAG, "获取家人成功: " + code);
                dialog.dismiss();
            }
        };
        // Unlike the archives screen, this fetch goes to GETMEMBERLIST2 by POST.
        new RequestManager().requestXutils(this, BaseConfig.GETMEMBERLIST2(), params, HttpRequest.HttpMethod.POST, iResponseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * 根据成员数据状态设置视图
     */
    private void updateView() {
        // An empty result shows the empty-state layout; otherwise a new adapter is set over the
        // refilled list.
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
        ((TextView) findViewById(R.id.title)).setText("选择逝者");
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mNoMemberLayout = (RelativeLayout) findViewById(R.id.nomemberlayout);
        findViewById(R.id.btnaddmember).setOnClickListener(this);
        mHad_member_layout = (LinearLayout) findViewById(R.id.had_member_layout);
        mMemberList = (ListView) findViewById(R.id.members_list);
        View addView = View.inflate(mContext, R.layout.layout_add_member, null);
        // The footer is still added, so it occupies the position after the last member even though
        // its add button is hidden below.
        mMemberList.addFooterView(addView);
        addView.findViewById(R.id.add_member_btn).setVisibility(View.GONE);
        mMemberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部添加行不对应成员数据
                if (position >= mMemberBeanList.size()) {
                    return;
                }
                FamilyMemberModel itemData = mMemberBeanList.get(position);
               // The member object itself is put as an extra, which putExtra only accepts because
               // FamilyMemberModel is Serializable or Parcelable; NewAddActivity reads it under
               // "KEY_FAMILY_MEMBER_MODEL".
               Intent intent = new Intent(mContext, NewAddActivity.class);
                intent.putExtra("KEY_FAMILY_MEMBER_MODEL", itemData);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {
            FamilyTombstonesActivity.this.finish();
        } else if (id == R.id.btnaddmember) {
            // The empty-state add button opens the add-member screen through the router path
            // rather than an explicit intent.
            ARouter.getInstance().build("/secretarylibrary/AddFamilyMemberActivity").navigation();
        }
    }

    /**
     * 家庭档案适配器
     */
    class FamilyArchivesAdapter extends CommonAdapter<FamilyMemberModel> {

        public FamilyArchivesAdapter(Context context, List<FamilyMemberModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, FamilyMemberModel item) {
            // nickName is "key:;relation"; for example, "a:;b" yields icon key "a" and relation
            // "b".
            String nickName = item.getNickName();//头像/昵称
            if (!TextUtils.isEmpty(nickName)) {
                String[] split = nickName.split(":;");
                if (split != null && split.length > 0) {
                    int resId = Util.getImageIdByNickName(split[0]);
                    // Zero means no image for the key; the icon is cleared.
                    if (resId != 0) {
                        helper.setImageResource(R.id.member_icon_civ, resId);
                    } else {
                        helper.setImageResource(R.id.member_icon_civ, 0);
                    }
                    try {
                        // A nickName without ":;" has no split[1]; the relation falls back to the
                        // default text.
                        helper.setText(R.id.relative_tv, split[1]);//关系
                    } catch (Exception e) {
                        helper.setText(R.id.relative_tv, "亲友");
                    }
                }
            } else {
                // With an empty nickName, only the default relation text is set and the icon is
                // left alone.
                helper.setText(R.id.relative_tv, "亲友");
            }
            helper.setText(R.id.name_tv, item.getName());//名称
            // Address and detail address are shown joined by a single space.
            helper.setText(R.id.address_tv, item.getAddress() + " " + item.getDetailAddress());//地址
        }
    }
}
