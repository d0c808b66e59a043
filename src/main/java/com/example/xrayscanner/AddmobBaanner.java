package com.example.xrayscanner;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Both methods build a default ad request and load it into the given view; the Activity argument
 * is not used.
 */
public class AddmobBaanner {

	public static void addmobbannerTOP(AdView adViewTOP, Activity act) {

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adViewTOP.loadAd(adRequest);

	}
	public static void addmobbannerBTOM(Activity act, AdView adViewBottom) {
	
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adViewBottom.loadAd(adRequest);

	}

}
