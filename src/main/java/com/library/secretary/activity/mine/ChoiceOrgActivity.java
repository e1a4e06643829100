/*
 * Lets the signed-in user view their organization or pick one. onCreate checks whether the
 * application-wide user already has an organization. If so, it shows a read-only detail layout,
 * loads the logo and fetches the name, phone, introduction and address. Otherwise it shows a
 * search layout where pressing Enter lists matching organizations by name. Saving posts the
 * checked organization's key, and on the expected reply it broadcasts the choice, stores the key
 * in shared preferences and updates the cached user before finishing. A non-empty "SlideShowView"
 * extra replaces the user's own organization as the one displayed.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.ServiceDepartment2Adapter;
import com.library.secretary.entity.GetOrganizationBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoiceOrgActivity extends CeleryBaseActivity implements View.OnClickListener {
    private static final String TAG = ChoiceOrgActivity.class.getSimpleName();
    private ListView mFamilyListView;
    private ServiceDepartment2Adapter mAdapter;
    /**
     * Backing list shared by the adapter, finishSelectOrg and modifyName. A checked row position
     * in the list view indexes straight into it. It is refilled only when a search returns a
     * non-empty result.
     */
    private List<GetOrganizationBean> mServicePointModels = new ArrayList<>();
    private EditText mInputOrgEt;
    /**
     * Organization key compared with each search result to preselect its row; the value -1 turns
     * preselection off.
     */
    private int mPkServicePoint;
    private Context mContext;
    private LinearLayout mOrgListLl;
    private TextView mNoPoints;
    private TextView tv_phono;
    private ImageView imv_logo;
    private TextView tv_conrtent;
    private TextView tv_conrtent2;
    /**
     * Organization key taken from the "SlideShowView" extra. When it is null or empty, the user's
     * own organization key is used for both the logo and the detail request.
     */
    private String slideShowView=null;
    /**
     * Value of the "numberStr" extra. sendReceiver treats only "2016" specially.
     */
    private String strNumber;
    private ImageView back;
    private TextView title;
    private  TextView org_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which both branches below call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext=ChoiceOrgActivity.this;
        try {
            strNumber = getIntent().getStringExtra("numberStr");
        }catch (Exception e){

        }
        try {
            slideShowView=this.getIntent().getStringExtra("SlideShowView");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Each branch inflates a different layout and binds only its own views, so fields of the
        // other layout stay null. For example, mFamilyListView is set only in the search branch.
        // getOrgContent runs after initView2 because its response handler writes to the views
        // initView2 binds.
        if(MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
            setContentView(R.layout.activity_choice_org_not);
            initView2();
            getOrgContent();

        }else{
            setContentView(R.layout.activity_choice_org);
            initView();
        }


    }
    private void getOrgContent() {
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> maps = new HashMap<>();
        // For example, if the activity was started with SlideShowView "12", pkOrganization is "12"
        // whatever the user's own organization is.
        if(TextUtils.isEmpty(slideShowView)){
           maps.put("pkOrganization", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }else {
            maps.put("pkOrganization", slideShowView);
        }
        // Limits the reply to the fields the success handler reads: name, phone, introduces,
        // registerAddress.fullName and street.
        maps.put("fetchProperties", "introduces,name,registerAddress.fullName," +
                "street,phone");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String s) {
                android.util.Log.d("ChoiceOrgActivity", s);
                dialog.dismiss();
                // An empty body or "[]" leaves the layout's default texts in place. Otherwise only
                // the first organization in the list is displayed.
                if (!TextUtils.isEmpty(s) && !"[]".equals(s)) {
                    Log.d(TAG,"获取服务机构成功===========:"+ s);
                    List<GetOrganizationBean> orgBean= JsonUtils
                            .getGson()
                            .fromJson(s, new TypeToken<List<GetOrganizationBean>>() {
                            }.getType());
                    // Each missing phone or introduction gets its own placeholder text, while the
                    // name is set as received.
                    org_name.setText(orgBean.get(0).getName());
                    if(!TextUtils.isEmpty(orgBean.get(0).getPhone())){
                        tv_phono.setText(orgBean.get(0).getPhone());
                    }else{
                        tv_phono.setText("暂无联系电话");
                    }
                    if(!TextUtils.isEmpty(orgBean.get(0).getIntroduces())){
                        tv_conrtent2.setText(orgBean.get(0).getIntroduces());
                    }else{
                        tv_conrtent2.setText("暂无机构简介");
                    }
                    // The catch covers a failure while reading registerAddress, and shows the same
                    // "no address" text as an empty full name. The street is appended directly, so
                    // a full name "A" and street "B" give "AB".
                    try {
                        if (!TextUtils.isEmpty(orgBean.get(0).getRegisterAddress()
                                .getFullName())) {
                            tv_conrtent.setText(orgBean.get(0).getRegisterAddress()
                                    .getFullName() + orgBean.get(0).getStreet());
                        } else {
                            tv_conrtent.setText("地址暂无");
                        }
                    }catch (Exception e){
                        tv_conrtent.setText("地址暂无");
                    }

                }

            }

            @Override
            public void onError(int i, String s) {
                dialog.dismiss();
                // Any error shows one fixed failure toast, and the detail views keep their
                // defaults.
                T.showMsg(getApplicationContext(), "失败");
            }
        };
        RequestManager httpUtils = new RequestManager();

        httpUtils.requestXutils(this, BaseConfig.ORGANIZATION(), maps, HttpRequest.HttpMethod.POST, iResponseParser);

    }
    private void initView2() {
        org_name=(TextView) findViewById(R.id.org_name);
        title=  (TextView) findViewById(R.id.title);
        title.setText("机构详情");
        this.imv_logo=(ImageView) findViewById(R.id.imv_logo);
        this.back=(ImageView) findViewById(R.id.imageback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceOrgActivity.this.finish();
            }
        });
        this.tv_phono=(TextView) findViewById(R.id.tv_phono);
        this.tv_conrtent=(TextView) findViewById(R.id.tv_conrtent);
        this.tv_conrtent2=(TextView) findViewById(R.id.tv_conrtent2);
        // The logo URL is built from the same organization id whose details are fetched.
        String pkLogoOrg = TextUtils.isEmpty(slideShowView)
                ? MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + ""
                : slideShowView;
        // The logo URL is the ORGPHOTO base, then the key, then "_logoPhoto". For example, key 12
        // gives base + "12_logoPhoto".
        String way= BaseConfig.ORGPHOTO()+pkLogoOrg+"_logoPhoto";
        ImageLoader.with(mContext)
                .load(way)
                .into(imv_logo);
    }

    private void initView() {
        findViewById(R.id.mine_cancle).setOnClickListener(this);
        findViewById(R.id.mine_save).setOnClickListener(this);
        mInputOrgEt = (EditText) findViewById(R.id.edit_input_org_et);
        mOrgListLl = (LinearLayout) findViewById(R.id.family_org_list_lv);
        mFamilyListView = (ListView) findViewById(R.id.family_member_lv);
        // Searches only on ACTION_UP, so one Enter press triggers a single search rather than one
        // per key event. Returning false leaves the key for the EditText's normal handling.
        mInputOrgEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });
        mNoPoints = (TextView) findViewById(R.id.no_points_tv);
    }

    private void search() {
        // The text is trimmed before sending; an empty string is still sent as the search term.
        getServicePoints(mInputOrgEt.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mine_cancle) {
            finish();
        } else if (id == R.id.mine_save) {
            finishSelectOrg();
        }
    }

    private void finishSelectOrg() {
        // getCheckedItemPosition returns -1 when no row is checked, in which case the user is
        // prompted and nothing is sent.
        int position = mFamilyListView.getCheckedItemPosition();
        if (-1 == position) {
            T.showMsg(getApplicationContext(), "请选择服务机构");
            return;
        }
        // The adapter was built over mServicePointModels, so the checked position selects that
        // list's element.
        modifyName(mServicePointModels.get(position).getPkOrganization() + "");
    }

    private void modifyName(final String pkorg) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("上传中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> maps = new HashMap<String, String>();
        // Only the organization key is sent to the user-update endpoint.
        maps.put("pkOrg", pkorg);

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String s) {
                dialog.dismiss();
                android.util.Log.d("PersonanData", s);
                UserBean.OrganizationBean organizationBean;
                // Success is recognised by an exact match on the reply's "msg" text. Any other
                // message shows the failure toast and keeps the activity open.
                if (JsonUtils.getFieldValue(s, "msg").equals("用户资料修改成功!")) {
                    // Order on success: broadcast the key, persist it under "pkOrg", replace the
                    // cached user's organization, then finish.
                    sendReceiver(pkorg);
                    SharedPreferences preferences = getSharedPreferences(BaseConfig.PKORG, Context.MODE_PRIVATE);
                    //获得编辑器
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("pkOrg", pkorg + "");
                    //提交修改
                    editor.commit();
                   // Re-reads the checked position when the reply arrives to take the organization
                   // name. The key is parsed back from pkorg.
                   organizationBean=new UserBean.OrganizationBean(Integer.parseInt(pkorg),mServicePointModels.get(mFamilyListView.getCheckedItemPosition()).getName());
                    MyApplication.getUserBean().getCommonUser().setOrganization(organizationBean);
                    ChoiceOrgActivity.this.finish();
                } else {

                    T.showMsg(getApplicationContext(), "选择机构失败");
                }

            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                T.showMsg(getApplicationContext(), "选择机构失败");

            }
        };
        RequestManager httpUtils = new RequestManager();

        httpUtils.requestXutils(this, BaseConfig.UPDATE(), maps, HttpRequest.HttpMethod.POST, iResponseParser);

    }

    private void sendReceiver(String pkOrganization) {

        Intent intent = new Intent();
        // "2016" is passed through unchanged. Any other value, including null when the extra was
        // absent, is sent as "1994".
        if("2016".equals(strNumber)){
            intent.putExtra("strNumbers", "2016");
        }else{
            intent.putExtra("strNumbers", "1994");
        }
        intent.putExtra("key", pkOrganization);
        // Receivers listening for "com.library.org" get the new key under "key" and the tag under
        // "strNumbers".
        intent.setAction("com.library.org");
        sendBroadcast(intent);
    }

    public void getServicePoints(String s) {
        // Created here but shown only after the request has been issued, at the end of this
        // method.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");

        HashMap<String, String> maps = new HashMap<>();
        maps.put("s", s);
        maps.put("fetchProperties", "introduces,name,pkOrganization,registerAddress.fullName," +
                "street,phone");
        // The search term is matched against the name field. pkOrganization is fetched here,
        // unlike the detail request, because saving needs each row's key.
        maps.put("searchProperties", "name");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String s) {
                android.util.Log.d("ChoiceOrgActivity", s);
                dialog.dismiss();
                if (!TextUtils.isEmpty(s) && !"[]".equals(s)) {
                    Log.d(TAG, "获取服务机构成功:" + s);
                    try {
                        List<GetOrganizationBean> orgBean = JsonUtils.getGson().fromJson(s, new TypeToken<List<GetOrganizationBean>>() {
                        }.getType());
                        // A non-empty result replaces the list and shows it. An empty parsed list,
                        // an empty body or "[]" hides the list and shows the no-results text
                        // instead.
                        if (orgBean.size() != 0) {
                            int position = -1;
                            mOrgListLl.setVisibility(View.VISIBLE);
                            mNoPoints.setVisibility(View.GONE);
                            mServicePointModels.clear();
                            mServicePointModels.addAll(orgBean);
                            for (int i = 0; i < mServicePointModels.size(); i++) {
                                // Example: with mPkServicePoint 5 and result keys [3, 5], position
                                // becomes 1. With mPkServicePoint -1, position stays -1.
                                if (mServicePointModels.get(i).getPkOrganization() == mPkServicePoint && -1 != mPkServicePoint) {
                                    position = i;
                                    break;
                                }
                            }

                            // The first search creates the adapter and checks the preselected row.
                            // Later searches set a fresh adapter over the same list and do not
                            // apply preselection.
                            if (mAdapter == null) {
                                mAdapter = new ServiceDepartment2Adapter(mContext, mServicePointModels);
                                mFamilyListView.setAdapter(mAdapter);
                                if (-1 != position) {
                                    mFamilyListView.setItemChecked(position, true);
                                }
                            } else {
                                mAdapter = null;
                                mAdapter = new ServiceDepartment2Adapter(mContext, mServicePointModels);
                                mFamilyListView.setAdapter(mAdapter);
                            }

                        } else {
                            mOrgListLl.setVisibility(View.INVISIBLE);
                            mNoPoints.setVisibility(View.VISIBLE);
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    mOrgListLl.setVisibility(View.INVISIBLE);
                    mNoPoints.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int i, String s) {
                // The error toast includes the numeric code passed to onError.
                T.showMsg(getApplicationContext(), "访问出错:" + i);
                dialog.dismiss();
            }
        };
        RequestManager httpUtils = new RequestManager();
        httpUtils.requestXutils
                (this, BaseConfig.GET_SERVICE_POINTS_URL(),
                        maps, HttpRequest.HttpMethod.GET, iResponseParser);
        dialog.displayDialog(getSupportFragmentManager());
    }

}
