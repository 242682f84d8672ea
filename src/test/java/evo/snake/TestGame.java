package evo.snake;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import evo.snake.game.AdsController;
import evo.snake.gpu.StandInGL20;

/**
 * Runs SnakeEvo on libGDX's headless backend, with the GL20 stand-in in the GPU's place, an input
 * that keeps its processor and event time, and an AdsController that records its calls.
 */
public class TestGame {

    public static final List<String> adsCalls = new ArrayList<String>();
    public static final AdsController ads = new AdsController() {
        public void showBannerAd() { adsCalls.add("showBannerAd"); }
        public void hideBannerAd() { adsCalls.add("hideBannerAd"); }
        public void showHelp() { adsCalls.add("showHelp"); }
        public void hideHelp() { adsCalls.add("hideHelp"); }
    };

    static long eventTime;
    static InputProcessor processor;

    /** A fresh game on its main menu, with no saved preferences. */
    public static SnakeEvo start() {
        if (Gdx.app == null) new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        Gdx.input = new MockInput() {
            public void setInputProcessor(InputProcessor inputProcessor) { processor = inputProcessor; }
            public InputProcessor getInputProcessor() { return processor; }
            public long getCurrentEventTime() { return eventTime; }
        };
        Gdx.app.getPreferences("my-preferences").clear();
        Gdx.app.getPreferences("my-preferences").flush();
        adsCalls.clear();
        SnakeEvo game = new SnakeEvo(ads);
        game.create();
        return game;
    }

    public static InputMultiplexer input() {
        return (InputMultiplexer) processor;
    }

    public static void tap() {
        input().touchDown(700, 1200, 0, 0);
        input().touchUp(700, 1200, 0, 0);
    }

    /** A quick drag in screen coordinates, where y grows downward. */
    public static void swipe(int dx, int dy) {
        eventTime = 0;
        input().touchDown(700, 1200, 0, 0);
        eventTime = 50000000L;
        input().touchDragged(700 + dx, 1200 + dy, 0);
        eventTime = 100000000L;
        input().touchUp(700 + dx, 1200 + dy, 0, 0);
    }

    /** Touches the actor at its middle, as a finger on the stage would. */
    public static void click(Actor actor) {
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(actor.getX() + actor.getWidth() / 2);
            event.setStageY(actor.getY() + actor.getHeight() / 2);
            actor.fire(event);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Winds GameScreen's step timer back, then renders: one engine step, as after 0.35 s. */
    public static void step(GameScreen screen, int steps) {
        try {
            Field lastTickTime = GameScreen.class.getDeclaredField("lastTickTime");
            lastTickTime.setAccessible(true);
            for (int s = 0; s < steps; s++) {
                lastTickTime.setLong(screen, 0);
                screen.render(0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
