/*
 * Robolectric checks of the screens: the help button opens yardim, and yardim and maclar load
 * fixed server pages. Links to other hosts leave the WebView, and Giris, maclar and yardim each
 * react when the shadowed ConnectivityManager reports no network. Every test builds its activities
 * fresh. The helpers make maclar's starting intent, cut the network and check link routing, so
 * each test only states what differs.
 */
package com.alvonor.kupontakip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EkranTest {

	/**
	 * The scheme is left off so each test prefixes its own: yardim is expected over http and
	 * maclar over https.
	 */
	private static final String SAYFA = "://www.sunucu.example/android/iddaa/bot/anasayfa_c/";

	private static Intent maclarIstegi(String numara, String email) {
		return new Intent(RuntimeEnvironment.getApplication(), maclar.class)
				.putExtra("numara", numara).putExtra("email", email);
	}

	/**
	 * With the active network set to null, baglantiKontrol.bagVarMi returns false for every screen
	 * built afterwards in the same test.
	 */
	private static void baglantiYok() {
		ConnectivityManager baglanti = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(baglanti).setActiveNetworkInfo(null);
	}

	// a link to another host goes to the browser, one to the page's own host stays in the WebView
	private static void baglantilariDene(Activity ekran, WebView web, String kendiSayfasi) {
		ShadowWebView golge = shadowOf(web);
		// false means the WebView goes on loading the URL itself, so no activity may have been
		// started.
		assertFalse(golge.getWebViewClient().shouldOverrideUrlLoading(web, kendiSayfasi));
		assertNull(shadowOf(ekran).getNextStartedActivity());
		assertTrue(golge.getWebViewClient().shouldOverrideUrlLoading(web, "http://baska.example/sayfa"));
		Intent tarayici = shadowOf(ekran).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tarayici.getAction());
		assertEquals("http://baska.example/sayfa", tarayici.getDataString());
	}

	@Test
	public void yardimDugmesiYardimiAcar() {
		Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
		giris.findViewById(R.id.btnYardim).performClick();
		assertEquals(yardim.class.getName(), shadowOf(giris).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void yardimSayfasiniYukler() {
		yardim ekran = Robolectric.buildActivity(yardim.class).setup().get();
		WebView web = ekran.findViewById(R.id.webYardim);
		assertEquals("http" + SAYFA + "yardim/", shadowOf(web).getLastLoadedUrl());
		baglantilariDene(ekran, web, "http://www.yardim-sitesi.example/sss");
	}

	@Test
	public void maclarEpostaVeyaNumarayla() {
		maclar ekran = Robolectric.buildActivity(maclar.class, maclarIstegi("5551234", "ali@posta.example")).setup().get();
		WebView web = ekran.findViewById(R.id.webMaclar);
		// A non-empty email wins over the number, and its '@' reaches the URL percent-encoded as
		// %40.
		assertEquals("https" + SAYFA + "gir/ali%40posta.example", shadowOf(web).getLastLoadedUrl());
		baglantilariDene(ekran, web, "https://www.sunucu.example/android/iddaa/bot/kupon");

		// With an empty email the number takes its place at the end of the URL.
		ekran = Robolectric.buildActivity(maclar.class, maclarIstegi("5551234", "")).setup().get();
		web = ekran.findViewById(R.id.webMaclar);
		assertEquals("https" + SAYFA + "gir/5551234", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void bannerMaclarDuzeniniGosterir() {
		BannerExample ekran = Robolectric.buildActivity(BannerExample.class).setup().get();
		// BannerExample is expected to use maclar's layout, so its WebView id must be found.
		assertNotNull(ekran.findViewById(R.id.webMaclar));
	}

	@Test
	public void baglantiYokkenGirisIstekYapmaz() {
		baglantiYok();
		Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
		// Giris warns once at start when there is no connection.
		assertEquals("İnternet Bağlantınız Yok!", ShadowToast.getTextOfLatestToast());
		giris.<EditText>findViewById(R.id.txtkNumara).setText("5551234");
		giris.<EditText>findViewById(R.id.txtSifre).setText("gizli");
		giris.findViewById(R.id.btnGirisYap).performClick();
		giris.findViewById(R.id.btnKayitOl).performClick();
		// Robolectric resets shadow state per test, so the count is 1 toast at start plus 1 per
		// click. No dialog means neither click got as far as a server result.
		assertEquals(3, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void baglantiYokkenSayfalarGirise() {
		baglantiYok();
		Activity[] ekranlar = {
				Robolectric.buildActivity(maclar.class, maclarIstegi("5551234", "")).setup().get(),
				Robolectric.buildActivity(yardim.class).setup().get() };
		for (Activity ekran : ekranlar) {
			// Each screen, lacking a connection, hands over to Giris instead of loading its page.
			assertEquals(Giris.class.getName(), shadowOf(ekran).getNextStartedActivity().getComponent().getClassName());
		}
		// One warning toast per screen built, 2 in all.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("İnternet Bağlantınız Yok!", ShadowToast.getTextOfLatestToast());
		// maclar loaded no page: Back leaves it
		ekranlar[0].onBackPressed();
		assertTrue(ekranlar[0].isFinishing());
	}
}
