/*
 * Shows the signed-in user's profile header and a tappable menu, and checks the server for a newer
 * app version. onViewCreated fills the header from MyApplication's user bean, builds the menu from
 * R.array.my_array, and sends the installed versionName to the update endpoint. The reply comes
 * back through onSuccess and is passed to handler, which sets isUpdate, the adapter's version
 * badge and the UpdateWindow data. Menu taps open other screens, the update window, or the account
 * screen, whose "exit" result ends the session. A receiver registered in onResume refreshes the
 * header whenever "edit_persion_reciver" is broadcast.
 */
package com.library.secretary.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.mine.AboutActivity;
import com.library.secretary.activity.mine.ManagerMemberActivity;
import com.library.secretary.activity.mine.ManagerOrderActivity;
import com.library.secretary.activity.mine.MyAccountActivity;
import com.library.secretary.activity.my.FeedBackActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.base.BaseFragment;
import com.library.secretary.controller.adapter.MyItemAdapter;
import com.library.secretary.entity.UpdateBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.CircleImageView;
import com.library.secretary.widget.NoScrollerListView;
import com.library.secretary.widget.UpdateWindow;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Arrays;
import java.util.HashMap;

public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener, IResponseParser, UpdateWindow.Updateclick {
    CircleImageView imageView;
    TextView mymobile;
    NoScrollerListView listView;
    MyItemAdapter<String> adapter;
    /**
     * True only after a server reply has parsed into an UpdateBean; toshow() opens the update
     * window only while it is true.
     */
    private boolean isUpdate = false;
    /**
     * Registered at most once, on the first onResume, and unregistered in onDestroy; the field is
     * never reset, so later resumes skip registration.
     */
    MyFuwuReciver myFuwuReciver;
    UpdateWindow updateWindow;
    LinearLayout rootlayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (CircleImageView) view.findViewById(R.id.imageicon);
        listView = (NoScrollerListView) view.findViewById(R.id.mylistview);
        rootlayout = (LinearLayout) view.findViewById(R.id.myfragmet);
        mymobile = (TextView) view.findViewById(R.id.mymobile);
        String[] array = getActivity().getResources().getStringArray(R.array.my_array);
        adapter = new MyItemAdapter<>(getActivity(), Arrays.asList(array), 6);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        if (MyApplication.getUserBean() != null) {
            // A null or empty name falls back to the prompt string so the header shows text
            // instead of the raw name.
            if (MyApplication.getUserBean().getCommonUser().getName() == null || MyApplication.getUserBean().getCommonUser().getName().equals("")) {
                mymobile.setText(R.string.prompt_nicheng);
            } else {
                mymobile.setText(MyApplication.getUserBean().getCommonUser().getName());
            }
            // The avatar address is GETPERSONICON() with the user's pkUser appended; with no user
            // bean the default mipmap is set as the background instead.
            ImageLoader.with(getContext()).load(BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser()).into(imageView);
        }else{
            imageView.setBackgroundResource(R.mipmap.xiaoxi_touxiang);
        }
        // Built before updateVersion() so that handler case 100 can call setData on it whenever
        // the reply arrives.
        updateWindow=new UpdateWindow(getActivity());
        updateVersion();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of R.array.my_array; position 0 goes through toAccount so
        // that its result can be read, and the others start screens directly.
        switch (position) {
            case 0:
                toAccount();
                break;
            case 1:
                startActivity(new Intent(getActivity(), ManagerMemberActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), ManagerOrderActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case 4:
                toshow();
                break;
            case 5:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing until a version reply has set isUpdate; setting this fragment as the click
     * target routes the window's buttons to clickcancel and clicksure.
     */
    private void toshow() {
        if (!isUpdate) {
            return;
        } else {
            updateWindow.setUpdateClick(this);
            updateWindow.showAtLocation(rootlayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Sends versionNumber as a GET parameter; the reply arrives in onSuccess or onError because
     * this fragment is passed as the IResponseParser.
     */
    private void updateVersion() {
        HashMap<String, String> map = new HashMap<>();
        map.put("versionNumber", getVersion());
        RequestManager rm = new RequestManager();
        rm.requestXutils(getActivity(), BaseConfig.UPDATEVERSION(), map, HttpRequest.HttpMethod.GET, this);

    }

    /**
     * Any failure yields an empty string, which is still sent as versionNumber.
     */
    public String getVersion() {
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void toAccount() {
        Intent intent = new Intent(getActivity(), MyAccountActivity.class);
        // Request code 0 is the one onActivityResult checks for the logout result.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns are ignored, so only an OK result carrying data "exit" logs out.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (data != null) {
                    String d = data.getStringExtra("data");
                    if (d.equals("exit")) {//退出
                        // The login screen is started before the host activity finishes; then the
                        // static session fields, the member list and the request state are reset,
                        // the exit flag is saved as "2", and "fuwu_action" is broadcast so that
                        // registered receivers can react.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        MyApplication.isLoadMember = false;
                        MyApplication.bean = null;
                        MyApplication.mbean = null;
                        MyApplication.pKmember = -1;
                        BaseConfig.memberList.clear();
                        RequestManager.setClear(getActivity());
                        ShareImpel.saveExit(getActivity(), "2");
                        Intent intent = new Intent();
                        intent.setAction("fuwu_action");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        // Null or empty replies are dropped without touching isUpdate, so the menu badge stays as
        // it was.
        if (result == null || result.equals("")) {
            return;
        }
        // Gson returns null for blank text or a JSON null literal; for example, a reply of " "
        // passes the check above, parses to null, and goes out as what 101 with the raw text,
        // which the handler toasts.
        UpdateBean bean = JsonUtils.getGson().fromJson(result, UpdateBean.class);
        Message message = new Message();
        if (bean == null) {
            message.obj = result;
            message.what = 101;
        } else {
            message.obj = bean;
            message.what = 100;
        }
        // Hands the result to handler, which is bound to the looper of the thread that built this
        // fragment, so the adapter, the window and the toast are touched there.
        handler.sendMessage(message);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Code 600 is skipped silently; every other code is shown through T.show.
        if (errorCode != 600) {
            T.show(errorCode, getActivity());
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A parsed bean marks an update as available, shows its versionNumber on the menu,
                // and loads the bean into the window so that toshow() can display it.
                case 100:
                    isUpdate = true;
                    UpdateBean bean = (UpdateBean) msg.obj;
                    adapter.setVersion(true, bean.getVersionNumber());
                    updateWindow.setData(bean);
                    break;
                case 101:
                    // Without a bean the badge is cleared and the raw reply text is shown.
                    isUpdate = false;
                    adapter.setVersion(false, "");
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (myFuwuReciver == null) {
            myFuwuReciver = new MyFuwuReciver();
            IntentFilter filter = new IntentFilter("edit_persion_reciver");
            getActivity().registerReceiver(myFuwuReciver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (myFuwuReciver != null) {
            getActivity().unregisterReceiver(myFuwuReciver);
        }
        super.onDestroy();
    }

    class MyFuwuReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter re-reads the user bean, so the header reflects
            // edits made on other screens.
            toUpdate();
        }
    }

    private void toUpdate() {
        if (MyApplication.getUserBean() != null) {
            mymobile.setText(MyApplication.getUserBean().getCommonUser().getName());
            Glide.with(getActivity()).load(BaseConfig.GETPERSONICON() + MyApplication.getUserBean().getCommonUser().getPkUser()).into(imageView);
        }else{
            imageView.setBackgroundResource(R.mipmap.xiaoxi_touxiang);
        }
    }

    @Override
    public void clickcancel() {
        if (updateWindow != null) {
            updateWindow.dismiss();
        }
    }

    @Override
    public void clicksure(String url) {
        // A null or empty url queues nothing.
        if (url == null || url.equals("")) {
            return;
        }
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // Keeps a system notification visible while the download runs.
        request.setShowRunningNotification(true);
// 不显示下载界面
        request.setVisibleInDownloadsUi(false);
        manager.enqueue(request);
    }
}
