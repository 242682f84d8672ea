/*
 * Drives GameScreen through TestGame's headless game. Each test builds a screen for a level, feeds
 * taps and swipes through the captured input, advances the engine with step and reads private
 * state by reflection through field. Together they cover movement, wrapping and turning, eating
 * apples and mushrooms, item placement on a random level, winning and saved progress, game over
 * and replay, mute preferences, the back key and play without music.
 */
package evo.snake;

import static evo.snake.TestGame.field;
import static evo.snake.TestGame.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Before;
import org.junit.Test;

import evo.snake.actors.ButtonsActor;
import evo.snake.actors.OverActor;
import evo.snake.actors.WinActor;
import evo.snake.game.Engine;
import evo.snake.game.Items;
import evo.snake.game.Level;
import evo.snake.game.Score;
import evo.snake.game.Snake;
import evo.snake.game.Tile;

public class GameScreenTest {

    SnakeEvo game;
    Preferences prefs;

    @Before
    public void setUp() {
        game = TestGame.start();
        prefs = Gdx.app.getPreferences("my-preferences");
    }

    /**
     * Makes the new level the game's current screen, which the tests that later read
     * game.getScreen rely on.
     */
    GameScreen play(int lvl) {
        GameScreen screen = new GameScreen(game, lvl, TestGame.ads);
        game.setScreen(screen);
        return screen;
    }

    /**
     * Joins the head's coordinates into one "x,y" string so a position is checked with a single
     * assertion.
     */
    static String head(GameScreen screen) {
        Snake snake = field(screen, "snake");
        return snake.getHeadX() + "," + snake.getHeadY();
    }

    /**
     * Returns the first stage actor of the given type, or null when there is none, to tell whether
     * a win or game-over overlay was added.
     */
    static <T extends Actor> T overlay(GameScreen screen, Class<T> type) {
        Stage stage = field(screen, "stage");
        for (Actor actor : stage.getActors()) if (type.isInstance(actor)) return type.cast(actor);
        return null;
    }

    @Test
    public void playStartsOnTheFirstTapStepsOnTheTimerTurnsAndEatsAnApple() throws Exception {
        GameScreen screen = play(1);
        Snake snake = field(screen, "snake");
        Score score = field(screen, "score");
        // Before the first tap the screen renders, but the head stays at its start, 1,1.
        screen.render(0);
        assertEquals("1,1", head(screen));

        TestGame.tap();
        assertEquals("B", snake.getDirection());
        // Sleeping past the 0.35 s step interval lets GameScreen's own timer move the head one
        // row, from 1,1 to 1,2.
        Thread.sleep(360);
        screen.render(0);
        screen.render(0);
        assertEquals("1,2", head(screen));

        // Dragging up is the reverse of "B", so the direction is kept.
        TestGame.swipe(0, -300);
        assertEquals("B", snake.getDirection());
        // Three more steps reach 1,5, where the apple is eaten: the snake grows to 6 and the score
        // becomes 150.
        step(screen, 3);
        assertEquals("1,5", head(screen));
        assertEquals(6, snake.getSize());
        assertEquals(150, score.getScore());
        assertEquals(1, score.getApples());

        TestGame.swipe(-300, 0);
        assertEquals("L", snake.getDirection());
        // From 1,5, two steps left pass x 0 and wrap round to x 14.
        step(screen, 2);
        assertEquals("14,5", head(screen));
        // Right is the reverse of "L" and is ignored, while down is taken.
        TestGame.swipe(300, 0);
        assertEquals("L", snake.getDirection());
        TestGame.swipe(0, 300);
        assertEquals("B", snake.getDirection());
    }

    @Test
    public void aMushroomShrinksTheSnakeAndScores() {
        GameScreen screen = play(2);
        Snake snake = field(screen, "snake");
        Score score = field(screen, "score");
        TestGame.tap();
        // Level 2's mushroom lies at 1,4 and is reached on the third step; it shrinks the snake to
        // 4 and scores 175.
        step(screen, 3);
        assertEquals("1,4", head(screen));
        assertEquals(4, snake.getSize());
        assertEquals(175, score.getScore());
        assertEquals(1, score.getMushrooms());
    }

    @Test
    public void onARandomLevelANewAppleAppearsOnAFreeCellAfterEachOneEaten() {
        GameScreen screen = play(3);
        Level level = field(screen, "level");
        Items items = field(screen, "items");
        assertEquals(1, level.items.size());
        // Swapping the level's item for an apple at 1,3 makes the second step eat it, so the new
        // apple's cell can be checked against the snake and every wall.
        level.items.clear();
        items.setApple(1, 3);
        TestGame.tap();
        step(screen, 2);
        assertEquals(1, ((Score) field(screen, "score")).getApples());
        assertEquals(1, level.items.size());
        Tile apple = level.items.get(0);
        Snake snake = field(screen, "snake");
        assertEquals(null, snake.getTile(apple.getX(), apple.getY()));
        for (Tile wall : level.board) assertFalse(wall.getX() == apple.getX() && wall.getY() == apple.getY());
    }

    @Test
    public void winningRaisesTheProgressNeverLowersItAndNextStartsTheNextLevel() {
        GameScreen screen = play(1);
        Score score = field(screen, "score");
        // With two apples credited up front, the apple at 1,5, eaten on the fourth step, wins
        // level 1 and saves progress 2.
        score.addApple();
        score.addApple();
        TestGame.tap();
        step(screen, 4);
        WinActor win = overlay(screen, WinActor.class);
        assertNotNull(win);
        assertEquals(2, prefs.getInteger("level"));

        win.nextButton.toggle();
        GameScreen next = (GameScreen) game.getScreen();
        assertEquals("Level 2", ((Level) field(next, "level")).title);

        // A later win on an earlier level keeps the higher saved progress.
        prefs.putInteger("level", 3);
        play(1).win();
        assertEquals(3, prefs.getInteger("level"));
    }

    @Test
    public void nextAfterTheLastLevelSetsTheLevelsScreen() {
        // Level 3 is the last level file, so Next has no level to open; progress still becomes 4.
        GameScreen screen = play(3);
        screen.win();
        overlay(screen, WinActor.class).nextButton.toggle();
        assertTrue(game.getScreen() instanceof LevelsScreen);
        assertEquals(4, prefs.getInteger("level"));
    }

    @Test
    public void runningIntoAWallEndsTheGameAndReplayStartsTheSameLevel() {
        GameScreen screen = play(1);
        TestGame.tap();
        // Six steps reach 1,7; after turning right, three steps to 4,7 are clear and the fourth
        // runs into the wall.
        step(screen, 6);
        TestGame.swipe(300, 0);
        step(screen, 3);
        assertNull(overlay(screen, OverActor.class));
        step(screen, 1);
        assertEquals("end", ((Engine) field(screen, "engine")).status);
        OverActor over = overlay(screen, OverActor.class);
        assertNotNull(over);

        // Replay builds a fresh screen for the same level, not yet started.
        over.repeatButton.toggle();
        GameScreen replay = (GameScreen) game.getScreen();
        assertEquals("Level 1", ((Level) field(replay, "level")).title);
        assertEquals("not.started", ((Engine) field(replay, "engine")).status);
    }

    @Test
    public void runningIntoItsOwnBodyEndsTheGame() {
        GameScreen screen = play(1);
        // The head goes to 1,2, then 2,2, and turning up sends it into 2,1, a cell the body still
        // holds.
        TestGame.tap();
        step(screen, 1);
        TestGame.swipe(300, 0);
        step(screen, 1);
        TestGame.swipe(0, -300);
        step(screen, 1);
        assertNotNull(overlay(screen, OverActor.class));
    }

    @Test
    public void muteButtonsSwitchBothWaysAndTheNextLevelReadsTheChoice() {
        GameScreen screen = play(1);
        ButtonsActor buttons = field(screen, "buttonsActor");
        // Both choices are stored in preferences, so a newly built level reads them and passes the
        // sound one to its engine.
        buttons.muteButton.toggle();
        buttons.muteSoundButton.toggle();
        assertTrue(screen.muteMusic && screen.muteSound);
        assertTrue(prefs.getBoolean("muteMusic") && prefs.getBoolean("muteSound"));
        GameScreen next = play(2);
        assertTrue(next.muteMusic && next.muteSound);
        assertTrue(((Engine) field(next, "engine")).muteSound);

        buttons = field(next, "buttonsActor");
        buttons.unMuteButton.toggle();
        buttons.unMuteSoundButton.toggle();
        assertFalse(next.muteMusic || next.muteSound);
        GameScreen after = play(1);
        assertFalse(after.muteMusic || after.muteSound);
        assertFalse(((Engine) field(after, "engine")).muteSound);
    }

    @Test
    public void theBackKeyInALevelSetsTheLevelsScreenAndDisposesTheLevel() {
        // The count is taken before the level exists; matching it once the levels screen is
        // disposed shows the level freed every texture it made.
        int textures = Texture.getNumManagedTextures();
        GameScreen screen = play(1);
        TestGame.tap();
        TestGame.input().keyDown(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof LevelsScreen);
        assertEquals("stop", ((Engine) field(screen, "engine")).status);
        assertEquals(0, ((Stage) field(screen, "stage")).getActors().size);
        game.getScreen().dispose();
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void withoutMusicTheMusicButtonsAndTheBackKeyStillWork() {
        Audio audio = Gdx.audio;
        // Every music load now fails; the finally block puts the real audio back so later tests
        // are unaffected.
        Gdx.audio = new MockAudio() {
            public Music newMusic(FileHandle file) { throw new GdxRuntimeException(file.path()); }
        };
        GameScreen screen;
        try {
            screen = play(1);
        } finally {
            Gdx.audio = audio;
        }
        // The screen still builds, with no music, and its music buttons and back key keep working.
        assertNull(screen.gameMusic);
        ButtonsActor buttons = field(screen, "buttonsActor");
        buttons.muteButton.toggle();
        buttons.unMuteButton.toggle();
        assertFalse(screen.muteMusic);
        TestGame.input().keyDown(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof LevelsScreen);
    }
}
