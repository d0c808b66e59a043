/*
 * Shows a full-screen image with five touch zones. A press inside a zone stores that zone's index
 * in scanerFUNNStype, clears OptionSelection.isScannerType, starts Babbyscanner and finishes this
 * activity. onCreate loads a StartApp interstitial and two AdMob banners, hides the window chrome
 * and stores the display size that every zone is measured from.
 */
package com.example.xrayscanner;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorritix.xrayscanner.R;
import com.google.android.gms.ads.AdView;
import com.pridenor.camera.Babbyscanner;

public class Funnyscanner extends Activity {

	/**
	 * Static, so the last chosen index, 0 to 4, outlives this activity and is already set when
	 * Babbyscanner starts.
	 */
	public static int scanerFUNNStype = 0;
	int width;
	int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regluerscan);
		MainActivity.showFullScreenAd(Funnyscanner.this);
		MainActivity.Activitytype = "Funnyscanner";
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		try {
			imageView.setImageResource(R.drawable.funnyscanner);

		} catch (Exception e) {
		}

		AdView adViewbotom = (AdView) findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(Funnyscanner.this, adViewbotom);
		AdView adViewtop = (AdView) findViewById(R.id.adViewtop);
		AddmobBaanner.addmobbannerBTOM(Funnyscanner.this, adViewtop);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar ab = getActionBar();
			ab.hide();
		}

		Display display = getWindowManager().getDefaultDisplay();
		// Stored once here; onTouchEvent sizes every zone from these two values.
		width = display.getWidth();
		height = display.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			// Zone 0, top left. On a 1080 x 1920 screen x runs from 117.0 to 486.5 and y from 384
			// to 752.9. height / 5 is integer division; the other divisors are doubles.
			if (x > (width / 9.23) && x < width / 2.22 && y > height / 5
					&& y < height / 2.55) {
				OptionSelection.isScannerType = false;
				scanerFUNNStype = 0;
				Intent intent = new Intent(Funnyscanner.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			} else if (x > width / 1.67 && x < (width - width / 8.82)
					&& y > height / 5 && y < height / 2.55) {
				// Zone 1, top right: on width 1080 x runs from 646.7 to 957.6, with the same y
				// band as zone 0.
				OptionSelection.isScannerType = false;
				scanerFUNNStype = 1;
				Intent intent = new Intent(Funnyscanner.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			} else if (x > width / 2.8 && x < (width - width / 2.8)
					&& y > height / 2.26 && y < height / 1.6) {
				// Zone 2, centre: on 1080 x 1920 x runs from 385.7 to 694.3 and y from 849.6 to
				// 1200.
				OptionSelection.isScannerType = false;
				scanerFUNNStype = 2;
				Intent intent = new Intent(Funnyscanner.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			} else if (x > (width / 9.23)
					&& x < width / 2.22
					&& y > height / 1.47
					&& y < height / 1.2) {
				// Zone 3, bottom left: zone 0's x band with y from 1306.1 to 1600. Its break
				// leaves the switch, so this press returns false.
				OptionSelection.isScannerType = false;
				scanerFUNNStype = 3;
				Intent intent = new Intent(Funnyscanner.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				break;
			} else if (x > (width / 1.67) && x < (width - width / 8.82)
					&& y > height / 1.47 && y < height / 1.2) {
				OptionSelection.isScannerType = false;
				// Zone 4 pairs zone 1's x band with zone 3's y band.
				scanerFUNNStype = 4;
				Intent intent = new Intent(Funnyscanner.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			}
		}
		default:
			break;
		}
		// Reached for ACTION_UP, for zone 3 and for presses outside every zone.
		return false;
	}
}
