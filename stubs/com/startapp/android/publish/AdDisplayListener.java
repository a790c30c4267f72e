/*
 * Stand-in for the StartApp ad SDK's AdDisplayListener: the calls made around a shown ad.
 */
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden(Ad ad);

	void adDisplayed(Ad ad);

	void adClicked(Ad ad);
}
