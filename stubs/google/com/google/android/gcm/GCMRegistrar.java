// Stand-in for Google's GCM client library (push registration), which no registry serves.
// No push service answers here, so no registration id is ever issued.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	/**
	 * Does nothing here; the real one starts registration with the push service.
	 */
	public static void register(Context context, String... senderIds) {
	}
}
