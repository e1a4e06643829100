/*
 * Collects an address and either sends it to the server or returns it to the caller. The region
 * comes from AddressDialog, the community from VillageDialog, and the detail is typed in. The
 * intent action decides the path: "edit" sends a GET to BaseConfig.ADDRESS() with this class as
 * the parser, and its onSuccess or onError clears the in-flight flag. Any other action packs the
 * values into a result Intent. Both paths check the detail text with judge first.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.CityBean;
import com.library.secretary.entity.VillageBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.widget.AddressDialog;
import com.library.secretary.widget.VillageDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 添加新地址
 */

public class AddAddressActivity extends BaseActivity implements IResponseParser {
    TextView tvSave;
    TextView tvarea;
    TextView tvprovince;
    EditText tvdetailsaddress;
    /**
     * Region code from AddressDialog. It stays empty until a region is picked, and it is passed to
     * VillageDialog.setData.
     */
    String code = "";
    String action;
    /**
     * Member key from the pkMember extra, 0 when the extra is absent; only the edit request sends
     * it.
     */
    int pkMember;
    /**
     * Blocks repeat edit requests while one is in flight. Both onSuccess and onError reset it.
     */
    private boolean isSubmit = false;
    /**
     * Community key from VillageDialog. It is -1 until a community is picked, and in that case it
     * is sent as the string "-1".
     */
    private int areaPk = -1;

    @Override
    protected void init() {
        layoutId = R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        action = this.getIntent().getAction();
        pkMember = this.getIntent().getIntExtra("pkMember", 0);
        setTitle(R.string.addaddress);
        tvSave = (TextView) findViewById(R.id.tvsave);
        tvarea = (TextView) findViewById(R.id.tvarea);
        tvprovince = (TextView) findViewById(R.id.tvprovince);
        tvdetailsaddress = (EditText) findViewById(R.id.tvdetailsaddress);
        tvSave.setText(R.string.save);
        tvSave.setVisibility(View.VISIBLE);

    }

    @Override
    protected void addListener() {
        tvSave.setOnClickListener(this);
        tvarea.setOnClickListener(this);
        tvprovince.setOnClickListener(this);
    }

    @Override
    public void operation() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvsave) {
            submit();
        } else if (id == R.id.tvarea) {
            toShowxiaoqu();
        } else if (id == R.id.tvprovince) {
            toShowPop();
        }
    }

    private void toShowxiaoqu() {
        VillageDialog dialog = new VillageDialog(this, R.style.MyDialog);
        dialog.show();
        // Receives the code as it is at the time of the tap, which is empty if no region has been
        // chosen yet.
        dialog.setData(this, code);
        dialog.setVillageListener(new VillageDialog.OnVillageListener() {
            @Override
            public void onClick(VillageBean bean) {
                if (bean != null) {
                    tvarea.setText(bean.getName());
                    areaPk = bean.getPkCommunityData();
                }
            }
        });
    }

    private void toShowPop() {
        AddressDialog dialog = new AddressDialog(this, R.style.MyDialog);
        dialog.show();
        dialog.setAddresskListener(new AddressDialog.OnAddressCListener() {
            @Override
            public void onClick(CityBean bean) {
                if (bean != null) {
                    code = bean.getCode();
                    tvprovince.setText(bean.getFullName());
                }

            }
        });
    }

    /**
     * The trimmed detail text must be non-empty and at most 38 characters: 38 passes, while 39 is
     * rejected with prompt_detaillength.
     */
    private boolean judge() {
        if (TextUtils.isEmpty(tvdetailsaddress.getText().toString().trim())) {
            T.showMsg(this, R.string.prompt_details);
            return false;
        } else if (tvdetailsaddress.getText().toString().trim().length() > 38) {
            T.showMsg(this, R.string.prompt_detaillength);
            return false;
        }
        return true;
    }

    /**
     * 提交数据
     */
    private void submit() {
        if (!judge()) {
            return;
        }
        // action comes from the launching intent, and only the exact value "edit" takes the server
        // path.
        if (action.equals("edit")) {
            // 编辑地址
            if (isSubmit) {
                return;
            }
            isSubmit = true;
            HashMap<String, String> maps = new HashMap<>();
            maps.put("address.code", code);
            maps.put("pkMember", "" + pkMember);
            maps.put("pkCommunityData", "" + areaPk);
            maps.put("detailAddress", tvdetailsaddress.getText().toString().trim());
            // Sends the map as GET parameters; the reply comes back to onSuccess or onError on
            // this activity.
            new RequestManager().requestXutils(this, BaseConfig.ADDRESS(), maps, HttpRequest.HttpMethod.GET, this);

        } else {
            // 添加新地址
            Intent intent = new Intent();
            intent.putExtra("code", code);
            intent.putExtra("city", tvprovince.getText().toString().trim());
            intent.putExtra("detailAddress", tvdetailsaddress.getText().toString().trim());
            intent.putExtra("name", tvarea.getText().toString().trim());
            intent.putExtra("pkCommunityData", "" + areaPk);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onSuccess(String result) {
        // Any successful reply counts: the body is not inspected before success is reported and
        // the screen closes with RESULT_OK and no data.
        isSubmit = false;
        T.showMsg(this, getResources().getString(R.string.promptaddsuccess));
        setOkResult();
    }

    private void setOkResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        isSubmit = false;
        T.show(errorNo,this);
    }
}
