/*
 * Runs AndroidLauncher under Robolectric and checks its view stack, its banner and help handling
 * and what the menu buttons do to the activity. launch builds and sets up the activity, then
 * drains the main looper. create installs StandInGL20 and calls the game's create by hand, then
 * drains the looper again. menuButton and loadAdCalls read the resulting state: the main menu's
 * stage actors and the ad loads logged by the banner.
 */
package evo.snake.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import evo.snake.LevelsScreen;
import evo.snake.MainMenuScreen;
import evo.snake.SnakeEvo;
import evo.snake.TestGame;
import evo.snake.gpu.StandInGL20;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    static AndroidLauncher launch() {
        // The device's part: Robolectric's MediaPlayer plays a data source only once told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Running queued main-thread work finishes the activity's setup before tests inspect its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** Plays the GPU's part: the GL thread never gets a surface here. */
    static Game create(AndroidLauncher launcher) {
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        Game game = (Game) launcher.getApplicationListener();
        game.create();
        // Drains the main looper again, so any work create queued for it has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /**
     * Main menu actors by stage index: the tests use 1 to start, 2 to exit and 3 for help.
     */
    static TextButton menuButton(Game game, int index) {
        Stage stage = TestGame.field(game.getScreen(), "stage");
        return (TextButton) stage.getActors().get(index);
    }

    /**
     * Counts ad loads by the "loadAd" messages logged under the AdView tag.
     */
    static int loadAdCalls() {
        int calls = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            if (item.msg.startsWith("loadAd")) calls++;
        }
        return calls;
    }

    @Test
    public void launchStacksTheGameViewLoadingImageBannerAndHiddenHelp() {
        AndroidLauncher launcher = launch();
        RelativeLayout layout = launcher.layout;
        // Later children draw over earlier ones, so the game view is at the bottom and the close
        // button on top.
        assertSame(launcher.gameView, layout.getChildAt(0));
        assertSame(launcher.loadingImage, layout.getChildAt(1));
        assertSame(launcher.bannerAd, layout.getChildAt(2));
        assertSame(launcher.helpView, layout.getChildAt(3));
        assertSame(launcher.closeHelpBtn, layout.getChildAt(4));
        RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        // The banner starts shown with one ad loaded, while help and its close button start
        // hidden.
        assertEquals(1, loadAdCalls());
        assertEquals(View.INVISIBLE, launcher.helpView.getVisibility());
        assertEquals(View.INVISIBLE, launcher.closeHelpBtn.getVisibility());
        int width = launcher.getResources().getDisplayMetrics().widthPixels;
        // The loading image is two thirds of the screen width, truncated to whole pixels.
        assertEquals((int) (width / 1.5), launcher.loadingImage.getLayoutParams().width);
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Home"));
    }

    @Test
    public void theLoadedGameShowsTheMainMenuAndRemovesTheLoadingImage() {
        AndroidLauncher launcher = launch();
        Game game = create(launcher);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        // Once the game has made its first screen, the loading image is no longer in the layout.
        assertEquals(-1, launcher.layout.indexOfChild(launcher.loadingImage));
        SnakeEvo snakeEvo = (SnakeEvo) game;
        for (BitmapFont font : new BitmapFont[] {snakeEvo.titleFont, snakeEvo.conditionFont, snakeEvo.winFont,
                snakeEvo.levelsFont, snakeEvo.applesFont, snakeEvo.scoreFont, snakeEvo.pickFont}) {
            // Each of the game's seven fonts is backed by a single texture region.
            assertEquals(1, font.getRegions().size);
        }
    }

    @Test
    public void theHelpButtonShowsHelpAndBackHidesIt() {
        AndroidLauncher launcher = launch();
        // Help hides the game view behind the help view; the close button brings it back.
        menuButton(create(launcher), 3).toggle();
        assertEquals(View.VISIBLE, launcher.helpView.getVisibility());
        assertEquals(View.VISIBLE, launcher.closeHelpBtn.getVisibility());
        assertEquals(View.INVISIBLE, launcher.gameView.getVisibility());

        launcher.closeHelpBtn.performClick();
        assertEquals(View.INVISIBLE, launcher.helpView.getVisibility());
        assertEquals(View.INVISIBLE, launcher.closeHelpBtn.getVisibility());
        assertEquals(View.VISIBLE, launcher.gameView.getVisibility());
    }

    @Test
    public void theBannerLoadsAnAdOnlyWhenShownFromHidden() {
        AndroidLauncher launcher = launch();
        // Hiding then showing loads a fresh ad; showing a banner that is already visible loads
        // none.
        launcher.hideBannerAd();
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
        launcher.showBannerAd();
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        assertEquals(2, loadAdCalls());
        launcher.showBannerAd();
        assertEquals(2, loadAdCalls());
    }

    @Test
    public void exitEndsTheAppAndStartOpensTheLevelsScreen() {
        AndroidLauncher launcher = launch();
        Game game = create(launcher);
        // Exit finishes the activity once its queued work runs; the game still takes input, so
        // Start can be pressed afterwards.
        menuButton(game, 2).toggle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());

        assertFalse(game.getScreen() instanceof LevelsScreen);
        menuButton(game, 1).toggle();
        assertTrue(game.getScreen() instanceof LevelsScreen);
    }
}
