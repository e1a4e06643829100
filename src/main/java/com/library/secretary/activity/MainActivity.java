/*
 * Hosts the app's home screen: four fragments in a FragmentTabHost whose own tab widget is hidden,
 * switched by four radio buttons that also set the header title and its buttons. onCreate starts
 * WifiService and works out the user's organization id, either from the pkOrg string resource or
 * from the user bean. It stores that id in SharedPreferences and requests the organization's
 * service points into mServiceOrgs. It then loads family members, logs into the Hyphenate chat
 * server on a worker thread, and registers two broadcast receivers, which onDestroy unregisters.
 * State is shared with other classes through static fields here and in MyApplication and
 * BaseConfig.
 */
package com.library.secretary.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.library.secretary.R;
import com.library.secretary.WifiService;
import com.library.secretary.activity.fuwu.SelectServiceDepartMentActivity;
import com.library.secretary.activity.fuwu.ServiceAgenciesActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.fragment.InformationFragment;
import com.library.secretary.fragment.NewHealthFragment;
import com.library.secretary.fragment.myhome.NewMyFragment;
import com.library.secretary.fragment.service.NewFuWuFragment;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.FileUtils;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.NoPkOrgDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面
 */
public class MainActivity extends CeleryBaseActivity implements
		CompoundButton.OnCheckedChangeListener, IResponseParser, View.OnClickListener {
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Index (0 to 3) of the selected tab, matching the tabs and cls arrays; onSuccess reads it to
	 * decide whether to fill BaseConfig.memberList.
	 */
	int currentindex = 0;

	private Intent intent;
	private Button btn_add;
	private ImageView imageback;
	MyMemberReciver myMemberReciver;// 绑定成功广播接收者
	private RadioButton radioButton0, radioButton1, radioButton2, radioButton3;
	private FragmentTabHost mTabHost;
	private TextView tvTitle;
	private LinearLayout rl_title;
	
	/** 切换服务站 */
	private Button mSwitchDepartment;
	/**
	 * Set to this activity in onCreate, so other classes can reach it statically.
	 */
	public static Activity instance;
	/** 获取到用户所属机构的id(如果用户没有机构id默认为-1) */
	private int pkOrgI = -1;
	/**
	 * Stays null when the user has no organization; otherwise the decimal form of pkOrgI, for
	 * example 25 becomes "25". It is forwarded as the String extra "pkOrg" to
	 * SelectServiceDepartMentActivity.
	 */
	private String pkOrg;
	/**
	 * Read from string resources; when non-empty, it replaces the user's own organization in
	 * onCreate and in loadMember.
	 */
	private String pkOrgStr;
	private String orgName;
	private TextView mBtn_toHealth;
	/** 机构 */
	private OrgReceiver receiver;
	/** 首页Fragment、健康Fragment、服务Fragment、我的Fragment */
	String[] tabs = { "Tab1", "Tab2", "Tab3", "Tab4" };
	/**
	 * Parallel to tabs: index i pairs the tag tabs[i] with the fragment class cls[i], and radio
	 * button i selects that pair.
	 */
	Class<?> cls[] = { InformationFragment.class, NewHealthFragment.class,
			NewFuWuFragment.class, NewMyFragment.class };
	/**
	 * True from onCreate until onDestroy, the same span during which this activity keeps
	 * WifiService started.
	 */
	public static boolean serviceOpen;
	/**
	 * 标识是否绑定家人，默认false表示没有绑定；<br>
	 * 请求返回的家人数据不为空数组时赋值为true
	 */
	public static boolean isHadMember = false;
	public static boolean isHadMember() {
		return isHadMember;
	}
	public static void setIsHadMember(boolean isHadMember) {
		MainActivity.isHadMember = isHadMember;
	}
	/** 当前用户所有的机构 */
	private int mOrgNums;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		serviceOpen = true;
		// Kept in a field so onDestroy can stop the service with the same Intent.
		intent = new Intent(getBaseContext(), WifiService.class);
		startService(intent);
		instance = this;
		pkOrgStr = getString(R.string.pkOrg);
		orgName = getString(R.string.orgName);
		String abi = Util.CPU_ABI;
		Log.d(TAG, abi);
		// 资源中配置了机构id
		if (!TextUtils.isEmpty(pkOrgStr)) {
			// A non-empty resource id takes precedence; Integer.parseInt throws
			// NumberFormatException if the resource is not a decimal number. For example, pkOrgStr
			// "12" builds OrganizationBean(12, orgName).
			MyApplication.bean = (UserBean) getIntent().getSerializableExtra("bean");
			UserBean.OrganizationBean organizatio = new UserBean.OrganizationBean(Integer.parseInt(pkOrgStr), orgName);
			MyApplication.getUserBean().getCommonUser().setOrganization(organizatio);
			MyApplication.getUserBean().getCommonUser().getOrganization().setPkOrganization(Integer.parseInt(pkOrgStr));
			MyApplication.getUserBean().getCommonUser().getOrganization().setName(orgName);
		}
		MyApplication.bean = (UserBean) getIntent().getSerializableExtra("bean");
		// 获取到机构的id
		if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
			// The value -1 marks a user without an organization; in that case nothing is stored
			// and no request is sent.
			pkOrgI = MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization();
			pkOrg = pkOrgI + "";
			// 不能是空
			if (pkOrg != null && !pkOrg.equals("-1")) {
				SharedPreferences sp = getSharedPreferences(BaseConfig.PKORG, MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("pkOrg", pkOrg);
				// commit writes synchronously, so the stored id is readable as soon as this
				// returns.
				edit.commit();
				// With a resource id, the server profile is updated first, and modifyName runs
				// queryOrg only after that succeeds; otherwise service points are queried
				// directly.
				if(!TextUtils.isEmpty(pkOrgStr)){
					modifyName(pkOrgStr);
				}else{
					queryOrg(pkOrg);
				}
			}
		}
		// 加载默认机构,如果程序为乐龄生活
		if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
			// Runs only when the app name resource matches this literal. modifyName is
			// asynchronous, so the local bean below is updated before the server confirms the
			// change.
			modifyName("1053");
			if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
				MyApplication.getUserBean().getCommonUser().getOrganization().setName("示例机构");
				MyApplication.getUserBean().getCommonUser().getOrganization().setPkOrganization(1053);
			} else {
				UserBean.OrganizationBean organizatio = new UserBean.OrganizationBean(1053, "示例机构");
				MyApplication.getUserBean().getCommonUser().setOrganization(organizatio);
			}
		}
		// 实例化控件
		initView();
		// 添加监听器
		addListener();
		// 加载家庭成员
		loadMember();
		// 初始化并登陆环信网络
		huanxinJiant();
		// 机构的广播
		registerReceiver();

		// 绑定成功广播
		myMemberReciver = new MyMemberReciver();
		// This local IntentFilter shadows the intent field, and the field still holds the
		// WifiService Intent that onDestroy stops. Registration failures are swallowed, which is
		// why onDestroy catches IllegalArgumentException when it unregisters.
		IntentFilter intent = new IntentFilter("mymember_reciver");
		try {
			this.registerReceiver(myMemberReciver, intent);
		} catch (Exception e) {
			//Nothing
		}
	}
	/**
	 * 机构变更后修改机构
	 * @param pkorg 机构id
	 */
    private void modifyName(final String pkorg) {
        // POSTs the new id to BaseConfig.UPDATE(). Only a reply whose msg field equals the exact
        // success text stores the id and calls queryOrg. Any other text, and any error, leaves
        // preferences and mServiceOrgs unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("pkOrg", pkorg);
        IResponseParser callBack = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
            	Log.d("PersonanData", response);
                final String msg = JsonUtils.getFieldValue(response, "msg");
                if(msg.equals("用户资料修改成功!")){
                	SharedPreferences sp = getSharedPreferences(BaseConfig.PKORG, MODE_PRIVATE);
        	        SharedPreferences.Editor edit = sp.edit();
        	        edit.putString("pkOrg", pkorg+"");
        	        edit.commit();
        	        queryOrg(pkorg);
                }
            }

            @Override
            public void onError(int tag, String msg) {
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.UPDATE(), map, HttpRequest.HttpMethod.POST, callBack);
    }
	/**
	 * 根据机构id获取机构的服务部门
	 * @param pkOrgValue 机构id
	 */
	private void queryOrg(String pkOrgValue) {
		// GETs the service points whose organization.pkOrganization equals pkOrgValue, fetching
		// only the listed properties. The parsed list replaces mServiceOrgs.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("fetchProperties",
				"name,pkServicePoint,version,phone,organization.pkOrganization,address.fullName,street");
		map.put("organization.pkOrganization", pkOrgValue);
		map.put("properties", "name");
		IResponseParser callBack = new IResponseParser() {
			@Override
			public void onSuccess(String response) {
				try {
					// An empty body or an empty JSON array returns early and keeps the previous
					// mServiceOrgs and mOrgNums.
					if (TextUtils.isEmpty(response) || "[]".equals(response))
						return;
					Log.d(TAG, response);
					// A new list object is assigned, so a caller still holding an earlier
					// getServiceOrgs() result keeps the old list. If parsing throws, the
					// assignment never happens and the old list stays.
					mServiceOrgs = JsonUtils.getGson().fromJson(response,
							new TypeToken<List<ServiceOrgModel>>() {}.getType());
					if (mServiceOrgs != null) {
						mOrgNums = mServiceOrgs.size();
						Log.d(TAG, "服务机构数量:mOrgNums:" + mOrgNums);
					}
				} catch (Exception e) {
					Log.e(TAG, "queryOrg parse failed", e);
				}
			}

			@Override
			public void onError(int tag, String msg) {
			}

		};
		RequestManager manager = new RequestManager();
		manager.requestXutils(this, BaseConfig.QUERY_ORG_URL(), map,
				HttpRequest.HttpMethod.GET, callBack);
	}
	/**
	 * 初始化环信并登陆
	 */
	private void huanxinJiant() {
		// Login runs off the main thread, and its result arrives through the EMCallBack. For a
		// personal-info id of 88 the login name is "pkPersonalInfo88", while the name saved under
		// KEY_VIDEO_USERNAME is the lowercase "pkpersonalinfo88".
		new Thread(new Runnable() {
			public void run() {
				// 调用sdk登陆方法登陆聊天服务器
				final String pkPersonalInfo = "pkPersonalInfo"
						+ MyApplication.getUserBean().getPersonalInfo().getPkPersonalInfo();
				EMClient.getInstance().login(pkPersonalInfo, "YOUR_IM_PASSWORD", new EMCallBack() {
					@Override
					public void onSuccess() {
						SpUtil.put(MainActivity.this, "KEY_VIDEO_USERNAME",
								"pkpersonalinfo" + MyApplication.getUserBean().getPersonalInfo().getPkPersonalInfo());
						// After a successful login, groups and conversations are loaded into
						// memory; a failed nickname update is only logged.
						EMClient.getInstance().groupManager().loadAllGroups();
						EMClient.getInstance().chatManager().loadAllConversations();
						Log.d(TAG, "视频登录chenggong");
						// 更新当前用户的nickname
						boolean updatenick = EMClient.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim());
						if (!updatenick) {
							Log.i(TAG, "更新用户的昵称失败");
						}
					}
					@Override
					public void onError(int code, String message) {
						Log.d(TAG, "视频登录失败");
					}
					@Override
					public void onProgress(int progress, String status) {
					}
				});
			}
		}).start();
	}
	/**
	 * Must run before addListener, which uses the radio buttons. radioButton0 is checked here
	 * before any listener is attached, so no tab-switch callback fires during setup.
	 */
	protected void initView() {
		imageback = (ImageView) findViewById(R.id.imageback);
		imageback.setVisibility(View.GONE);
		rl_title = (LinearLayout) findViewById(R.id.ll_main_title);
		mSwitchDepartment = (Button) findViewById(R.id.btn_switch_service_department);
		mBtn_toHealth = (TextView) findViewById(R.id.btn_toHealth);
		mSwitchDepartment.setVisibility(View.GONE);
		mBtn_toHealth.setVisibility(View.GONE);
		mSwitchDepartment.setOnClickListener(this);
		mBtn_toHealth.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText(R.string.home);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_add.setOnClickListener(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must precede addTab. Hiding the TabWidget leaves the radio buttons as the only tab
		// selector.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.getTabWidget().setVisibility(View.GONE);
		for (int i = 0; i < tabs.length; i++) {
			mTabHost.addTab(
					mTabHost.newTabSpec(tabs[i]).setIndicator(tabs[i]),
					cls[i], null);
		}
		radioButton0 = (RadioButton) findViewById(R.id.RadioButton0);// 主页
		radioButton0.setChecked(true);
		btn_add.setVisibility(View.GONE);
		radioButton1 = (RadioButton) findViewById(R.id.RadioButton1);// 健康
		radioButton2 = (RadioButton) findViewById(R.id.RadioButton2);// 服务
		radioButton3 = (RadioButton) findViewById(R.id.RadioButton3);// 我的
		TextView titlepath = (TextView) findViewById(R.id.titlepath);
		// The path line is hidden when "show" is an empty string; otherwise it shows the stored
		// "address" value.
		HashMap<String, String> map = ShareImpel.getPathShow(this);
		if (map.get("show").equals("")) {
			titlepath.setVisibility(View.GONE);
		} else {
			titlepath.setVisibility(View.VISIBLE);
			titlepath.setText(map.get("address"));
		}
	}
	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		// 机构信息广播
		receiver = new OrgReceiver();
		// Broadcasts with action "com.library.org" reach OrgReceiver, which refreshes the service
		// points for the id they carry.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.library.org");
		registerReceiver(receiver, filter);
	}
	protected void addListener() {
		radioButton0.setOnCheckedChangeListener(this);
		radioButton1.setOnCheckedChangeListener(this);
		radioButton2.setOnCheckedChangeListener(this);
		radioButton3.setOnCheckedChangeListener(this);
	}
	/**
	 * Unchecking the other buttons notifies this listener with isChecked false, which returns at
	 * once, so exactly one button ends up checked. Each branch then shows its fragment and sets
	 * the header: tab 1 shows the health button, tab 2 shows the switch button only when the user
	 * has an organization, and tab 3 hides the whole header.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 如果没有被选中 就直接return
		if (!isChecked)
			return;

		radioButton0.setChecked(false);
		radioButton1.setChecked(false);
		radioButton2.setChecked(false);
		radioButton3.setChecked(false);
		buttonView.setChecked(true);

		// 判断按钮ID
		int id = buttonView.getId();
		if (id == R.id.RadioButton0) {
			currentindex = 0;
			rl_title.setVisibility(View.VISIBLE);
			mTabHost.setCurrentTabByTag(tabs[currentindex]);
			tvTitle.setText(R.string.home);
			btn_add.setVisibility(View.GONE);
			btn_add.setClickable(true);
			mSwitchDepartment.setVisibility(View.GONE);
			mBtn_toHealth.setVisibility(View.GONE);
		} else if (id == R.id.RadioButton1) {
			currentindex = 1;
			rl_title.setVisibility(View.VISIBLE);
			mTabHost.setCurrentTabByTag(tabs[currentindex]);
			btn_add.setVisibility(View.GONE);
			tvTitle.setText(R.string.health);
			mSwitchDepartment.setVisibility(View.GONE);
			mBtn_toHealth.setVisibility(View.VISIBLE);
		} else if (id == R.id.RadioButton2) {
			currentindex = 2;
			rl_title.setVisibility(View.VISIBLE);
			mTabHost.setCurrentTabByTag(tabs[currentindex]);
			tvTitle.setText(R.string.fuwu);
			btn_add.setVisibility(View.GONE);
			if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
				mSwitchDepartment.setVisibility(View.VISIBLE);
			} else {
				mSwitchDepartment.setVisibility(View.GONE);
			}
			mBtn_toHealth.setVisibility(View.GONE);
		} else if (id == R.id.RadioButton3) {
			currentindex = 3;
			rl_title.setVisibility(View.GONE);
			mTabHost.setCurrentTabByTag(tabs[currentindex]);
			tvTitle.setText(R.string.mine);
			btn_add.setVisibility(View.GONE);
			mBtn_toHealth.setVisibility(View.GONE);
			mSwitchDepartment.setVisibility(View.GONE);
		}
	}
	/**
	 * 点击两次返回键，退出程序
	 */
	private int isCloseApp = 0;

	/**
	 * The first Back press shows a hint and is consumed. A second press before the 2000 ms timer
	 * resets the counter goes to super, which finishes the activity. For example, presses at 0 s
	 * and 1.5 s exit, while presses at 0 s and 2.5 s show the hint twice. Keys other than Back
	 * return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isCloseApp++;
			if (isCloseApp == 1) {
				T.showMsg(MainActivity.this, "再按一次返回键退出");
			} else if (isCloseApp >= 2) {
				return super.onKeyDown(keyCode, event);
			}
			final Timer timer = new Timer(); // 定义计时器
			timer.schedule(new TimerTask() {
				public void run() {
					isCloseApp = 0;
					timer.cancel();
				}
			}, 2000);
			return true;
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_add) {
			startActivity(new Intent(MainActivity.this,
					AddEquipmentActivity.class));
		} else if (id == R.id.btn_switch_service_department) {
			Intent intent = new Intent(MainActivity.this,
					SelectServiceDepartMentActivity.class);
			// Sent as a String, possibly null, while the health branch below sends "pkOrg" as an
			// int, so each receiver must read the extra with the matching getter.
			intent.putExtra("pkOrg", pkOrg);
			startActivity(intent);
		} else if (id == R.id.btn_toHealth) {
			if(MyApplication.getUserBean().getCommonUser().getOrganization()!=null){
				Intent intent2 = new Intent(MainActivity.this, ServiceAgenciesActivity.class);
				intent2.putExtra("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
				startActivity(intent2);
			}else{
				// Without an organization the service-agency screen is not opened; a dialog is
				// shown instead.
				new NoPkOrgDialog(this).show();
			}
		}
	}
	
	/**
	 * The last non-empty member list; it stays null until one arrives, and getList returns it.
	 */
	private List<MemberBean> list;

	// 取出家人信息
	private void loadMember() {
		// Requests members with Normal status that are not deleted. The resource pkOrg wins over
		// the user's organization, and if neither exists the pkOrg parameter is omitted. This
		// activity itself receives the response through onSuccess and onError.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("status", "Normal");
		map.put("deleteFlag", "UnDeleted");
		if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
			map.put("pkOrg", getString(R.string.pkOrg));
		} else {
			if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
				map.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
			}
		}

		RequestManager manager = new RequestManager();
		manager.requestXutils(MainActivity.this, BaseConfig.GETMEMBERLIST(),
				map, HttpRequest.HttpMethod.GET, MainActivity.this);
	}
	@Override
	public void onSuccess(String response) {
		Log.d(TAG, "MainActivity==onSuccess:" + response);
		// An empty body or "[]" returns early without resetting isHadMember, so a true value from
		// an earlier load stays.
		if (response.equals("") || response.equals("[]")) {// 成员数据为空，未绑定成员
			return;
		} else {
			Log.d(TAG, response);
			try {
				list = JsonUtils.getGson().fromJson(response, new TypeToken<List<MemberBean>>() {}.getType());
				if (list.size() > 0) {
					isHadMember = true;
					/** 用来展示健康数据 */
					if (currentindex == 1 || currentindex == 2) {
						if (BaseConfig.memberList.size() == 0)
							BaseConfig.memberList.addAll(list);
					}
					// The first member becomes the current member. Its avatar cache is cleared,
					// and the broadcast tells other components that member data has changed.
					MyApplication.mbean = list.get(0);
					MyApplication.pKmember = MyApplication.mbean.getPkMember();
					// 清除成员头像缓存
					FileUtils.clearCache(BaseConfig.GETICON() + MyApplication.pKmember);
					// 发送广播
					Intent intent = new Intent("myhealthmemberdata_action");
					sendBroadcast(intent);
				}
			} catch (Exception e) {
				Log.e(TAG, "loadMember parse failed", e);
			}
		}
	}
	@Override
	public void onError(int tag, String msg) {
		// Only the numeric tag is shown to the user; msg is not displayed.
		T.show(tag, MainActivity.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Each unregister is wrapped in a catch because registration may have failed in onCreate.
		// Fields are nulled so a repeated call skips them.
		serviceOpen = false;
		stopService(intent);
		if (myMemberReciver != null) {
			try {
				unregisterReceiver(myMemberReciver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			myMemberReciver = null;
		}
		if(receiver!=null){
			try {
				unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			receiver = null;
		}
		
		super.onDestroy();
	}

	// 绑定成功广播接收者
	class MyMemberReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 重新加载家庭成员
			toShowImage();
		}
	}

	private void toShowImage() {
		loadMember();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * 传递到服务
	 */
	private List<ServiceOrgModel> mServiceOrgs = new ArrayList<ServiceOrgModel>();
	class OrgReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			mSwitchDepartment.setVisibility(View.VISIBLE);
		}
	}
	public List<MemberBean> getList() {
		return list;
	}
	/**
	 * Returns the live list; queryOrg swaps in a new object on each successful parse.
	 */
	public List<ServiceOrgModel> getServiceOrgs() {
		return mServiceOrgs;
	}
	/**
	 * tvTitle is assigned in initView; the next tab switch overwrites this title in
	 * onCheckedChanged.
	 */
	public void setMainActivityTitle(String title) {
		tvTitle.setText(title);
	}
	/**
	 * Every broadcast queries service points for the "key" extra. When "strNumbers" equals "2016",
	 * it first shows the switch-department button.
	 */
	public class OrgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getStringExtra("strNumbers");
			if (str.equals("2016")) {
				mSwitchDepartment.setVisibility(View.VISIBLE);
				// 根据key去获取机构的部门
				queryOrg(intent.getStringExtra("key"));
			} else {
				queryOrg(intent.getStringExtra("key"));
			}
		}
	}
	private void initBaiDuLBS() {
	}
}
