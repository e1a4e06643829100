/*
 * Receives JPush broadcasts and acts on the intent action. Custom messages take two paths, chosen
 * by their text. Smart-monitor messages open SosReceiveActivity at once and store KEY_MSG_TYPE 2.
 * Other messages are turned into MessageBean rows in the local DbUtils database and may be
 * rebroadcast to in-app screens, with KEY_MSG_TYPE 0. When a notification is opened, that stored
 * type picks between relaunching through SplashActivity and fetching the user's first device
 * member to open MsgCounnectctivity. Registration, notification arrival, rich-push and connection
 * events are only logged.
 */
package com.library.secretary.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.xsl.corelibrary.utils.L;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.MsgCounnectctivity;
import com.library.secretary.activity.SmartHelp.SosReceiveActivity;
import com.library.secretary.activity.SplashActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.MessageBean;
import com.library.secretary.entity.MsgBean;
import com.library.secretary.fragment.order.NewHomeFragment;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.utils.Util;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush2";
    private String prefix;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every broadcast is expected to carry extras, since printBundle iterates the bundle's
        // keys.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // This is a literal prefix test, so the message must begin exactly with
            // {"key":"smartmonitor" with no spaces. Any other key order or spacing sends it down
            // the custom-message path.
            if (bundle.getString("cn.jpush.android.MESSAGE").startsWith("{\"key\":\"smartmonitor\"")) {
                Log.e(TAG, "onReceive: 收到智护消息");
                Log.e(TAG, "onReceive: " + bundle.getString("cn.jpush.android.MESSAGE") );
                // Remembered so that a later NOTIFICATION_OPENED can tell which kind of message
                // came last.
                SpUtil.put(context, "KEY_MSG_TYPE", 2);
                processSmartMonitorMessage(context, bundle);
            } else {
                SpUtil.put(context, "KEY_MSG_TYPE", 0);
                try {
                    // Parsing and storage errors are caught here, so the new-message flag below is
                    // still written.
                    processCustomMessage(context, bundle);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
            // ACTION_MESSAGE_RECEIVED in the KEY_NEW_MESSAGE file is set true after either message
            // path. commit() writes it synchronously before the receiver returns.
            SharedPreferences spFile = context
                    .getSharedPreferences("KEY_NEW_MESSAGE", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = spFile.edit();
            edit.putBoolean("ACTION_MESSAGE_RECEIVED", true);
            edit.commit();

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            try {
                // The EXTRA fields are only logged here. Navigation follows below in every case.
                JSONObject json = new JSONObject(intent.getExtras().getString("cn.jpush.android.EXTRA"));
                L.e("json：" + json);
                // An EXTRA without a "type" field also throws JSONException and is caught.
                L.e("type：" + json.getString("type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This reflects the last custom message received, not the notification that was
            // tapped. For example, after a smart-monitor message (2) a tap calls jumpMainActivity;
            // with no stored value (0) it calls getData.
            int msgType = (int) SpUtil.get(context, "KEY_MSG_TYPE", 0);
            if (msgType == 2) {
                jumpMainActivity();
            } else {
                getData(context, bundle);
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a
        // boolean, and the rest as strings. EXTRA is expanded into one line per JSON field; for
        // example {"type":"1"} gives "key:cn.jpush.android.EXTRA, value: [type - 1]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line, only a log entry. The string must be non-null for
                // isEmpty.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid EXTRA JSON adds nothing to the output.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Same walk as printBundle, but TextUtils.isEmpty also accepts a null EXTRA. The parsed EXTRA
     * is never appended, so EXTRA adds no lines to the result.
     */
    private String processNormalMessage(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void jumpMainActivity() {
        // The splash screen is started only when the app is reported as in the background;
        // otherwise nothing happens.
        boolean b = Util.isApplicationBroughtToBackground(MyApplication.getContext());
        if (b) {
            Intent launchIntent = new Intent(MyApplication.getContext(), SplashActivity.class);
            // Needed because the start goes through the application context, not an Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            MyApplication.getAppContext().startActivity(launchIntent);
        }
    }


    /**
     * Pulls five fields from the raw message text with JsonUtils.getFieldValue and forwards them
     * as string extras. It opens SosReceiveActivity in a new task with KEY_SMART_CHAT_TYPE 1.
     */
    private void processSmartMonitorMessage(Context context, Bundle bundle) {
        String messageContent = bundle.getString("cn.jpush.android.MESSAGE");
        Log.e(TAG, "processSmartMonitorMessage: " + messageContent );
        String uid = JsonUtils.getFieldValue(messageContent, "uid");
        String deviceName = JsonUtils.getFieldValue(messageContent, "deviceName");
        String pkMemberDevice = JsonUtils.getFieldValue(messageContent, "pkMemberDevice");
        String buttonName = JsonUtils.getFieldValue(messageContent, "buttonName");
        String pkMemberDeviceAddress = JsonUtils.getFieldValue(messageContent, "pkMemberDeviceAddress");
        Bundle b = new Bundle();
        b.putString("uid", uid);
        b.putString("deviceName", deviceName);
        b.putString("pkMemberDevice", pkMemberDevice);
        b.putString("buttonName", buttonName);
        b.putString("pkMemberDeviceAddress", pkMemberDeviceAddress);
        Intent intent = new Intent(context, SosReceiveActivity.class);
        intent.putExtras(b);
        intent.putExtra("KEY_SMART_CHAT_TYPE", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取数据
     */
    private void getData(final Context context, final Bundle bundle) {
        HashMap<String, String> params = new HashMap<String, String>();
        // This needs a logged-in user; getUserBean() and getCommonUser() are dereferenced without
        // checks.
        params.put("pkUser", MyApplication.getUserBean().getCommonUser().getPkUser() + "");
        params.put("fetchProperties", "deviceMems.number,deviceMems.remindNumber," +
                "deviceMems.number,deviceMems.pkMemberDeviceMember,deviceMems.alias," +
                "deviceMems.memberDevice.pkMemberDevice,deviceMems.memberDevice.uid," +
                "deviceMems.memberDevice.name,deviceMems.memberDevice.deviceType," +
                "deviceMems.memberDevice.createDate,deviceMems.member.pkMember,deviceMems.member.personalInfo.name," +
                "deviceMems.member.personalInfo.sex,deviceMems.member.personalInfo.address,deviceMems.member.contacts.nickName," +
                "frameMems.member.pkMember,frameMems.member.personalInfo.pkPersonalInfo," +
                "frameMems.member.personalInfo.name,frameMems.member.personalInfo.sex," +
                "frameMems.member.personalInfo.address,frameMems.member.contacts.nickName");
        // A user with no organization is queried with pkOrg "1".
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        } else {
            params.put("pkOrg", "1");
        }

        IResponseParser responseParser = new IResponseParser() {

            @Override
            public void onSuccess(String response) {
                try {

                    Log.e(TAG, response + "=====" +
                            MyApplication.getUserBean().getCommonUser().getOrganization());
                    MechanismBean bean = JsonUtils.getGson().fromJson(response, new
                            TypeToken<MechanismBean>() {
                            }.getType());
                    // Any exception, such as a null bean or device list from an unexpected reply,
                    // falls to the catch below and no screen opens.
                    List<MechanismBean.DeviceMemsBean> deviceMems = bean.getDeviceMems();
                    // Only the first device member is passed on; an empty list opens nothing.
                    if (deviceMems.size() >= 1) {
                        MechanismBean.DeviceMemsBean memsBean = deviceMems.get(0);
                        Intent intent = new Intent(context, MsgCounnectctivity.class);
                        // The member state is passed as the string "1" (has member) or "0".
                        if (MainActivity.isHadMember) {
                            intent.putExtra("nomember", "1");
                        } else {
                            intent.putExtra("nomember", "0");
                        }
                        intent.putExtra("bean", memsBean);
                        intent.putExtra("userbean", MyApplication.getUserBean());
                        // CLEAR_TOP removes activities above an existing MsgCounnectctivity in the
                        // task instead of stacking a new copy on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
            }
        };
        RequestManager rm = new RequestManager();
        rm.requestXutils(context, BaseConfig.GETORG(), params, HttpRequest.HttpMethod.GET, responseParser);
    }

    /**
     * 处理自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // The message text is expected to be MsgBean JSON. There are three cases. If the home
        // fragment is in front, the message is stored and rebroadcast. If only MsgCounnectctivity
        // is in front, it is rebroadcast without being stored here. Otherwise it is only stored.
        String extra = bundle.getString("cn.jpush.android.MESSAGE");
        boolean foreground = NewHomeFragment.isForeground;
        if (foreground) {
            Log.d(TAG, "==================================================isForeground");
            Intent msgIntent = new Intent("com.library.secretary.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", extra);
            MsgBean msgBean = JsonUtils.getGson().fromJson(extra, MsgBean.class);
            DbUtils db = DbUtils.create(context);
            MessageBean bean = new MessageBean();
            bean.setText(msgBean.getMessageBody().getText());
            bean.setPkFromUser(msgBean.getPkFromUser());
            bean.setPkMessage(msgBean.getPkMessage());
            bean.setCreateTime(msgBean.getCreateTime());
            // A body without a url is stored as type "0" with text only. With a url it becomes
            // type "4" and also keeps the title, url and image link.
            if (msgBean.getMessageBody().getUrl() == null) {
                bean.setMsgType("0");
            } else {
                bean.setMsgType("4");
                bean.setTitle(msgBean.getMessageBody().getTitle());
                bean.setUrl(msgBean.getMessageBody().getUrl());
                bean.setImg_link(msgBean.getMessageBody().getImg_link());
            }
            bean.setPkToUser(MyApplication.getUserBean().getCommonUser().getPkUser());
            try {
                db.save(bean);
                // The in-app broadcast is sent only after the save succeeds; a DbException skips
                // it.
                context.sendBroadcast(msgIntent);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "==================================================noForeground");
            if (MsgCounnectctivity.isFireground) {
                Log.d(TAG, "==================================================1111");
                // In this branch the message goes to MsgCounnectctivity as raw text, and this
                // method stores nothing.
                Intent msgs = new Intent("com.library.secretary.Mssageconnect");
                msgs.putExtra("message", extra);
                context.sendBroadcast(msgs);
            } else {
                Log.d(TAG, "==================================================2222");
                // Only DbException is caught here. Parsing errors reach the catch in onReceive.
                try {
                    MsgBean msgBean = JsonUtils.getGson().fromJson(extra, MsgBean.class);
                    msgBean.setPkToUser(MyApplication.getUserBean().getCommonUser().getPkUser());
                    MessageBean bean = new MessageBean();
                    bean.setText(msgBean.getMessageBody().getText());
                    bean.setPkFromUser(msgBean.getPkFromUser());
                    bean.setPkMessage(msgBean.getPkMessage());
                    bean.setCreateTime(msgBean.getCreateTime());
                    if (msgBean.getMessageBody().getUrl() == null) {
                        bean.setMsgType("0");
                    } else {
                        bean.setMsgType("4");
                        bean.setTitle(msgBean.getMessageBody().getTitle());
                        bean.setUrl(msgBean.getMessageBody().getUrl());
                        bean.setImg_link(msgBean.getMessageBody().getImg_link());
                    }
                    bean.setPkToUser(MyApplication.getUserBean().getCommonUser().getPkUser());
                    DbUtils db = DbUtils.create(context);
                    db.save(bean);
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Writes one MessageBean through a DbUtils instance built on the application context; storage
     * errors are only printed.
     */
    private void saveData(MessageBean msgBean) {
        DbUtils db = DbUtils.create(MyApplication.context);
        try {
            db.save(msgBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
