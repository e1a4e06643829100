/*
 * Sends HTTP requests through the shared HttpUtils instance from HttpUtilsWrapper and passes the
 * raw response text to an IResponseParser. requestXutils puts every parameter in the query string
 * and saves a JSESSIONID cookie from responses. On success, a login page in the body sends the
 * user back to LoginActivity. On failure, the server's error JSON is read to show a message or to
 * open ForceUpdateActivity. connectionFilePostMsg uploads files as multipart body parameters, and
 * downloadFileRequest downloads to a target path only while connected; getDefault builds the
 * name/value pairs both request methods use.
 */
package com.library.secretary.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.xsl.corelibrary.utils.L;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.ForceUpdateActivity;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UpdateAppBean;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.LogUtil;
import com.library.secretary.utils.NetWorkUtil;
import com.library.secretary.utils.SpUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestManager {


    public static boolean isDownload;

    /**
     * Delegates entirely to ShareImpel.setClear with the given context.
     */
    public static void setClear(final Context context) {
        ShareImpel.setClear(context);
    }

    /**
     * Each value is cast to String, so non-String values throw ClassCastException. A null map
     * makes keySet throw NullPointerException, which is caught, so null params yield an empty
     * list.
     */
    public static List<NameValuePair> getDefault(Map<String, ?> paramsIn) {
        List<NameValuePair> listParmas = new ArrayList<>();
        try {
            for (String str : paramsIn.keySet()) {
                listParmas.add(new BasicNameValuePair(str, (String) paramsIn.get(str)));
            }
        } catch (NullPointerException ex) {
        }
        return listParmas;
    }

    /**
     * If context is not an Activity, the cast failure is caught and the activity reference stays
     * null; the request is still sent with the plain context.
     */
    public void requestXutils(Context context, final String url, Map<String, ?> params, HttpRequest.HttpMethod method, final IResponseParser responseParser) {
        Activity context1 = null;
        final Activity finalActivitys;
        try {
            context1 = (Activity) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        finalActivitys = context1;
        List<NameValuePair> httpParams = getDefault(params);
        RequestParams ps = new RequestParams();
        // Parameters always go in the query string, whatever HTTP method is passed.
        ps.addQueryStringParameter(httpParams);
        // Without connectivity nothing is sent, and the parser receives error code 101 with an
        // empty message.
        if (NetWorkUtil.isNetworkConnected(context)) {
            L.i("请求地址：" + url);
            final android.app.Activity finalActivitys1 = finalActivitys;
            HttpUtilsWrapper.getHttpUtils().send(method, url, ps, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    LogUtil.e("<---failedreuslt---->" + msg + error.getStackTrace()[0]);
                    LogUtil.e("arg0.getStackTrace() == " + error.getStackTrace());
                    // The parser is told of the failure before any toast or update screen, so it
                    // sees every HTTP failure.
                    responseParser.onError(error.getExceptionCode(), error.getMessage());
                    String responseMessage = error.getMessage();
                    if (!TextUtils.isEmpty(responseMessage)) {
                        // Only messages containing "stackTrace" are treated as server exception
                        // JSON, from which the exMessage field is read.
                        if (responseMessage.contains("stackTrace")) {
                            try {
                                String exMessage = JsonUtils.getFieldValue(responseMessage, "exMessage");
                                // A toast is shown only for BusinessException messages that are
                                // neither the already-latest-version notice nor JSON starting with
                                // {"app":, which the update check below handles instead.
                                if (responseMessage.contains("BusinessException")) {
                                    if (!responseMessage.contains("已经是最新版本!")) {
                                        if (!exMessage.startsWith("{\"app\":")) {//版本更新可能返回判断
                                            T.showMsg(MyApplication.getContext(), exMessage);
                                        }
                                    }
                                }

                                if (!(url.startsWith(BaseConfig.SMART_BIND_ADDRESS()))) {
                                }
                                LogUtil.e("exMessage===" + exMessage);
                                // Failures on the status endpoint, and the exact
                                // device-already-bound message, are toasted with the caller's
                                // context rather than the application context.
                                if (url.startsWith(BaseConfig.STATUS())) {
                                    T.showMsg(context, exMessage);
                                }
                                if (exMessage.equals("绑定失败,该设备已绑定地址")) {
                                    T.showMsg(context, exMessage);
                                }
                                if (!TextUtils.isEmpty(exMessage)) {
                                    L.e(exMessage);
                                    // The exMessage is parsed as UpdateAppBean, and malformed JSON
                                    // throws JsonSyntaxException, caught below. Only a parsed bean
                                    // with a non-empty url opens the forced update screen.
                                    UpdateAppBean appBean = (UpdateAppBean) JsonUtils.getGson().fromJson(exMessage, new TypeToken<UpdateAppBean>() {
                                    }.getType());
                                    String downloadUrl = appBean == null ? null : appBean.getUrl();
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                    Intent intent = new Intent(context, ForceUpdateActivity.class);
                                    // NEW_TASK lets the screen start even when the callback's
                                    // context is not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("version", appBean.getVersion());
                                    intent.putExtra("downloadUrl", appBean.getUrl());
                                    intent.putExtra("comment", appBean.getComment());
                                    LogUtil.e("downloadUrl=" + downloadUrl);
                                    context.startActivity(intent);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    L.e(responseInfo.result);
                    Header[] headers = responseInfo.getAllHeaders();
                    for (Header header : headers) {
                        L.e("headers：" + header.getName());
                        // Example: the header value "JSESSIONID=abc; Path=/" is split on ";" and
                        // stored as "JSESSIONID=abc" under the key "Cookie".
                        if (header.getName().equals("Set-Cookie") && header.getValue().startsWith("JSESSIONID")) {

                            SpUtil.put(context, "Cookie", header.getValue().split(";")[0]);
                            L.e("登录成功");
                        }
                    }

                    // The parser is called before the session check, so it also receives
                    // login-page HTML.
                    responseParser.onSuccess(responseInfo.result);
                    // Login and logout responses are exempt, since those URLs can legitimately
                    // return the login page.
                    if (url.equals(BaseConfig.LOGOUT()) || url.equals(BaseConfig.LOGIN())) {
                        return;
                    } else if (responseInfo.result.contains("<title>登录</title>")) {
                        try {
                            T.showMsg(context, context.getString(R.string.logout));
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // NEW_TASK is added only when the context cannot start an activity in
                            // its own task.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            // Finishes the main screen and the calling activity so the login
                            // screen is left on top; any exception here is caught and printed.
                            if (MainActivity.class != null && MainActivity.instance != null) {
                                MainActivity.instance.finish();
                                finalActivitys1.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            responseParser.onError(101, "");
        }
    }


    /**
     * Every value in files must be a File, and params must really be a HashMap because of the cast
     * below. Unlike requestXutils, there is no connectivity check, and failures pass on the xUtils
     * msg rather than the exception message.
     */
    public static void connectionFilePostMsg(final Activity activity, final String fileUrl, final Map<String, String> params, final Map<String, ?> files,
                                             final IResponseParser responseParser) {

        RequestParams ps = new RequestParams();
        L.e("请求地址：" + fileUrl);
        if (files != null) {
            Iterator<? extends Map.Entry<String, ?>> iterator = files.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> entry = iterator.next();
                String key = entry.getKey();
                File value = (File) entry.getValue();
                LogUtil.i("key == " + key + "value.getName() == " + value.getName());
                // Each file is sent as a multipart body part named by its map key, keeping its own
                // file name.
                ps.addBodyParameter(key, value, value.getName());
            }
        }
        // Text parameters still travel in the query string, not in the multipart body.
        ps.addQueryStringParameter(getDefault((HashMap<String, String>) params));
        HttpUtilsWrapper.getHttpUtils().send(HttpRequest.HttpMethod.POST, fileUrl, ps, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                responseParser.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                responseParser.onError(error.getExceptionCode(), msg);
            }
        });
    }


    /**
     * When offline nothing is sent and callBack is never invoked, so the caller gets no error
     * notification.
     */
    public static void downloadFileRequest(final Context context, final String url, final String target, final RequestCallBack<File> callBack) {
        if (NetWorkUtil.isNetworkConnected(context)) {
            HttpUtilsWrapper.getHttpUtils().download(url, target, true, true, callBack);
        }
    }


}
