/*
 * Runs Giris end to end against Sunucu, an HTTPS server started before each test and stopped after
 * it, so users registered in one test are gone in the next. A test builds Giris, fills the form
 * and clicks through gonder, then polls with bekle until maclar is started or an error dialog with
 * the expected title appears. The custom runner changes only which class loader supplies
 * org.apache.http.
 */
package com.alvonor.kupontakip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sunucu.Sunucu;

// Giris against the replacement of the app's server; stubs/server/hosts points www.sunucu.example at it
@RunWith(GirisTest.Kosucu.class)
public class GirisTest {

	// android-all holds a few org.apache.http classes of the platform's own client, among them an
	// SSLSocketFactory that httpclient's https can't use: Giris gets httpclient's classes alone, from
	// the class path, where the pom puts httpclient first; on a device one client is whole
	public static class Kosucu extends RobolectricTestRunner {
		public Kosucu(Class<?> testSinifi) throws InitializationError {
			super(testSinifi);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod yontem) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(yontem))
					.doNotAcquirePackage("org.apache.http.").build();
		}
	}

	private HttpServer sunucu;

	@Before
	public void baslat() throws Exception {
		// Port 443 is https's default, so an https URL naming no port reaches this server.
		sunucu = Sunucu.start(443);
	}

	@After
	public void durdur() {
		// stop(0) closes at once without waiting for open exchanges, freeing the port for the next
		// test's server.
		sunucu.stop(0);
	}

	// the request runs on a worker thread: the main looper is idled until it has answered
	private static void bekle(BooleanSupplier kosul) throws InterruptedException {
		// At most 500 rounds with a 10 ms sleep each, so about 5 seconds or more pass before the
		// test fails.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (kosul.getAsBoolean()) {
				// Idles once more so main-thread work queued alongside the answer, such as the
				// success toast, has run before the caller asserts.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			Thread.sleep(10);
		}
		fail("Sunucudan yanıt gelmedi");
	}

	private static void doldur(Giris giris, String numara, String email, String sifre, boolean hatirla) {
		giris.<EditText>findViewById(R.id.txtkNumara).setText(numara);
		giris.<EditText>findViewById(R.id.txtEmail).setText(email);
		giris.<EditText>findViewById(R.id.txtSifre).setText(sifre);
		giris.<CheckBox>findViewById(R.id.chckBeniHatirla).setChecked(hatirla);
	}

	private static Giris gonder(int dugme, String numara, String email, String sifre, boolean hatirla) {
		Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
		doldur(giris, numara, email, sifre, hatirla);
		giris.findViewById(dugme).performClick();
		return giris;
	}

	private static Intent maclarBekle(Giris giris) throws InterruptedException {
		// A one-element array lets the lambda store the intent. getNextStartedActivity hands each
		// intent out once, so it has to be kept when first seen.
		Intent[] baslayan = new Intent[1];
		bekle(() -> (baslayan[0] = shadowOf(giris).getNextStartedActivity()) != null);
		assertEquals(maclar.class.getName(), baslayan[0].getComponent().getClassName());
		return baslayan[0];
	}

	private static void hataBekle(String baslik) throws InterruptedException {
		// Only the latest dialog is looked at, so an earlier dialog with another title does not
		// end the wait.
		bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& baslik.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
	}

	@Test
	public void kayitOlupMaclaraGecer() throws Exception {
		Intent maclarIstegi = maclarBekle(gonder(R.id.btnKayitOl, "5551234", "ali@posta.example", "gizli", false));
		assertEquals("Giriş Başarılı", ShadowToast.getTextOfLatestToast());
		assertEquals("5551234", maclarIstegi.getStringExtra("numara"));
		assertEquals("ali@posta.example", maclarIstegi.getStringExtra("email"));

		// The email is already stored and the number is empty, so the server refuses the
		// registration even with another password.
		gonder(R.id.btnKayitOl, "", "ali@posta.example", "baska", false);
		hataBekle("Kayıt Hatası.");
	}

	@Test
	public void girisYaparVeyaHataGosterir() throws Exception {
		// A registration by number only, then a login with the same password, both reach maclar; a
		// wrong password gets the server's refusal.
		maclarBekle(gonder(R.id.btnKayitOl, "5551234", "", "gizli", false));
		maclarBekle(gonder(R.id.btnGirisYap, "5551234", "", "gizli", false));
		gonder(R.id.btnGirisYap, "5551234", "", "yanlis", false);
		hataBekle("Giriş Hatası.");
	}

	@Test
	public void beniHatirlaAlanlariSaklarVeyaSiler() throws Exception {
		maclarBekle(gonder(R.id.btnKayitOl, "", "ali@posta.example", "gizli", false));
		// Only the second submit ticks Beni Hatırla, so the fields are saved by a successful
		// login, not by the registration.
		maclarBekle(gonder(R.id.btnGirisYap, "", "ali@posta.example", "gizli", true));

		// the next start fills the fields back in and logs in by itself
		Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
		assertEquals("ali@posta.example", giris.<EditText>findViewById(R.id.txtEmail).getText().toString());
		assertEquals("gizli", giris.<EditText>findViewById(R.id.txtSifre).getText().toString());
		maclarBekle(giris);

		// Unticking the box and logging in again must clear what was saved.
		doldur(giris, "", "ali@posta.example", "gizli", false);
		giris.findViewById(R.id.btnGirisYap).performClick();
		maclarBekle(giris);
		// Kept so the next start can be shown to raise no new dialog while its fields stay empty.
		AlertDialog sonDiyalog = ShadowAlertDialog.getLatestAlertDialog();
		giris = Robolectric.buildActivity(Giris.class).setup().get();
		assertEquals("", giris.<EditText>findViewById(R.id.txtEmail).getText().toString());
		assertEquals("", giris.<EditText>findViewById(R.id.txtSifre).getText().toString());
		assertSame(sonDiyalog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
