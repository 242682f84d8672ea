/*
 * Shows the main menu on a 1440x2560 stage: a full-screen background image and three image
 * buttons. Start opens the levels screen and disposes this menu, exit quits the app, and help asks
 * the ads controller to show help. Each button gets its own Skin, which is kept in skins so
 * dispose can free it. The title font is taken out of each skin first, because the game owns it.
 */
package evo.snake;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import evo.snake.game.AdsController;

/**
 * Main Menu Screen
 * <p>
 *
 * @see com.badlogic.gdx.ApplicationAdapter
 */
public class MainMenuScreen extends ApplicationAdapter implements Screen {

    final SnakeEvo game;
    Stage stage;
    /**
     * The texture is loaded when the screen object is built, so the screen must be created on the
     * render thread after the graphics context exists.
     */
    Texture backgroundTexture = new Texture(Gdx.files.internal("home.png"));
    private AdsController controller;
    /**
     * Each button's skin holds its textures and the game's title font.
     */
    private final Array<Skin> skins = new Array<Skin>();


    public MainMenuScreen(final SnakeEvo gam, AdsController controller) {

        this.controller = controller;
        // A banner ad is requested as soon as the menu is built.
        this.controller.showBannerAd();

        game = gam;
        // Setup the stage.
        stage = new Stage(new StretchViewport(1440f, 2560f));
        // The stage becomes the only input processor, so its buttons receive all touches.
        Gdx.input.setInputProcessor(stage);

        Image backgroundActor = new Image(backgroundTexture);
        backgroundActor.setBounds(0, 0, 1440f, 2560f);
        stage.addActor(backgroundActor);

        addStartButton();
        addExitButton();
        addDisclaimerButton();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The frame time is capped at 1/30 s, so after a long pause the stage's actions move at
        // most one thirtieth of a second per frame.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();

    }

    /**
     * The button texture, the green fill texture and the shared title font are all registered in
     * the skin, so skin.dispose can free the textures later.
     */
    private void addStartButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();
        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", game.titleFont);
        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("start_btn.png"))));
        skin.add("button", txtReg.getRegion().getTexture());
        skins.add(skin);
        // The same drawable is used for up and down, so the button shows no pressed look.
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        // The style is stored under "default" for TextButtonStyle, which is a separate entry from
        // the BitmapFont "default".
        skin.add("default", textButtonStyle);
        TextButton startButton = new TextButton("", textButtonStyle);
        startButton.setWidth(687f);
        startButton.setHeight(195f);
        startButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // The levels screen is set before this menu is disposed, so the menu's stage is no
                // longer used once it is freed.
                game.setScreen(new LevelsScreen(game, controller));
                dispose();
            }
        });
        // The 687-wide button is centred on the 1440 virtual width: (1440 - 687) / 2 = 376.5. Its
        // bottom edge is at y 1400, above the exit button at 1150.
        startButton.setPosition((1440f - startButton.getWidth()) / 2, 1400);
        stage.addActor(startButton);
        Gdx.input.setInputProcessor(stage);
    }

    private void addExitButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();
        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", game.titleFont);
        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("exit_btn.png"))));
        skin.add("button", txtReg.getRegion().getTexture());
        skins.add(skin);
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        TextButton exitButton = new TextButton("", textButtonStyle);
        exitButton.setWidth(687f);
        exitButton.setHeight(195f);
        exitButton.setPosition( (1440f - exitButton.getWidth()) / 2, 1150);
        exitButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                Gdx.app.exit();
            }
        });
        stage.addActor(exitButton);
        Gdx.input.setInputProcessor(stage);
    }

    private void addDisclaimerButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();
        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", game.titleFont);
        TextureRegionDrawable txtReg = new TextureRegionDrawable();
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        txtReg.setRegion(new TextureRegion(new Texture(Gdx.files.internal("help_btn.png"))));
        skin.add("button", txtReg.getRegion().getTexture());
        skins.add(skin);
        textButtonStyle.up = skin.newDrawable(txtReg);
        textButtonStyle.down = skin.newDrawable(txtReg);
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        TextButton helpButton = new TextButton("", textButtonStyle);
        // The help button is a small 90x90 square near the lower left, at (90, 300).
        helpButton.setWidth( 90f );
        helpButton.setHeight( 90f );
        helpButton.setPosition( 90f, 300f );
        helpButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                controller.showHelp();
            }
        });
        stage.addActor(helpButton);
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * The title font belongs to the game, so it is taken out of each skin before the skin is
     * disposed.
     */
    @Override
    public void dispose() {
        backgroundTexture.dispose();
        stage.dispose();
        // skin.dispose frees every disposable resource the skin holds, including the button
        // texture and the green texture registered in add*Button.
        for (Skin skin : skins) {
            skin.remove("default", BitmapFont.class);
            skin.dispose();
        }
        System.gc();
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

    @Override
    public void resize(int w, int h) {

    }

}
