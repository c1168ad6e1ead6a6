// Stand-in for the app's server (www.sunucu.example), which can't be had here: an HTTPS server on
// 127.0.0.1, with the key that javax.net.ssl.keyStore names, that answers Giris' register (?i=kayit)
// and login (?i=giris) forms, keeping the users in memory.
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class Sunucu {

	private final List<Map<String, String>> kullanicilar = new ArrayList<Map<String, String>>();

	public static HttpServer start(int port) throws IOException, GeneralSecurityException {
		Sunucu sunucu = new Sunucu();
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/android/iddaa/", sunucu::cevapla);
		server.start();
		return server;
	}

	private synchronized void cevapla(HttpExchange istek) throws IOException {
		Map<String, String> form = formOku(new String(istek.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String islem = String.valueOf(istek.getRequestURI().getQuery());
		String cevap;
		if (islem.equals("i=kayit")) {
			cevap = bul(form, false) == null ? "1" : "0";
			if (cevap.equals("1")) {
				kullanicilar.add(form);
			}
		} else if (islem.equals("i=giris")) {
			cevap = bul(form, true) == null ? "0" : "1";
		} else {
			istek.sendResponseHeaders(404, -1);
			istek.close();
			return;
		}
		byte[] govde = cevap.getBytes(StandardCharsets.UTF_8);
		istek.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		istek.sendResponseHeaders(200, govde.length);
		try (OutputStream cikis = istek.getResponseBody()) {
			cikis.write(govde);
		}
	}

	// a stored user with the same non-empty Numara or Email, and with the same Sifre when sifreyle
	private Map<String, String> bul(Map<String, String> form, boolean sifreyle) {
		for (Map<String, String> kullanici : kullanicilar) {
			boolean ayni = ayniMi(form, kullanici, "Numara") || ayniMi(form, kullanici, "Email");
			if (ayni && (!sifreyle || kullanici.get("Sifre").equals(form.get("Sifre")))) {
				return kullanici;
			}
		}
		return null;
	}

	private static boolean ayniMi(Map<String, String> form, Map<String, String> kullanici, String alan) {
		String deger = form.getOrDefault(alan, "");
		return !deger.isEmpty() && deger.equals(kullanici.get(alan));
	}

	private static Map<String, String> formOku(String govde) {
		Map<String, String> form = new HashMap<String, String>();
		for (String cift : govde.split("&")) {
			int esit = cift.indexOf('=');
			if (esit > 0) {
				form.put(URLDecoder.decode(cift.substring(0, esit), StandardCharsets.UTF_8),
						URLDecoder.decode(cift.substring(esit + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
