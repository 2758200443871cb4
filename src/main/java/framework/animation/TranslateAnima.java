/*
 * Slides a RelativeLayout sideways by 80 dip over 200 ms, then calls layout so the view's real
 * bounds match where the slide ended, because a TranslateAnimation only shifts how the view is
 * drawn. Direction 0 slides in from the offset to the left edge, and any other value slides out to
 * the offset.
 */
package framework.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import framework.util.DipUtil;

public class TranslateAnima 
{
	 
		public void animation(final RelativeLayout slipLayout,final int direction) {
			
			// Distance of the slide, given as 80 dip to DipUtil.dipToPixels.
			final int xOffset = DipUtil.dipToPixels(80.0F);
			
			TranslateAnimation anim;
			if (direction == 0) {
				anim = new TranslateAnimation(xOffset, 0, 0, 0);
			} else {
				anim = new TranslateAnimation(0, xOffset, 0, 0);
			}
			anim.setDuration(200);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// The animation is cleared before the view is re-laid out, so its translation
					// is not drawn on top of the new position.
					slipLayout.clearAnimation();
					if (direction == 0) {
						slipLayout.layout(0, 0, slipLayout.getWidth(), slipLayout.getHeight());
					} else {
						slipLayout.layout(xOffset, 0, xOffset+slipLayout.getWidth(), slipLayout.getHeight());
					}
				}
			});
			slipLayout.startAnimation(anim);
		}
		
		 	
	
}
