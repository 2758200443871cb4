/*
 * Builds one menu row: a 30 dp square icon followed by a white title with 10 dp space before it,
 * the row padded 10 dp above and below and centred vertically. The int constructor looks the title
 * up as a string resource and hands over to the text one.
 */
package framework.reside.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import framework.util.DipUtil;

/**
 * 菜单项: an icon and its title in a row.
 */
public class ResideMenuItem extends LinearLayout {

	public ResideMenuItem(Context context, int icon, int title) {
		this(context, icon, context.getString(title));
	}

	public ResideMenuItem(Context context, int icon, String title) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(0, DipUtil.dipToPixels(10), 0, DipUtil.dipToPixels(10));
		ImageView iconView = new ImageView(context);
		iconView.setImageResource(icon);
		addView(iconView, DipUtil.dipToPixels(30), DipUtil.dipToPixels(30));
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.WHITE);
		titleView.setPadding(DipUtil.dipToPixels(10), 0, 0, 0);
		addView(titleView);
	}
}
