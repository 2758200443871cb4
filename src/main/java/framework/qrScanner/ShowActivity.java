/*
 * Shows the page named by the intent's "url" extra in a WebView built in code and set as the whole
 * content view, with JavaScript and zoom controls on, file and content access off, and the
 * vertical scrollbar drawn over the content.
 */
package framework.qrScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class ShowActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView view = new WebView(this);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setBuiltInZoomControls(true);
		view.getSettings().setAllowFileAccess(false);
		view.getSettings().setAllowContentAccess(false);
		// 隐藏水平滚动条
		view.setHorizontalScrollBarEnabled(false);
		view.setVerticalScrollbarOverlay(true);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		view.loadUrl(url);
		
		setContentView(view);
	}
}
