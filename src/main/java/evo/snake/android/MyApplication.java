/*
 * Gives the app one analytics tracker per TrackerName, made on first request and reused after
 * that; both names build their trackers from the same tracking id.
 */
package evo.snake.android;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The Application the manifest names. It makes each analytics tracker once and keeps it.
 */
public class MyApplication extends Application {
	private static final String TRACKING_ID = "YOUR_TRACKING_ID";

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER
	}

	HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so two threads asking for the same name at once cannot each make and store a
	 * tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerName) {
		if (!trackers.containsKey(trackerName)) {
			trackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
		}
		return trackers.get(trackerName);
	}
}
