package com.zalrevel.page;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevel.page.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Runs the app as its host does: Start, its splash, then the home page loaded from the stub
 * server. It prints the texts on the screen and writes target/screen.png. Not part of the tests:
 * run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

	@Test
	public void run() throws Exception {
		// Start is the entry activity; it shows the splash and later starts the next screen.
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// The 3.5-second real sleep waits out the splash's delay. idle() then runs what the main
		// looper has queued, including the start of the home screen.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(start).getNextStartedActivity();
		HomeFragment page = Robolectric.buildActivity(HomeFragment.class, home).setup().get();
		// The grid's adapter is set only after the home data has come back from the stub.
		await(() -> ((ListView) page.findViewById(R.id.home_grid)).getAdapter() != null);
		Thread.sleep(1000);
		// The one-second sleep gives requests on other threads time to answer, and this await with
		// an always-true condition runs one idle of the main looper to deliver what they posted.
		await(() -> true);
		View screen = page.getWindow().getDecorView();
		// A fixed 480×800 size is applied to the decor view directly, because Robolectric does not
		// lay it out at a real screen size.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument 100 has no effect on the file.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
		// The stub is a static shared by every test class, so once it is stopped here no test can
		// run in the same JVM after this one.
		stub.stop();
	}

	private static void printTexts(View view) {
		// An invisible view is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// Rows are built fresh through the adapter with no recycled view, so every row is printed,
		// not only the ones laid out. A ListView is also a ViewGroup, and the else-if keeps its
		// laid-out children from being printed a second time.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				printTexts(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
