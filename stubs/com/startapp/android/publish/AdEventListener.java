/*
 * Stand-in for the StartApp load listener (an ad service, not served here).
 */
package com.startapp.android.publish;

public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
