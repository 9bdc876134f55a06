/*
 * Stand-in for the ad network SDK's banner view, so that the app builds and runs without that
 * SDK. It is an empty View: loadAd() asks no server and shows no ad, it only notes the request.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final String placementId;
	private boolean loadRequested;

	/**
	 * Ignores adSize; the SDK sizes the banner by it.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void loadAd() {
		loadRequested = true;
	}

	public boolean isLoadRequested() {
		return loadRequested;
	}
}
