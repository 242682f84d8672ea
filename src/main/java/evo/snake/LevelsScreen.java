package evo.snake;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import evo.snake.game.AdsController;

/**
 * Levels Screen
 * <p>
 * One button per level file. Levels up to the saved progress are open, the rest are locked.
 */
public class LevelsScreen implements Screen {

    final SnakeEvo game;
    Stage stage;
    Texture backgroundTexture = new Texture(Gdx.files.internal("home.png"));
    private AdsController controller;

    /**
     * Shows the banner ad on entry, as the main menu does. Without a stored "level" only level 1
     * is open; GameScreen.win raises it to the next level's number.
     */
    public LevelsScreen(final SnakeEvo gam, AdsController controller) {

        this.controller = controller;
        this.controller.showBannerAd();

        game = gam;
        stage = new Stage(new StretchViewport(1440f, 2560f));
        Gdx.input.setInputProcessor(stage);

        Image backgroundActor = new Image(backgroundTexture);
        backgroundActor.setBounds(0, 0, 1440f, 2560f);
        stage.addActor(backgroundActor);

        int progress = Gdx.app.getPreferences("my-preferences").getInteger("level", 1);
        for (int lvl = 1; Gdx.files.internal("levels/level_" + lvl + ".json").exists(); lvl++) {
            addLevelButton(lvl, lvl > progress);
        }

        // GameScreen catches the back key for the whole app, so here it leads to the main menu.
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    game.setScreen(new MainMenuScreen(game, controller));
                    dispose();
                }
                return false;
            }
        });
    }

    /**
     * Three buttons a row, from the top down. A locked button is disabled, so a click does not
     * change it, and its label is drawn dimmed.
     */
    private void addLevelButton(final int lvl, boolean locked) {
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = game.levelsFont;
        textButtonStyle.disabledFontColor = Color.LIGHT_GRAY;
        TextButton levelButton = new TextButton(Integer.toString(lvl), textButtonStyle);
        levelButton.setSize(300f, 300f);
        levelButton.setPosition(195f + ((lvl - 1) % 3) * 375f, 1800f - ((lvl - 1) / 3) * 375f);
        levelButton.setDisabled(locked);
        levelButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                controller.hideBannerAd();
                game.setScreen(new GameScreen(game, lvl, controller));
                dispose();
            }
        });
        stage.addActor(levelButton);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    @Override
    public void dispose() { backgroundTexture.dispose(); stage.dispose(); System.gc(); }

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

    @Override
    public void resize(int w, int h) {

    }

}
