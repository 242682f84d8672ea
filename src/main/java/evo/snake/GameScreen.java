/*
 * Runs one level of the snake game. The constructor loads the level by number, builds the board,
 * items, snake, score and engine from it, stacks the actors on a 1440x2560 stage, wires input, and
 * starts the music. render draws every frame but only calls tick about every 0.35 s. The string
 * engine.status drives the flow: a first touch moves it from "not.started" to "play", tick
 * advances the engine and checks for a win, and either win or a status of "over" swaps the button
 * bar for a result actor. Swipes steer the snake during play, and the back key returns to the
 * levels screen and disposes this one.
 */
package evo.snake;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import evo.snake.actors.BackgroundActor;
import evo.snake.actors.BoardActor;
import evo.snake.actors.ButtonsActor;
import evo.snake.actors.CloudActor;
import evo.snake.actors.ItemsActor;
import evo.snake.actors.OverActor;
import evo.snake.actors.PickActor;
import evo.snake.actors.SnakeActor;
import evo.snake.actors.WinActor;
import evo.snake.game.AdsController;
import evo.snake.game.Board;
import evo.snake.game.Engine;
import evo.snake.game.Items;
import evo.snake.game.Level;
import evo.snake.game.LevelLoader;
import evo.snake.game.Score;
import evo.snake.game.SimpleDirectionGestureDetector;
import evo.snake.game.Snake;
import evo.snake.game.TexturesContainer;

/**
 * The screen is its own input processor so it can catch the back key and the first touch release.
 * Every handler returns false, so each event still goes on to the swipe detector and the stage.
 */
public class GameScreen implements Screen, InputProcessor {

    private Stage stage = null;
    private LevelLoader levelLoader = null;
    private Snake snake = null;
    private Score score = null;
    private Items items = null;
    private Engine engine = null;
    private InputMultiplexer inputMultiplexer = null;

    private PickActor pickActor = null;
    private ButtonsActor buttonsActor = null;

    private AdsController controller;
    private TexturesContainer tileContainer;

    final SnakeEvo game;

    private BackgroundActor backgroundActor;
    private BoardActor boardActor;
    private ItemsActor itemsActor;
    private SnakeActor snakeActor;

    private Sound winSound;
    public Music gameMusic;

    /**
     * The order of steps matters. loadLevel must run before getScreenSize, initSnake and
     * initEngine, because they read level, boardWidth, boardHeight, board and items. game and the
     * cell sizes must be set before the actors that take them are built.
     */
    public GameScreen(SnakeEvo iGame, int lvl, AdsController controller) {

        this.controller = controller;

        // Preferences are read first so that muteMusic is known when the music is started at the
        // end of the constructor.
        loadPreferences();

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);

        // With the back key caught, Android delivers it to keyDown instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        // Setup the stage.
        stage = new Stage(new StretchViewport(1440f, 2560f));
        loadLevel(lvl);

        tileContainer = new TexturesContainer();
        score = new Score();

        getScreenSize();
        initSnake();
        initEngine();

        initTouchEvents();

        game = iGame;

        // The stage draws actors in the order they are added, so the background is lowest and the
        // buttons bar is on top.
        backgroundActor = new BackgroundActor(cellWidth,cellHeight,level,score,game);
        stage.addActor(backgroundActor);

        boardActor = new BoardActor(cellWidth,cellHeight,level);
        stage.addActor(boardActor);

        itemsActor = new ItemsActor(cellWidth, cellHeight, level);
        stage.addActor(itemsActor);

        snakeActor = new SnakeActor(cellWidth, cellHeight, level, engine, snake, boardWidth, boardHeight );
        stage.addActor(snakeActor);

        cloudActor = new CloudActor(engine, level, game);
        stage.addActor(cloudActor);

        pickActor = new PickActor(cellWidth, cellHeight, game, engine, score);
        stage.addActor(pickActor);

        buttonsActor = new ButtonsActor(game, stage, this);
        stage.addActor(buttonsActor);

        // The stage is added last, so this screen and the swipe detector see each event before
        // stage actors do.
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.wav"));

        try {
            gameMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.mp3"));
        }
        catch (Exception exc) {
            try {
                gameMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.mp3"));
            }
            catch (Exception exc2) {
                gameMusic = null;
            }
        }

        if( (!muteMusic) && (gameMusic != null) ) {
            gameMusic.setLooping(true);
            gameMusic.play();
        }
    }

    /**
     * getBoolean returns false for a key that was never stored, so sound and music both start
     * unmuted on a fresh install.
     */
    private void loadPreferences() {
        muteSound = prefs.getBoolean("muteSound");
        muteMusic = prefs.getBoolean("muteMusic");
    }

    /**
     * This uses the fixed virtual size of the StretchViewport, not the device size. The width is
     * split across the level's columns and the cells are square. For example, 1440 over 20 columns
     * gives 72 for both cellWidth and cellHeight.
     */
    private void getScreenSize() {
        screenWidth = 1440;
        screenHeight = 2560;

        cellWidth = Math.round(screenWidth/level.width);
        cellHeight = cellWidth;
    }

    private void loadLevel(int lvl) {
        // The level asset is named from its number, so level 3 loads "level_3".
        levelLoader = new LevelLoader("level_" + lvl);
        level = levelLoader.level;
        boardWidth = level.width;
        boardHeight = level.height;
        items = new Items(level.items);
        board = new Board(level.board);
        board.setSize( boardWidth, boardHeight );
    }

    private void initSnake() {
        snake = new Snake( 5, boardWidth, boardHeight );
    }

    private void initEngine() {
        // The engine shares the same board, snake, items, score and stage objects that the actors
        // draw. It stays in "not.started" until touchUp switches it to "play".
        engine = new Engine( board, snake, items, score, level.random, stage );
        engine.status = "not.started";
    }

    /**
     * muteSound is public and copied on every tick, so a change to it reaches the engine within
     * one tick. Moving "over" to "end" ensures gameOver runs only once.
     */
    private void tick() {

        engine.muteSound = muteSound;

        if (engine.status == "play") {
            engine.tick();
            checkForWin();
        }

        if (engine.status == "over") {
            engine.status = "end";
            if( gameMusic != null ) gameMusic.stop();
            gameOver();
        }
        // The timer restarts when a tick finishes, so the 0.35 s gap in render is measured from
        // the end of the previous tick.
        lastTickTime = TimeUtils.nanoTime();
    }

    /**
     * The result actor receives level.next and this screen so it can move on. The buttons bar is
     * removed so it cannot be used behind the result actor.
     */
    private void gameOver() {
        OverActor overActor = new OverActor(game, score, stage, level.next, controller, this);
        buttonsActor.remove();
        stage.addActor(overActor);
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    private long lastTickTime;

    @Override
    public void render(float delta) {
        stage.act(Gdx.graphics.getDeltaTime());

        stage.draw();
        // 350,000,000 ns is 0.35 s. lastTickTime starts at 0, so the very first frame ticks at
        // once. tick runs in every state, but it only advances the engine during "play".
        if (TimeUtils.nanoTime() - lastTickTime > 350000000) {
            tick();
        }
    }

    public void win() {
        // level.next is parsed as an int, and the stored "level" only ever grows. For example, if
        // 5 is stored, winning a level whose next is "3" leaves it at 5.
        if (Integer.parseInt(level.next) > prefs.getInteger("level")) {
            prefs.putInteger("level", Integer.parseInt(level.next));
            prefs.flush();
        }
        // "stop" keeps tick from calling engine.tick and checkForWin again, so win runs only once.
        engine.status = "stop";
        winActor = new WinActor(game, score, stage,level.next, controller, this);
        buttonsActor.remove();
        stage.addActor(winActor);
        if( gameMusic != null ) gameMusic.stop();
        if( !muteSound ) winSound.play();
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    public void checkForWin() {
        // Both targets must be reached. For example, a level that needs 10 apples and 0 mushrooms
        // is won on the tenth apple.
        if( score.getApples() >= level.apples && score.getMushrooms() >= level.mushrooms) win();
    }

    private void initTouchEvents() {
        // Swipes are mapped to the letters the snake uses: "T" for up, "R" for right, "L" for left
        // and "B" for down.
        inputMultiplexer.addProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
            @Override
            public void onUp() {
                handleSwipe("T");
            }

            @Override
            public void onRight() {
                handleSwipe("R");
            }

            @Override
            public void onLeft() {
                handleSwipe("L");
            }

            @Override
            public void onDown() {
                handleSwipe("B");
            }
        }));
    }

    private void handleSwipe(String direction) {
        if (engine.status == "play") {
            String currentDirection = snake.getDirection();
            // A swipe opposite to the current heading is ignored. For example, while heading "T",
            // a "B" swipe does nothing, but "L" or "R" turns the snake.
            if((currentDirection != "T" || direction != "B") && (currentDirection != "B" || direction != "T") && (currentDirection != "L" || direction != "R") && (currentDirection != "R" || direction != "L")) {
                if (firstSwipe) {
                    direction = "B";
                    firstSwipe = false;
                }
                if( direction != "" ) snake.setDirection(direction);
            }
        }
    }

    @Override
    public void resize(int wdth, int hgt) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    private int screenWidth = 0;
    private int screenHeight = 0;
    private int boardWidth = 0;
    private int boardHeight = 0;
    private int cellWidth = 0;
    private int cellHeight = 0;
    private Level level = null;
    private Board board = null;
    /**
     * Field initializers run before the constructor body, so prefs is ready when the constructor
     * calls loadPreferences, even though it is declared further down.
     */
    private Preferences prefs = Gdx.app.getPreferences("my-preferences");
    public boolean muteSound = false;
    public boolean muteMusic = false;

    private CloudActor cloudActor = null;
    private WinActor winActor = null;
    private boolean firstSwipe = true;

    /**
     * This is called from keyDown after the next screen has been set. It frees the actors, the
     * texture container, the stage, the music, the win sound and the engine.
     */
    @Override
    public void dispose() {
        boardActor.dispose();
        buttonsActor.dispose();
        tileContainer.dispose();
        stage.dispose();
        if( gameMusic != null ) gameMusic.dispose();
        backgroundActor.dispose();
        pickActor.dispose();
        cloudActor.dispose();
        itemsActor.dispose();
        snakeActor.dispose();
        winSound.dispose();
        engine.dispose();
        System.gc();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The levels screen is set first. The engine and music are then stopped, and this screen's
        // resources are released.
        if (keycode == Input.Keys.BACK){
            game.setScreen(new LevelsScreen(game, controller));
            engine.status = "stop";
            if( gameMusic != null ) gameMusic.stop();
            dispose();
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // The first touch release starts the game. The snake is sent "B", the status becomes
        // "play" so that render's ticks advance the engine, the cloud actor moves up, and
        // firstSwipe is cleared.
        if ( engine.status == "not.started" ) {
            snake.setDirection("B");
            engine.status = "play";
            cloudActor.moveUp();
            firstSwipe = false;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
