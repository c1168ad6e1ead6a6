/*
 * Activity that only inflates the maclar layout, with no page loading, listeners or extras.
 */
package com.alvonor.kupontakip;

import android.app.Activity;
import android.os.Bundle;


public class BannerExample extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maclar);
	}
	
}
