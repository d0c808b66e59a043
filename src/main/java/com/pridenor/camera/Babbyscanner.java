/*
 * Runs a fake scan over a full-screen live camera preview. Tapping the scan button freezes the
 * preview and spins a ray image, and 4.5 seconds later a fixed result picture appears, chosen from
 * static state that other screens set. onResume opens the first camera and hands it to the Preview
 * view. onPause hands that view null and releases the camera, so camera is non-null only between
 * the two calls. jpegCallback passes picture bytes to SaveImageTask, which writes them to external
 * storage off the UI thread. The home and back buttons both leave the screen, each with an ad.
 */
package com.pridenor.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritix.xrayscanner.R;
import com.example.xrayscanner.Funnyscanner;
import com.example.xrayscanner.MainActivity;
import com.example.xrayscanner.OptionSelection;
import com.example.xrayscanner.Regluerscan;
import com.example.xrayscanner.UltrasoundScanner;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Babbyscanner extends Activity {
	private static final String TAG = "CamTestActivity";
	/**
	 * Always this activity; onBackPressed passes it to the full-screen ad call.
	 */
	Babbyscanner camTestActivity;
	Camera camera;
	Button buttonClick;
	/**
	 * Both are set by showResultLater and kept so that onBackPressed can cancel a result that is
	 * still pending.
	 */
	Handler handler;
	Runnable runnable;
	ImageView ray, allscannerimageview,blackbgimageview;
	Animation rays;
	Preview preview;
	Animation scaneranimation;
	TextView Textforalltext;
	Typeface custom_font;
	boolean isstart = false;
	private boolean iscamerabutton = false;
	/**
	 * Indexed by Regluerscan.scanerimagetype, so that value must be 0 to 4 to match the five
	 * pictures.
	 */
	int[] image = new int[] { R.drawable.hamdrightscnner,
			R.drawable.rightfootscnner, R.drawable.skullscneer,
			R.drawable.nickscneer, R.drawable.chetscnr };
	/**
	 * Indexed by UltrasoundScanner.scanerULStype; five entries, so the valid range is 0 to 4.
	 */
	int[] imageULS = new int[] { R.drawable.liver_l,
			R.drawable.ovarie_rs, R.drawable.kidneys_r,
			R.drawable.pancreas_r, R.drawable.spleen_r, };
	/**
	 * Indexed by Funnyscanner.scanerFUNNStype, also with a range of 0 to 4.
	 */
	int[] imagefunny = new int[] { R.drawable.f1, R.drawable.f2,
			R.drawable.f3, R.drawable.f4, R.drawable.f5, };

	Context ctx;
	ImageView babyscannerimage;
	 Activity act;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		act = this;
		// Window features must be requested before setContentView, so these two calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			// A true isScannerType chooses the baby layout with a full-screen ad, and false
			// chooses the main layout. Either layout must define every id looked up below, because
			// the found views are used without null checks.
			if (OptionSelection.isScannerType) {
				MainActivity.showFullScreenAd(Babbyscanner.this);
				setContentView(R.layout.babbyscanner);
			} else
				setContentView(R.layout.main);
		} catch (Exception e) {
		}

		camTestActivity = this;
		SurfaceView cameraSurface = (SurfaceView) findViewById(R.id.surfaceView);
		// Preview wraps the layout's SurfaceView and is added to the root layout at full size. It
		// gets its camera later, in onResume.
		preview = new Preview(this, cameraSurface);
		preview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.layout);
		mainLayout.addView(preview);
		preview.setKeepScreenOn(true);
		preview.setBackgroundColor(Color.TRANSPARENT);
		ray = (ImageView) findViewById(R.id.rayscanner);
		rays = AnimationUtils.loadAnimation(this, R.anim.rotate);
		scaneranimation = AnimationUtils.loadAnimation(this, R.anim.rotate1);
		allscannerimageview = (ImageView) findViewById(R.id.allscanner);
		blackbgimageview = (ImageView) findViewById(R.id.blackbg);
		// The result views start hidden; showResultLater reveals the one for the current scanner
		// type.
		blackbgimageview.setVisibility(View.INVISIBLE);
		Textforalltext = (TextView) findViewById(R.id.Textforall);
		Textforalltext.setText("CLICK TO SCAN");
		custom_font = Typeface
				.createFromAsset(getAssets(), "fonts/digital-7.ttf");
		Textforalltext.setTypeface(custom_font);
		ray.setVisibility(View.INVISIBLE);
		ImageView clicktoscan = (ImageView) findViewById(R.id.clicktoscane);
		ImageView homebutton = (ImageView) findViewById(R.id.homebutton);
		babyscannerimage = (ImageView) findViewById(R.id.babbyscannerimage);
		babyscannerimage.setVisibility(View.INVISIBLE);
		clicktoscan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clicktoscan.setVisibility(View.INVISIBLE);
				homebutton.setVisibility(View.VISIBLE);
				ray.setVisibility(View.VISIBLE);
				ray.startAnimation(rays);
				// The live preview is stopped so the camera image stays still while the ray
				// animates and the result is pending. With no open camera there is no preview.
				if (camera != null)
					camera.stopPreview();
				Textforalltext.setText("Scanning");
				showResultLater();
			}
		});
		homebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final StartAppAd startAppAd = new StartAppAd(Babbyscanner.this);
				startAppAd.loadAd(new AdEventListener() {
					@Override
					public void onReceiveAd(Ad arg0) {
						startAppAd.showAd();

					}

					@Override
					public void onFailedToReceiveAd(Ad arg0) {

					}
				});
				MainActivity.showSplashAd = false;
				Intent intent = new Intent(Babbyscanner.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Camera 0 is opened only when the device reports at least one camera. If open throws,
		// camera stays null, and the scan click and onPause both check for that.
		int numberOfCameras = Camera.getNumberOfCameras();
		if (numberOfCameras > 0) {
			try {
				camera = Camera.open(0);
				camera.startPreview();
				preview.setCamera(camera);
			} catch (RuntimeException ex) {

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the camera for other apps; onResume opens it again.
		if (camera != null) {
			preview.setCamera(null);
			camera.release();
			camera = null;
		}
	}

	/**
	 * Restarts the preview after a picture and hands the camera back to the view. camera must be
	 * non-null here.
	 */
	private void resetCam() {
		camera.startPreview();
		preview.setCamera(camera);
	}

	/**
	 * The media scan broadcast makes the new file appear in gallery apps without waiting for a
	 * rescan.
	 */
	private void refreshGallery(File file) {
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		sendBroadcast(mediaScanIntent);
	}

	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
		}
	};

	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {

		}
	};
	/**
	 * Saving runs in a background task so the file write stays off the UI thread, and the preview
	 * is restarted at once.
	 */
	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			new SaveImageTask().execute(data);
			resetCam();
			Log.d(TAG, "onPictureTaken - jpeg");

		}

	};

	/**
	 * Writes the first byte array to <external storage>/camtest/<current millis>.jpg, so a time of
	 * 1234567890123 gives 1234567890123.jpg.
	 */
	private class SaveImageTask extends AsyncTask<byte[], Void, Void> {

		@Override
		protected Void doInBackground(byte[]... data) {
			FileOutputStream outStream = null;

			// Write to SD Card
			try {
				File sdCard = Environment.getExternalStorageDirectory();
				File dir = new File(sdCard.getAbsolutePath() + "/camtest");
				// mkdirs returns false when the folder already exists, which is harmless because
				// the result is not checked.
				dir.mkdirs();

				String fileName = String.format("%d.jpg",
						System.currentTimeMillis());
				File outFile = new File(dir, fileName);

				outStream = new FileOutputStream(outFile);
				outStream.write(data[0]);
				outStream.flush();
				outStream.close();

				Log.d(TAG, "onPictureTaken - wrote bytes: " + data[0].length
						+ " to " + outFile.getAbsolutePath());

				refreshGallery(outFile);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

	}

	@Override
	public void onBackPressed() {
		// Removing the runnable stops a pending result from touching views after finish.
		if (handler != null)
			handler.removeCallbacks(runnable);
		MainActivity.showFullScreenAd(camTestActivity);
		finish();

	}

	// Shows the scan result for the selected scanner type after a short delay
	private void showResultLater() {
		// The Handler is created on the UI thread (this is called from a click), so the delayed
		// runnable already runs there and runOnUiThread runs its body at once.
		handler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// isScannerType is checked first; otherwise Activitytype is matched
						// without regard to case. If nothing matches, no result appears and the
						// text stays "Scanning".
						if (OptionSelection.isScannerType) {
							babyscannerimage.setVisibility(View.VISIBLE);
							// The background resource is cast to AnimationDrawable, so
							// babyanimation must be a frame animation list.
							babyscannerimage
									.setBackgroundResource(R.anim.babyanimation);
							AnimationDrawable frameAnimation = (AnimationDrawable) babyscannerimage
									.getBackground();
							frameAnimation.start();
							Textforalltext.setText("RESULT");
						} else if (MainActivity.Activitytype
								.equalsIgnoreCase("Regluerscan")) {
							allscannerimageview.setVisibility(View.VISIBLE);
							allscannerimageview
									.setImageResource(image[Regluerscan.scanerimagetype]);
							blackbgimageview.setVisibility(View.VISIBLE);
							allscannerimageview
									.startAnimation(scaneranimation);
							blackbgimageview.startAnimation(scaneranimation);
							Textforalltext.setText("RESULT");
						} else if (MainActivity.Activitytype
								.equalsIgnoreCase("UltrasoundScanner")) {
							allscannerimageview.setVisibility(View.VISIBLE);
							allscannerimageview
									.setImageResource(imageULS[UltrasoundScanner.scanerULStype]);
							blackbgimageview.setVisibility(View.VISIBLE);
							allscannerimageview
									.startAnimation(scaneranimation);
							blackbgimageview.startAnimation(scaneranimation);
							Textforalltext.setText("RESULT");
						} else if (MainActivity.Activitytype
								.equalsIgnoreCase("Funnyscanner")) {
							allscannerimageview.setVisibility(View.VISIBLE);
							allscannerimageview
									.setImageResource(imagefunny[Funnyscanner.scanerFUNNStype]);
							blackbgimageview.setVisibility(View.VISIBLE);
							allscannerimageview
									.startAnimation(scaneranimation);
							blackbgimageview.startAnimation(scaneranimation);
							Textforalltext.setText("RESULT");
						}

					}
				});

			}
		};
		// The result appears 4500 ms after the tap, which covers the ray animation.
		handler.postDelayed(runnable, 4500);
	}
}
