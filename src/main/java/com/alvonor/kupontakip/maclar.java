/*
 * Shows the logged-in user's page in a JavaScript-enabled WebView, keyed by the email or number
 * that Giris passes. Without a connection, it shows a toast and opens Giris instead. Links to
 * other hosts open in an external viewer, and Back walks the WebView history before leaving.
 */
package com.alvonor.kupontakip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class maclar extends Activity {
	
	WebView webMaclar;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maclar);
		
		Intent intent = getIntent();
		// getExtras() assumes the intent carries extras; Giris always sets both numara and email
		// before starting this activity.
		String numara = intent.getExtras().getString("numara");
		String email = intent.getExtras().getString("email");
		if (baglantiKontrol.bagVarMi(this) == false) {
			Toast toast = Toast.makeText(getApplicationContext(),"İnternet Bağlantınız Yok!",Toast.LENGTH_SHORT);
			toast.show();
			startActivity(new Intent(maclar.this,Giris.class));
			
		}
		else{
		webMaclar = (WebView) findViewById(R.id.webMaclar);

		webMaclar.setWebViewClient(new MyWebViewClient());

		WebSettings webSettings = webMaclar.getSettings();
		webSettings.setJavaScriptEnabled(true);
		if(email.length() > 1)
		{
			String emails = email.replace("@", "%40");
			webMaclar.loadUrl("https://www.sunucu.example/android/iddaa/bot/anasayfa_c/gir/"+ emails);
		}
		else if(numara.length() > 1)
		{
			webMaclar.loadUrl("https://www.sunucu.example/android/iddaa/bot/anasayfa_c/gir/"+numara);
		}
		}
	}
	
	@Override
	public void onBackPressed() {
		// webMaclar stays null when onCreate took the no-connection branch, hence the null check.
		if (webMaclar != null && webMaclar.canGoBack()) {
			webMaclar.goBack();
		} else {
			super.onBackPressed();
		}
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Without a connection, this opens Giris but still returns false, so the WebView
			// attempts the load itself.
			if (baglantiKontrol.bagVarMi(maclar.this) == false) {
				Toast toast = Toast.makeText(getApplicationContext(),"İnternet Bağlantınız Yok!",Toast.LENGTH_SHORT);
				toast.show();
				startActivity(new Intent(maclar.this,Giris.class));
				
			}
			else{
			
			// links to other hosts open outside the app
			if (!"www.sunucu.example".equals(Uri.parse(url).getHost())) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				// Returning true stops the WebView from loading the URL; the false at the end lets
				// same-host links load in place.
				return true;
				
			}
			}
			return false;
				
		}
	}
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	   }
		 
	   @Override
	   public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	   }
}
