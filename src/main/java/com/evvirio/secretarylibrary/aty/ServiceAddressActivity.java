/*
 * Lets the user pick a five-level region (province, city, district, town or street, community) and
 * type a detail line. It then either submits the address through the presenter as a new or changed
 * contact address, or hands it back to the caller. The intent's "type" extra picks the mode: 0
 * adds, 1 edits a passed ServiceAddress, and 2 or 3 prefill from a member record and return the
 * chosen values as an activity result. Each level is picked in CitySelectActivity, which is
 * started with the parent level's code. onActivityResult stores the returned code and clears that
 * level and the ones below it when the name changed. The presenter answers through the View
 * callbacks, which dismiss the loading dialog and show a toast; on success they also post a
 * list-refresh event and finish.
 */
package com.evvirio.secretarylibrary.aty;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.renlevik.baidumaplibrary.BaiduMapLibrary;

import com.baidu.location.BDLocation;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.CityTownAdapter;
import com.evvirio.secretarylibrary.bean.AreaInfo;
import com.evvirio.secretarylibrary.bean.CityTownData;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyProfile;
import com.evvirio.secretarylibrary.bean.ServiceAddress;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ServiceAddressActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceAddressActivityPresenter;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

import javax.inject.Inject;

public class ServiceAddressActivity extends BaseActivity implements ServiceAddressActivityContract.View {

    @BindView(R2.id.province_tv)
    TextView provinceTv;

    @BindView(R2.id.city_tv)
    TextView cityTv;

    @BindView(R2.id.district_tv)
    TextView districtTv;

    @BindView(R2.id.town_tv)
    TextView townTv;

    @BindView(R2.id.guanlichu_tv)
    TextView guanlichuTv;

    @BindView(R2.id.shequ_tv)
    TextView shequTv;

    @BindView(R2.id.confirm_btn)
    Button confirmBtn;

    @BindView(R2.id.address_tv)
    EditText addressTv;

    @Inject
    ServiceAddressActivityPresenter activityPresenter;

    /**
     * Request codes that onActivityResult uses to tell which level a CitySelectActivity result
     * belongs to, so each value must stay distinct.
     */
    private final static int PROVINCE_REQUEST_CODE = 1;
    private final static int CITY_REQUEST_CODE = 2;
    private final static int DISTRICT_REQUEST_CODE = 3;
    private final static int TOWN_REQUEST_CODE = 4;
    private final static int SHE_QU_REQUEST_CODE = 5;

    /**
     * Member pool key read from the intent, 0 when absent; it is sent as a string only by the add
     * call.
     */
    private int pkMemberPool;

    /**
     * Written by the city picker callback and by every list dialog choice.
     */
    private String addressCode;

    private String districtCode;

    /**
     * Per-level region codes: each parent code is passed to CitySelectActivity when the next level
     * is opened, and the community code is what gets submitted or returned.
     */
    private String province_code,city_code,district_code,town_code,guanlichuCode,shequ_code;

    /**
     * Set only in type 1; its primary key identifies the record in the update call.
     */
    private ServiceAddress address;

    private int type;//0添加；1修改；2、3返回所选地址

    private MemberByPersonal memberByPersonal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_address);
        // Fills activityPresenter through the generated members injector; this must happen before
        // any click can reach the presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        // bind must come before init, which writes into the bound views.
        ButterKnife.bind(this);
        initToolbar();
        init();
        initCityPickerView();
    }

    /**
     * Reads the intent extras, sets the title only when one is given, sets the confirm text by
     * type and prefills the fields; a type outside 0 to 3 leaves the layout's button text and
     * prefills nothing.
     */
    private void init(){
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            navTitleText.setText(title);
        }
        type = getIntent().getIntExtra("type", 0);
        pkMemberPool = getIntent().getIntExtra("pkMemberPool", 0);
        if(type == 0){
            confirmBtn.setText("保存");
        }

        if(type == 1){
            // Type 1 needs the "data" extra, because address is dereferenced below without a null
            // check.
            address = (ServiceAddress) getIntent().getSerializableExtra("data");
            confirmBtn.setText("确认修改");
            if(address.getProvince() != null){
                provinceTv.setText(address.getProvince().getName());
                province_code = address.getProvince().getCode();
            }
            if(address.getCity() != null){
                cityTv.setText(address.getCity().getName());
                city_code = address.getCity().getCode();
            }
            if(address.getArea() != null){
                districtTv.setText(address.getArea().getName());
                district_code = address.getArea().getCode();
            }
            if(address.getTown() != null){
                townTv.setText(address.getTown().getName());
                town_code = address.getTown().getCode();
            }
            if(address.getCommunity() != null){
                shequTv.setText(address.getCommunity().getName());
                shequ_code = address.getCommunity().getCode();
            }
            addressTv.setText(address.getDetailAddress());
        }
        if(type == 2){
            MemberByPersonal data = (MemberByPersonal) getIntent().getSerializableExtra("memberByPersonal");
            if(data != null){
                // One code covers every level: each level takes the prefix of 2, 4, 6, 8 or 10
                // characters, and only when the code is long enough. A 12-character code
                // "123456789012" gives province "12", city "1234", district "123456", town
                // "12345678" and community "1234567890". A name is shown even when the code is too
                // short, and that level's code then stays unset.
                String code = data.getCode();
                if(data.getProvince() != null){
                    provinceTv.setText(data.getProvince());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 2){
                        province_code =  code.substring(0, 2);
                    }
                }
                if(data.getCity() != null){
                    cityTv.setText(data.getCity());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 4){
                        city_code =  code.substring(0, 4);
                    }
                }
                if(data.getCounty() != null){
                    districtTv.setText(data.getCounty());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 6){
                        district_code =  code.substring(0, 6);
                    }
                }
                if(data.getTownStreet() != null){
                    townTv.setText(data.getTownStreet());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 8){
                        town_code =  code.substring(0, 8);
                    }
                }
                if(data.getCommunity() != null){
                    shequTv.setText(data.getCommunity());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 10){
                        shequ_code =  code.substring(0, 10);
                    }
                }
                addressTv.setText(data.getHouseDetail());
            }
            confirmBtn.setText("确定");
        }
        if(type == 3){
            // Same prefix slicing as type 2, but taken from the household register code and the
            // register name fields.
            MyProfile.DataBean.MemberViewBean memberViewBean = (MyProfile.DataBean.MemberViewBean) getIntent().getSerializableExtra("memberView");
            if(memberViewBean != null){
                String code = memberViewBean.getHouseRegisterCode();
                if(memberViewBean.getHouseRegisterProvince() != null){
                    provinceTv.setText(memberViewBean.getHouseRegisterProvince());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 2){
                        province_code =  code.substring(0, 2);
                    }
                }
                if(memberViewBean.getHouseRegisterCity() != null){
                    cityTv.setText(memberViewBean.getHouseRegisterCity());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 4){
                        city_code =  code.substring(0, 4);
                    }
                }
                if(memberViewBean.getHouseRegisterDistrict() != null){
                    districtTv.setText(memberViewBean.getHouseRegisterDistrict());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 6){
                        district_code =  code.substring(0, 6);
                    }
                }
                if(memberViewBean.getHouseRegisterTownStreet() != null){
                    townTv.setText(memberViewBean.getHouseRegisterTownStreet());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 8){
                        town_code =  code.substring(0, 8);
                    }
                }
                if(memberViewBean.getHouseRegisterCommunity() != null){
                    shequTv.setText(memberViewBean.getHouseRegisterCommunity());
                    if(!CeleryToolsUtils.isEmpty(code) && code.length() >= 10){
                        shequ_code =  code.substring(0, 10);
                    }
                }
                addressTv.setText(memberViewBean.getHouseRegisterDetail());
            }
            confirmBtn.setText("确定");
        }
    }

    /**
     * Configured in initCityPickerView; its selection listener writes the joined names into
     * cityTv.
     */
    CityPickerView mPicker=new CityPickerView();

    /**
     * Applies a default config first, then, when the map library has a stored location, replaces
     * it with one that preselects that province, city and district, turns off wheel cycling and
     * turns on the setShowGAT flag.
     */
    private void initCityPickerView(){
        mPicker.init(this);
        mPicker.setConfig(new CityConfig.Builder().build());

        BDLocation bdLocation = BaiduMapLibrary.getBDLocation();
        if(bdLocation!=null){
            CityConfig cityConfig = new CityConfig.Builder()
                    .province(bdLocation.getProvince())
                    .city(bdLocation.getCity())
                    .district(bdLocation.getDistrict())
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .setShowGAT(true)
                    .build();
            mPicker.setConfig(cityConfig);
        }

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // Names are joined with no separator and null levels are skipped, so province "A",
                // city "B" and district "C" give "ABC". The district id goes into both
                // districtCode and addressCode.
                StringBuffer sb = new StringBuffer("");
                if(province != null){
                    sb.append(province.getName());
                }
                if(city != null){
                    sb.append(city.getName());
                }
                if(district != null){
                    sb.append(district.getName());
                    districtCode = district.getId();
                    addressCode = district.getId();
                }
                cityTv.setText(sb.toString());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R2.id.province_tv, R2.id.city_tv, R2.id.district_tv, R2.id.town_tv, R2.id.guanlichu_tv, R2.id.shequ_tv, R2.id.confirm_btn})
    public void onViewClicked(View view) {
        // Every level after province first requires the parent's displayed text; if it is empty, a
        // toast is shown and nothing starts. The province picker gets the code "0", and each later
        // level gets the parent's stored code.
        if (view.getId() == R.id.province_tv) {//省
            Intent intent = new Intent(mContext, CitySelectActivity.class);
            intent.putExtra("code", "0");
            startActivityForResult(intent, PROVINCE_REQUEST_CODE);

        } else if (view.getId() == R.id.city_tv) {//市
            // Only the shown text is checked, not the code, so text prefilled from a too-short
            // code passes and the picker is started with a null "code" extra.
            if(CeleryToolsUtils.isEmpty(provinceTv.getText().toString())){
                CeleryToast.showShort(mContext, "请先选择对应的省份");
                return;
            }

            Intent intent = new Intent(mContext, CitySelectActivity.class);
            intent.putExtra("code", province_code);
            startActivityForResult(intent, CITY_REQUEST_CODE);
        } else if (view.getId() == R.id.district_tv) {//区
            if(CeleryToolsUtils.isEmpty(cityTv.getText().toString())){
                CeleryToast.showShort(mContext, "请先选择对应的市");
                return;
            }

            Intent intent = new Intent(mContext, CitySelectActivity.class);
            intent.putExtra("code", city_code);
            startActivityForResult(intent, DISTRICT_REQUEST_CODE);
        } else if (view.getId() == R.id.town_tv) {//街道
            if(CeleryToolsUtils.isEmpty(districtTv.getText().toString())){
                CeleryToast.showShort(mContext, "请先选择对应的县(区)");
                return;
            }
            Intent intent = new Intent(mContext, CitySelectActivity.class);
            intent.putExtra("code", district_code);
            startActivityForResult(intent, TOWN_REQUEST_CODE);
        } else if (view.getId() == R.id.guanlichu_tv) {//管理处，点击不做处理
        } else if (view.getId() == R.id.shequ_tv) {//社区
            if(CeleryToolsUtils.isEmpty(townTv.getText().toString())){
                CeleryToast.showShort(mContext, "请先选择对应的街道/镇(乡)");
                return;
            }
            Intent intent = new Intent(mContext, CitySelectActivity.class);
            intent.putExtra("code", town_code);
            startActivityForResult(intent, SHE_QU_REQUEST_CODE);
        } else if (view.getId() == R.id.confirm_btn) {//确认
            // checkWrite runs first. The loading dialog shown for add or update is dismissed in
            // backAddContactaddress or backUpDateContactaddress.
            if(!checkWrite()){
                return;
            }
            if(type == 0){//添加
                LoadingDialog.show(mContext, "正在提交...");
                activityPresenter.addContactaddress( pkMemberPool + "", shequ_code + "", addressTv.getText().toString());
            }
            if(type == 1){//修改
                LoadingDialog.show(mContext, "正在提交...");
                activityPresenter.updateContactaddress(address.getPkContactAddress() + "", shequ_code + "", addressTv.getText().toString());
            }

            if(type == 2 || type == 3){
                // Types 2 and 3 submit nothing. They return the town code, the community code and
                // name, the detail, and every level's text plus the detail joined with no
                // separators, for example "ProvCityDistTownCommDetail" when the management office
                // text is empty.
                Intent intent = new Intent();
                intent.putExtra("townId", town_code);
                intent.putExtra("addressCode", shequ_code);
                intent.putExtra("shequ", shequTv.getText().toString());
                StringBuffer backAddress = new StringBuffer("");
                backAddress.append(provinceTv.getText().toString());
                backAddress.append(cityTv.getText().toString());
                backAddress.append(districtTv.getText().toString());
                backAddress.append(townTv.getText().toString());
                backAddress.append(guanlichuTv.getText().toString());
                backAddress.append(shequTv.getText().toString());
                backAddress.append(addressTv.getText().toString());
                intent.putExtra("address", backAddress.toString());
                intent.putExtra("addressDetail", addressTv.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker keeps the earlier choice. A result is
        // expected to carry a serializable "data" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PROVINCE_REQUEST_CODE:
                    AreaInfo.DataDTO result1 = (AreaInfo.DataDTO) data.getSerializableExtra("data");
                    province_code = result1.getCode();
                    // clearInfo must run before setText. It compares the old shown name with the
                    // new one, so after setText they would always match and the lower levels would
                    // never clear. When they differ it also blanks this level, which setText then
                    // restores. Only texts are cleared; the lower codes keep their old values.
                    clearInfo(provinceTv, result1.getName());
                    provinceTv.setText(result1.getName());
                    break;
                case CITY_REQUEST_CODE:
                    AreaInfo.DataDTO result2 = (AreaInfo.DataDTO) data.getSerializableExtra("data");
                    city_code = result2.getCode();
                    clearInfo(cityTv, result2.getName());
                    cityTv.setText(result2.getName());
                    break;
                case DISTRICT_REQUEST_CODE:
                    AreaInfo.DataDTO result3 = (AreaInfo.DataDTO) data.getSerializableExtra("data");
                    district_code = result3.getCode();
                    clearInfo(districtTv, result3.getName());
                    districtTv.setText(result3.getName());
                    break;
                case TOWN_REQUEST_CODE:
                    AreaInfo.DataDTO result4 = (AreaInfo.DataDTO) data.getSerializableExtra("data");
                    town_code = result4.getCode();
                    clearInfo(townTv, result4.getName());
                    townTv.setText(result4.getName());
                    break;
                case SHE_QU_REQUEST_CODE:
                    AreaInfo.DataDTO result5 = (AreaInfo.DataDTO) data.getSerializableExtra("data");
                    // Community is the last level, so nothing below it needs clearing.
                    shequ_code = result5.getCode();
                    shequTv.setText(result5.getName());
                    break;
            }
        }
    }

    //选择项改变时清空该级及其下级的显示
    private void clearInfo(TextView tv, String name){
        // Finds tv's position in the level order. If the new name equals the current text, nothing
        // changes; otherwise that level and every later one are blanked. For example, picking a
        // different city blanks city, district, town and community but keeps province. guanlichuTv
        // is not in this array, so it is never cleared here.
        TextView tvs[] = {provinceTv, cityTv, districtTv, townTv, shequTv};
        for(int i = 0; i < tvs.length; i++){
            if(tvs[i] == tv){
                if(tv.getText().equals(name)){
                    break;
                }
                for(int j= i; j < tvs.length; j++) {
                    tvs[j].setText("");
                }
                break;
            }
        }
    }

    /**
     * Checks the levels in order from province to community and stops at the first empty one, with
     * a toast and false. Only the shown texts are checked; the management office and detail fields
     * are not required.
     */
    private boolean checkWrite(){
        if(TextUtils.isEmpty(provinceTv.getText().toString())){
            CeleryToast.showShort(mContext, "请选择省");
            return false;
        }
        if(TextUtils.isEmpty(cityTv.getText().toString())){
            CeleryToast.showShort(mContext, "请选择市");
            return false;
        }
        if(TextUtils.isEmpty(districtTv.getText().toString())){
            CeleryToast.showShort(mContext, "请选择区");
            return false;
        }
        if(TextUtils.isEmpty(townTv.getText().toString())){
            CeleryToast.showShort(mContext, "请选择街道");
            return false;
        }
        if(TextUtils.isEmpty(shequTv.getText().toString())){
            CeleryToast.showShort(mContext, "请选择社区");
            return false;
        }
        return true;
    }

    @Override
    public void backPositionData(List<CityTownData> data, int type) {
        LoadingDialog.dismiss();
        if(data != null){
            showListDialog(mContext, data, type);
        }else {
            switch (type){
                case 0:
                    CeleryToast.showShort(mContext, "当前省-市-区无镇数据");
                    break;
                case 1:
                    CeleryToast.showShort(mContext, "当前镇无管理处数据");
                    break;
                case 2:
                    CeleryToast.showShort(mContext, "当前管理处无社区数据");
                    break;
            }

        }
    }

    @Override
    public void backRefreshContactaddress(List<ServiceAddress> data) {

    }

    @Override
    public void backLoadMoreContactaddress(List<ServiceAddress> data) {

    }

    @Override
    public void backAddContactaddress(boolean success) {
        LoadingDialog.dismiss();
        if(success){
            CeleryToast.showShort(mContext, "添加成功");
            RxBus.getInstance().post(new EventBase(getResources().getString(R.string.RXBUS_TAG_SERVICE_ADDRESS_LIST_REFRESH), ""));
            finish();
        }else {
            CeleryToast.showShort(mContext, "添加失败");
        }

    }

    @Override
    public void backUpDateContactaddress(boolean success) {
        LoadingDialog.dismiss();
        if(success){
            CeleryToast.showShort(mContext, "修改成功");
            RxBus.getInstance().post(new EventBase(getResources().getString(R.string.RXBUS_TAG_SERVICE_ADDRESS_LIST_REFRESH), ""));
            finish();
        }else {
            CeleryToast.showShort(mContext, "修改失败");
        }
    }

    //加载镇、管理处、社区
    //type:0镇、1管理处、2社区
    private void showListDialog(Context context, List<CityTownData> data, int type){
        // Builds a full-width list dialog. A click writes the chosen item into the level given by
        // type (0 town, 1 management office, 2 community), always updates addressCode, and
        // dismisses the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.city_town_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        CityTownAdapter adapter = new CityTownAdapter(context, data);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Set after setContentView so the dialog window spans the screen width while its height
        // fits the list.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type){
                    case 0:
                        townTv.setText(data.get(position).getName());
                        addressCode = data.get(position).getCode();
                        // Choosing a town blanks the management office and community, since they
                        // belonged to the old town.
                        guanlichuTv.setText("");
                        shequTv.setText("");
                        break;
                    case 1:
                        // Writes the chosen name into both the management office and community
                        // views.
                        guanlichuTv.setText(data.get(position).getName());
                        guanlichuCode = data.get(position).getCode();
                        addressCode = data.get(position).getCode();
                        shequTv.setText(data.get(position).getName());
                        break;
                    case 2:
                        shequTv.setText(data.get(position).getName());
                        addressCode = data.get(position).getCode();
                        break;
                }
                dialog.dismiss();
            }
        });
        listView.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Gives the presenter this activity's lifecycle transformer, so streams composed with it
        // stop when the activity's lifecycle ends.
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that may still be tied to the detail field.
        CeleryToolsUtils.HideKeyboard(addressTv);
    }
}
