/*
 * Takes an ID number typed by the user, looks it up on the server and hands a MemberByPersonal to
 * AddFamilyMemberStep2Activity before closing itself. onCreate binds the views and sets the
 * toolbar title. The button click checks the field and calls vertyPerson, whose Retrofit callback
 * picks the route. A non-empty response code above zero forwards the server's record with type 1.
 * An empty code, or a failure with the end-of-input parse message, forwards a new record holding
 * only the typed ID number with type 2. Any other outcome shows a toast and stays on this screen.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/secretarylibrary/AddFamilyMemberActivity")
public class AddFamilyMemberActivity extends BaseActivity {

    @BindView(R.mipmap.login_yindao2)
    EditText idCardEdt;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.star_half)
    Button nextStepBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_add_family_member);
        // Binding happens only after setContentView has inflated the layout, so idCardEdt and
        // nextStepBtn are non-null from here on.
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("添加长者");
    }

    @OnClick(2131493322)
    public void onViewClicked() {
        // Only an empty string is rejected here; whitespace or any other text is sent to the
        // server as typed.
        if (TextUtils.isEmpty(idCardEdt.getText().toString())) {
            CeleryToast.showShort(mContext, "证号码不能为空！");
        } else {
            vertyPerson(idCardEdt.getText().toString());
        }
    }

    private void vertyPerson(String idNumber) {
        // The dialog stays up until the callback dismisses it, which both onResponse and onFailure
        // do on every path.
        LoadingDialog.show(mContext, "正在加载...");
        Map<String,Object> params= new HashMap<>();
        params.put("idNumber",idNumber);
        HttpUtils.apiService.queryMemberByIdNumber(params).enqueue(new Callback<MemberByPersonal>() {
            @Override
            public void onResponse(Call<MemberByPersonal> call, Response<MemberByPersonal> response) {
                if(response.isSuccessful()){
                    // The code decides the route: a non-empty code read as a number greater than
                    // zero, for example "3", forwards the server's body; "0" or a negative value
                    // shows the server's message and stays here.
                    if(!CeleryToolsUtils.isEmpty(response.body().getCode())) {
                        if(Long.valueOf(response.body().getCode()) > 0){
                            Intent intent = new Intent(mContext, AddFamilyMemberStep2Activity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("MemberByPersonal", response.body());
                            startActivity(intent);
                            finish();
                        }else {
                            CeleryToast.showShort(mContext,response.body().getMessage());
                        }
                    }else {
                        // An empty code is taken as no existing record: a new MemberByPersonal
                        // carries only the typed ID number with member set to 0, and type 2 tells
                        // the next screen which case it is in.
                        Intent intent = new Intent(mContext, AddFamilyMemberStep2Activity.class);
                        intent.putExtra("type", 2);
                        MemberByPersonal byPersonal = new MemberByPersonal();
                        byPersonal.setIdNumber(idCardEdt.getText().toString());
                        byPersonal.setMember(0);
                        intent.putExtra("MemberByPersonal", byPersonal);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    // an unsuccessful response carries no parsed body
                    CeleryToast.showShort(mContext,response.message());
                }
                // Runs after every onResponse branch, including those that have already called
                // startActivity and finish.
                LoadingDialog.dismiss();
            }
            @Override
            public void onFailure(Call<MemberByPersonal> call, Throwable t) {
                L.e(t.getMessage());
                // An empty response body makes the JSON parse fail with exactly this message, so
                // that failure is routed like the empty-code case above; any other error text is
                // shown as a toast.
                if(!TextUtils.isEmpty(t.getMessage())&&t.getMessage().equals("End of input at line 1 column 1 path $")){
                    Intent intent = new Intent(mContext, AddFamilyMemberStep2Activity.class);
                    intent.putExtra("type",2);
                    MemberByPersonal byPersonal = new MemberByPersonal();
                    byPersonal.setIdNumber(idCardEdt.getText().toString());
                    byPersonal.setMember(0);
                    intent.putExtra("MemberByPersonal", byPersonal);
                    startActivity(intent);
                    finish();
                }else {
                    CeleryToast.showShort(mContext, t.getMessage());
                }
                LoadingDialog.dismiss();
            }
        });
    }
}
