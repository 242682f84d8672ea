/*
 * Shows the game over overlay: it fades in, draws a full-screen backdrop and banner, writes Game
 * Over and a score that counts up, and puts a pulsing Replay button on the stage. Replay disposes
 * the current game screen and starts a new one for the level taken from the level string, then
 * frees this overlay's textures and button skin. Draw uses fixed coordinates, so the actor's own x
 * and y do not move anything.
 */
package evo.snake.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import evo.snake.GameScreen;
import evo.snake.SnakeEvo;
import evo.snake.game.AdsController;
import evo.snake.game.Score;

public class OverActor extends Actor {
    private int drawCounter = 0;
    /**
     * The score shown so far; it rises toward the real score over successive frames.
     */
    private int scoreCounter = 0;
    private Score score;
    private SnakeEvo game;
    private Stage stage;
    /**
     * Level number as text; Replay parses it and subtracts one for the new screen's index.
     */
    private String nextLevel;
    public TextButton repeatButton;
    private GameScreen current;
    private AdsController controller;

    Texture backgroundTexture = new Texture(Gdx.files.internal("over_bk.png"));
    Texture bannerTexture = new Texture(Gdx.files.internal("win_banner.png"));

    public OverActor (SnakeEvo gam, Score scor, Stage stag, String lvl, AdsController controller, GameScreen current){
        this.current = current;
        this.controller = controller;
        this.score = scor;
        this.game = gam;
        this.stage = stag;
        this.nextLevel = lvl;

        this.setX(-560);
        this.setY(0);

        // Starts fully transparent; the fade-in action raises alpha to 1 over half a second.
        this.setColor(1f, 1f, 1f, 0);
        this.addAction(Actions.fadeIn(0.5f));

        this.addReplayButton();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        this.drawCounter++;
        // The counter steps by 10 each frame until it reaches the score. A score of 25 shows 0,
        // 10, 20, 25.
        if(this.scoreCounter < this.score.getScore()) {
            this.scoreCounter = Math.min(this.scoreCounter + 10, this.score.getScore());
        }

        this.setOrigin(0,0);
        // Tinting the batch with this actor's color makes the backdrop and banner follow the
        // fade-in.
        batch.setColor(this.getColor());
        batch.draw(this.backgroundTexture, 0, 0, 1440, 2560);
        batch.draw(this.bannerTexture, 139, 809, this.getOriginX(), this.getOriginY(), 1161, 941, 1, 1, 0, 0,0,1161,941, false, false);

        GlyphLayout glyphLayout = new GlyphLayout();
        String winTxt = "Game Over!";
        glyphLayout.setText(this.game.winFont, winTxt);
        float w = glyphLayout.width;
        float h = glyphLayout.height;
        // Centered horizontally and placed 80 above the vertical center: a text 100 high gets y
        // (2560 - 100) / 2 + 80 = 1310.
        this.game.winFont.draw(batch, glyphLayout, (1440 - w) / 2, ((2560 - h) / 2) + 80);


        GlyphLayout scoreLayout = new GlyphLayout();
        String scoreTxt = "Score: " + Integer.toString(this.scoreCounter);
        scoreLayout.setText(this.game.conditionFont, scoreTxt);
        w = scoreLayout.width;
        h = scoreLayout.height;
        this.game.conditionFont.draw(batch, scoreLayout, (1440 - w) / 2, ((2560 - h) / 2) + 210);


        // Added every frame; the button then draws itself as part of the stage.
        this.stage.addActor(this.repeatButton);
        // Leaves the batch tinted with the button's pulsing color for whatever the batch draws
        // next.
        batch.setColor(this.repeatButton.getColor());
    }

    private void addReplayButton() {
        Skin skin = new Skin();
        Pixmap pixmap = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("white", new Texture(pixmap));
        pixmap.dispose();
        skin.add("default", this.game.titleFont);

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = skin.getFont("default");
        skin.add("default", textButtonStyle);
        // The style has no images, only the title font, so the button's size comes from the Replay
        // text.
        this.repeatButton = new TextButton("Replay", textButtonStyle);

        // Centered horizontally and 200 below the vertical center.
        this.repeatButton.setPosition(((1440 - this.repeatButton.getWidth()) / 2), ((2560 - this.repeatButton.getHeight()) / 2) - 200);

        this.repeatButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                current.dispose();
                // With level string 3 the new screen gets index 2.
                game.setScreen(new GameScreen(game, Integer.parseInt(nextLevel) - 1, controller));
                // Frees this overlay's textures and skin after the screen switch. The title font
                // belongs to the game, so it leaves the skin first.
                dispose();
                skin.remove("default", BitmapFont.class);
                skin.dispose();
            }
        });

        // Pulses the button by fading in and out for half a second each, forever.
        this.repeatButton.addAction(
                Actions.repeat(
                        RepeatAction.FOREVER,
                        Actions.sequence(
                                Actions.fadeIn(0.5f),
                                Actions.fadeOut(0.5f)
                        )
                )
        );

        Gdx.input.setInputProcessor(this.stage);
    }

    public void dispose() {
        this.backgroundTexture.dispose();
        this.bannerTexture.dispose();
    }
}
