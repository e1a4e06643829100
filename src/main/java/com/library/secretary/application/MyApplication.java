/*
 * Holds process-wide static state for the library: an application context, the logged-in user and
 * member objects, and related flags. The current user comes from the static bean when it is set,
 * and otherwise is rebuilt from JSON saved under the "UserJson" preference key.
 */
package com.library.secretary.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.App;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.google.gson.Gson;
import com.library.secretary.crash.CrashHandler;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.UserBean;

public class MyApplication {
	public final static String APP_ID="your appid";
	public final static String APP_KEY="your appkey";
	public static int pKmember=-1;
	public static Context context=App.context;
	private String TAG =MyApplication.class.getSimpleName();
	public static UserBean bean;
	public static MemberBean mbean;
	public static String currentUserNick = "尊敬的用户";
	public static boolean isLoadMember;
	public static void init(Application application){
		// Only the static context field is replaced here; getContext and getAppContext still
		// return App.context.
		context=application;
	}
	public static UserBean getUserBean(){
		// When bean is unset, each call parses the saved JSON again, because the result is not
		// stored in bean; missing or empty JSON gives null.
		if (bean==null){
			String userJson = CelerySpUtils.getString("UserJson");
			if (!TextUtils.isEmpty(userJson)){
				Gson Json=new Gson();
				return Json.fromJson(userJson, UserBean.class);
			}else {
				return null;
			}
		}
		return bean;
	}
    public static Context getContext(){
    	return App.context;
    }


	//初始化崩溃处理
	private void initCrashHandler() {
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(App.context);
	}
	public static Context getAppContext(){
		return App.context;
	}


}
