// Stand-in for Google's ad service (no ad network is reachable here): only what the games call.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Carries no size in this stub, unlike the real constant.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
