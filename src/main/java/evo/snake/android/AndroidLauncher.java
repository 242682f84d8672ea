/*
 * Hosts the game inside an Android activity and implements its ads and help callbacks with native
 * views. onCreate builds a RelativeLayout that stacks the game view, a centered loading image, a
 * bottom banner ad, and a hidden help text with a Back button, then starts the banner. The game
 * reports loading through OnLoadListener, which removes the loading image. Each show and hide
 * method posts its visibility changes to the UI thread, because Android views may only be changed
 * there.
 */
package evo.snake.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import evo.snake.OnLoadListener;
import evo.snake.SnakeEvo;
import evo.snake.game.AdsController;

import java.io.IOException;
import java.io.InputStream;

public class AndroidLauncher extends AndroidApplication implements AdsController {
	private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	AdView bannerAd;
	View gameView;
	RelativeLayout layout;
	TextView helpView;
	Button closeHelpBtn;
	ImageView loadingImage;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// An app view hit for the screen named Home is sent each time the activity is created.
		MyApplication myApplication = ((MyApplication)getApplication());
		Tracker tracker = myApplication.getTracker(MyApplication.TrackerName.APP_TRACKER);
		myApplication.getTracker(MyApplication.TrackerName.GLOBAL_TRACKER);
		tracker.setScreenName("Home");
		tracker.send(new HitBuilders.AppViewBuilder().build());

		config.useAccelerometer = false;
		config.useCompass = false;

		// The callback reads the layout field only when it fires, after onCreate has assigned it
		// below.
		gameView = initializeForView(new SnakeEvo(this, new OnLoadListener() {
			@Override
			public void onLoad(){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						layout.removeView(loadingImage);
					}
				});
			}
		}), config);

		// The banner must exist before it is added to the layout further down.
		setupAds();

		layout = new RelativeLayout(this);
		layout.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// This needs layout already set, because it adds the image to it. Being added after the
		// game view, the image draws on top of it.
		createLoadingImage();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		layout.addView(bannerAd, params);
		setContentView(layout);

		setupHelpView(layout);
		// The banner was created invisible, so this first call makes it visible and loads an ad.
		showBannerAd();
	}

	public void setupAds() {
		bannerAd = new AdView(this);
		bannerAd.setVisibility(View.INVISIBLE);
		bannerAd.setBackgroundColor(0xff000000);
		bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
	}

	@Override
	public void showBannerAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The visibility check keeps repeated calls from reloading an ad while the banner
				// is showing. After hideBannerAd, the next call loads a fresh ad.
				if(bannerAd.getVisibility() == View.INVISIBLE) {
					bannerAd.setVisibility(View.VISIBLE);
					// The emulator and one listed device are registered as test devices for this
					// request.
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
					bannerAd.loadAd(adRequest);
				}
			}
		});
	}

	@Override
	public void hideBannerAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bannerAd.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void showHelp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Help replaces the game view rather than overlaying it, and hideHelp restores
				// these three visibilities.
				helpView.setVisibility(View.VISIBLE);
				gameView.setVisibility(View.INVISIBLE);
				closeHelpBtn.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void hideHelp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				helpView.setVisibility(View.INVISIBLE);
				gameView.setVisibility(View.VISIBLE);
				closeHelpBtn.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void setupHelpView(RelativeLayout layout) {
		helpView = new TextView(this);
		helpView.setVisibility(View.INVISIBLE);
		// Alpha 0 makes the background fully transparent, so the help text has no backdrop of its
		// own.
		helpView.setBackgroundColor(0x00ffffff);
		helpView.setPadding(50,50,50,50);

		Spanned text = Html.fromHtml(
				"<br/><br/><br/><h2>How to play</h2>" +
				"Swipe to change direction of the snake<br/>" +
						"Collect all apples and mushrooms<br/>" +
						"Avoid collision with obstacles or your tail<br/>" +
						"<br/><br/>" +
						"<h2>Disclaimer:</h2>" +
						"Graphics by: www.vecteezy.com & www.freedesignfile.com<br/>" +
						"Fonts by: www.dafont.com<br/>" +
						"Sounds by: www.freesound.org<br/>" +
						"Engine: www.libgdx.badlogicgames.com<br/>");


		helpView.setText(text);
		layout.addView(helpView);

		// The button starts hidden and is shown only with the help text. Tapping it calls
		// hideHelp.
		closeHelpBtn = new Button(this);
		closeHelpBtn.setText("Back");
		closeHelpBtn.setWidth(300);
		closeHelpBtn.setHeight(50);
		closeHelpBtn.setY(50);
		closeHelpBtn.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(closeHelpBtn, params);

		closeHelpBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideHelp();
			}
		});
	}

	private void createLoadingImage() {
		// If the asset cannot be read, nothing is added and the game starts without a loading
		// image.
		try {
			loadingImage = new ImageView(this);
			InputStream stream = getAssets().open("loading.png");
			Drawable drawable = Drawable.createFromStream(stream, null);
			stream.close();
			loadingImage.setImageDrawable(drawable);

			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);

			final float width = metrics.widthPixels;
			// The image is two thirds of the screen width with a 1.65 width to height ratio, so a
			// screen 1080 pixels wide gives 720 by 436.
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int)(width / 1.5), (int)((width / 1.5) / 1.65));
			imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
			imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			loadingImage.setLayoutParams(imageParams);

			layout.addView(loadingImage);
		} catch (IOException e) { }
	}
}
