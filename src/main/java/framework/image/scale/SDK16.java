/*
 * Wraps View.postOnAnimation, an API 16 call that runs the Runnable on the next animation frame.
 */
package framework.image.scale;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
  public static void postOnAnimation(View view, Runnable runnable) {
    view.postOnAnimation(runnable);
  }
}
