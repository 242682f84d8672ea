/*
 * Checks LevelsScreen on a fresh game: which level buttons are open for the saved progress, that
 * an open button starts its level and hides the banner, and that the back key returns to the main
 * menu without leaving textures behind.
 */
package evo.snake;

import static evo.snake.TestGame.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import evo.snake.game.Level;

public class LevelsScreenTest {

    /**
     * Collects the level buttons in stage order, which is level order, since LevelsScreen adds
     * them from level 1 upward.
     */
    static Array<TextButton> buttons(LevelsScreen screen) {
        Array<TextButton> buttons = new Array<TextButton>();
        for (Actor actor : ((Stage) field(screen, "stage")).getActors()) {
            if (actor instanceof TextButton) buttons.add((TextButton) actor);
        }
        return buttons;
    }

    @Test
    public void onlyLevelsUpToTheProgressOpenAndAnOpenOneStartsItsLevel() {
        // Starts with no saved progress, then toggles the main menu's actor 1, which opens the
        // levels screen.
        SnakeEvo game = TestGame.start();
        ((TextButton) ((Stage) field(game.getScreen(), "stage")).getActors().get(1)).toggle();
        LevelsScreen screen = (LevelsScreen) game.getScreen();
        Array<TextButton> buttons = buttons(screen);
        // Three level files give three buttons; with no stored progress only level 1 is open.
        assertEquals(3, buttons.size);
        assertEquals("1", buttons.get(0).getText().toString());
        assertFalse(buttons.get(0).isDisabled());
        assertTrue(buttons.get(1).isDisabled() && buttons.get(2).isDisabled());

        // A click on locked level 3 leaves the screen in place.
        TestGame.click(buttons.get(2));
        assertSame(screen, game.getScreen());

        Gdx.app.getPreferences("my-preferences").putInteger("level", 2);
        screen = new LevelsScreen(game, TestGame.ads);
        game.setScreen(screen);
        buttons = buttons(screen);
        assertFalse(buttons.get(0).isDisabled() || buttons.get(1).isDisabled());
        assertTrue(buttons.get(2).isDisabled());

        // Cleared so that only the click's ad call remains: leaving for a level hides the banner.
        TestGame.adsCalls.clear();
        TestGame.click(buttons.get(1));
        assertEquals("Level 2", ((Level) field(game.getScreen(), "level")).title);
        assertEquals("[hideBannerAd]", TestGame.adsCalls.toString());
    }

    @Test
    public void theBackKeySetsTheMainMenuWhichFreesItsTexturesWhenLeft() {
        SnakeEvo game = TestGame.start();
        game.setScreen(new LevelsScreen(game, TestGame.ads));
        // One banner show comes from the main menu at start, the other from the levels screen.
        assertEquals("[showBannerAd, showBannerAd]", TestGame.adsCalls.toString());
        // The texture count on the levels screen is matched again after going back to the menu and
        // returning, so the screens left on the way freed their textures.
        int textures = Texture.getNumManagedTextures();
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        ((TextButton) ((Stage) field(game.getScreen(), "stage")).getActors().get(1)).toggle();
        assertTrue(game.getScreen() instanceof LevelsScreen);
        assertEquals(textures, Texture.getNumManagedTextures());
    }
}
