/*
 * Robolectric tests of the Babbyscanner scan screen. open writes the menu name to
 * MainActivity.Activitytype and builds the screen, which must already be previewing camera 0. scan
 * taps the button through the decor view and checks the scanning state. The tests then advance the
 * main looper to reach the result, which depends on the tile index stored for the chosen menu and
 * on OptionSelection.isScannerType. Leaving, home and back are checked against camera release, the
 * splash flag and the pending result.
 */
package com.pridenor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xrayscanner.Funnyscanner;
import com.example.xrayscanner.MainActivity;
import com.example.xrayscanner.OptionSelection;
import com.example.xrayscanner.Regluerscan;
import com.example.xrayscanner.UltrasoundScanner;
import com.lorritix.xrayscanner.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The scan screen, with camera 0 present unless a test takes it away. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {

	Babbyscanner screen;

	@Before
	public void cameraAndProcessState() {
		// Camera 0 is registered with ShadowCamera so that the screen can open it; one test clears
		// it again.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		OptionSelection.isScannerType = false;
		// showSplashAd starts true so that the home test can show that home sets it false.
		MainActivity.showSplashAd = true;
	}

	void open(String menu) {
		MainActivity.Activitytype = menu;
		screen = Robolectric.setupActivity(Babbyscanner.class);
		// The preview must already be running right after setup, before any surface callback is
		// fired by hand.
		assertTrue(shadowOf(screen.camera).isPreviewing());
	}

	String text() {
		return ((TextView) screen.findViewById(R.id.Textforall)).getText().toString();
	}

	boolean shown(int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Taps the scan button through the layout, where the Preview lies over it, and returns when the
	 * result is due. The running ray may carry the clock past the time asked for.
	 */
	long scan() {
		View button = screen.findViewById(R.id.clicktoscane);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// The touch goes to the button's centre in window coordinates; for example, a 200x100
		// button at (100, 1500) gives (200, 1550).
		float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View root = screen.getWindow().getDecorView();
		// Dispatching through the decor view, rather than calling performClick, checks that the
		// Preview lying over the layout lets the touch reach the button.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// View posts its click on ACTION_UP, so idle(0) runs it without moving the clock.
		idle(0);
		assertEquals("Scanning", text());
		assertFalse(shown(R.id.clicktoscane));
		assertTrue(shown(R.id.homebutton) && shown(R.id.rayscanner));
		assertFalse(shadowOf(screen.camera).isPreviewing());
		// The result is due 4500 ms after the tap; a tap at 10000, for example, gives 14500.
		return now + 4500;
	}

	@Test
	public void previewShowsOnTheSurfaceWhenItComes() {
		open("Regluerscan");
		SurfaceView surface = (SurfaceView) screen.findViewById(R.id.surfaceView);
		SurfaceHolder holder = surface.getHolder();
		// surfaceCreated is fired by hand on every registered callback to stand for the surface
		// arriving, after which the Preview sets the camera's display.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
		assertEquals(holder, shadowOf(screen.camera).getPreviewDisplay());
	}

	@Test
	public void leavingReleasesTheCameraAndReturningOpensItAgain() {
		MainActivity.Activitytype = "Regluerscan";
		ActivityController<Babbyscanner> controller = Robolectric.buildActivity(Babbyscanner.class).setup();
		Camera first = controller.get().camera;
		// Pausing must release the camera; after resume, the camera is read again from the
		// activity because a new one must be opened and previewing.
		controller.pause();
		assertTrue(shadowOf(first).isReleased());
		controller.resume();
		assertTrue(shadowOf(controller.get().camera).isPreviewing());
	}

	@Test
	public void scanWithoutACameraStillShowsTheResult() {
		// With no camera registered, the screen's camera stays null, and the scan must still reach
		// its result.
		ShadowCamera.clearCameraInfo();
		MainActivity.Activitytype = "Funnyscanner";
		screen = Robolectric.setupActivity(Babbyscanner.class);
		assertNull(screen.camera);
		screen.findViewById(R.id.clicktoscane).performClick();
		// 6000 ms is well past the 4500 ms result time.
		idle(6000);
		assertEquals("RESULT", text());
	}

	@Test
	public void resultShowsForTheChosenTile() {
		// Stored tile indexes of 1, 2 and 4 for the three menus must show the drawables listed in
		// results, in the same order.
		Regluerscan.scanerimagetype = 1;
		UltrasoundScanner.scanerULStype = 2;
		Funnyscanner.scanerFUNNStype = 4;
		String[] menus = { "Regluerscan", "UltrasoundScanner", "Funnyscanner" };
		int[] results = { R.drawable.rightfootscnner, R.drawable.kidneys_r, R.drawable.f5 };
		for (int i = 0; i < menus.length; i++) {
			open(menus[i]);
			assertFalse(shown(R.id.allscanner));
			long due = scan();
			// Until 100 ms before the due time, the text is checked every 100 ms and must stay
			// Scanning; with due at 14500, checks run until the clock reaches 14400.
			while (SystemClock.uptimeMillis() < due - 100) {
				assertEquals("Scanning", text());
				idle(100);
			}
			// 1500 more ms covers the due time plus any overshoot the running ray adds.
			idle(1500);
			assertEquals("RESULT", text());
			assertTrue(shown(R.id.allscanner) && shown(R.id.blackbg));
			ImageView result = (ImageView) screen.findViewById(R.id.allscanner);
			// getCreatedFromResId reports which drawable resource the image was given.
			assertEquals(results[i], shadowOf(result.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void babyScanShowsItsAnimation() {
		OptionSelection.isScannerType = true;
		open("Funnyscanner");
		scan();
		idle(6000);
		assertEquals("RESULT", text());
		assertTrue(shown(R.id.babbyscannerimage));
		// The result here is the view's background animation, which must have three frames and be
		// running, while the still image stays hidden.
		AnimationDrawable frames = (AnimationDrawable) screen.findViewById(R.id.babbyscannerimage).getBackground();
		assertEquals(3, frames.getNumberOfFrames());
		assertTrue(frames.isRunning());
		assertFalse(shown(R.id.allscanner));
	}

	@Test
	public void homeReturnsToStartScreenWithoutSplash() {
		open("Regluerscan");
		scan();
		// Home works mid-scan: it clears showSplashAd, so the start screen returns without the
		// splash, and it finishes this screen.
		screen.findViewById(R.id.homebutton).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertFalse(MainActivity.showSplashAd);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backBeforeTheResultCancelsIt() {
		open("UltrasoundScanner");
		scan();
		// Back during the scan finishes the screen; 5000 ms later the text still reads Scanning,
		// so the pending result never ran.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		idle(5000);
		assertEquals("Scanning", text());
		assertFalse(shown(R.id.allscanner));
	}
}
