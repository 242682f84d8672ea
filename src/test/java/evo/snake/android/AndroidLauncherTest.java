package evo.snake.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import evo.snake.MainMenuScreen;
import evo.snake.gpu.StandInGL20;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launchStacksTheViewsAndTheLoadedGameRemovesTheLoadingImage() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RelativeLayout layout = launcher.layout;
        assertSame(launcher.gameView, layout.getChildAt(0));
        assertSame(launcher.loadingImage, layout.getChildAt(1));
        assertSame(launcher.bannerAd, layout.getChildAt(2));
        assertSame(launcher.helpView, layout.getChildAt(3));
        assertSame(launcher.closeHelpBtn, layout.getChildAt(4));
        RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        assertEquals(1, loadAdCalls());
        assertEquals(View.INVISIBLE, launcher.helpView.getVisibility());
        assertEquals(View.INVISIBLE, launcher.closeHelpBtn.getVisibility());
        int width = launcher.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (width / 1.5), launcher.loadingImage.getLayoutParams().width);
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Home"));

        // The GPU's part: the GL thread never gets a surface here.
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        Game game = (Game) launcher.getApplicationListener();
        game.create();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(-1, layout.indexOfChild(launcher.loadingImage));
    }

    static int loadAdCalls() {
        int calls = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            if (item.msg.startsWith("loadAd")) calls++;
        }
        return calls;
    }
}
