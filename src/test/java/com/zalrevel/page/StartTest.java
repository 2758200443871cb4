/*
 * Checks that the splash restores a stored user's session, starts HomeFragment, finishes itself
 * and writes the icon file.
 */
package com.zalrevel.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrevel.page.home.HomeFragment;

import framework.util.Path;
import framework.znet.HttpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class StartTest extends AppTest {

	@Test
	public void splashCopiesTheIconAndOpensHome() throws Exception {
		// login stores the seeded user and sets that user's session. Clearing the session right
		// after means the check below passes only if Start restores the token from the stored
		// user.
		login("13800000001");
		HttpHelper.sharedInstance().setSession("");
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		assertEquals("seed-token-1", HttpHelper.sharedInstance().getSession());
		// A real 3.5-second sleep followed by an idle of the main looper lets the splash's delayed
		// step run.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(HomeFragment.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());
		// A length above zero shows that the icon was copied with content; a missing file has
		// length 0.
		assertTrue(new File(Path.getRootPath() + "icon.png").length() > 0);
	}
}
