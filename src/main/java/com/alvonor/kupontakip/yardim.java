/*
 * Help screen that loads the help page into a JavaScript-enabled WebView, or returns to Giris with
 * a toast when there is no connection.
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

public class yardim extends Activity {
	WebView webYardim;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.yardim);
	// Giris is started without finishing this activity, so this screen stays on the back stack
	// with an empty WebView.
	if (baglantiKontrol.bagVarMi(this) == false) {
		Toast toast = Toast.makeText(getApplicationContext(), "İnternet Bağlantınız Yok!", Toast.LENGTH_SHORT);
		toast.show();
		startActivity(new Intent(yardim.this,Giris.class));
	}
	else{
	webYardim = (WebView) findViewById(R.id.webYardim);

	webYardim.setWebViewClient(new MyWebViewClient());

	WebSettings webSettings = webYardim.getSettings();
	webSettings.setJavaScriptEnabled(true);

	webYardim.loadUrl("http://www.sunucu.example/android/iddaa/bot/anasayfa_c/yardim/");
	}
}
private class MyWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Without a connection, this starts Giris and returns false, so the WebView still attempts
		// the load.
		if (baglantiKontrol.bagVarMi(yardim.this) == false) {
			Toast toast = Toast.makeText(getApplicationContext(), "İnternet Bağlantınız Yok!", Toast.LENGTH_SHORT);
			toast.show();
			startActivity(new Intent(yardim.this,Giris.class));
		}
		else{
		// Other-host links go to an external viewer, and true keeps them out of the WebView. The
		// host compared here is not the one onCreate loads from, so links on that host also open
		// externally.
		if (!"www.yardim-sitesi.example".equals(Uri.parse(url).getHost())) {
			
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
			return true;
		}
		}
		return false;
	}
}
}
