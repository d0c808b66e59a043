/*
 * Robolectric tests of the scanner chooser (OptionSelection), the three scanner menus and the
 * cross-promotion list. They tap fixed pixel positions and read the intents each screen starts.
 * Static fields of MainActivity and OptionSelection carry state from screen to screen, so every
 * test resets them first. idle advances the main looper's clock so that delayed posts, such as the
 * rating prompt and the promotion, get to run.
 */
package com.example.xrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.lorritix.xrayscanner.R;
import com.pridenor.camera.Babbyscanner;
import com.pridenor.crosspromation.Crosspromation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The scanner chooser, the scanner menus and cross promotion, on a 1080x1920 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScannerScreensTest {

	@Before
	public void resetProcessState() {
		// These statics hold over from one test to the next in a run, so zeroing the counter keeps
		// the every-third-start count exact.
		MainActivity.counter = 0;
		MainActivity.showCrossPromotion = false;
		OptionSelection.isScannerType = false;
	}

	/**
	 * Runs the main-looper tasks that fall due within the given time and moves the fake clock
	 * forward; idle(0) runs only tasks that are already due.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps at (x, y) and returns the class of the screen it opened, the tapped screen then closing. */
	static String tap(Class<? extends Activity> screen, int x, int y) {
		// setupActivity drives create, start and resume, so the layout exists before the touch.
		Activity activity = Robolectric.setupActivity(screen);
		// Only ACTION_DOWN is sent, straight to onTouchEvent, so the screen must react on press
		// and judge the coordinates itself.
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(activity.isFinishing());
		// If the tap opens nothing, next is null and this line throws NullPointerException, so tap
		// only suits positions that hit a tile.
		return next.getComponent().getClassName();
	}

	@Test
	public void chooserTilesOpenTheirScreens() {
		// Each row holds x, y, the screen expected and the isScannerType value that tile must
		// leave behind; only the third tile sets it true.
		Object[][] tiles = { { 290, 670, Regluerscan.class, false }, { 810, 670, UltrasoundScanner.class, false },
				{ 255, 1390, Babbyscanner.class, true }, { 810, 1390, Funnyscanner.class, false } };
		for (Object[] tile : tiles) {
			// Starting the flag at the opposite value proves the tap itself writes it; for the
			// third tile, for example, it starts false and must end true.
			OptionSelection.isScannerType = !(Boolean) tile[3];
			assertEquals(((Class<?>) tile[2]).getName(), tap(OptionSelection.class, (int) tile[0], (int) tile[1]));
			assertEquals(tile[3], OptionSelection.isScannerType);
		}
		// Point (540, 1030) lies between the four tiles and must open nothing; tap() can't check
		// this because it needs a started intent.
		Activity activity = Robolectric.setupActivity(OptionSelection.class);
		activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 1030, 0));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void everyThirdStartShowsRatingPrompt() {
		// Each start tap raises MainActivity.counter. The chooser opened by the third tap shows
		// the prompt, and by then the counter is back to 0.
		MainActivity main = StartScreensTest.launchAgreed();
		for (int tap = 1; tap <= 3; tap++) {
			StartScreensTest.click(main, R.id.startbutton);
			// The chooser is built from the very intent the start button sent.
			Activity chooser = Robolectric.buildActivity(OptionSelection.class, shadowOf(main).getNextStartedActivity())
					.setup().get();
			// The prompt is posted with a delay, so 200 ms are idled before looking; on taps 1 and
			// 2, either no dialog exists or none is showing.
			idle(200);
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(tap == 3, prompt != null && prompt.isShowing());
			if (tap == 3) {
				assertEquals(0, MainActivity.counter);
				prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				// The dialog's button work is posted, so idling runs it before the intent is read.
				idle(0);
				// The store intent is started from the chooser, which is the context the prompt
				// was built with.
				StartScreensTest.assertViews(shadowOf(chooser).getNextStartedActivity(),
						"market://details?id=com.lorritix.xrayscanner");
			}
		}
	}

	@Test
	public void crossPromotionOpensOncePerProcess() {
		// With the flag set, the first chooser starts the promotion once its delay has passed.
		MainActivity.showCrossPromotion = true;
		Activity first = Robolectric.setupActivity(OptionSelection.class);
		// Nothing at 400 ms but an intent by 600 ms places the delay between the two.
		idle(400);
		assertEquals(null, shadowOf(first).getNextStartedActivity());
		idle(200);
		Intent promotion = shadowOf(first).getNextStartedActivity();
		assertEquals(Crosspromation.class.getName(), promotion.getComponent().getClassName());
		Activity second = Robolectric.setupActivity(OptionSelection.class);
		// Even a full second gives the second chooser no promotion, so it opens once per process.
		idle(1000);
		assertEquals(null, shadowOf(second).getNextStartedActivity());

		// The list screen is built from the promotion intent itself.
		Crosspromation screen = Robolectric.buildActivity(Crosspromation.class, promotion).setup().get();
		ListView apps = StartScreensTest.findList(screen.findViewById(android.R.id.content));
		// Nine rows, one for each entry of Onbackpress_Add.moreapp.
		assertEquals(9, apps.getCount());
		// Row 2 is the third package, the same app the back dialog's third icon opens.
		apps.performItemClick(apps.getChildAt(2), 2, 2);
		StartScreensTest.assertViews(shadowOf(screen).getNextStartedActivity(), "market://details?id=com.nevways.applock");
	}

	@Test
	public void menuTilesStoreTheirIndexAndOpenScanScreen() {
		// Five tile centres in menu order; tile i must store i as the chosen image type.
		int[][] tiles = { { 300, 570 }, { 800, 570 }, { 540, 1020 }, { 300, 1450 }, { 800, 1450 } };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(Babbyscanner.class.getName(), tap(Regluerscan.class, tiles[i][0], tiles[i][1]));
			assertEquals(i, Regluerscan.scanerimagetype);
			assertEquals("Regluerscan", MainActivity.Activitytype);
		}
		// One tile of each other menu is enough: the bottom-right tile stores 4 in
		// UltrasoundScanner and the centre tile stores 2 in Funnyscanner, and each writes its menu
		// name to Activitytype.
		assertEquals(Babbyscanner.class.getName(), tap(UltrasoundScanner.class, 800, 1450));
		assertEquals(4, UltrasoundScanner.scanerULStype);
		assertEquals("UltrasoundScanner", MainActivity.Activitytype);
		assertEquals(Babbyscanner.class.getName(), tap(Funnyscanner.class, 540, 1020));
		assertEquals(2, Funnyscanner.scanerFUNNStype);
		assertEquals("Funnyscanner", MainActivity.Activitytype);
	}
}
