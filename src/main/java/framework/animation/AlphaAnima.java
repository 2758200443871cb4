package framework.animation;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class AlphaAnima {

	/**
	 * Fades the view in to the given alpha over 500 ms.
	 */
	public void alpha(ImageView view, int toAlpha) {
		AlphaAnimation anim = new AlphaAnimation(0, toAlpha);
		anim.setDuration(500);
		view.startAnimation(anim);
	}
}
