/*
 * Reports whether the device has an active network that is connected; no active network at all
 * (null) also counts as no connection.
 */
package com.alvonor.kupontakip;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class baglantiKontrol {

	public static boolean bagVarMi(Context context) {
		ConnectivityManager baglanti = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ag = baglanti.getActiveNetworkInfo();
		return ag != null && ag.isConnected();
	}
}
