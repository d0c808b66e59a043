/*
 * Builds a plain ListView in code from the package names in Onbackpress_Add.moreapp, one row per
 * name. A tapped row opens the market details page for that package.
 */
package com.pridenor.crosspromation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the apps that the back dialog promotes; a tapped one opens its store page.
 */
public class Crosspromation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The click handler indexes the same array as the adapter, so a row position maps straight
		// to its package.
		final String[] apps = Onbackpress_Add.moreapp;
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, apps));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Uri uri = Uri.parse("market://details?id=" + apps[position]);
				// With no store app, the intent throws ActivityNotFoundException, which is
				// ignored, so the list stays open.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		setContentView(list);
	}
}
