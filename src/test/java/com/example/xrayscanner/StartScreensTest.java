package com.example.xrayscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lorritix.xrayscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull(intent);
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void launcherShowsTermsOnFreshInstall() {
		MainActivity activity = launch();
		assertNotNull(activity.findViewById(R.id.eccessbutton));
	}
}
