package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for Google Play services' banner view, which no registry here serves. It is a plain
 * view that logs what it is asked and loads nothing over the network.
 */
public class AdView extends View {
	private static final String TAG = "AdView";

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
		Log.i(TAG, "setAdSize " + adSize);
	}

	public void loadAd(AdRequest adRequest) {
		Log.i(TAG, "loadAd " + adRequest);
	}
}
