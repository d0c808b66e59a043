/*
 * Displays the regluerscan drawable and turns a press in one of five screen zones into an index, 0
 * to 4, stored in scanerimagetype. It then clears OptionSelection.isScannerType, starts
 * Babbyscanner and finishes. onCreate marks Activitytype, requests a StartApp interstitial, loads
 * banners into the bottom and top AdViews, goes full screen and keeps the display size that the
 * zones are computed from.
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

public class Regluerscan extends Activity {

	int width;
	int height;

	/**
	 * Static, so the chosen index outlives this activity and is already set when Babbyscanner
	 * starts.
	 */
	public static int scanerimagetype = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regluerscan);

		MainActivity.Activitytype = "Regluerscan";
		MainActivity.showFullScreenAd(Regluerscan.this);

		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		// Any exception from setting the drawable is ignored, and onCreate continues.
		try {
			imageView.setImageResource(R.drawable.regluerscan);

		} catch (Exception e) {
		}

		AdView adViewbotom = (AdView) findViewById(R.id.adViewbotom);
		AddmobBaanner.addmobbannerBTOM(Regluerscan.this, adViewbotom);
		AdView adViewtop = (AdView) findViewById(R.id.adViewtop);
		AddmobBaanner.addmobbannerBTOM(Regluerscan.this, adViewtop);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ActionBar ab = getActionBar();
			ab.hide();
		}

		Display display = getWindowManager().getDefaultDisplay();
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
			// Zone 0: with width 1080 it spans x 117.0 to 486.5. height / 5 truncates, so height
			// 1920 gives y 384 to 752.9.
			if (x > (width / 9.23) && x < width / 2.22 && y > height / 5
					&& y < height / 2.55) {
				OptionSelection.isScannerType = false;
				scanerimagetype = 0;
				Intent intent = new Intent(Regluerscan.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			} else if (x > width / 1.67 && x < (width - width / 8.82)
					&& y > height / 5 && y < height / 2.55) {
				OptionSelection.isScannerType = false;
				scanerimagetype = 1;
				Intent intent = new Intent(Regluerscan.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			} else if (x > width / 2.8 && x < (width - width / 2.8)
					&& y > height / 2.26 && y < height / 1.6) {
				// Zone 2 sits between the two rows, centred horizontally: x runs from width / 2.8
				// to width minus that, 385.7 to 694.3 on width 1080.
				OptionSelection.isScannerType = false;
				scanerimagetype = 2;
				Intent intent = new Intent(Regluerscan.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			} else if (x > (width / 9.23)
					&& x < width / 2.22
					&& y > height / 1.47
					&& y < height / 1.2) {
				// Zone 3 leaves the switch with break, so unlike the other zones the method
				// returns false after starting Babbyscanner.
				OptionSelection.isScannerType = false;
				scanerimagetype = 3;
				Intent intent = new Intent(Regluerscan.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				break;
			} else if (x > (width / 1.67) && x < (width - width / 8.82)
					&& y > height / 1.47 && y < height / 1.2) {
				OptionSelection.isScannerType = false;
				scanerimagetype = 4;
				Intent intent = new Intent(Regluerscan.this,
						Babbyscanner.class);
				startActivity(intent);
				this.finish();
				return true;
			}
		}
		default:
			break;
		}
		// Also the result for ACTION_UP and for presses outside the zones.
		return false;
	}
}
