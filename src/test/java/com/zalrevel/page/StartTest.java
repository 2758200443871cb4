package com.zalrevel.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrevel.page.home.HomeFragment;

import framework.util.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashCopiesTheIconAndOpensHome() throws Exception {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(HomeFragment.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
		assertTrue(new File(Path.getRootPath() + "icon.png").length() > 0);
	}
}
