/*
 * Opens a page in a WebView under a title, both taken from the launching Intent's "Title" and
 * "webViewUrl" extras. onCreate reads the extras before building the views, since setView shows
 * the title and setWebView loads the URL. The toolbar back button closes the activity, while the
 * hardware Back key first steps back through the page history.
 */
package com.zalrevel.page.serve;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrevel.page.R;

public class ServerWebView extends Activity implements View.OnClickListener {

	private WebView myWebView;
	
	private String title;
	private String webUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_web_view);
		initData();
		setView();
	}
	
	/**
	 * 初始化参数
	 */
	private void initData(){
		Intent intent = getIntent();
		title = intent.getStringExtra("Title");
		webUrl = intent.getStringExtra("webViewUrl");
	}
	
	/**
	 * 加载控件和初始化控件的值
	 */
	private void setView(){
		findViewById(R.id.ibBack).setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		// This screen has no second toolbar action, so that button is hidden.
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		setWebView();
	}
	
	/**
	 * 访问网址
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(){
		myWebView = (WebView) findViewById(R.id.myWebView);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
		WebSettings ws = myWebView.getSettings();  
		ws.setAllowFileAccess(true);  
		ws.setBuiltInZoomControls(true); 
		ws.setGeolocationEnabled(true);
		ws.setDomStorageEnabled(true);
		myWebView.loadUrl(webUrl);  
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// myWebView is assigned during onCreate, so it is set by the time key events arrive; once
		// the history is used up, Back falls through to the default handling.
		if((myWebView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)){
			myWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			finish();
			break;

		default:
			break;
		}
	}
	
	 
}
