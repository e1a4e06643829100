/*
 * Shows one bound device member, passed in as the serializable extra "Intelgent", and offers a
 * video call or an unbind. A call tap makes sure the chat client is set up and logged in, logging
 * in on a background thread first when needed, then posts a call-init request whose reply comes
 * back to this activity's onSuccess, which opens VideoCallActivity. An unbind tap asks for
 * confirmation and posts the unbind with its own parser, so its reply never reaches the call
 * handler. The member object in bean feeds the card text, the call request and the unbind request.
 */
package com.library.secretary.activity.InteligentVideoActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.VideoCallActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.SmartSdkHelper;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.widget.ButtonUnbindDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/*

* 设备卡片页面

* */
public class InteligentActivity extends CeleryBaseActivity implements IResponseParser {
    private ImageView back;
    private TextView title;
    private String TAG = InteligentActivity.class.getSimpleName();
    private Button btn_videoCall;
    private TextView tv_nic_name;
    private ImageView imageView_delete;
    /**
     * Member shown on this card, read once in onCreate; null when the intent carries no
     * "Intelgent" extra, in which case initData leaves the name text unset.
     */
    private MechanismBean.FrameMemsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inteligent);
        Intent intent = getIntent();
        if (intent != null) {
            bean = (MechanismBean.FrameMemsBean) intent.getSerializableExtra("Intelgent");
        }
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        tv_nic_name = (TextView) findViewById(R.id.tv_nic_name);
        title.setText("小壹平板");
        back = (ImageView) findViewById(R.id.imageback);
        imageView_delete = (ImageView) findViewById(R.id.imageView_delete);
        btn_videoCall = (Button) findViewById(R.id.btn_videoCall);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_videoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the chat client has no connection the SDK helper is initialised again; a
                // NullPointerException there is only printed, so the tap still goes on to the
                // login check.
                if (!EMClient.getInstance().isConnected()) {

                    try {
                        SmartSdkHelper.getInstance().init(MyApplication.getAppContext().getApplicationContext());

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
                // Without an earlier login the call request waits until the background login
                // succeeds; with one it is sent straight away.
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    huanxinJiant();
                } else {
                    initCall();
                }

            }
        });
        imageView_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ButtonUnbindDialog dialog = new ButtonUnbindDialog(InteligentActivity.this);
                dialog.showDialog();
                dialog.setmOnButtonClickListenter(new ButtonUnbindDialog.OnButtonClickListenter() {
                    @Override
                    public void onConfirm() {
                        RemoveBinding();
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

            }
        });
        initData();
    }

    /**
     * Logs in on a new thread with a user name built the same way as customerNumber in initCall.
     * Only on success does it send the call request, then it stores the name, loads groups and
     * conversations and updates the nickname. A failed login is only logged, so the tap produces
     * no call.
     */
    private void huanxinJiant() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String userName = "pkPersonalInfo" + MyApplication.getUserBean().getPersonalInfo().getPkPersonalInfo();
                EMClient.getInstance().login(userName, "<password>", new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        initCall();
                        SpUtil.put(InteligentActivity.this, "KEY_VIDEO_USERNAME", "pkpersonalinfo" + MyApplication.getUserBean().getPersonalInfo().getPkPersonalInfo());
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Log.d(TAG, "视频登录chenggong");
                        // 更新当前用户的nickname
                        boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                                MyApplication.currentUserNick.trim());
                        // A failed nickname update is only logged and does not affect the call
                        // already requested.
                        if (!updatenick) {
                            Log.i(TAG, "更新用户的昵称失败");
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "视频登录失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Posts the member key, bound=false and the member's version. The reply counts as success only
     * when its "bound" field reads "false", which closes the card; any other value, or a request
     * error, shows the failure message and keeps the screen open.
     */
    private void RemoveBinding() {

        HashMap<String, String> map = new HashMap<>();
        map.put("pkFrameMember", "" + bean.getPkFrameMember());
        map.put("bound", "false");
        map.put("version", "" + bean.getVersion());
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: " + s);
                if (JsonUtils.getFieldValue(s, "bound").equals("false")) {
                    T.showMsg(InteligentActivity.this, "解绑成功");
                    finish();
                } else {
                    T.showMsg(InteligentActivity.this, "解绑失败");
                }
                Log.d(TAG, s);
            }


            @Override
            public void onError(int i, String s) {
                T.showMsg(InteligentActivity.this, "解绑失败");
                Log.d(TAG, i + "===");
            }
        };
        new RequestManager().requestXutils(InteligentActivity.this, BaseConfig.REMOVE_BOUND_XK(), map, HttpRequest.HttpMethod.POST, iResponseParser);

    }

    /**
     * customerNumber is built from the logged-in user's key and answerNumber from the device
     * member's key. For example, key 25 gives "pkPersonalInfo25". organization falls back to "1"
     * when the user has none. The reply comes back to this activity's onSuccess or onError.
     */
    private void initCall() {
        String username = "pkPersonalInfo" + MyApplication.getUserBean().getPersonalInfo().getPkPersonalInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerNumber", username);
        map.put("answerNumber", "pkPersonalInfo"
                + bean.getMember().getPersonalInfo().getPkPersonalInfo());
        map.put("source", "SecretaryApp");
        map.put("callType", "Contacts");
        map.put("version", "0");
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            map.put("organization", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        } else {
            map.put("organization", "1");
        }
        new RequestManager().requestXutils(InteligentActivity.this, BaseConfig.INITCALL(),
                map, HttpRequest.HttpMethod.POST, this);
    }

    /**
     * A non-empty pkVideoCallRecord marks a created call record; an empty or missing one ends here
     * with no message. The callee name follows the same "pkPersonalInfo" + key form as
     * answerNumber and stays null when the member has no personal info. isComingCall false opens
     * the call screen as an outgoing call, titled with the name shown on the card.
     */
    @Override
    public void onSuccess(String result) {
        String pkVideoCallRecord = JsonUtils.getFieldValue(result, "pkVideoCallRecord");
        //根据pkVideoCallRecord 来判断人员登录视频通话是否成功
        if (!TextUtils.isEmpty(pkVideoCallRecord)) {
            String username = null;
            if (bean.getMember().getPersonalInfo() != null) {
                username = "pkPersonalInfo" + bean.getMember().getPersonalInfo().getPkPersonalInfo();
            }

            startActivity(
                    new Intent(InteligentActivity.this, VideoCallActivity.class)
                            .putExtra("username", username)
                            .putExtra("pkVideoCallRecord", pkVideoCallRecord)
                            .putExtra("isComingCall", false)
                            .putExtra("membnerName", tv_nic_name.getText().toString()));

        }

    }

    /**
     * Call-init failures are ignored, so the tap simply has no visible effect.
     */
    @Override
    public void onError(int i, String s) {
    }


    /**
     * Builds the card text from the member's contacts and name. The loop does not stop early, so
     * the last contact with a non-null nickname wins. The nickname is split on ":;" and the part
     * after the first separator is used when there is one: "x:;Grandpa" shows "Grandpa" then the
     * name, while "Grandpa:;" splits to one part, since Java drops trailing empty strings, and
     * shows "Grandpa". With no usable nickname the label is "好友" and the name. Nothing is set when
     * the member has no personal info.
     */
    private void initData() {

        if (bean != null) {

            String nickName = null;
            //遍历
            if (bean.getMember() != null && bean.getMember().getContacts().size() > 0) {
                for (int i = 0; i < bean.getMember().getContacts().size(); i++) {
                    if (bean.getMember().getContacts().get(i).getNickName() != null) {
                        nickName = bean.getMember().getContacts().get(i).getNickName();
                    }
                }
            }
            if (nickName != null && !nickName.equals("")) {
                // 分割字符串
                String[] arr = nickName.split(":;");
                String str = "";
                if (arr.length > 1) {
                    str = arr[1];
                } else {
                    str = arr[0];
                }
                if (bean.getMember() != null && bean.getMember().getPersonalInfo() != null) {
                    tv_nic_name.setText(str + " " + bean.getMember().getPersonalInfo().getName());
                }

            } else {
                if (bean.getMember() != null && bean.getMember().getPersonalInfo() != null) {
                    tv_nic_name.setText("好友" + " " + bean.getMember().getPersonalInfo().getName());
                }

            }
        }


    }


}
