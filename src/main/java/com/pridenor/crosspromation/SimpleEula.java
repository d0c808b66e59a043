/*
 * Keeps an Activity so that show() can open an AlertDialog with the terms title and EULA text; OK
 * has no listener and only dismisses it.
 */
package com.pridenor.crosspromation;

import android.app.Activity;
import android.app.AlertDialog;

import com.lorritix.xrayscanner.R;

/**
 * The terms dialog, closed by its OK button.
 */
public class SimpleEula {

	Activity activity;

	public SimpleEula(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle(R.string.terms_title)
				.setMessage(R.string.eula).setPositiveButton("OK", null).show();
	}
}
