/*
 * Launcher screen that gates the app on a stored terms-accepted flag and then acts as the entry
 * menu. While the flag is false, onCreate shows the terms layout. Agreeing saves the flag and
 * restarts this activity, so onCreate then builds the menu: it loads a banner, starts the StartApp
 * SDK with an optional splash, and wires the start, rate and options buttons. Its public statics
 * (counter, Activitytype, showCrossPromotion, startAppAd) are shared with the selection and
 * scanner activities, which also call showFullScreenAd.
 */
package com.example.xrayscanner;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorritix.xrayscanner.R;
import com.google.android.gms.ads.AdView;
import com.pridenor.crosspromation.Onbackpress_Add;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

public class MainActivity extends Activity {

	ImageView Startbutton;
	ImageView rateitbutton;

	public static boolean showSplashAd = true;
	public static MainActivity mainActivity;
	public static String Activitytype = "UltrasoundScanner";
	public static boolean showCrossPromotion = true;

	public static Animation animBlink = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set on every creation, so it refers to the most recent instance.
		mainActivity = this;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar ab = getActionBar();
			ab.hide();
		}

		// get_TC defaults to false, so a first run, or a run after app data is cleared, shows the
		// terms screen.
		if (!get_TC(getApplicationContext())) {
			setContentView(R.layout.terme_and_condation);
			privacy_policy_layout();

		} else {

			setContentView(R.layout.activity_main);

			Startbutton = (ImageView) findViewById(R.id.startbutton);

			rateitbutton = (ImageView) findViewById(R.id.Rateapp);
			AdView adViewbotom = (AdView) findViewById(R.id.adViewbotom);
			AddmobBaanner.addmobbannerBTOM(MainActivity.this, adViewbotom);

			// The SDK is initialised before any StartAppAd is created or the splash is shown.
			com.startapp.android.publish.StartAppSDK.init(MainActivity.this,
					"YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

			// Fills the shared static field; each later showFullScreenAd call replaces it.
			startAppAd = new StartAppAd(this);

			if (showSplashAd) {
				StartAppAd
						.showSplash(
								this,
								savedInstanceState,
								new SplashConfig()
										.setTheme(SplashConfig.Theme.DEEP_BLUE)
										.setLogo(
												com.lorritix.xrayscanner.R.drawable.icon512)
										.setAppName("X-Ray Scanner"));
			}
			Startbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Counts start taps for the process. OptionSelection resets the count to 0 and
					// calls AppRater.app_launched when it sees exactly 3, so the third tap
					// triggers that call.
					counter++;

					Intent intent = new Intent(MainActivity.this,
							OptionSelection.class);
					MainActivity.this.startActivity(intent);
				}
			});
			rateitbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rateApp();
				}
			});

			final ImageView eula = (ImageView) findViewById(R.id.optionbutton);

			eula.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPrivacyPolicyPopup(eula);
				}
			});
		}

	}

	/**
	 * Opens the store page for this package only when mobile or Wi-Fi is connected. If no app can
	 * handle the market URI, the ActivityNotFoundException is swallowed and the tap does nothing.
	 */
	private void rateApp() {
		if (isNetworkAvailable(getApplicationContext())) {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
			}

		} else {
			Toast.makeText(getApplicationContext(),
					"check your internet connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks the mobile network, then Wi-Fi. Returns true if either is connected.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		// stays true if the connectivity lookup throws
		boolean status = true;
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getNetworkInfo returns null for a network type the device lacks, hence the null
			// check before getState.
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState() == NetworkInfo.State.CONNECTED)) {
				status = true;
			} else {

				if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
						&& cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
								.getState() == NetworkInfo.State.CONNECTED)
					status = true;
				else
					status = false;
			}
		} catch (Exception e) {
		}
		return status;
	}

	public static StartAppAd startAppAd;

	public static void showFullScreenAd(Activity activity) {
		// Each call builds a new StartAppAd for the given activity and overwrites the static
		// field. The ad is shown from the load callback; a failed load shows nothing.
		startAppAd = new StartAppAd(activity);
		startAppAd.loadAd(new com.startapp.android.publish.AdEventListener() {
			@Override
			public void onReceiveAd(com.startapp.android.publish.Ad arg0) {
				startAppAd.showAd(); // show the ad
			}

			@Override
			public void onFailedToReceiveAd(com.startapp.android.publish.Ad arg0) {
			}
		});
	}

	public static int counter = 0;

	@Override
	public void onBackPressed() {
		// Before the terms are accepted, back simply finishes. Afterwards it opens the
		// Onbackpress_Add dialog in place of the default back behaviour, so this activity is not
		// finished here.
		if (!get_TC(getApplicationContext())) {
			finish();
		} else {
			Onbackpress_Add obj = new Onbackpress_Add(MainActivity.this);
			// No-title is requested before show(). The transparent colour leaves the dialog no
			// window background.
			obj.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			obj.show();
			// Touches outside the dialog do not dismiss it.
			obj.setCanceledOnTouchOutside(false);
			obj.getWindow()
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * Wires the terms screen. tc and Btc both open the SimpleEula dialog, pp and Bpp both open the
	 * privacy policy page in a viewer, exittext closes without saving, and the agree button
	 * records acceptance.
	 */
	private void privacy_policy_layout() {
		Button agreebutton = (Button) findViewById(R.id.eccessbutton);
		TextView exittext = (TextView) findViewById(R.id.exittext);
		TextView tc = (TextView) findViewById(R.id.tc);
		TextView pp = (TextView) findViewById(R.id.pp);
		View Bpp = findViewById(R.id.bpp);
		View Btc = findViewById(R.id.btc);

		Btc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.pridenor.crosspromation.SimpleEula obj = new com.pridenor.crosspromation.SimpleEula(
						MainActivity.this);
				obj.show();
			}
		});

		tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.pridenor.crosspromation.SimpleEula obj = new com.pridenor.crosspromation.SimpleEula(
						MainActivity.this);
				obj.show();
			}
		});

		pp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://www.privacy.example/privacypolicy.php"));
				startActivity(myIntent);
			}
		});
		Bpp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://www.privacy.example/privacypolicy.php"));
				startActivity(myIntent);
			}
		});

		exittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		agreebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// commit writes synchronously, so the flag is stored before the restarted activity
				// reads it with get_TC.
				save_TC(true, getApplicationContext());

				// Starting a fresh MainActivity and finishing this one reruns onCreate, which now
				// sees the flag as true and builds the menu.
				Intent intent = new Intent(MainActivity.this, MainActivity.class);
				MainActivity.this.startActivity(intent);
				MainActivity.this.finish();

			}
		});
	}

	/**
	 * onoff is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	public static void save_TC(Boolean onoff, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("ISTC", onoff);
		editor.commit();
	}

	public static boolean get_TC(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		return preferences.getBoolean("ISTC", false);
	}

	/**
	 * Shows the R.menu.tc popup anchored to v. An item titled "Privacy Policy", case ignored,
	 * opens the policy page; any other item opens SimpleEula. Every click is reported as handled.
	 */
	private void showPrivacyPolicyPopup(View v) {
		PopupMenu popup = new PopupMenu(MainActivity.this, v);
		popup.getMenuInflater().inflate(R.menu.tc, popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				if (item.getTitle().toString().equalsIgnoreCase("Privacy Policy")) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.privacy.example/privacypolicy.php"));
					startActivity(myIntent);
				} else {
					com.pridenor.crosspromation.SimpleEula obj = new com.pridenor.crosspromation.SimpleEula(
							MainActivity.this);
					obj.show();
				}
				return true;
			}
		});

		popup.show();
	}
}
