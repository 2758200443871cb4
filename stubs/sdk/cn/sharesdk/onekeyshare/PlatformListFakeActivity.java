// Stand-in for the share kit, which no registry serves: the platform list's listener.
package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

public class PlatformListFakeActivity {

	public interface OnShareButtonClickListener {
		void onClick(View view, List<Object> platforms);
	}
}
