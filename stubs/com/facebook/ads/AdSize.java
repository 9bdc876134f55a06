/*
 * Stand-in for the ad network SDK's AdSize, so that the app builds and runs without that SDK.
 * It holds only the one size that the app uses.
 */
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_320_50 = new AdSize();

	private AdSize() {
	}
}
