/*
 * Robolectric tests of the app's framework, run with the application set up by AppTest, each
 * checking one behaviour end to end. The service test sends two requests through the shared
 * ZZAllService instance and waits for both answers before checking them. The view and drawing
 * tests build real views or bitmaps and inspect the result. The remaining tests call ReflectUtil,
 * Session and JsonUtil directly.
 */
package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zalrevel.page.AppTest;

import framework.model.Orders.CreateCommentModel;
import framework.query.StretchedImage;
import framework.util.JsonUtil;
import framework.util.ReflectUtil;
import framework.widgets.Select;
import framework.znet.InterfaceConfig.HttpHelperTag;
import framework.znet.ServiceHelper.ServiceHelperDelegate;
import framework.znet.ZZAllService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Native graphics mode makes Canvas drawing reach the Bitmap's pixels, which the stretched-image
 * test reads back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest extends AppTest {

	/**
	 * Records the tag of each finished answer (success, failure or failed validation) and ignores
	 * the start, so a list grows by one per answered request.
	 */
	private static ServiceHelperDelegate recorder(List<HttpHelperTag> answers) {
		return new ServiceHelperDelegate() {
			@Override
			public void validateFailed(HttpHelperTag tag, String validateInfo) {
				answers.add(tag);
			}

			@Override
			public void gainDataStart(HttpHelperTag tag) {
			}

			@Override
			public void gainDataSuccess(HttpHelperTag tag, Object responseObj) {
				answers.add(tag);
			}

			@Override
			public void gainDataFailed(HttpHelperTag tag, String errorInfo) {
				answers.add(tag);
			}
		};
	}

	@Test
	public void eachRequestAnswersTheDelegateItWasMadeWith() {
		// These lists are concurrent because the delegates may be called on another thread while
		// await reads their sizes.
		List<HttpHelperTag> first = new CopyOnWriteArrayList<HttpHelperTag>();
		List<HttpHelperTag> second = new CopyOnWriteArrayList<HttpHelperTag>();
		ZZAllService.sharedInstance().serviceQueryByObj(new HashMap<String, Object>(), recorder(first), HttpHelperTag.HTTPHelperTag_Spaces_GetIndex);
		ZZAllService.sharedInstance().serviceQueryByObj(new HashMap<String, Object>(), recorder(second), HttpHelperTag.HTTPHelperTag_System_GetAreas);
		// Waits on the combined count, so an answer sent to the wrong delegate still ends the wait
		// and fails the assertions below instead of timing out.
		await(() -> first.size() + second.size() == 2);
		assertEquals(Arrays.asList(HttpHelperTag.HTTPHelperTag_Spaces_GetIndex), first);
		assertEquals(Arrays.asList(HttpHelperTag.HTTPHelperTag_System_GetAreas), second);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void aDropDownKeepsItsRowsInsideItsWindow() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		Select select = new Select(activity);
		FrameLayout screen = new FrameLayout(activity);
		screen.addView(select, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(screen);
		for (int i = 0; i < 10; i++) {
			select.addItem(i, "第" + i + "项");
		}
		// The click must come after layout, so the popup opens against a Select that has a
		// measured size.
		await(() -> select.getWidth() > 0);
		select.performClick();
		// The popup that the click opened is the latest one the shadowed application recorded.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup.MarginLayoutParams rows = (ViewGroup.MarginLayoutParams) ((ViewGroup) popup.getContentView()).getChildAt(0).getLayoutParams();
		// The first row's top margin plus its height must not pass the popup's height, so that row
		// lies inside the window.
		assertTrue(rows.topMargin + rows.height <= popup.getHeight());
	}

	@Test
	public void aStretchedImageFillsItsNewBounds() {
		Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		StretchedImage image = new StretchedImage(red);
		image.setStretchMode(true, true);
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// First draw at 20×20, then redraw at 100×100; pixel (95, 95) lies only inside the larger
		// bounds, so it is red only if the second draw stretches to the new bounds.
		image.setBounds(0, 0, 20, 20);
		image.draw(new Canvas(screen));
		image.setBounds(0, 0, 100, 100);
		image.draw(new Canvas(screen));
		assertEquals(Color.RED, screen.getPixel(95, 95));
	}

	/**
	 * count adds one before it throws, so calls shows how many times it was run even though every
	 * run fails.
	 */
	public static class Counter {
		public int calls;

		public void count() {
			calls++;
			throw new IllegalStateException("counted");
		}
	}

	@Test
	public void aHandlerMethodThatThrowsRunsOnce() {
		Counter counter = new Counter();
		// For the test to pass, this call must return without throwing and calls must be 1, so
		// invoke neither rethrows nor retries the exception.
		ReflectUtil.invoke(counter, "count", new Class<?>[0], new Object[0]);
		assertEquals(1, counter.calls);
	}

	@Test
	public void anEmptySessionClearsAndFillsAgain() {
		Session session = new Session();
		// Clearing a fresh session twice checks that clearing an empty session does not fail; the
		// put and get then check that the session still stores values.
		session.clearSession();
		session.clearSession();
		session.putValue("mobile", "13800000001");
		assertEquals("13800000001", session.getValue("mobile"));
	}

	@Test
	public void aCommentCarriesItsPictures() {
		// The cast is needed because jsonToObject is declared to return Object; the one-element
		// Pics array must arrive as the model's picture list.
		CreateCommentModel comment = (CreateCommentModel) JsonUtil.jsonToObject("{\"OrderId\":\"ZR0002\",\"Pics\":[\"files/a.png\"]}",
				CreateCommentModel.class);
		assertEquals(Arrays.asList("files/a.png"), comment.getPics());
	}
}
