// Stand-in for the ad service (no registry serves it, and there is no ad server here).
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Has no dimensions in this stub, unlike the real BANNER, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
