/*
 * Stand-in for the StartApp ad SDK's StartAppAd. No network and no ad service: no ad is ever
 * ready, so nothing is shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}

	public boolean isReady() {
		return false;
	}

	/** Shows nothing, as no ad is ready; the listener is never called. */
	public boolean showAd(AdDisplayListener listener) {
		return false;
	}
}
