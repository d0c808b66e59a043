/*
 * A pop-up dialog shown over a host activity with nine pulsing app icons, each linking to a store
 * page, plus exit, rate and cancel buttons. The constructor stores the host, and onCreate inflates
 * the layout, starts the pop-in animation on the container and the blink animation on the icons,
 * then registers the dialog as the click listener for all twelve views. onClick dispatches by view
 * id, and the host activity is used to start every intent and to finish.
 */
package com.pridenor.crosspromation;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritix.xrayscanner.R;
import com.example.xrayscanner.MainActivity;

public class Onbackpress_Add extends Dialog implements View.OnClickListener
{
	
	public Dialog d;
	public Button cncl;
	Button cancel, exit, rateit;
	
	public Button rate;
	/**
	 * The host activity: it loads the animations, starts the store and home intents, and is
	 * finished by exit and by rate.
	 */
	public Activity activity;
	


	ImageView app1,app2,app3,app4,app5,app6,app7,app8,app9;
	LinearLayout lin;
	TextView moreapptext;
	/**
	 * Icon app11 uses entry 0, app22 uses entry 1, and so on up to app99 with entry 8. The nine
	 * entries match the nine icons, so an icon added here needs a matching entry.
	 */
	static String[] moreapp=new String[]{"com.mallow.hidepicturesgalleryvault","com.km.games2play.android.screenlock",
			"com.nevways.applock","com.lorritix.Crackscreenprank", "com.games2play.flashlight", 
			"com.callblocker.android.games2play", "com.whatsapplock.gallerylock.ninexsoftech", 
			"com.automaticcallrecorder.android.games2play","com.whatsapp.attitude_status_games2play"};
	/**
	 * Static fields, reloaded on each onCreate.
	 */
	public static Animation animBlink,popupanimation;

	public Onbackpress_Add(Activity a)
	{
		super(a);
		this.activity = a;
	}
   
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or every lookup below returns null.
		setContentView(R.layout.backpressadd);
		   app1=(ImageView)findViewById(R.id.app11);
		   app2=(ImageView)findViewById(R.id.app22);
		   app3=(ImageView)findViewById(R.id.app33);
		   app4=(ImageView)findViewById(R.id.app44);
		   app5=(ImageView)findViewById(R.id.app55);
		   app6=(ImageView)findViewById(R.id.app66);
		   app7=(ImageView)findViewById(R.id.app77);
		   app8=(ImageView)findViewById(R.id.app88);
		   app9=(ImageView)findViewById(R.id.app99);
		   moreapptext=(TextView)findViewById(R.id.textView1);
		   lin=  (LinearLayout)findViewById(R.id.multiop);
		   exit = (Button) findViewById(R.id.exitbtn1);
			cancel = (Button) findViewById(R.id.cancle1);
			rateit = (Button) findViewById(R.id.carfencle);
			// One Animation object is started on all nine icons, so they pulse together.
			animBlink = AnimationUtils.loadAnimation(activity, R.anim.heart_animation);
			popupanimation=AnimationUtils.loadAnimation(activity, R.anim.animationpoup);
			lin.startAnimation(popupanimation);
			   app1.startAnimation(animBlink);
			   app2.startAnimation(animBlink);
			   app3.startAnimation(animBlink);
			   app4.startAnimation(animBlink);
			   app5.startAnimation(animBlink);
			   app6.startAnimation(animBlink);
			   app7.startAnimation(animBlink);
			   app8.startAnimation(animBlink);
			   app9.startAnimation(animBlink);
			   app1.setOnClickListener(this);
			   app2.setOnClickListener(this);
			   app3.setOnClickListener(this);
			   app4.setOnClickListener(this);
			   app5.setOnClickListener(this);
			   app6.setOnClickListener(this);
			   app7.setOnClickListener(this);
			   app8.setOnClickListener(this);
			   app9.setOnClickListener(this);

			exit.setOnClickListener(this);
			cancel.setOnClickListener(this);
			rateit.setOnClickListener(this);

	}

	// App buttons open the store page of the matching entry in moreapp. With no store app nothing
	// opens, and the dialog closes as it does when the store opens.
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
	     case  R.id.app11:
			Intent i= new Intent(Intent.ACTION_VIEW);
            // The URI is the market scheme plus the package id, so each case differs only in its
            // moreapp index.
            i.setData(Uri.parse("market://details?id="+moreapp[0]));
            try { activity.startActivity(i); } catch (ActivityNotFoundException e) { }
            dismiss();
			break;
		case R.id.app22:
			Intent i2= new Intent(Intent.ACTION_VIEW);
			i2.setData(Uri.parse("market://details?id="+moreapp[1]));
			try { activity.startActivity(i2); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app33:
			Intent i3= new Intent(Intent.ACTION_VIEW);
			i3.setData(Uri.parse("market://details?id="+moreapp[2]));
			try { activity.startActivity(i3); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app44:
			Intent i4= new Intent(Intent.ACTION_VIEW);
			i4.setData(Uri.parse("market://details?id="+moreapp[3]));
			try { activity.startActivity(i4); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app55:
			Intent i5= new Intent(Intent.ACTION_VIEW);
			i5.setData(Uri.parse("market://details?id="+moreapp[4]));
			try { activity.startActivity(i5); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app66:
			Intent i6= new Intent(Intent.ACTION_VIEW);
			i6.setData(Uri.parse("market://details?id="+moreapp[5]));
			try { activity.startActivity(i6); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app77:
			Intent i7= new Intent(Intent.ACTION_VIEW);
			i7.setData(Uri.parse("market://details?id="+moreapp[6]));
			try { activity.startActivity(i7); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app88:
			Intent i8= new Intent(Intent.ACTION_VIEW);
			i8.setData(Uri.parse("market://details?id="+moreapp[7]));
			try { activity.startActivity(i8); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		case R.id.app99:
			Intent i9= new Intent(Intent.ACTION_VIEW);
			i9.setData(Uri.parse("market://details?id="+moreapp[8]));
			try { activity.startActivity(i9); } catch (ActivityNotFoundException e) { }
			dismiss();
			break;
		// Exit sets showSplashAd to true, where Babbyscanner's home button sets it to false. It
		// then shows the home screen and finishes the host activity.
		case R.id.exitbtn1:
			MainActivity.showSplashAd = true;

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// The HOME intent sends the user to the launcher. Finishing the host afterwards means
			// returning to the app does not bring this screen back.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
			dismiss();
			break;

		// Rate leaves the dialog open; rateApp finishes the host only if the store opens.
		case R.id.carfencle:
			rateApp();
			break;
		// Cancel only closes the dialog and leaves the host activity running.
		case R.id.cancle1:
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the store page for this app's own package id. If no store app handles the intent, the
	 * exception is swallowed and both the host and the dialog stay as they were.
	 */
	private void rateApp() {

		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(goToMarket);
			activity.finish();
		} catch (ActivityNotFoundException e) {
			
		}
		
	}}
