// A stand-in for the ad service's listener: the ads SDK is not served here, so no ad ever closes.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
