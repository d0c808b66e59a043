/*
 * Builds and shows a rating dialog every time app_launched is called. Rate sends an ACTION_VIEW
 * intent for the market details URI of the running package, and Later has no listener, so it only
 * dismisses the dialog.
 */
package com.example.xrayscanner;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorritix.xrayscanner.R;

/**
 * The rating prompt: Rate opens this app's store page, Later closes it.
 */
public class AppRater {

	public static void app_launched(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle("Rate " + context.getString(R.string.app_name))
				.setMessage(R.string.rate_message)
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
						// With no activity that handles market: URIs, startActivity throws
						// ActivityNotFoundException; it is swallowed, so the tap just closes the
						// dialog.
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
						} catch (ActivityNotFoundException e) {
						}
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}
}
