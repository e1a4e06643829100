/*
 * Shows one question with its HTML answer. initView reads the bean from the "bean" extra and puts
 * the question text in a TextView. It rewrites "./richeditor" image paths in the answer to paths
 * under the server. setCookie then copies the stored session cookie into the WebView cookie store
 * for SERVER_PATH before it renders the answer.
 */
package com.library.secretary.activity.question;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.QuestionBean;
import com.library.secretary.sharemanager.ShareImpel;

public class QuestionDetailsActivity extends BaseActivity {

	QuestionBean bean;
	TextView tvQuestion;
	WebView webView;
	
	@Override
	protected void init() {
		layoutId=R.layout.activity_question_details;
	}

	@Override
	protected void initView() {
		setTitle(R.string.questiondetails);
		bean=(QuestionBean)getIntent().getSerializableExtra("bean");
		tvQuestion=(TextView)findViewById(R.id.textquestion);
		webView=(WebView)findViewById(R.id.textanswer);
		// Without a bean, nothing is shown and the WebView is never loaded.
		if(bean!=null){
			tvQuestion.setText(bean.getQuestion());
			String ansner = bean.getAnswer();
			if(ansner.contains("img")) {
				ansner.indexOf("./richeditor");
				// make relative image paths point at the server
				ansner = ansner.replace("./richeditor",BaseConfig.SERVER_PATH +"richeditor");		
			}
			setCookie(ansner);
		}
	}

	private void setCookie(String url) {
		String cookie = ShareImpel.getCookie(QuestionDetailsActivity.this);
		// When no cookie is stored, the cookie step is skipped but the answer is still rendered.
		if(!cookie.equals("")) {
			CookieSyncManager.createInstance(QuestionDetailsActivity.this);  
			CookieManager cookieManager = CookieManager.getInstance();  
	
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(BaseConfig.SERVER_PATH, cookie);
			CookieSyncManager.getInstance().sync();
		}
		// Here url holds the answer markup, not an address; it is rendered as text/html in the
		// WebView's default text encoding.
		webView.loadDataWithBaseURL("", url, "text/html", webView.getSettings().getDefaultTextEncodingName(), "");
		
	}	
	@Override
	protected void addListener() {
		
	}

	@Override
	public void operation() {

	}

}
