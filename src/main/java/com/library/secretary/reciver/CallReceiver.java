/*
 * Handles incoming-call broadcasts from the EMClient chat client. When the client is connected and
 * a video call is addressed to the account saved under KEY_VIDEO_USERNAME, it asks the server for
 * the caller's member record. It then opens VideoCallActivity as an incoming call, adding the
 * caller's name when the lookup finds one. The activity is started from the request callbacks, or
 * straight away when no lookup key can be taken from the caller id, so the screen waits for the
 * reply.
 */
package com.library.secretary.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.library.secretary.activity.VideoCallActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.VideoCallBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.LogUtil;
import com.library.secretary.utils.SpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class CallReceiver extends BroadcastReceiver {

    /**
     * Set in onSuccess from the first record's name, or its mobile phone when the name is empty.
     * It stays null when no record is parsed.
     */
    private String contactName;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // While disconnected the broadcast is dropped entirely, including the debug log at the
        // end.
        if (!EMClient.getInstance().isConnected()) {

            return;
        }
        String from = intent.getStringExtra("from");
        String to = intent.getStringExtra("to");

        // The default "" never equals a null "to" under TextUtils.equals, so a call without a
        // recipient is ignored.
        String currentUserName = (String) SpUtil.get(context,"KEY_VIDEO_USERNAME","");
        String type = intent.getStringExtra("type");

        // Non-video call types do nothing beyond the log below.
        if( "video".equals(type)) {
            if(TextUtils.equals(currentUserName,to)){//判断不同的环信账号
               // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
               // Activity. The screen opens once the member-name lookup has answered.
               getMemberName(from,context,new Intent(context, VideoCallActivity.class).
                        putExtra("username", from)
                        .putExtra("isComingCall", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
           }

        }
        // Logged for every broadcast that passes the connection check, whatever its type.
        EMLog.d("CallReceiver", "app received a incoming call \n to == " + to + " currentUserName = "+currentUserName);
    }

    private void getMemberName(String from,final Context context,final Intent callIntent){
        HashMap<String, String> params = new HashMap<String, String>();
        // Lists the fields the member query should return for each record.
        params.put("fetchProperties","pkMember,organization.pkOrganization,organization.name,personalInfo.pkPersonalInfo," +
                "personalInfo.idNumber,personalInfo.name,personalInfo.sex,personalInfo.birthday,personalInfo.phone," +
                "personalInfo.mobilePhone,personalInfo.address");
        // The third segment of splitting on 'o' is the lookup key, e.g. "aobo7" splits to
        // ["a","b","7"] giving "7". A null "from", or fewer than two 'o' separators, skips the lookup
        // and opens the screen without a name.
        String[] fromParts = from == null ? null : from.split("o");
        if (fromParts == null || fromParts.length < 3) {
            context.startActivity(callIntent);
            return;
        }
        // The extracted segment is sent as the personalInfo.pkPersonalInfo filter.
        params.put("personalInfo.pkPersonalInfo",fromParts[2]);

        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                LogUtil.i(response);
                if(!TextUtils.isEmpty(response)){
                    try {
                        // The reply is read as a JSON array, and only its first element is used.
                        List<VideoCallBean> mItemList = JsonUtils.getGson().fromJson(response, new TypeToken<List<VideoCallBean>>() {
                        }.getType());
                        if(mItemList!=null&&mItemList.size()>0){
                            VideoCallBean videoCallBean=mItemList.get(0);
                            if(videoCallBean!=null){
                                VideoCallBean.PersonalInfoBean personalInfo=videoCallBean.getPersonalInfo();
                                if(personalInfo!=null){
                                    String name=personalInfo.getName();
                                    String phone=personalInfo.getMobilePhone();
                                    contactName=(!TextUtils.isEmpty(name))?name:phone;
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // The "membnerName" extra is null when no name or phone was found.
                context.startActivity(callIntent.putExtra("membnerName",contactName));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // Request failures are only logged; the screen opens without a name.
                LogUtil.i("code == "+errorCode);
                context.startActivity(callIntent);
            }
        };

        RequestManager rm = new RequestManager();
        // A GET to the member-name endpoint. The outcome arrives through responseParser, whose two
        // callbacks both start the call screen.
        rm.requestXutils(context, BaseConfig.GETMEMBERNAME(), params, HttpRequest.HttpMethod.GET, responseParser);
    }

}
