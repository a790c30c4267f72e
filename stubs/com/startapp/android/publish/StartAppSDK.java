/*
 * Stand-in for the StartApp ad SDK's entry point. Initialising it does nothing here.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
