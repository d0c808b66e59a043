/*
 * Menu of four scanner modes chosen by touching screen zones. Each press starts Regluerscan,
 * UltrasoundScanner, Babbyscanner or Funnyscanner and finishes this activity. onCreate sets up
 * full screen and a banner, stores the display size for the zone tests, calls callreview when
 * MainActivity.counter has reached 3, and posts the one-time cross-promotion launch.
 */
package com.example.xrayscanner;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.lorritix.xrayscanner.R;
import com.google.android.gms.ads.AdView;
import com.pridenor.camera.Babbyscanner;
import com.pridenor.crosspromation.Crosspromation;

public class OptionSelection extends Activity {

	int width;
	int height;

	public static boolean isScannerType = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seleccion_layout);
		new AppRater();
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar ab = getActionBar();
			ab.hide();
		}
		AdView adViewbotom = (AdView) findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(OptionSelection.this, adViewbotom);

		// Matches exactly 3 only. The counter is reset here, so the check fires again after three
		// more start taps.
		if (MainActivity.counter == 3) {
			MainActivity.counter = 0;
			callreview();
		}

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		// Runs 500 ms after creation. showCrossPromotion limits it to once per process.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (MainActivity.showCrossPromotion) {
					MainActivity.showCrossPromotion = false;
					Intent i = new Intent(OptionSelection.this,
							Crosspromation.class);
					startActivity(i);
				}
			}
		}, 500);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Top-left zone. On 1080 x 1920, x runs from 72 to 511.8 and y from 384 to 960,
			// because width / 15, height / 5 and height / 2 are integer divisions.
			if (x > (width / 15) && x < width / 2.11 && y > height / 5
					&& y < height / 2) {
				OptionSelection.isScannerType = false;
				Intent intent = new Intent(this, Regluerscan.class);
				startActivity(intent);
				this.finish();
				result = true;
			} else if (x > width / 1.75 && x < (width - width / 28)
					&& y > height / 5 && y < height / 2) {
				// Top-right zone: x from 617.1 to 1042 on width 1080, since width / 28 truncates
				// 38.57 to 38.
				OptionSelection.isScannerType = false;
				Intent intent = new Intent(OptionSelection.this,
						UltrasoundScanner.class);
				startActivity(intent);
				this.finish();
				result = true;
			} else if (x > width / 28.8 && x < width / 2.28
					&& y > height / 1.72 && y < (height - height / 7.5)) {
				// The bottom-left zone is the only one that sets isScannerType to true before
				// Babbyscanner starts. On 1080 x 1920 it spans x 37.5 to 473.7 and y 1116.3 to
				// 1664.
				OptionSelection.isScannerType = true;
				Intent intent = new Intent(OptionSelection.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				result = true;
			} else if (x > width / 1.75 && x < (width - width / 28)
					&& y > height / 1.72 && y < (height - height / 7.5)) {
				OptionSelection.isScannerType = false;
				Intent intent = new Intent(OptionSelection.this,
						Funnyscanner.class);
				startActivity(intent);
				this.finish();
				result = true;
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			// ACTION_UP falls through to default and returns false.
			result = false;
		}
		default:
			break;
		}

		return result;
	}

	/**
	 * Defers AppRater.app_launched by 100 ms through a new Handler on the calling thread's Looper.
	 */
	public void callreview() {
		new Handler().postDelayed(new Runnable() {

			public void run() {
				AppRater.app_launched(OptionSelection.this);
			}
		}, 100);
	}
}
