// Stand-in for the share kit, which no registry serves: it lists the platforms in a dialog whose title holds the share's title, text, link and
// picture path; a tapped platform goes to the listener. Nothing is sent anywhere.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.Arrays;

public class OnekeyShare {
	private String title;
	private String text;
	private String imagePath;
	private String url;
	private PlatformListFakeActivity.OnShareButtonClickListener listener;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** Only some platforms use these; none is shown here. */
	public void setTitleUrl(String titleUrl) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
		this.listener = listener;
	}

	public void show(Context context) {
		final Object[] platforms = { new Wechat(), new WechatMoments(), new SinaWeibo() };
		new AlertDialog.Builder(context).setTitle(title + "\n" + text + "\n" + url + "\n" + imagePath)
				.setItems(new String[] { "Wechat", "WechatMoments", "SinaWeibo" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onClick(null, Arrays.asList(platforms[which]));
					}
				}).show();
	}
}
