/*
 * Robolectric tests of MainActivity in its two states: the terms screen, shown until save_TC
 * records agreement, and the start screen after it. They also cover its menu, its rate button and
 * its back dialog. launch builds the activity from the package's launcher intent, and launchAgreed
 * saves agreement first. The helpers click views, take the next started intent and check VIEW
 * intents, and backDialog returns the Onbackpress_Add dialog that back opens on the start screen.
 * The static counter, splash flag and promotion flag are reset before each test because they
 * persist from one test to the next.
 */
package com.example.xrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorritix.xrayscanner.R;
import com.pridenor.crosspromation.Onbackpress_Add;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The terms screen, the start screen and the back dialog, as the launcher opens them. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/**
	 * Both the terms screen and the menu must open exactly this address for privacy.
	 */
	static final String PRIVACY = "http://www.privacy.example/privacypolicy.php";

	@Before
	public void resetProcessState() {
		MainActivity.counter = 0;
		// showSplashAd starts true because the exit test sets it false and expects exit to restore
		// it.
		MainActivity.showSplashAd = true;
		MainActivity.showCrossPromotion = true;
	}

	static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null unless the manifest declares a launcher activity,
		// so the assert checks that entry as well.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull(intent);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static MainActivity launchAgreed() {
		// Agreement is saved in the application's storage before launch, so MainActivity opens the
		// start screen.
		MainActivity.save_TC(true, RuntimeEnvironment.getApplication());
		return launch();
	}

	static void click(MainActivity activity, int id) {
		// performClick returns false when no click listener ran, so this catches a view that is
		// present but not wired.
		assertTrue(activity.findViewById(id).performClick());
	}

	static Intent next(MainActivity activity) {
		// Each call consumes one started intent, so two reads in a row give different intents, or
		// null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertViews(Intent intent, String uri) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	static void assertEulaShown() {
		// getLatestDialog returns the dialog created last, so the caller must have just opened the
		// EULA.
		AlertDialog eula = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(eula.isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.eula),
				shadowOf(eula).getMessage().toString());
		eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The OK button's dismissal is posted, so the looper is idled before checking that the
		// dialog is closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(eula.isShowing());
	}

	@Test
	public void launcherShowsTermsOnFreshInstall() {
		MainActivity activity = launch();
		// On a fresh install only the terms layout is set, so the start button is absent.
		assertNotNull(activity.findViewById(R.id.eccessbutton));
		assertEquals(null, activity.findViewById(R.id.startbutton));
	}

	@Test
	public void acceptSavesAndRestartsIntoStartScreen() {
		MainActivity terms = launch();
		click(terms, R.id.eccessbutton);
		// Accepting stores agreement and finishes this instance; the restart intent opens a new
		// instance, which reads the agreement and shows the start screen.
		assertTrue(MainActivity.get_TC(terms));
		assertTrue(terms.isFinishing());
		Intent restart = next(terms);
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		MainActivity start = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertNotNull(start.findViewById(R.id.startbutton));
	}

	@Test
	public void exitAndBackCloseTermsScreen() {
		MainActivity exit = launch();
		click(exit, R.id.exittext);
		assertTrue(exit.isFinishing());
		MainActivity back = launch();
		back.onBackPressed();
		assertTrue(back.isFinishing());
		// Back on the terms screen finishes it at once, without the dialog that back opens on the
		// start screen.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void termsOpenEulaAndPrivacyOpensAddress() {
		MainActivity activity = launch();
		// tc and btc both open the EULA, and pp and bpp both open the privacy address.
		for (int id : new int[] { R.id.tc, R.id.btc }) {
			click(activity, id);
			assertEulaShown();
		}
		for (int id : new int[] { R.id.pp, R.id.bpp }) {
			click(activity, id);
			assertViews(next(activity), PRIVACY);
		}
	}

	@Test
	public void startOpensChooserAndCountsTheTap() {
		MainActivity activity = launchAgreed();
		click(activity, R.id.startbutton);
		assertEquals(OptionSelection.class.getName(), next(activity).getComponent().getClassName());
		// The counter rises only on the start tap: it is 0 before and 1 after.
		assertEquals(1, MainActivity.counter);
	}

	@Test
	public void rateOpensStoreOnlyWithANetwork() {
		MainActivity activity = launchAgreed();
		click(activity, R.id.Rateapp);
		assertViews(next(activity), "market://details?id=com.lorritix.xrayscanner");

		// With both mobile and Wi-Fi network info removed, the tap starts nothing and shows a
		// toast instead.
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		click(activity, R.id.Rateapp);
		assertEquals(null, next(activity));
		assertEquals("check your internet connection", ShadowToast.getTextOfLatestToast());
	}

	static void pickMenuItem(MainActivity activity, int position) {
		// The options menu opens as a PopupWindow; its ListView is found inside the content view,
		// and the chosen row is clicked.
		click(activity, R.id.optionbutton);
		ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		// performItemClick calls the list's listener with the row view, position and id, as a real
		// tap would.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/**
	 * Depth-first search that returns the first ListView, the view itself included, or null when
	 * there is none.
	 */
	static ListView findList(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		// The loop condition fails at once for views that are not ViewGroups, so leaves return
		// null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null)
				return list;
		}
		return null;
	}

	@Test
	public void menuOpensPrivacyAddressOrTerms() {
		MainActivity activity = launchAgreed();
		// Menu item 0 opens the privacy address and item 1 opens the EULA.
		pickMenuItem(activity, 0);
		assertViews(next(activity), PRIVACY);
		pickMenuItem(activity, 1);
		assertEulaShown();
	}

	static Onbackpress_Add backDialog(MainActivity activity) {
		// On the start screen, back opens the dialog and must not finish the activity.
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof Onbackpress_Add);
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		return (Onbackpress_Add) dialog;
	}

	@Test
	public void backDialogIconsOpenTheirStorePages() {
		MainActivity activity = launchAgreed();
		int[] icons = { R.id.app11, R.id.app22, R.id.app33, R.id.app44, R.id.app55, R.id.app66,
				R.id.app77, R.id.app88, R.id.app99 };
		// Icon i must open the store page of apps[i], so both arrays keep the same order.
		String[] apps = { "com.mallow.hidepicturesgalleryvault", "com.km.games2play.android.screenlock",
				"com.nevways.applock", "com.lorritix.Crackscreenprank", "com.games2play.flashlight",
				"com.callblocker.android.games2play", "com.whatsapplock.gallerylock.ninexsoftech",
				"com.automaticcallrecorder.android.games2play", "com.whatsapp.attitude_status_games2play" };
		for (int i = 0; i < icons.length; i++) {
			// A new dialog is opened for each icon because a tap closes it.
			Onbackpress_Add dialog = backDialog(activity);
			dialog.findViewById(icons[i]).performClick();
			assertViews(next(activity), "market://details?id=" + apps[i]);
			assertFalse(apps[i], dialog.isShowing());
		}
		// checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
		// that nothing resolves, as on a device with no store; each tap must still close the
		// dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (int icon : icons) {
			Onbackpress_Add dialog = backDialog(activity);
			dialog.findViewById(icon).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void backDialogExitRateAndCancel() {
		MainActivity cancel = launchAgreed();
		Onbackpress_Add dialog = backDialog(cancel);
		// cancle1 only dismisses the dialog, and the start screen stays open.
		dialog.findViewById(R.id.cancle1).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(cancel.isFinishing());

		// The flag starts false so that the assert below proves exit sets it back to true.
		MainActivity.showSplashAd = false;
		MainActivity exit = launchAgreed();
		backDialog(exit).findViewById(R.id.exitbtn1).performClick();
		// Exit sends the home-screen intent (ACTION_MAIN with CATEGORY_HOME) and finishes the
		// activity.
		Intent home = next(exit);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(exit.isFinishing());
		assertTrue(MainActivity.showSplashAd);

		MainActivity rate = launchAgreed();
		// carfencle opens this app's store page and also finishes the activity.
		backDialog(rate).findViewById(R.id.carfencle).performClick();
		assertViews(next(rate), "market://details?id=com.lorritix.xrayscanner");
		assertTrue(rate.isFinishing());
	}
}
