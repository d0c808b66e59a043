/*
 * Stand-in for the StartApp interstitial and splash (an ad service, not served here). A load
 * answers its listener at once so that the code behind it runs; nothing is ever shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	/**
	 * Never calls onFailedToReceiveAd, which the real SDK does when a load fails.
	 */
	public void loadAd(AdEventListener listener) {
		listener.onReceiveAd(new Ad());
	}

	public void showAd() {
	}
}
