/*
 * Shows a list of frequently asked questions fetched from the server and opens a detail screen for
 * the one tapped. initView binds an adapter to the shared list and starts a GET request. onSuccess
 * parses the JSON array into QuestionBean objects, refills the list in place and tells the adapter
 * to redraw. onItemClick passes the chosen bean as a serializable extra under "bean", which
 * QuestionDetailsActivity reads back under the same key.
 */
package com.library.secretary.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.MyQuestionAdapter;
import com.library.secretary.entity.QuestionBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.NoScrollerListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FrequentlyQuestionActivity extends BaseActivity implements IResponseParser,AdapterView.OnItemClickListener {

	NoScrollerListView listView;
	List<QuestionBean> list;
	/**
	 * The adapter is built on the same list instance, so onSuccess must change that list rather
	 * than assign a new one, or the screen will not update.
	 */
	private MyQuestionAdapter adapter;
	@Override
	protected void init() {
		layoutId=R.layout.activity_frequently_question;
	}

	@Override
	protected void initView() {
		setTitle(R.string.frequentlyquestion);
		
		listView=(NoScrollerListView)findViewById(R.id.questionlistview);
		list=new ArrayList<QuestionBean>();
		adapter=new MyQuestionAdapter(this, list);
		listView.setAdapter(adapter);
		
		loadData();
	}

	@Override
	protected void addListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	public void operation() {
		
	}

	/**
	 * Asks only for the question and answer fields, ordered by pkFAQ; the reply comes back through
	 * this activity's onSuccess or onError callbacks.
	 */
	private void loadData(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("fetchProperties", "question,answer");
		map.put("orderString", "pkFAQ");
		map.put("organization", "1053");
		RequestManager manager = new RequestManager();
		manager.requestXutils(this, BaseConfig.QUERYQUESTION(),map, HttpRequest.HttpMethod.GET, this);
	}
	@Override
	public void onSuccess(String result) {
		// An empty response body leaves the current list and display unchanged.
		if (!result.equals("")) {
			List<QuestionBean> lis = JsonUtils.getGson().fromJson(result,
					new TypeToken<List<QuestionBean>>() {
					}.getType());
			// Clearing and then adding keeps the list reference the adapter holds.
			list.clear();
			list.addAll(lis);
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onError(int statusCode, String msg) {
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// ignore clicks outside the loaded questions
		if(position >= list.size())
			return;
		// Positions below list.size() index the adapter's items, so the cast applies to a loaded
		// QuestionBean.
		QuestionBean bean = (QuestionBean)adapter.getItem(position); 
		Intent intent = new Intent(this,QuestionDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
