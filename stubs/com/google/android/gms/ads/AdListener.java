// Stand-in for Google's ad service (no ad network is reachable here): only what the games call.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Empty here and never called, as the stub AdView loads nothing.
	 */
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
