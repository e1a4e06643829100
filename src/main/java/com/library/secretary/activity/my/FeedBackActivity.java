/*
 * Lets the user type feedback and submit it, and call a hotline number shown on the screen.
 * initView hides both the hotline and phone rows when the show_hotline string resource is empty.
 * The submit button runs toSubmit, which validates the text, blocks double sends with isSubmit and
 * POSTs to FEEDBACK, with this activity as the response parser. onSuccess and onError both clear
 * isSubmit. Tapping the number opens a confirmation dialog that either requests CALL_PHONE or
 * places the call.
 */
package com.library.secretary.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.xsl.corelibrary.utils.L;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.SaveRecordDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

@Route(path = "/library/意见反馈")
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, IResponseParser {
    private Button btnSure;
    private EditText editContent;
    TextView editconnect;
    /**
     * True while a submission is in flight; toSubmit sends nothing more until onSuccess or onError
     * resets it.
     */
    private boolean isSubmit = false;
    LinearLayout ll_phone, ll_hotline;

    @Override
    protected void init() {
        layoutId = R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        setTitle(R.string.feedback);
        btnSure = (Button) findViewById(R.id.button_sure);
        editContent = (EditText) findViewById(R.id.editcontent);
        editconnect = (TextView) findViewById(R.id.editphone);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_hotline = (LinearLayout) findViewById(R.id.ll_hotline);
        // Both rows follow one resource: an empty show_hotline string hides them, and any text
        // shows them.
        if (TextUtils.isEmpty(getResources().getString(R.string.show_hotline))) {//隐藏反馈热线
            ll_hotline.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
        } else {
            ll_hotline.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void addListener() {
        btnSure.setOnClickListener(this);
        editconnect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.button_sure) {//提交意见反馈
            toSubmit();
        } else if (id == R.id.editphone) {
            final SaveRecordDialog dialog = new SaveRecordDialog(this);
            dialog.showDialog();
            // The trimmed text of editconnect is used both in this prompt and in the tel: URI
            // below.
            dialog.setTitle("您确定拨打机构热线\"" + editconnect.getText().toString().trim() + "\"吗?");
            dialog.setOnButtonClickListener(new SaveRecordDialog.onButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightButtonClick() {
                    if (ContextCompat.checkSelfPermission(FeedBackActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // When the permission is missing it is only requested, with request code
                        // 1. The dialog stays open and no call is placed on this tap.
                        ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL,
                                    Uri.parse("tel:" + editconnect.getText().toString().trim()));
                            startActivity(intent);
                        } catch (SecurityException e) {
                            T.showMsg(FeedBackActivity.this, "电话权限未开启");
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void operation() {

    }

    /**
     * Rejects content that is empty after trimming, so "   " counts as empty, and shows the
     * prompt_feedback toast.
     */
    private boolean judge() {
        if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
            T.showMsg(this, getResources().getString(R.string.prompt_feedback));
            return false;
        }
        return true;
    }

    /**
     * 提交意见反馈
     */
    private void toSubmit() {

        // Validation runs before the in-flight check, so an empty entry still gets its prompt
        // while a send is pending.
        if (!judge()) {
            return;
        }
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("content", editContent.getText().toString().trim());
        map.put("status", "OnHand");
        map.put("pkSurveyQuestionnaire", "0");
        // Sends the user's organisation key, or "1" when the user has no organisation.
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null)
            map.put("organization", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        else
            map.put("organization", 1 + "");
        L.e(map.toString());
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.FEEDBACK(), map, HttpRequest.HttpMethod.POST, this);
    }

    @Override
    public void onSuccess(String result) {
        String msg = JsonUtils.getFieldValue(result, "msg");
        Log.d("FeedBackActivity", result);
        // Success is judged by exact equality of the response's msg field with this text. Any
        // other message counts as failure and shows "提交失败".
        if (msg.equals("提交意见反馈成功!")) {
            T.showMsg(this, getResources().getString(R.string.prompt_success));
            editconnect.setText("");
            isSubmit = false;
            // The activity closes only on success; after a failure it stays open with the text
            // kept so the user can retry.
            finish();
        } else {
            isSubmit = false;
            T.showMsg(this, "提交失败");
        }

    }

    @Override
    public void onError(int errorNo, String strMsg) {
        isSubmit = false;
        T.show(errorNo, this);
    }

}
