package evo.snake.game;

/**
 * Platform hook to show or hide the banner ad and the help label.
 */
public interface AdsController { //Interface
	public void showBannerAd(); //Show Banner Ad
	public void hideBannerAd(); //Hide Banner Ad
	public void showHelp(); //Show Help label
	public void hideHelp(); //Hide Help label
}
